/*
 * A click checks the camera permission and asks for it if needed; recordVideo then runs either at
 * once or from onRequestPermissionsResult. recordVideo starts the device's video recorder with a
 * duration and quality limit and gives no output file, so the recorder picks the location.
 * onActivityResult turns the content URI it returns into a file path with
 * Utility.getRealPathFromURI, then finishes the host with that path.
 */
package com.teltero.pinknblue.presentation.gallery.video;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.fragment.FlairFragment;

/**
 * Records a video with the device's camera app, limited like the other moment recordings
 * (Utils.videoDuration seconds, Utils.videoQuality). A recording finishes the host with RESULT_OK
 * and "all_path_video" (a String[] holding the video's path).
 */
public class GPVVideoFragment extends FlairFragment implements View.OnClickListener {

    /**
     * Request codes for the recording result and the permission answer; each callback checks only
     * its own code.
     */
    private static final int REQUEST_RECORD_VIDEO = 3334;
    private static final int REQUEST_CAMERA_PERMISSION = 126;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gpv_video, container, false);
        view.findViewById(R.id.btnRecordVideo).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            recordVideo();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                recordVideo();
            } else {
                Toast.makeText(getActivity(), "Go to settings and enable the camera permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void recordVideo() {
        Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Lets the recorder read and write any URI passed along with the intent.
        videoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, Utils.videoDuration);
        videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, Utils.videoQuality);
        // Without this check, a device with no recorder app would make startActivityForResult
        // throw ActivityNotFoundException.
        if (videoIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivityForResult(videoIntent, REQUEST_RECORD_VIDEO);
        } else {
            Toast.makeText(getActivity(), "No camera app found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recording, a foreign request code or a result without an intent all leave
        // the screen open and return nothing.
        if (requestCode != REQUEST_RECORD_VIDEO || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The recorder answers with the content URI of the new video.
        String path = Utility.getRealPathFromURI(requireActivity(), data.getData());
        // If the URI cannot be turned into a path, the screen stays open and the user can record
        // again.
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(getActivity(), "The video could not be read", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        // A one-element array, so the receiver reads the same extra and type as a gallery pick of
        // videos.
        intent.putExtra("all_path_video", new String[]{path});
        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().finish();
    }
}
