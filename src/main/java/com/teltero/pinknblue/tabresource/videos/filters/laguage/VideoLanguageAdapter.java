/*
 * Shows a list of languages, each row a name and a radio button, with at most one row checked. The
 * first selection is read from JUser's stored video selection position when the adapter is built.
 * Tapping a radio button records that row's position and passes it to the listener. It then
 * rebinds every row so the check moves to the tapped row.
 */
package com.teltero.pinknblue.tabresource.videos.filters.laguage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;

import java.util.ArrayList;

public class VideoLanguageAdapter extends RecyclerView.Adapter<VideoLanguageAdapter.VideoLanguageAdapterVH> {
    /**
     * Static, so every instance shares it. Each constructor call replaces it, so clicks in any
     * existing adapter go to the listener passed most recently.
     */
    public static onLanguageItemClickListener listener;
    private Context context;
    private ArrayList<VLanguageFilterModel> data;
    private JUser jUser;
    /**
     * Position of the checked row. It starts from the stored selection and then changes on each
     * click, in memory only; this class never writes it back to JUser.
     */
    private int lastSelectedPosition;

    public VideoLanguageAdapter(Context context, ArrayList<VLanguageFilterModel> data, onLanguageItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;

        jUser = JUser.getInstance(context);
        lastSelectedPosition = jUser.getVideoSelectionPos();
    }

    @Override
    public VideoLanguageAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_language_item_video_filter, parent, false);
        VideoLanguageAdapterVH vh = new VideoLanguageAdapterVH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(VideoLanguageAdapterVH holder, int position) {
        VLanguageFilterModel item = data.get(position);
        holder.tvLanguageName.setText(item.getLanguageName());

        // Rows are recycled, so the checked state is set explicitly for every position below. This
        // clears any check left over from an earlier binding.
        if (position == jUser.getVideoSelectionPos()) {
            holder.rbLanguage.setChecked(true);
        }

        //This is what matters
        holder.rbLanguage.setChecked(lastSelectedPosition == position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class VideoLanguageAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvLanguageName;
        RadioButton rbLanguage;

        VideoLanguageAdapterVH(View itemView) {
            super(itemView);
            tvLanguageName = itemView.findViewById(R.id.tvLanguageName);
            rbLanguage = itemView.findViewById(R.id.rbLanguage);
            rbLanguage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is no longer
            // bound to a position; the listener then gets -1 and no row is checked.
            lastSelectedPosition = getAdapterPosition();
            listener.OnLanguageItemClicked(lastSelectedPosition);
            // A full rebind is needed so the previously checked row is unchecked as well;
            // refreshing only the tapped row would leave two rows checked.
            notifyDataSetChanged();
        }

    }

    public interface onLanguageItemClickListener {
        void OnLanguageItemClicked(int position);
    }

}
