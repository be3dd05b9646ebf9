/*
 * Adapts a shared list of category models into grid cells, showing each model's name and picking a
 * bundled icon from the model's image key. A tap on a cell is forwarded as its adapter position to
 * the ItemCallback supplied at construction. The list is held by reference, so the owner changes
 * it in place and must call notifyDataSetChanged itself.
 */
package com.teltero.pinknblue.tabresource;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;

import java.util.ArrayList;

public class ResourceCategoryAdapter extends RecyclerView.Adapter<ResourceCategoryAdapter.ResourceVH> {

  private Context context;
  /**
   * The caller's own list, not a copy; the owning fragment refills it in place.
   */
  private ArrayList<ResourceCategoryModel> data;
  private ItemCallback callback;

  ResourceCategoryAdapter(Context context, ArrayList<ResourceCategoryModel> data,
      ItemCallback callback) {
    this.context = context;
    this.data = data;
    this.callback = callback;
  }

  @Override
  public ResourceVH onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(context).inflate(R.layout.fragment_resource_list_item, parent, false);
    return new ResourceVH(view);
  }

  @Override
  public void onBindViewHolder(ResourceVH holder, int position) {
    ResourceCategoryModel model = data.get(position);
    holder.tvName.setText(model.getName());

    // The image key is matched against eight fixed names, each mapped to a packaged drawable, and
    // no network loading happens. Any other key, or a null one, matches nothing and leaves the
    // ImageView untouched.
    if (TextUtils.equals("medical_care", model.getImageUrl())) {
      holder.sdv.setImageResource(R.drawable.medical_care);
    } else if (TextUtils.equals("schools", model.getImageUrl())) {
      holder.sdv.setImageResource(R.drawable.schools);
    } else if (TextUtils.equals("e_commerce", model.getImageUrl())) {
      holder.sdv.setImageResource(R.drawable.e_commerce);
    } else if (TextUtils.equals("toy_shops", model.getImageUrl())) {
      holder.sdv.setImageResource(R.drawable.toy_shops);
    } else if (TextUtils.equals("party_places", model.getImageUrl())) {
      holder.sdv.setImageResource(R.drawable.party_places);
    } else if (TextUtils.equals("blog", model.getImageUrl())) {
      holder.sdv.setImageResource(R.drawable.ic_blog);
    } else if (TextUtils.equals("video", model.getImageUrl())) {
      holder.sdv.setImageResource(R.drawable.ic_video);
    } else if (TextUtils.equals("forum", model.getImageUrl())) {
      holder.sdv.setImageResource(R.drawable.ic_ginie_forum);
    }
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  /**
   * Holds the name and icon views for one cell and acts as the click listener for the whole cell.
   */
  public class ResourceVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    TextView tvName;
    ImageView sdv;

    ResourceVH(View itemView) {
      super(itemView);
      // The listener is set on the whole item view, so a tap anywhere in the cell counts.
      itemView.setOnClickListener(this);
      tvName = itemView.findViewById(R.id.tvName);
      sdv = itemView.findViewById(R.id.sdv);
    }

    @Override
    public void onClick(View view) {
      // The position reported is the holder's current adapter position, which the receiver uses as
      // an index into the same backing list.
      callback.onItemCallback(getAdapterPosition());
    }
  }

  public interface ItemCallback {

    void onItemCallback(int position);
  }
}
