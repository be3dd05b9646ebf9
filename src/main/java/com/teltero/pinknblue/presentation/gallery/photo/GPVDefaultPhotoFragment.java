/*
 * A click checks the camera permission and asks for it if needed; takePhoto then runs either at
 * once or from onRequestPermissionsResult. takePhoto creates an empty JPEG file in the app's own
 * Pictures folder and remembers its path. It then starts the camera app with a content URI for
 * that file as EXTRA_OUTPUT. onActivityResult reads the file back through the remembered path,
 * which is saved in the instance state, so a recreated fragment can still find the photo.
 */
package com.teltero.pinknblue.presentation.gallery.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.fragment.FlairFragment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes a photo with the device's default camera app, written to a file of the app (shared through
 * the FileProvider). A photo taken finishes the host with RESULT_OK and "all_path" (a String[]
 * holding the photo's path).
 */
public class GPVDefaultPhotoFragment extends FlairFragment implements View.OnClickListener {

    /**
     * Request codes for the camera result and the permission answer; each callback ignores codes
     * it does not own.
     */
    private static final int REQUEST_TAKE_PHOTO = 6601;
    private static final int REQUEST_CAMERA_PERMISSION = 125;
    private static final String KEY_CAPTURED_PATH = "captured_path";

    /** The file the camera was asked to fill; kept across recreation, as the result has no data. */
    private String capturedPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gpv_default_photo, container, false);
        // Restores the pending path when the fragment is recreated while the camera app is in
        // front.
        if (savedInstanceState != null) {
            capturedPath = savedInstanceState.getString(KEY_CAPTURED_PATH);
        }
        view.findViewById(R.id.btnTakePhoto).setOnClickListener(this);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, capturedPath would be null after recreation, and onActivityResult would
        // drop the photo.
        outState.putString(KEY_CAPTURED_PATH, capturedPath);
    }

    @Override
    public void onClick(View v) {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                Toast.makeText(getActivity(), "Go to settings and enable the camera permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Checked before the file is created, so a device without a camera app leaves no empty
        // file behind.
        if (takePictureIntent.resolveActivity(requireActivity().getPackageManager()) == null) {
            Toast.makeText(getActivity(), "No camera app found", Toast.LENGTH_SHORT).show();
            return;
        }
        File photoFile;
        try {
            // createTempFile puts a random part between this prefix and ".jpg", so two photos
            // taken in the same second still get different files.
            String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_";
            // The app-specific external folder needs no storage permission and is where the
            // FileProvider URI points.
            photoFile = File.createTempFile(imageFileName, ".jpg",
                    requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        } catch (IOException e) {
            Toast.makeText(getActivity(), "Could not create the photo file", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before launching because the capture result carries no data when EXTRA_OUTPUT is
        // given; this path is the only link to the photo.
        capturedPath = photoFile.getAbsolutePath();
        // The authority must match the FileProvider declared in the manifest.
        Uri photoURI = FileProvider.getUriForFile(requireContext(), "com.teltero.pinknblue.file-provider", photoFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        // Lets the camera app write the photo through the content URI it is given.
        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are not handled here.
        if (requestCode != REQUEST_TAKE_PHOTO) {
            return;
        }
        File photo = capturedPath == null ? null : new File(capturedPath);
        // The camera can report success without writing the file; an empty file is dropped.
        if (resultCode == Activity.RESULT_OK && photo != null && photo.exists() && photo.length() > 0) {
            Intent intent = new Intent();
            intent.putExtra("all_path", new String[]{photo.getAbsolutePath()});
            requireActivity().setResult(Activity.RESULT_OK, intent);
            requireActivity().finish();
        } else if (photo != null && photo.exists() && photo.length() == 0) {
            photo.delete();
        }
    }
}
