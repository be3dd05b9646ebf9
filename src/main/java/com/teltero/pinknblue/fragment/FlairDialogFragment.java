/*
 * DialogFragment base that reports its screen name on creation, tracks whether it is resumed in
 * active, and owns one lazily created CustomProgress loader that showProgress and dismissProgress
 * share and that onDestroy dismisses.
 */
package com.teltero.pinknblue.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.customloader.CustomProgress;

public class FlairDialogFragment extends DialogFragment {


    /**
     * Created on the first showProgress call and reused by later calls.
     */
    CustomProgress customProgress;
    protected boolean active = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared in each onCreate, so a recreated fragment builds a new loader for its new
        // activity.
        customProgress = null;
        String className = this.getClass().getSimpleName();
        Utils.sendScreenName(getActivity(), className);
    }

    @Override
    public void onResume() {
        active = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        active = false;
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // true is passed because active was already set to false in onPause, and the active-only
        // branch would skip dismissal.
        dismissProgress(true);
        super.onDestroy();
    }

    /**
     * Show load wait dialog
     */
    public CustomProgress showProgress(Boolean cancel, Boolean awb, Boolean awd) {
        // An already visible loader is returned without a second show.
        if (customProgress != null && customProgress.isShowing()) {
            return customProgress;
        }

        if (customProgress == null) {
            // awb and awd are applied only when the loader is created; later calls with other
            // values do not change them.
            customProgress = new CustomProgress(
                    getActivity());
            customProgress.setCancelable(awb);
            customProgress.setCanceledOnTouchOutside(awd);
        }
        // The loader is shown when the fragment is resumed, or when cancel forces it even while
        // paused.
        if (active) {
            customProgress.showDialog();
        }

        if (cancel) {
            customProgress.showDialog();
        }
        return customProgress;
    }


    /**
     * Dismiss load wait dialog
     */
    public void dismissProgress(Boolean cancel) {
        // Without cancel the loader is dismissed only while the fragment is resumed; cancel
        // dismisses it in any state.
        if (customProgress != null && customProgress.isShowing() && active) {
            customProgress.dismissDialog();
        }
        if (cancel) {
            if (customProgress != null) {
                if (customProgress.isShowing()) {
                    customProgress.dismissDialog();
                }
            }
        }
    }
}
