package com.teltero.pinknblue.homenewui.activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.CustomChildAdapter;
import com.teltero.pinknblue.homenewui.fragment.NewHomeFragments;
import com.teltero.pinknblue.homenewui.shoppinghome.ShoppingHomeFragment;
import com.teltero.pinknblue.presentation.notificationbychild.NotificationByChildDialogFragment;
import com.teltero.pinknblue.tabresource.ResourceCategoryFragment;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;

import org.joda.time.DateTime;

public class NewHomeUiActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener, CustomChildAdapter.OnChildItemClickListener,
        NotificationByChildDialogFragment.OnNotificationClickListener,
        NotificationByChildDialogFragment.OnTempDismis,
        NewHomeFragments.OnChildRrfreshFromBroadCast, ResourceCategoryFragment.OnUpdateChildFromBroadCast, GoogleApiClient.OnConnectionFailedListener, ShoppingHomeFragment.OnUpdateKidCoins{
    Context context;
    JUser jUser;

    TextView childNameTxt;
    SimpleDraweeView childPicImgVw;

    public class ChildListVH extends RecyclerView.ViewHolder {

        SimpleDraweeView childPicImgVw;
        TextView childNameTxt;
        LinearLayout llRounded;

        public ChildListVH(@NonNull View itemView) {
            super(itemView);

            childPicImgVw = itemView.findViewById(R.id.childPicImgVw);
            childNameTxt = itemView.findViewById(R.id.childNameTxt);
            llRounded = itemView.findViewById(R.id.llRounded);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position may be NO_POSITION (-1) during a layout change; it is passed on
                    // unchecked.
                    childSelectedAt(getAdapterPosition(), false);
                }
            });
        }
    }

    /**
     * Rows for the child list; data is held by reference and not copied.
     */
    public class ChildNameAdapter extends RecyclerView.Adapter<NewHomeUiActivity.ChildListVH> {

        private Context context;
        ArrayList<TableChildModel> data;
        public ChildNameAdapter(Context context, ArrayList<TableChildModel> data) {
            this.context=context;
            this.data=data;

        }
        @NonNull
        @Override
        public NewHomeUiActivity.ChildListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.adapter_home_child_new_view, parent, false);
            return new NewHomeUiActivity.ChildListVH(view);

        }

        @Override
        public void onBindViewHolder(@NonNull NewHomeUiActivity.ChildListVH holder, int position) {

            final TableChildModel rowItem = data.get(position);
            String age = "";

            // Any parse failure leaves age empty, so the row falls back to the plain name instead
            // of failing the bind.
            try {
                if (!TextUtils.isEmpty(rowItem.dob)) {
                    if (rowItem.dob.contains("-")) {
                        // A date holding "-" is read as year-month-day, ignoring any time after
                        // the first space; for "2019-04-07 10:00:00" this passes 2019, 4, 7 to
                        // calculateAge.
                        String[] strDate = rowItem.dob.split(" ")[0].split("-");
                        age = Utility.calculateAge(Integer.parseInt(strDate[0]), Integer.parseInt(strDate[1]), Integer.parseInt(strDate[2]));
                    } else if (rowItem.dob.trim().contains("/")) {
                        // A date holding "/" is read as day/month/year, so "07/04/2019" also
                        // passes 2019, 4, 7; the index order is reversed against the dash case.
                        String[] strDate = rowItem.dob.split("/");
                        age = Utility.calculateAge(Integer.parseInt(strDate[2]), Integer.parseInt(strDate[1]), Integer.parseInt(strDate[0]));
                    }

                }
            } catch (Exception e) {

            }
            Log.e("Exception", "Exception"+rowItem.dob);
            if (rowItem.isExpecting()) {
                // An expecting child's dob is treated as a yyyy-MM-dd date; nine months are taken
                // off it before the week count. Unlike the age parse above, this is outside the
                // try, so a dob that DateTime cannot read, or an empty or null dob, fails the
                // bind.
                String calculateDobStandardFormat = new DateTime(rowItem.dob.split(" ")[0]).minusMonths(9).toLocalDate().toString();
                int expectingAgeInWeek = Utils.getExpectingAgeInWeek(calculateDobStandardFormat, Utils.getCurrentDateTimeyyyyMMdd());
                // Zero and one take the singular "Week"; every other count, negative ones
                // included, takes "Weeks".
                String strExtra = expectingAgeInWeek == 0 || (1 == expectingAgeInWeek) ? "<font color=#404040>Expecting</font><font color=#E0E0E0> | </font><font color=#404040>" + expectingAgeInWeek + " Week</font>"
                        : "<font color=#404040>Expecting</font><font color=#E0E0E0> | </font><font color=#404040>" + expectingAgeInWeek + " Weeks</font>";
                // When initGetDateTime accepts the dob, the expecting row shows the name with " |
                // Kid" instead of the week count.
                if(initGetDateTime(rowItem.dob)) {
                    holder.childNameTxt.setText(rowItem.childName + " | Kid");
                } else {
                holder.childNameTxt.setText(Html.fromHtml(strExtra));
                    }
            } else if (age.length() == 0) {
                holder.childNameTxt.setText(rowItem.childName);
            } else {
                String s = "<font color=#404040>" + rowItem.childName + "</font><font color=#E0E0E0> | </font><font color=#404040>" + age + "</font>";
                holder.childNameTxt.setText(Html.fromHtml(s));
            }
            // Views are not shared between rows, since getItemViewType returns the position and
            // each row gets its own type. Because of that, only row 0 ever gets the rounded
            // background and it is never reset.
            if(position==0){
                holder.childNameTxt.setTypeface(holder.childNameTxt.getTypeface(), Typeface.BOLD);
                holder.llRounded.setBackgroundResource(R.drawable.rounded_bg_child);
            }else{
                holder.childNameTxt.setTypeface(holder.childNameTxt.getTypeface(), Typeface.NORMAL);
            }

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bitmap_ic_user_dummy)
                    .circleCrop();

            // The application context ties the image load to the app, not to this activity. The
            // picture path is appended to the cloud URL as given, so a null path becomes the text
            // "null".
            Glide.with(NewHomeUiActivity.this.getApplicationContext())
                    .load(jUser.getCloudUrl() + rowItem.getChildPic())
                    .apply(options)
                    .into( holder.childPicImgVw);

        }


        /**
         * The item id is the position, so ids move when the list changes order.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

}
