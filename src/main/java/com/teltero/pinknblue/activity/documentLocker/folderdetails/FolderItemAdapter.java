/*
 * Lists a folder's items in a RecyclerView, showing each name with either a center-cropped cloud
 * image or a PDF, DOC or TXT icon chosen by the item's file type. The items also carry the
 * selection state: each has a selected flag that controls its checkbox. A long press toggles that
 * flag. While any item is selected, a plain tap toggles selection too, and both paths report
 * through onItemLongPressListener and then rebind the whole list. Only when nothing is selected
 * does a tap go to onItemClickListener.
 */
package com.teltero.pinknblue.activity.documentLocker.folderdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.GlideImageUtils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.RoundedImageView;
import com.teltero.pinknblue.activity.documentLocker.documentInterface.DocumentsConstant;
import com.teltero.pinknblue.servermanager.responsemodel.rffolderdetails.RfFolderDetails;

import java.util.ArrayList;

public class FolderItemAdapter extends RecyclerView.Adapter<FolderItemAdapter.FolderItemAdapterVH> {

  /**
   * The list passed in, not a copy; the click handlers change its items' selected flags in place.
   */
  private ArrayList<RfFolderDetails.Datum> data;
  private Context context;
  /**
   * Null until setOnItemClickListener is called; until then taps and long presses change nothing.
   */
  private OnFolderItemClickListener mItemClickListener;
GlideImageUtils glideImageUtils;
    private JUser jUser;

  FolderItemAdapter(Context context, ArrayList<RfFolderDetails.Datum> data) {
    this.context = context;
    this.data = data;
    glideImageUtils = new GlideImageUtils();
    // Supplies the cloud base URL that is put in front of image paths in onBindViewHolder.
    jUser = JUser.getInstance(context);
  }

  public void setOnItemClickListener(OnFolderItemClickListener onItemClickListener) {
    mItemClickListener = onItemClickListener;
  }

  public interface OnFolderItemClickListener {
    void onItemClickListener(int position);
    void onItemLongPressListener(int position);
  }

  @Override
  public FolderItemAdapterVH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_folder_details, viewGroup, false);
    return new FolderItemAdapterVH(view);
  }

  @Override
  public void onBindViewHolder(FolderItemAdapterVH holder, final int position) {
    final RfFolderDetails.Datum datum = data.get(position);

    // The checkbox appears only on selected rows, so rebinding after a toggle shows or hides it.
    if (datum.isSelectedCheck()) {
      holder.checkBox.setVisibility(View.VISIBLE);
    } else {
      holder.checkBox.setVisibility(View.GONE);
    }

    if (datum != null) {
      holder.tvTitle.setText(datum.getName());
      // Clears the image left from the row's previous binding, since holders are recycled.
      holder.rivFolder.setImageDrawable(null);
      holder.rivFolder.setImageBitmap(null);
      switch (datum.fileType())
      {
        case DocumentsConstant.IMAGE:
          RequestOptions requestOptions;
          requestOptions = new RequestOptions().centerCrop();
          // The base URL and the item path are joined as is, with no separator added.
          Glide.with(context).load(jUser.getCloudUrl()+ datum.getPath()).apply(requestOptions)
                  .placeholder(R.drawable.ic_no_image_available_moment)
                  .into(holder.rivFolder);
          break;
        case DocumentsConstant.PDF:
          Glide.with(context).load(R.drawable.pdf).into(holder.rivFolder);
          break;
        case DocumentsConstant.DOC:
          Glide.with(context).load(R.drawable.doc).into(holder.rivFolder);
          break;
        case DocumentsConstant.TXT:
          Glide.with(context).load(R.drawable.txt).into(holder.rivFolder);
          break;
      }

    }
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  class FolderItemAdapterVH extends RecyclerView.ViewHolder {
    TextView tvTitle;
    RoundedImageView rivFolder;
    CheckBox checkBox;

    FolderItemAdapterVH(View itemView) {
      super(itemView);
      tvTitle = itemView.findViewById(R.id.tvTitle);
      rivFolder = itemView.findViewById(R.id.rivFolder);
      checkBox = itemView.findViewById(R.id.checkBox);

      itemView.setOnClickListener(v -> {
        if (mItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {

          // Scans every item; a single selected item is enough to put taps into selection mode.
          boolean isSelected = false;

          for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelectedCheck()) {
              isSelected = true;
              break;
            }
          }

          if (isSelected) {

            // NO_POSITION (-1) was rejected above, so get() finds the tapped row.
            RfFolderDetails.Datum datum = data.get(getAdapterPosition());

            if (!datum.isSelectedCheck()) {
              datum.setSelectedCheck(true);
              mItemClickListener.onItemLongPressListener(getAdapterPosition());
            } else {
              datum.setSelectedCheck(false);
              mItemClickListener.onItemLongPressListener(getAdapterPosition());
            }

            // Rebinds every row so that checkbox visibility matches the new flags.
            notifyDataSetChanged();
          } else {
            mItemClickListener.onItemClickListener(getAdapterPosition());
          }
        }
      });

      itemView.setOnLongClickListener(v -> {
        if (mItemClickListener != null) {
          int position = getAdapterPosition();
          if (position == RecyclerView.NO_POSITION) {
            // The row no longer has a position, so nothing is toggled, but the press is still
            // consumed.
            return true;
          }

          if (!data.get(position).isSelectedCheck()) {
            data.get(position).setSelectedCheck(true);
            mItemClickListener.onItemLongPressListener(position);
          } else {
            data.get(position).setSelectedCheck(false);
            mItemClickListener.onItemLongPressListener(position);
          }

          notifyDataSetChanged();
        }

        // Returning true consumes the long press, so the tap handler does not also fire.
        return true;
      });

    }

  }

}
