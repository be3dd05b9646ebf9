/*
 * Binds a list of child records into rows that each show a round photo and the name, followed by a
 * computed age when the birth date can be parsed. The row whose child id equals the id given at
 * construction is drawn as selected, with a thick pink border and a bold name. Every other row
 * gets a thin white border and normal weight. Photos load through Fresco from the user's cloud URL
 * base joined with each child's picture path. A tap on a row reports its adapter position to the
 * optional listener.
 */
package com.teltero.pinknblue.homenewui.activity.favorite.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.database.tables.TableChildModel;

import java.util.List;

public class CustomChildAdapter extends RecyclerView.Adapter<CustomChildAdapter.CommentVH> {
    private Context context;
    private List<TableChildModel> data;
    private JUser jUser;
    public CustomChildAdapter.OnChildItemClickListener listener;
    /**
     * Id of the child to highlight. Each row's child id is compared with it using equals, so it
     * must match the stored id form exactly.
     */
    String childId;

    public CustomChildAdapter(Context context, List<TableChildModel> data, CustomChildAdapter.OnChildItemClickListener listener,String childId) {
        this.context = context;
        this.data = data;
        this.jUser = JUser.getInstance(context);
        this.listener = listener;
        this.childId = childId;
    }

    @Override
    public CommentVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cutsom_child_list, parent, false);
        return new CommentVH(view);
    }

    @Override
    public void onBindViewHolder(CommentVH holder, int position) {

        TableChildModel displayBabyModel = data.get(position);
        String age = "";

            Log.e("Exception", "Exception  ddsdsd" + displayBabyModel.dob);
        // Any parse failure, such as a missing part or a non-numeric field, is caught here. The
        // age then stays empty, and the row falls back to showing the name alone.
        try {
            // Two date forms are read, and both pass year, month and day in that order to the age
            // calculation. "2019-03-05 10:00" drops everything after the space and gives 2019, 3,
            // 5. "05/03/2019" is read back to front and gives the same three numbers.
            if (!TextUtils.isEmpty(displayBabyModel.dob)) {
                if (displayBabyModel.dob.contains("-")) {
                    String date = displayBabyModel.dob.split(" ")[0];
                    String[] splitDate = date.split("-");
                    age = Utility.calculateAge(Integer.parseInt(splitDate[0]), Integer.parseInt(splitDate[1]), Integer.parseInt(splitDate[2]));
                } else if (displayBabyModel.dob.trim().contains("/")) {
                    String[] splitData = displayBabyModel.dob.split("/");
                    age = Utility.calculateAge(Integer.parseInt(splitData[2]), Integer.parseInt(splitData[1]), Integer.parseInt(splitData[0]));
                }
            }

        } catch (Exception e) {

        }

        // The age is appended only when one was computed. Name and age are set in dark grey with a
        // light grey bar between them, rendered from the inline font markup.
        if (age.length() != 0) {
            String textValue = "<font color=#404040>" + displayBabyModel.childName + "</font><font color=#E0E0E0> | </font><font color=#404040>" + age + "</font>";
            holder.childNameTxt.setText(Html.fromHtml(textValue));
        } else {
            holder.childNameTxt.setText(displayBabyModel.childName);
        }

        // Both branches set the border, typeface and image every time, because holders are reused
        // and would otherwise keep the bold weight or pink border of an earlier selected row.
        if (!displayBabyModel.getChildId().equals(childId)) {
            // Removes whatever image and background a recycled view was showing before the new
            // picture is set.
            holder.childPicImgVw.setImageDrawable(null);
            holder.childPicImgVw.setBackground(null);
            holder.childNameTxt.setTypeface(holder.childNameTxt.getTypeface(), Typeface.NORMAL);
            int borderColor = context.getResources().getColor(R.color.white);
            float borderWidth = 1.0f;
            float cornerRadius = 5f;
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(cornerRadius);
            roundingParams.setBorder(borderColor, borderWidth);
            // With round-as-circle set, the image is drawn as a circle and the border follows that
            // circle.
            roundingParams.setRoundAsCircle(true);
            holder.childPicImgVw.getHierarchy().setRoundingParams(roundingParams);
            holder.childPicImgVw.setImageURI(Uri.parse(jUser.getCloudUrl() + displayBabyModel
                    .getChildPic()));

        } else {
            int borderColor = context.getResources().getColor(R.color.pnb_pink);
            float borderWidth = 5.0f;
            float cornerRadius = 5f;
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(cornerRadius);
            roundingParams.setBorder(borderColor, borderWidth);
            roundingParams.setRoundAsCircle(true);
            holder.childPicImgVw.getHierarchy().setRoundingParams(roundingParams);
            holder.childNameTxt.setTypeface(holder.childNameTxt.getTypeface(), Typeface.BOLD);
            holder.childPicImgVw.setImageURI(Uri.parse(jUser.getCloudUrl() + displayBabyModel
                    .getChildPic()));

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class CommentVH extends RecyclerView.ViewHolder {
        SimpleDraweeView childPicImgVw;
        TextView childNameTxt;

        CommentVH(View itemView) {
            super(itemView);
            childPicImgVw = (SimpleDraweeView) itemView.findViewById(R.id.childPicImgVw);
            childNameTxt = (TextView) itemView.findViewById(R.id.childNameTxt);

            // The position is read at click time rather than captured at bind, so it stays current
            // after items move. It can be RecyclerView.NO_POSITION while the row is being removed.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onChildItemClick(getAdapterPosition());
                }
            });
        }
    }


    /**
     * The host gets only a position, so it must index the same list it passed to this adapter.
     */
    public interface OnChildItemClickListener {
        void onChildItemClick(int position);
    }
}
