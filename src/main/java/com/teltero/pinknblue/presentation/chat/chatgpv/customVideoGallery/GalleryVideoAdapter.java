/*
 * Binds media entries to grid cells that show a thumbnail, a video badge and a checkbox, and
 * remembers which positions are checked. Video thumbnails are decoded from the file and cached in
 * memory by path, while photos are loaded by Glide. Check state lives in a SparseBooleanArray
 * keyed by adapter position, which getCheckedItems reads back. With forImage true, the checkbox
 * listener unchecks the previously checked box when a different one is checked.
 */
package com.teltero.pinknblue.presentation.chat.chatgpv.customVideoGallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.collection.LruCache;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teltero.pinknblue.R;

import java.util.ArrayList;

public class GalleryVideoAdapter extends RecyclerView.Adapter<GalleryVideoAdapter.MyViewHolder> {
	private Context mContext;
	private ArrayList<VideoModel> mImagesList;
	private boolean forImage;
	private SparseBooleanArray mSparseBooleanArray ;

	/**
	 * Holds decoded video thumbnails keyed by file path, sized in kilobytes.
	 */
	private LruCache<String, Bitmap> mMemoryCache;

	public GalleryVideoAdapter(Context context,ArrayList<VideoModel>imagesList,boolean forImage) {
		mContext = context;
		this.forImage = forImage;
		mSparseBooleanArray = new SparseBooleanArray();
		mImagesList=new ArrayList<>();
		this.mImagesList = imagesList;

		// For example, a 256 MB heap gives 262144 KB, so the cache holds 32768 KB.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

		// Use 1/8th of the available memory for this memory cache.
		final int cacheSize = maxMemory / 8;

		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {

			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// The cache size will be measured in kilobytes rather than
				// number of items.
				return bitmap.getByteCount() / 1024;
			}
		};

	}
	/**
	 * Returns the items at checked positions in list order; positions never recorded count as
	 * unchecked, because SparseBooleanArray.get defaults to false.
	 */
	public ArrayList<VideoModel> getCheckedItems () {
		ArrayList<VideoModel> mTempArry = new ArrayList<>();

		for(int i=0;i<mImagesList.size();i++) {
			if (mSparseBooleanArray.get(i)) {
				mTempArry.add(mImagesList.get(i));
			}
		}
		return mTempArry;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// inflate the item Layout

		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_multiphoto_item, parent, false);
		MyViewHolder vh = new MyViewHolder(v); // pass the view to View Holder
		return vh;
	}

	// Last checked box; used to keep a single selection when picking an image
	private CheckBox checkBox;
	/**
	 * Each checkbox carries its adapter position as its tag. In forImage mode the first checked
	 * box is remembered. When a box with a different tag fires, the remembered box is unchecked
	 * and its position cleared, and then the new box is remembered.
	 */
	CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (forImage) {
					if (checkBox == null) {
						checkBox = (CheckBox) buttonView;
					}
					else if (!TextUtils.equals(checkBox.getTag().toString(), buttonView.getTag().toString())) {
						checkBox.setChecked(false);
						mSparseBooleanArray.put((Integer) checkBox.getTag(), false);
						checkBox = (CheckBox) buttonView;
					}
				}
			// Runs for every change in both modes, so the array records the latest event for that
			// position.
			mSparseBooleanArray.put((Integer) buttonView.getTag(), isChecked);
		}
	};

	@Override
	public void onBindViewHolder(MyViewHolder holder,final int position) {
		// set the data in items


		VideoModel videoModel = this.mImagesList.get(position);
		String path = mImagesList.get(position).path;
		// On a cache miss the thumbnail is decoded synchronously during binding; a null path or
		// failed decode is not cached, so the next bind tries again.
		if (videoModel.video) {
			Bitmap bitmap = getBitmapFromMemCache(path);
			if (bitmap == null) {
				bitmap = ThumbnailUtils.createVideoThumbnail(path,
						MediaStore.Video.Thumbnails.MINI_KIND);
				if (path != null && bitmap != null) {
					addBitmapToMemoryCache(path, bitmap);
				}


			}

			holder.imageView.setImageBitmap(bitmap);

		}
		else {
			// Photos go through Glide with a file URI built from the raw path.
			Glide.with(mContext).load(Uri.parse("file:///"+videoModel.path)).
							into(holder.imageView);

		}
		holder.ivVideo.setVisibility(videoModel.video?View.VISIBLE:View.GONE);
		// The tag must be set before setChecked, because a recycled box still has the shared
		// listener attached. setChecked fires that listener, which must record the state under the
		// new position rather than the old one.
		holder.checkBox.setTag(position);



		holder.checkBox.setChecked(mSparseBooleanArray.get(position));
		holder.checkBox.setOnCheckedChangeListener(mCheckedChangeListener);


	}

	@Override
	public int getItemCount() {
		return mImagesList.size();
	}

	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		if (getBitmapFromMemCache(key) == null) {
			mMemoryCache.put(key, bitmap);
		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {

		public CheckBox checkBox;
		public ImageView imageView, ivVideo;

		public MyViewHolder(View itemView) {
			super(itemView);
			checkBox = (CheckBox) itemView.findViewById(R.id.checkBox1);
			imageView = (ImageView) itemView.findViewById(R.id.imageView1);

			ivVideo = (ImageView) itemView.findViewById(R.id.ivVideo);
		}


	}
	@Override
	public long getItemId(int position) {
		return position;
	}
}
