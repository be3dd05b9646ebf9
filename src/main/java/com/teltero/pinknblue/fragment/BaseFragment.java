/*
 * Base fragment that forwards network requests, progress display, permission checks and navigation
 * to the hosting BaseActivity, and adds share dialogs, a dynamic-link builder, a connectivity
 * check and range checks for child measurements. Each forwarding method casts getActivity() to
 * BaseActivity, so the host must be a BaseActivity, and it does nothing when the fragment is
 * detached. onCreate reports the runtime subclass name as the screen name. The measurement
 * validators show a toast and return false when a value is out of range.
 */
package com.teltero.pinknblue.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.DeleteRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductQueryModel;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

public abstract class BaseFragment extends Fragment {


    protected boolean active = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSimpleName reads the runtime class, so each subclass reports its own name rather than
        // "BaseFragment".
        String className = this.getClass().getSimpleName();
        Utils.sendScreenName(getActivity(), className);
    }

    /**
     * Delegates navigation to the hosting BaseActivity.
     */
    protected void navigateTo(String tag, Bundle data, boolean isReplaceFrag,
                              boolean isScopeRemove, boolean isFromBackStack, Context navigationObject
    ) {
        // A detached fragment has no activity, so the navigation request is dropped instead of
        // throwing.
        if (getActivity() != null) {
            (((BaseActivity) (getActivity())))
                    .navigateTo(tag, data, isReplaceFrag, isScopeRemove, isFromBackStack, navigationObject);
        }
    }


    /**
     * Only forwards the request; what is done with the response is decided by BaseActivity.
     */
    protected final void getApiCall(Context context, final String apiName, GetRequestModel requestModel, final CommonValueModel valueModel) {
        if (getActivity() != null) {
            (((BaseActivity) (getActivity())))
                    .getApiCall(context, apiName, requestModel, valueModel);
        }
    }


    /**
     * Forwards the delete request to the host activity when attached.
     */
    protected final void deleteApiCall(Context context, final String apiName, DeleteRequestModel requestModel, final CommonValueModel valueModel) {
        if (getActivity() != null) {
            (((BaseActivity) (getActivity())))
                    .deleteApiCall(context, apiName, requestModel, valueModel);
        }
    }

    /**
     * Forwards the put request to the host activity when attached.
     */
    protected final void putApiCall(Context context, final String apiName, PostRequestModel postRequestModel, final CommonValueModel valueModel) {
        if (getActivity() != null) {
            (((BaseActivity) (getActivity())))
                    .putApiCall(context, apiName, postRequestModel, valueModel);
        }
    }

    protected final void showShoppingLearningDialog(String from, String cartId) {
        if (getActivity() != null) {
            (((BaseActivity) (getActivity())))
                    .showShoppingLearningDialog(from, cartId);
        }
    }

    /**
     * Forwards the post request to the host activity when attached.
     */
    protected final void postApiCall(Context context, final String apiName, PostRequestModel postRequestModel, final CommonValueModel valueModel) {
        if (getActivity() != null) {
            (((BaseActivity) (getActivity())))
                    .postApiCall(context, apiName, postRequestModel, valueModel);
        }
    }

    /**
     * Like postApiCall but takes a ProductQueryModel body and an extra token string.
     */
    protected final void postApiCallEComm(Context context, final String apiName, ProductQueryModel postRequestModel, final CommonValueModel valueModel, String token) {
        if (getActivity() != null) {
            (((BaseActivity) (getActivity())))
                    .postApiCallEComm(context, apiName, postRequestModel, valueModel, token);
        }
    }

    protected final void setResultCode(int resultCode) {
        if (getActivity() != null) {
            (((BaseActivity) (getActivity())))
                    .setResultCode(resultCode);
        }
    }

    /**
     * The listener is registered on the host activity, not kept by the fragment.
     */
    protected final void setOnFragmentListener(FragmentBaseListener fragmentBaseListener) {
        if (getActivity() != null) {
            (((BaseActivity) (getActivity())))
                    .setOnFragmentListener(fragmentBaseListener);
        }
    }

    /**
     * The progress loader belongs to the host activity, so all fragments in it share one loader.
     */
    protected final void showProgress(Boolean cancel, Boolean visibility, Boolean cancelDialog) {
        if (getActivity() != null) {
            (((BaseActivity) (getActivity())))
                    .showProgress(cancel, visibility, cancelDialog);
        }
    }

    protected final void dismissProgress(Boolean cancel) {
        if (getActivity() != null) {
            (((BaseActivity) (getActivity())))
                    .dismissProgress(cancel);
        }
    }

    protected final void showLog(String TAG,String message) {
        if (getActivity() != null) {
            (((BaseActivity) (getActivity())))
                    .showLog(TAG,message);
        }
    }

    protected final void checkLocationPermission() {
        if (getActivity() != null) {
            (((BaseActivity) (getActivity())))
                    .checkLocationPermission();
        }
    }

    protected final void checkReadContactPermission() {
        if (getActivity() != null) {
            (((BaseActivity) (getActivity())))
                    .checkReadContactPermission();
        }
    }

    protected final void alertViewDenyCameraGalleryPermission(Activity context, String title, String message, String cancelMessage, String actionMessage, String settings) {
        if (getActivity() != null) {
            (((BaseActivity) (getActivity())))
                    .alertViewDenyCameraGalleryPermission(context, title, message, cancelMessage, actionMessage, settings);
        }
    }

    protected final void checkCallPermission() {
        if (getActivity() != null) {
            (((BaseActivity) (getActivity())))
                    .checkCallPermission();
        }
    }

    protected final void checkReadWriteStoragePermission(String title) {
        if (getActivity() != null) {
            (((BaseActivity) (getActivity())))
                    .checkReadWriteStoragePermission(title);
        }
    }

    protected final void checkReadWriteStoragePermissionForShare(String title) {
        if (getActivity() != null) {
            (((BaseActivity) (getActivity())))
                    .checkReadWriteStoragePermissionForShare(title);
        }
    }

    /**
     * Arguments are shifted: the fixed "permission denied" string becomes the dialog title, this
     * method's title goes into the message slot and its message into the settings slot, with the
     * standard negative and positive button labels.
     */
    protected final void showAlertDialogDeny(String title, String message) {
        if (getActivity() != null) {
            (((BaseActivity) (getActivity())))
                    .alertViewDenyCameraGalleryPermission(getActivity(), getString(R.string.permission_denied), title, getString(R.string.str_negative_btn), getString(R.string.str_positive_btn), message);
        }
    }

    /**
     * Builds a bottom-aligned dialog with WhatsApp, Messenger and phonebook targets; each tap
     * dismisses the dialog before starting its share.
     */
    protected void openIvitationShareDialog(Context mContext, String shareText) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        final LayoutInflater inflater1 = LayoutInflater.from(mContext);
        View dilogView = inflater1.inflate(R.layout.dialog_invitation, null);
        alertDialog.setView(dilogView);

        final AlertDialog adCreate = alertDialog.create();

        // The window exists only after create(), so the transparent background and bottom gravity
        // must follow it.
        adCreate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adCreate.getWindow().setGravity(Gravity.BOTTOM);
        adCreate.setCanceledOnTouchOutside(true);

        dilogView.findViewById(R.id.llShareWhatsApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adCreate.dismiss();
                shareOnWhatsApp(shareText);
            }
        });
        dilogView.findViewById(R.id.llShareFB).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adCreate.dismiss();
                shareOnMessenger(shareText);
            }
        });

        dilogView.findViewById(R.id.llSharePhonebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adCreate.dismiss();
                onContactShare();
            }
        });

        adCreate.show();
    }

    /**
     * Empty by default; subclasses override it to handle the phonebook option.
     */
    protected void onContactShare() {
    }

    private void shareOnMessenger(String shareText) {
        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_SEND);
        mIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        mIntent.setType("text/plain");
        // setPackage limits the share to Messenger; when it is not installed startActivity throws
        // ActivityNotFoundException, which is turned into a toast.
        mIntent.setPackage("com.facebook.orca");
        try {
            startActivity(mIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
        }

    }

    private void shareOnWhatsApp(String shareText) {
        Intent waIntent = new Intent(Intent.ACTION_SEND);
        // The share is limited to WhatsApp; the second catch shows the same toast for any other
        // launch failure.
        waIntent.setPackage("com.whatsapp");
        waIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        waIntent.setType("text/plain");
        try {
            startActivity(waIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "WhatsApp have not been installed." , Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(getActivity(), "WhatsApp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the long dynamic link locally from the deep link plus Android and iOS parameters,
     * then returns the share message, a newline, a space and the link.
     */
    public String getDynamicLink(String mdeepLink, String shareMessage) {
        String dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(mdeepLink))
                .setDomainUriPrefix("https://share.app.example/share/")
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.teltero.pinknblue")
                                .build())
                .setIosParameters(
                        new DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID")
                                .setAppStoreId("YOUR_APP_STORE_ID")
                                .build())
                .buildDynamicLink().getUri().toString();
        return shareMessage + "\n " + dynamicLink;
    }

    /**
     * Returns true only when an active network exists and reports CONNECTED; a connecting network
     * or no network returns false.
     */
    public boolean checkInternetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Restyles a short Snackbar with the text_shaded drawable and white text; snackbar_text is the
     * material library's id for the message view.
     */
    protected void showSnackBar(View attachedView, String message) {
        Snackbar snack = Snackbar.make(attachedView, message, Snackbar.LENGTH_SHORT);
        View view = snack.getView();
        view.setBackground(attachedView.getContext().getResources().getDrawable(R.drawable.text_shaded));

        TextView txt = (TextView) view.findViewById(R.id.snackbar_text);
        txt.setTextColor(Color.WHITE);

        snack.show();
    }

    /**
     * height must parse as a double, otherwise NumberFormatException is thrown. Values above
     * 243.84 fail at once; otherwise h passes when ageTxt/2 <= h <= min(243.84, 2*min). Example:
     * ageTxt 50 and min 50 give 25..100, so 80 passes and 120 fails.
     */
    protected boolean checkHeight(Context context, String height, double ageTxt, double min) {

        if (243.84 < Double.parseDouble(height)) {
            Toast.makeText(context, context.getResources().getString(R.string.enter_height), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            double max = min * 2;
            double h = Double.parseDouble(height);
            if ((ageTxt / 2 <= h) && (h <= (243.84 < max ? 243.84 : max))) {
                return true;
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.enter_height), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }

    /**
     * Same pattern with a ceiling of 500 but strict bounds: ageTxt 3 and min 3 give 1.5 < h < 6,
     * so exactly 6 fails.
     */
    protected boolean checkWeight(Context context, String height, double ageTxt, double min) {

        if (500 < Double.parseDouble(height)) {
            Toast.makeText(context, context.getResources().getString(R.string.enter_weight), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            double max = min * 2;
            double h = Double.parseDouble(height);
            if ((ageTxt / 2 < h) && (h < (500 < max ? 500 : max))) {
                return true;
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.enter_weight), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }

    /**
     * Inclusive bounds with a ceiling of 250: ageTxt 20 and min 20 accept 10..40.
     */
    protected boolean checkHeadCircumference(Context context, String height, double ageTxt, double min) {

        if (250 < Double.parseDouble(height)) {
            Toast.makeText(context, context.getResources().getString(R.string.enter_head_circumference), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            double max = min * 2;
            double h = Double.parseDouble(height);
            if ((ageTxt / 2 <= h) && (h <= (250 < max ? 250 : max))) {
                return true;
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.enter_head_circumference), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }


    /**
     * Same rule and ceiling as the head check, differing only in the toast message.
     */
    protected boolean checkMidArmCircumference(Context context, String height, double ageTxt, double min) {

        if (250 < Double.parseDouble(height)) {
            Toast.makeText(context, context.getResources().getString(R.string.enter_baby_mid_arm_circumference), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            double max = min * 2;
            double h = Double.parseDouble(height);
            if ((ageTxt / 2 <= h) && (h <= (250 < max ? 250 : max))) {
                return true;
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.enter_baby_mid_arm_circumference), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }


}
