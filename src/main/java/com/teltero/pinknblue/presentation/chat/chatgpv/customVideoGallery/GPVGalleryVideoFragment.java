/*
 * Lists device videos, or videos and photos together, in a three-column grid and returns the
 * chosen video path to the activity that started the host. The host passes the is_for_image flag
 * through getInstance. Once storage read permission is available, onCreateView loads both media
 * kinds from MediaStore newest first and either keeps only the videos or merges both lists by
 * date. Without permission the grid stays empty until onRequestPermissionsResult reloads it. The
 * button handler reads the checked items from the adapter and finishes the host with an OK result.
 */
package com.teltero.pinknblue.presentation.chat.chatgpv.customVideoGallery;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.fragment.FlairFragment;
import com.teltero.pinknblue.tabhome.activity.PostMomentActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class GPVGalleryVideoFragment extends FlairFragment implements View.OnClickListener {
	ImageButton button1;
	private  boolean forImage;
	View view;
	/**
	 * Stores the flag in the fragment arguments, which Android restores when it re-creates the
	 * fragment, unlike a constructor argument.
	 */
	public static GPVGalleryVideoFragment getInstance(boolean isForImage){
		Bundle bundle=new Bundle();
		bundle.putBoolean("is_for_image",isForImage);
		GPVGalleryVideoFragment gpvGalleryFragment=new GPVGalleryVideoFragment();
		gpvGalleryFragment.setArguments(bundle);
		return gpvGalleryFragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_gallery_gpv, container, false);
		Bundle bundle = getArguments();
		if (bundle != null) {
			forImage = bundle.getBoolean("is_for_image");
		}
		button1=(ImageButton)view.findViewById(R.id.button1);
		// The arguments must be read before this call, since the flag decides both the list
		// content and the adapter's selection mode.
		populateImagesFromGallery(forImage);
		button1.setOnClickListener(this);
		return view;
	}



	public void btnChoosePhotosClick(View v){

	}

	/**
	 * Does nothing when nothing is checked. Otherwise only the path of the last checked video in
	 * adapter order goes into the result, and that extra is an empty string when no video is
	 * checked; isVideo is always true.
	 */
	public void onClick(View v) {
		ArrayList<VideoModel> selectedItems = imageAdapter != null ? imageAdapter.getCheckedItems() : null;
		if (selectedItems != null && selectedItems.size() > 0) {
			ArrayList<String> allPathImage=new ArrayList<>();
			ArrayList<String> allPathVideo=new ArrayList<>();
			String allPathVideo1="";
			for (VideoModel videoModel : selectedItems) {
				if (videoModel.video) {
					allPathVideo.add(videoModel.path);
					allPathVideo1=videoModel.path;
				}
				else {
					allPathImage.add(videoModel.path);
				}
			}
			Intent intent=new Intent(getActivity(), PostMomentActivity.class);
			intent.putExtra("all_path_video",allPathVideo1);
			intent.putExtra("isVideo",true);
			// Hands the result back to the activity that started the host, then closes the host.
			getActivity().setResult(Activity.RESULT_OK,intent);
			getActivity().finish();
		}
	}

	// Merges two lists sorted by date descending into one list sorted the same way
	private ArrayList<VideoModel> mergerList(ArrayList<VideoModel>videoModels,ArrayList<VideoModel>imageModels){
		// Both inputs must already be sorted newest first. Each video is preceded by every
		// remaining image whose date is not older, and leftover images go at the end. For example,
		// videos dated 9, 5 and images dated 7, 6, 2 give 9, 7, 6, 5, 2, and on a tie the image
		// comes first.
		ArrayList<VideoModel>allList=new ArrayList<>();
		// j is shared across all videos and only moves forward, so each image is copied once.
		int j=0;
		for (int i = 0; i < videoModels.size(); i++) {
			VideoModel videoModel=videoModels.get(i);
			if (!imageModels.isEmpty()&&j<imageModels.size()) {

				for (;j<imageModels.size();j++) {
					VideoModel imageModel=imageModels.get(j);
					if (videoModel.date>imageModel.date) {
						allList.add(videoModel);
						break;
					}
					else {
						allList.add(imageModel);
					}
				}
				// The images ran out before the break branch added this video, so it is appended
				// now.
				if (j>=imageModels.size()) {
					allList.add(videoModel);
				}
			}
			else {
			allList.add(videoModel);
			}

		}
		for (;j<imageModels.size();j++) {
			allList.add(imageModels.get(j));

		}
		return allList;
	}

	/**
	 * With forImage true only the video list is shown; otherwise photos and videos are merged by
	 * date.
	 */
	private void populateImagesFromGallery(boolean forImage) {
		if (mayRequestGalleryImages()) {
			ArrayList<VideoModel> videoModels=loadVideosFromNativeGallery();
			ArrayList<VideoModel> imageModels=loadPhotosFromNativeGallery();
			ArrayList<VideoModel> list=videoModels;
			if (!forImage) {
				list=mergerList(videoModels,imageModels);
			}
			initializeRecyclerView(list);
		}
	}

	private static final int REQUEST_FOR_STORAGE_PERMISSION = 123;

	/**
	 * Returns true only below Android M or when read permission is already granted. Otherwise it
	 * shows the rationale or asks directly, and returns false so the caller draws nothing yet.
	 */
	private boolean mayRequestGalleryImages() {

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		}

		if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}

		if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
			showPermissionRationaleSnackBar();
		} else {
			requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_FOR_STORAGE_PERMISSION);
		}
		return false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == REQUEST_FOR_STORAGE_PERMISSION) {
			if (grantResults.length > 0) {
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					populateImagesFromGallery(forImage);
				}
				else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
					showPermissionRationaleSnackBar();
				}
				else {
					Toast.makeText(getActivity(), "Go to settings and enable permission", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	private ArrayList<VideoModel> loadPhotosFromNativeGallery() {
		String[] proj = {
				MediaStore.Images.Media.DATA,
				MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATE_TAKEN,
		};

		// Sorting by DATE_TAKEN descending gives mergerList the newest-first order it needs;
		// managedQuery leaves the cursor's lifecycle to the activity.
		Cursor imageCursor = getActivity().managedQuery(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				proj,null,null,MediaStore.Images.Media.DATE_TAKEN+" DESC"
		);
		ArrayList<VideoModel>images=new ArrayList<>();
		for (int i = 0; i < imageCursor.getCount(); i++) {
			imageCursor.moveToPosition(i);
			String path = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA));
			long date = imageCursor.getLong(imageCursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
			images.add(new VideoModel(path,false,date));

		}
		return images;
	}

	private ArrayList<VideoModel> loadVideosFromNativeGallery() {
		String[] proj = {
				MediaStore.Video.Media.DATA,
				MediaStore.Video.Media._ID,
				MediaStore.Video.Media.DATE_TAKEN,
		};

		Cursor videoCursor = getActivity().managedQuery(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				proj,null,null,MediaStore.Video.Media.DATE_TAKEN+" DESC"
		);
		ArrayList<VideoModel>videos=new ArrayList<>();
		for (int i = 0; i < videoCursor.getCount(); i++) {
			videoCursor.moveToPosition(i);
			String path = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DATA));
			long date = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
			videos.add(new VideoModel(path,true,date));
		}
		return videos;
	}

	private GalleryVideoAdapter imageAdapter;
	/**
	 * Keeps the adapter in a field because onClick reads the checked items from it; forImage
	 * switches the adapter's checkbox listener into single-selection handling.
	 */
	private void initializeRecyclerView(ArrayList<VideoModel> result) {
		imageAdapter = new GalleryVideoAdapter(getActivity(), result, this.forImage);
		GridLayoutManager manager = new GridLayoutManager(getActivity().getApplicationContext(), 3);
		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(manager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.addItemDecoration(new ItemOffsetDecorationVideo(getActivity(), R.dimen.item_offset));
		recyclerView.setAdapter(imageAdapter);
	}

	/**
	 * Shows a {@link Snackbar} explaining why the storage permission is needed.
	 */
	private void showPermissionRationaleSnackBar() {
		// Stays until dismissed; its OK action repeats the permission request, whose answer
		// arrives in onRequestPermissionsResult.
		Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.permission_rationale),
				Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Request permission
						requestPermissions(
								new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
								REQUEST_FOR_STORAGE_PERMISSION);
					}
				}).show();

	}

}
