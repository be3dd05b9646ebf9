/*
 * Callbacks a host implements for a fragment's API success or failure and for permission outcomes.
 * Storage has separate allow and deny pairs for the plain and share flows, each taking the file
 * name. Location, call and contact permissions carry no data.
 */
package com.teltero.pinknblue.fragment;

import android.net.Uri;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;

import io.reactivex.disposables.Disposable;

public interface FragmentBaseListener {
    /**
     * The success callback also receives the CommonValueModel; the failure callback does not.
     */
    void onFragmentApiSuccess(String result, String welfare, Disposable disposable, CommonValueModel commonValueModel);

    void onFragmentApiFailure(String result, String welfare, Disposable disposable);

    void onReadWriteStoragePermissionAllow(String fileName);

    void onReadWriteStoragePermissionDeny(String fileName);

    void onReadWriteStoragePermissionAllowShare(String fileName);

    void onReadWriteStoragePermissionDenyShare(String fileName);

    void onShareImageUri(Uri uri);

    void onLocationPermissionAllow();

    void onLocationPermissionDeny();

    void onCallPermissionAllow();

    void onCallPermissionDeny();

    void onReadContactPermissionAllow();

    void onReadContactPermissionDeny();
}
