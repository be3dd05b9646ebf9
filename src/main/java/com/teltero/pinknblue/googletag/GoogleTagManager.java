/*
 * Turns one event-name string into at most two calls on the app's Utils helpers, chosen by an
 * exact match in a single static switch. The nested constants interface supplies the spellings
 * that callers are meant to pass as that name. Control runs from logTag through one labelled
 * branch into Utils.PnBLog and then Utils.logEvent, and leaves at the first break. Branches differ
 * only in the text they log and in whether the caller's Bundle or a literal null goes on as the
 * third argument. The only state shared between calls is the static TAG field, which is read again
 * on every logged branch.
 */
package com.teltero.pinknblue.googletag;

import android.os.Bundle;

import com.teltero.pinknblue.Utils.Utils;

/**
 * Routes screen and click event names to the app's logging helpers. Each recognised name is
 * written to the debug log under TAG and then passed to Utils.logEvent, with the same string used
 * as both of its first two arguments.
 *
 * Defines the nested interface of string constants that name the analytics event types.
 *
 * Holds only compile-time constants; nothing here is created or has state.
 */
public class GoogleTagManager {

    /**
     * Package-private and not final, so any class in this package can reassign it. Each PnBLog
     * call reads its current value, so a reassignment changes the tag of every later message. It
     * is not a compile-time constant, unlike every field of the interface below.
     */
    static String TAG="dGoogleTagManager";

    // Logs the given event name; events up to HANDW_TRACKER_CLICKED_TODAY_DATA are sent without the bundle.
    public static void logTag(String from, Bundle bundle){
        // A switch on a String compares hashCode and then equals, so matching is exact and
        // case-sensitive: "clicked_logout", or "CLICKED_LOGOUT" with a trailing space, goes to
        // default. A null from throws NullPointerException here, before any branch runs. Java
        // rejects duplicate case labels at compile time, so a new name can be added only once. The
        // interface constants are compile-time constants, so they could serve as labels too, but
        // these labels are literals and must be kept equal to them by hand.
        switch (from){
            // First of the branches, running down to the CLICKED_ON_EXPERT_SUGGESTION_BLOG label,
            // that pass the caller's bundle straight through, and a null bundle is forwarded as
            // null. The message is a label, two spaces and then from, so here it reads "
            // KDCNS_CLICKED_HOME_BANNER  KDCNS_CLICKED_HOME_BANNER".
            case "KDCNS_CLICKED_HOME_BANNER":
                // The log call comes first, so if PnBLog throws, logEvent is never reached. If
                // logEvent fails afterwards, the debug line has already been written.
                Utils.PnBLog(TAG," KDCNS_CLICKED_HOME_BANNER  "+from);
                // from fills both of the first two arguments. No separate display name or category
                // is derived, so both always hold the matched label text.
                Utils.logEvent(from,from,bundle);
                // Every branch ends with break. Without it control would fall through into the
                // next label and send a second, unrelated event for the same call.
                break;

            // Each of the three shopping receipt sources has its own label, so the source travels
            // in the event name itself. For example, from =
            // "CLICKED_UPLOAD_RECEIPT_SHOPING_GALLERY" ends in logEvent with that name twice plus
            // the bundle.
            case "CLICKED_UPLOAD_RECEIPT_SHOPING_CAMERA":
                Utils.PnBLog(TAG," CLICKED_UPLOAD_RECEIPT_SHOPING_CAMERA  "+from);
                // Same call shape as every bundle branch: the caller's Bundle object is passed
                // through unchanged, not rebuilt.
                Utils.logEvent(from,from,bundle);
                break;

            case "CLICKED_UPLOAD_RECEIPT_SHOPING_GALLERY":
                Utils.PnBLog(TAG," CLICKED_UPLOAD_RECEIPT_SHOPING_GALLERY  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "CLICKED_UPLOAD_RECEIPT_SHOPING_DOC":
                Utils.PnBLog(TAG," CLICKED_UPLOAD_RECEIPT_SHOPING_DOC  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            //learning
            case "CLICKED_UPLOAD_RECEIPT_LEARNING_CAMERA":
                // The LEARNING sources mirror the shopping trio above with their own labels. Only
                // the exact string decides which trio a call lands in.
                Utils.PnBLog(TAG," CLICKED_UPLOAD_RECEIPT_LEARNING_CAMERA  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "CLICKED_UPLOAD_RECEIPT_LEARNING_GALLERY":
                Utils.PnBLog(TAG," CLICKED_UPLOAD_RECEIPT_LEARNING_GALLERY  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "CLICKED_UPLOAD_RECEIPT_LEARNING_DOC":
                Utils.PnBLog(TAG," CLICKED_UPLOAD_RECEIPT_LEARNING_DOC  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // The interface constant CLICKED_FEATURED_BRANDS holds this same text, so a caller
            // using the constant reaches this branch.
            case "CLICKED_FEATURED_BRANDS":
                Utils.PnBLog(TAG," CLICKED_FEATURED_BRANDS  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // This label is the value of the interface constant
            // KC_SHOPPING_CLICKED_FROM_KC_CALCULATOR, whose name differs from its text. A caller
            // passing that constant reaches this branch. The debug line then reads "
            // KC_SHOPPING_CLICKED_FROM_KC_CALCULATOR  KC_CLICKED_SHOPPING_CLICKED_FROM_KCC", while
            // logEvent receives only KC_CLICKED_SHOPPING_CLICKED_FROM_KCC.
            case "KC_CLICKED_SHOPPING_CLICKED_FROM_KCC":
                // The message prefix here is the constant's name, not the label. Searching the log
                // for the label therefore finds it only after the two spaces.
                Utils.PnBLog(TAG," KC_SHOPPING_CLICKED_FROM_KC_CALCULATOR  "+from);
                // logEvent still gets the label text, not the constant's name, because from is
                // what the caller passed.
                Utils.logEvent(from,from,bundle);
                break;

            // Same split as the shopping branch above: the constant
            // KC_LEARNING_CLICKED_FROM_KC_CALCULATOR holds KC_CLICKED_LEARNING_CLICKED_FROM_KCC.
            // That text is matched here and sent to logEvent, while the log prefix shows the
            // constant's name.
            case "KC_CLICKED_LEARNING_CLICKED_FROM_KCC":
                Utils.PnBLog(TAG," KC_LEARNING_CLICKED_FROM_KC_CALCULATOR  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // Logout labels: the plain click and its two variants below are distinct strings, each
            // forwarded with the caller's bundle.
            case "CLICKED_LOGOUT":
                Utils.PnBLog(TAG," CLICKED_LOGOUT  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "CLICKED_GMAIL_ON_LOGOUT":
                Utils.PnBLog(TAG," CLICKED_GMAIL_ON_LOGOUT  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "CLICKED_MOBILE_ON_LOGOUT":
                Utils.PnBLog(TAG," CLICKED_MOBILE_ON_LOGOUT  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // Redeem email and mobile clicks forward the bundle.
            // KDCNS_CLICKED_EMAIL_FROM_REDEEM_SCRN, near the end of the switch, is a different
            // string with its own branch.
            case "CLICKED_EMAIL_ON_REDEEM":
                Utils.PnBLog(TAG," CLICKED_EMAIL_ON_REDEEM  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "CLICKED_MOBILE_ON_REDEEM":
                Utils.PnBLog(TAG," CLICKED_MOBILE_ON_REDEEM  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // Ten SHOPPING_HOME_ labels follow, each a separate literal. A switch cannot match on
            // a prefix, so any SHOPPING_HOME_ name not listed goes to default.
            case "SHOPPING_HOME_CLICKED_KID_NAME":
                Utils.PnBLog(TAG," SHOPPING_HOME_CLICKED_KID_NAME  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "SHOPPING_HOME_CLICKED_SEARCH":
                Utils.PnBLog(TAG," SHOPPING_HOME_CLICKED_SEARCH  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // SHOPPING_HOME_CLICKED_KIDCOINS is separate from the KC_ and KDCNS_ labels; each
            // string has exactly one branch.
            case "SHOPPING_HOME_CLICKED_KIDCOINS":
                Utils.PnBLog(TAG," SHOPPING_HOME_CLICKED_KIDCOINS  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "SHOPPING_HOME_CLICKED_BANNERS":
                Utils.PnBLog(TAG," SHOPPING_HOME_CLICKED_BANNERS  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "SHOPPING_HOME_CLICKED_KC_LONGBANER":
                Utils.PnBLog(TAG," SHOPPING_HOME_CLICKED_KC_LONGBANER  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "SHOPPING_HOME_CLICKED_OUR_PARTNER":
                Utils.PnBLog(TAG," SHOPPING_HOME_CLICKED_OUR_PARTNER  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "SHOPPING_HOME_CLICKED_BRANDS":
                Utils.PnBLog(TAG," SHOPPING_HOME_CLICKED_BRANDS  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "SHOPPING_HOME_CLICKED_DEAL_CARD":
                Utils.PnBLog(TAG," SHOPPING_HOME_CLICKED_DEAL_CARD  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "SHOPPING_HOME_CLICKED_CATEGORY":
                Utils.PnBLog(TAG," SHOPPING_HOME_CLICKED_CATEGORY  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // There is no blank line before this label, but the break above still ends the
            // previous branch, so the two share no code.
            case "SHOPPING_HOME_CLICKED_RECOMD_PROD":
                Utils.PnBLog(TAG," SHOPPING_HOME_CLICKED_RECOMD_PROD  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // Splash outcome labels: four child states plus skip-login, each exact and
            // bundle-forwarding. SPLASH_SCREEN_VIEW is not among them; it sits in the null-bundle
            // run further down.
            case "SPLASH_INCOMPLETE_CHILD":
                Utils.PnBLog(TAG," SPLASH_INCOMPLETE_CHILD  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "SPLASH_NO_CHILD":
                Utils.PnBLog(TAG," SPLASH_NO_CHILD  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "SPLASH_LOCAL_CHILD":
                Utils.PnBLog(TAG," SPLASH_LOCAL_CHILD  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // SPLASH_SKIP_LOGIN keeps the bundle even though it sits between two child-state
            // labels. Position inside a switch never changes matching.
            case "SPLASH_SKIP_LOGIN":
                Utils.PnBLog(TAG," SPLASH_SKIP_LOGIN  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "SPLASH_CHILD_PRESENT":
                Utils.PnBLog(TAG," SPLASH_CHILD_PRESENT  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // NEW_CHILD_CREATED and the create-child clicks below keep the bundle.
            // CREATE_CHILD_SCREEN_VIEW takes a null branch, so details a caller attaches to that
            // screen view are not forwarded.
            case "NEW_CHILD_CREATED":
                Utils.PnBLog(TAG," NEW_CHILD_CREATED  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "CLICKED_ON_CREATE_CHILD":
                Utils.PnBLog(TAG," CLICKED_ON_CREATE_CHILD  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // CLICKED_ON_ALREADY_SIGNED_UP and CLICKED_ON_CREATE_CHILD_LOCAL are separate strings
            // from CLICKED_ON_CREATE_CHILD above, despite the shared prefix.
            case "CLICKED_ON_ALREADY_SIGNED_UP":
                Utils.PnBLog(TAG," CLICKED_ON_ALREADY_SIGNED_UP  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "CLICKED_ON_CREATE_CHILD_LOCAL":
                Utils.PnBLog(TAG," CLICKED_ON_CREATE_CHILD_LOCAL  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // These _SUCCESSFULLY labels forward the bundle. The shorter labels without that
            // suffix match different branches further down that send null, so a caller's bundle
            // survives only on the success names.
            case "LOGGEDIN_WITH_FACEBOOK_SUCCESSFULLY":
                Utils.PnBLog(TAG," LOGGEDIN_WITH_FACEBOOK_SUCCESSFULLY  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "LOGGEDIN_WITH_GOOGLE_SUCCESSFULLY":
                Utils.PnBLog(TAG," LOGGEDIN_WITH_GOOGLE_SUCCESSFULLY  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // MOBILE_NUMBER_API_SUCCESS keeps the bundle. MOBILE_NUMBER_SCREEN_VIEW and
            // CLICKED_MOBILE_NUMBER take null-bundle branches lower down.
            case "MOBILE_NUMBER_API_SUCCESS":
                Utils.PnBLog(TAG," MOBILE_NUMBER_API_SUCCESS  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // OTP_VERIFIED_SUCCESSFULLY and OTP_RESEND_SUCCESSFULLY pass the bundle. CLICKED_OTP,
            // CLICKED_RESEND_OTP and OTP_SCREEN_VIEW do not.
            case "OTP_VERIFIED_SUCCESSFULLY":
                Utils.PnBLog(TAG," OTP_VERIFIED_SUCCESSFULLY  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "OTP_RESEND_SUCCESSFULLY":
                Utils.PnBLog(TAG," OTP_RESEND_SUCCESSFULLY  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // The splash button clicks forward the bundle, like the splash outcome labels above.
            case "SPLASH_CLICKED_EXPERIENCE_APP_NOW":
                Utils.PnBLog(TAG," SPLASH_CLICKED_EXPERIENCE_APP_NOW  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "SPLASH_CLICKED_SIGNUP_SIGNIN_BTN":
                Utils.PnBLog(TAG," SPLASH_CLICKED_SIGNUP_SIGNIN_BTN  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            //signup-sigin
            case "SIGNUP_LOGIN_NO_CHILD":
                // The SIGNUP_LOGIN_ trio mirrors the OTP_ trio below with the same three child
                // states. The two sets are distinct strings, so a signup name never reaches an OTP
                // branch, or the reverse.
                Utils.PnBLog(TAG," SIGNUP_LOGIN_NO_CHILD  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "SIGNUP_LOGIN_CHILD_PRESENT":
                Utils.PnBLog(TAG," SIGNUP_LOGIN_CHILD_PRESENT  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "SIGNUP_LOGIN_NEW_INCOMPLETE":
                Utils.PnBLog(TAG," SIGNUP_LOGIN_NEW_INCOMPLETE  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            //otp

            case "OTP_NO_CHILD":
                // OTP child-state labels, each matched exactly and forwarded with the bundle.
                Utils.PnBLog(TAG," OTP_NO_CHILD  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "OTP_CHILD_PRESENT":
                Utils.PnBLog(TAG," OTP_CHILD_PRESENT  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "OTP_NEW_INCOMPLETE":
                Utils.PnBLog(TAG," OTP_NEW_INCOMPLETE  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // Six labels follow, three sign-in variants each for NEW_USER_FROM_SIGNUP_ and
            // OLD_USER_FROM_LOGIN_, and no two of them share a branch. All pass the bundle.
            case "NEW_USER_FROM_SIGNUP_USING_OTP":
                Utils.PnBLog(TAG," NEW_USER_FROM_SIGNUP_USING_OTP  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "OLD_USER_FROM_LOGIN_USING_OTP":
                Utils.PnBLog(TAG," OLD_USER_FROM_LOGIN_USING_OTP  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NEW_USER_FROM_SIGNUP_USING_GOOGLE":
                Utils.PnBLog(TAG," NEW_USER_FROM_SIGNUP_USING_GOOGLE  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "NEW_USER_FROM_SIGNUP_USING_FB":
                Utils.PnBLog(TAG," NEW_USER_FROM_SIGNUP_USING_FB  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "OLD_USER_FROM_LOGIN_USING_GOOGLE":
                Utils.PnBLog(TAG," OLD_USER_FROM_LOGIN_USING_GOOGLE  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "OLD_USER_FROM_LOGIN_USING_FB":
                Utils.PnBLog(TAG," OLD_USER_FROM_LOGIN_USING_FB  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // SPLASH_CLICKED_SKIP_INTRO differs from SPLASH_SKIP_LOGIN above; each has its own
            // branch.
            case "SPLASH_CLICKED_SKIP_INTRO":
                Utils.PnBLog(TAG," SPLASH_CLICKED_SKIP_INTRO  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // These two BANNER_LEARNING_ labels sit in the first bundle run, apart from the other
            // BANNER_ labels after the null run. Both runs forward the bundle, so the split only
            // affects where a reader finds them.
            case "BANNER_LEARNING_WEBVIEW":
                Utils.PnBLog(TAG," BANNER_LEARNING_WEBVIEW  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "BANNER_LEARNING_COMPARISON":
                Utils.PnBLog(TAG," BANNER_LEARNING_COMPARISON  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // Notification labels run from here to NOTIFICATION_KIDCOINS_HOME, and all of them
            // forward the bundle. Each kind is matched on its own, so a new notification name
            // needs its own case or default drops it.
            case "NOTIFICATION_LEARNING_WEBVIEW":
                Utils.PnBLog(TAG," NOTIFICATION_LEARNING_WEBVIEW  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_LEARNING_COMPARISON":
                Utils.PnBLog(TAG," NOTIFICATION_LEARNING_COMPARISON  "+from);
                Utils.logEvent(from,from,bundle);
                break;


            // Five NOTIFICATION_MOMENT_ kinds follow. Each branch behaves the same apart from its
            // log text.
            case "NOTIFICATION_MOMENT_ADDED":
                Utils.PnBLog(TAG," NOTIFICATION_MOMENT_ADDED  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_MOMENT_COMMENT":
                Utils.PnBLog(TAG," NOTIFICATION_MOMENT_COMMENT  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_MOMENT_LIKE":
                Utils.PnBLog(TAG," NOTIFICATION_MOMENT_LIKE  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_MOMENT_SHARING":
                Utils.PnBLog(TAG," NOTIFICATION_MOMENT_SHARING  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_MOMENT_DRAFT":
                Utils.PnBLog(TAG," NOTIFICATION_MOMENT_DRAFT  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // These three forum notifications differ from NOTIFICATION_NEW_FORUM_CREATED_VIEW
            // further down; all four forward the bundle.
            case "NOTIFICATION_FORUM_CREATE":
                Utils.PnBLog(TAG," NOTIFICATION_FORUM_CREATE  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_FORUM_LIKE":
                Utils.PnBLog(TAG," NOTIFICATION_FORUM_LIKE  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_FORUM_COMMENT":
                Utils.PnBLog(TAG," NOTIFICATION_FORUM_COMMENT  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // The reminder view and vaccination due notifications forward the bundle like the rest
            // of this run.
            case "NOTIFICATION_REMINDER_VIEW":
                Utils.PnBLog(TAG," NOTIFICATION_REMINDER_VIEW  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_VACCINATION_DUE":
                Utils.PnBLog(TAG," NOTIFICATION_VACCINATION_DUE  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_KID_SHARING":
                Utils.PnBLog(TAG," NOTIFICATION_KID_SHARING  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // Trending video, school list, hospital category and trending blog notifications each
            // have one label.
            case "NOTIFICATION_TRENDING_VIDEO":
                Utils.PnBLog(TAG," NOTIFICATION_TRENDING_VIDEO  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_SCHOOL_LIST_VIEW":
                Utils.PnBLog(TAG," NOTIFICATION_SCHOOL_LIST_VIEW  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_HOSPITAL_CATEGORY_VIEW":
                Utils.PnBLog(TAG," NOTIFICATION_HOSPITAL_CATEGORY_VIEW  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_TRENDING_BLOG_LIST_VIEW":
                Utils.PnBLog(TAG," NOTIFICATION_TRENDING_BLOG_LIST_VIEW  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // NOTIFICATION_MOMENT_CREATE sits apart from the moment group above but behaves the
            // same.
            case "NOTIFICATION_MOMENT_CREATE":
                Utils.PnBLog(TAG," NOTIFICATION_MOMENT_CREATE  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_REMINDER_CREATE":
                Utils.PnBLog(TAG," NOTIFICATION_REMINDER_CREATE  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // This branch only logs and forwards. It opens nothing and reads nothing from the
            // bundle.
            case "NOTIFICATION_REDIRECT_TO_PLAY_STORE":
                Utils.PnBLog(TAG," NOTIFICATION_REDIRECT_TO_PLAY_STORE  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_NEW_FORUM_CREATED_VIEW":
                Utils.PnBLog(TAG," NOTIFICATION_NEW_FORUM_CREATED_VIEW  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // Invitation reject and accept are two labels; both forward the bundle.
            case "NOTIFICATION_CHILD_INVITATION_REJECT":
                Utils.PnBLog(TAG," NOTIFICATION_CHILD_INVITATION_REJECT  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_CHILD_INVITATION_ACCEPT":
                Utils.PnBLog(TAG," NOTIFICATION_CHILD_INVITATION_ACCEPT  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // Blog home, video play, blog web view and quiz info notifications follow, with one
            // branch each.
            case "NOTIFICATION_BLOG_HOME":
                Utils.PnBLog(TAG," NOTIFICATION_BLOG_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_VIDEO_PLAY":
                Utils.PnBLog(TAG," NOTIFICATION_VIDEO_PLAY  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_BLOG_WEB_VIEW":
                Utils.PnBLog(TAG," NOTIFICATION_BLOG_WEB_VIEW  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_QUIZ_INFO":
                Utils.PnBLog(TAG," NOTIFICATION_QUIZ_INFO  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // Diaper, growth tracker, document locker and hospital list home notifications each
            // have one label.
            case "NOTIFICATION_DIAPER_HOME":
                Utils.PnBLog(TAG," NOTIFICATION_DIAPER_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_GROWTH_TRACKER_HOME":
                Utils.PnBLog(TAG," NOTIFICATION_GROWTH_TRACKER_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_DOCUMENT_LOCKER_HOME":
                Utils.PnBLog(TAG," NOTIFICATION_DOCUMENT_LOCKER_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_HOSPITAL_LIST_HOME":
                Utils.PnBLog(TAG," NOTIFICATION_HOSPITAL_LIST_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_ADD_RELATIVE":
                Utils.PnBLog(TAG," NOTIFICATION_ADD_RELATIVE  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // The learning-home notification and the provider-named home notifications after it
            // are each matched by exact name.
            case "NOTIFICATION_LEARNING_HOME":
                Utils.PnBLog(TAG," NOTIFICATION_LEARNING_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_VEDANTU_HOME":
                Utils.PnBLog(TAG," NOTIFICATION_VEDANTU_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_EDURIFIC_HOME":
                Utils.PnBLog(TAG," NOTIFICATION_EDURIFIC_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_CUEMATH_HOME":
                Utils.PnBLog(TAG," NOTIFICATION_CUEMATH_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "NOTIFICATION_WHITEHATJUNIOR_HOME":
                Utils.PnBLog(TAG," NOTIFICATION_WHITEHATJUNIOR_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // NOTIFICATION_KIDCOINS_HOME ends the notification run.
            // CLICK_ON_PUSH_NOTIFICATION_KIDCOINS, further down, is a different string with its
            // own branch.
            case "NOTIFICATION_KIDCOINS_HOME":
                Utils.PnBLog(TAG," NOTIFICATION_KIDCOINS_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // Three LC_BTN_ labels, one per source screen, all forwarding the bundle.
            case "LC_BTN_CLICKED_FROM_LEARNING":
                Utils.PnBLog(TAG," LC_BTN_CLICKED_FROM_LEARNING  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "LC_BTN_CLICKED_FROM_VEDANTU":
                Utils.PnBLog(TAG," LC_BTN_CLICKED_FROM_VEDANTU  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "LC_BTN_CLICKED_FROM_WHJ":
                Utils.PnBLog(TAG," LC_BTN_CLICKED_FROM_WHJ  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // This banner label must be passed with exactly this spelling. The interface constant
            // of the same name holds the same text.
            case "BANNER_CREJO_CLIKCED":
                Utils.PnBLog(TAG," BANNER_CREJO_CLIKCED  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // ACTIVITY_CLICKED_FROM_FEATURE and KC_CLICKED_FROM_FEATURE, near the end, are
            // different strings and separate branches.
            case "ACTIVITY_CLICKED_FROM_FEATURE":
                Utils.PnBLog(TAG," ACTIVITY_CLICKED_FROM_FEATURE  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // The expecting click and the expecting child creation each have a label and keep the
            // bundle.
            case "CLICKED_ON_EXPECTING":
                Utils.PnBLog(TAG," CLICKED_ON_EXPECTING  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "EXPECTING_CHILD_CREATED":
                Utils.PnBLog(TAG," EXPECTING_CHILD_CREATED  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // These are the last two labels of the first bundle run; the branches after them pass
            // null.
            case "CLICKED_ON_EXPERT_SUGGESTION_VIDEO":
                Utils.PnBLog(TAG," CLICKED_ON_EXPERT_SUGGESTION_VIDEO  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "CLICKED_ON_EXPERT_SUGGESTION_BLOG":
                Utils.PnBLog(TAG," CLICKED_ON_EXPERT_SUGGESTION_BLOG  "+from);
                Utils.logEvent(from,from,bundle);
                break;



            // From here through HANDW_TRACKER_CLICKED_TODAY_DATA every branch passes null as the
            // third argument, so any bundle the caller built is ignored, even a non-null one. Up
            // to DIAPER_SCREEN_VIEW the message has one space before from: "
            // ECOM_FIRST_BANNER_CLICKED_FROM_HOME ECOM_FIRST_BANNER_CLICKED_FROM_HOME".
            case "ECOM_FIRST_BANNER_CLICKED_FROM_HOME":
                Utils.PnBLog(TAG," ECOM_FIRST_BANNER_CLICKED_FROM_HOME "+from);
                // The literal null is passed whatever the bundle parameter holds. logTag(name,
                // someBundle) and logTag(name, null) therefore make the same logEvent call for
                // these labels.
                Utils.logEvent(from,from,null);
                break;
            case "ECOM_SECOND_BANNER_CLICKED_FROM_HOME":
                Utils.PnBLog(TAG," ECOM_SECOND_BANNER_CLICKED_FROM_HOME "+from);
                Utils.logEvent(from,from,null);
                break;
            case "ECOM_THIRD_BANNER_CLICKED_FROM_HOME":
                Utils.PnBLog(TAG," ECOM_THIRD_BANNER_CLICKED_FROM_HOME "+from);
                Utils.logEvent(from,from,null);
                break;
            case "ECOM_FOURTH_BANNER_CLICKED_FROM_HOME":
                Utils.PnBLog(TAG," ECOM_FOURTH_BANNER_CLICKED_FROM_HOME "+from);
                Utils.logEvent(from,from,null);
                break;
            // The generic banner label is separate from the four numbered ones above; sending it
            // never reaches a numbered branch.
            case "ECOM_BANNER_CLICKED_FROM_HOME":
                Utils.PnBLog(TAG," ECOM_BANNER_CLICKED_FROM_HOME "+from);
                Utils.logEvent(from,from,null);
                break;
            // Banner-category, category and subcategory clicks are three distinct labels, all
            // sending null.
            case "ECOM_BANNERS_CATEGORY_CLICKED_FROM_HOME":
                Utils.PnBLog(TAG," ECOM_BANNERS_CATEGORY_CLICKED_FROM_HOME "+from);
                Utils.logEvent(from,from,null);
                break;
            case "ECOM_CATEGORY_CLICKED_FROM_HOME":
                Utils.PnBLog(TAG," ECOM_CATEGORY_CLICKED_FROM_HOME "+from);
                Utils.logEvent(from,from,null);
                break;
            case "ECOM_SUBCATEGORY_CLICKED_FROM_HOME":
                Utils.PnBLog(TAG," ECOM_SUBCATEGORY_CLICKED_FROM_HOME "+from);
                Utils.logEvent(from,from,null);
                break;
            // MOMENT_DETAILS_VIEWED takes null, while the moment notifications above forward their
            // bundle. Moment details placed in a bundle for this name do not reach logEvent.
            case "MOMENT_DETAILS_VIEWED":
                Utils.PnBLog(TAG," MOMENT_DETAILS_VIEWED "+from);
                Utils.logEvent(from,from,null);
                break;
            // Seven SEARCH_*_SEE_ALL labels, one per result section, all sending null. The section
            // is known only from the name.
            case "SEARCH_ECOM_SEE_ALL":
                Utils.PnBLog(TAG," SEARCH_ECOM_SEE_ALL "+from);
                Utils.logEvent(from,from,null);
                break;
            case "SEARCH_VIDEO_SEE_ALL":
                Utils.PnBLog(TAG," SEARCH_VIDEO_SEE_ALL "+from);
                Utils.logEvent(from,from,null);
                break;
            case "SEARCH_BLOG_SEE_ALL":
                Utils.PnBLog(TAG," SEARCH_BLOG_SEE_ALL "+from);
                Utils.logEvent(from,from,null);
                break;
            case "SEARCH_SCHOOL_SEE_ALL":
                Utils.PnBLog(TAG," SEARCH_SCHOOL_SEE_ALL "+from);
                Utils.logEvent(from,from,null);
                break;
            case "SEARCH_HOSPITAL_SEE_ALL":
                Utils.PnBLog(TAG," SEARCH_HOSPITAL_SEE_ALL "+from);
                Utils.logEvent(from,from,null);
                break;
            case "SEARCH_FORUM_SEE_ALL":
                Utils.PnBLog(TAG," SEARCH_FORUM_SEE_ALL "+from);
                Utils.logEvent(from,from,null);
                break;
            case "SEARCH_MOMENT_SEE_ALL":
                Utils.PnBLog(TAG," SEARCH_MOMENT_SEE_ALL "+from);
                Utils.logEvent(from,from,null);
                break;
            // Product details and search clicks send null as well, so nothing about the product is
            // forwarded from the bundle.
            case "ECOM_PRODUCT_DETAILS":
                Utils.PnBLog(TAG," ECOM_PRODUCT_DETAILS "+from);
                Utils.logEvent(from,from,null);
                break;
            case "ECOM_CLICK_FROM_SEARCH":
                Utils.PnBLog(TAG," ECOM_CLICK_FROM_SEARCH "+from);
                Utils.logEvent(from,from,null);
                break;
            // MOMENT_COMMENT_ADDED sends null, unlike NOTIFICATION_MOMENT_COMMENT, which forwards
            // the bundle.
            case "MOMENT_COMMENT_ADDED":
                Utils.PnBLog(TAG," MOMENT_COMMENT_ADDED "+from);
                Utils.logEvent(from,from,null);
                break;
            // The NEW_FOURM_ spelling is what must be passed. The interface constants
            // NEW_FOURM_CREATED and NEW_FOURM_COMMENT_ADDED hold exactly this text.
            case "NEW_FOURM_CREATED":
                Utils.PnBLog(TAG," NEW_FOURM_CREATED "+from);
                Utils.logEvent(from,from,null);
                break;
            case "NEW_FOURM_COMMENT_ADDED":
                Utils.PnBLog(TAG," NEW_FOURM_COMMENT_ADDED "+from);
                Utils.logEvent(from,from,null);
                break;
            // School and hospital detail and review labels, four in all, send null.
            case "SCHOOL_DETAILS_VIEWED":
                Utils.PnBLog(TAG," SCHOOL_DETAILS_VIEWED "+from);
                Utils.logEvent(from,from,null);
                break;
            case "SCHOOL_REVIEW_ADDED":
                Utils.PnBLog(TAG," SCHOOL_REVIEW_ADDED "+from);
                Utils.logEvent(from,from,null);
                break;
            case "HOSPITAL_DETAILS_VIEWED":
                Utils.PnBLog(TAG," HOSPITAL_DETAILS_VIEWED "+from);
                Utils.logEvent(from,from,null);
                break;
            case "HOSPITAL_REVIEW_ADDED":
                Utils.PnBLog(TAG," HOSPITAL_REVIEW_ADDED "+from);
                Utils.logEvent(from,from,null);
                break;
            case "FORUM_RESOURCE_VIEW":
                Utils.PnBLog(TAG," FORUM_RESOURCE_VIEW "+from);
                Utils.logEvent(from,from,null);
                break;
            // VACCINATION_DETAILS_VIEWED lands here with null. VACCINATION_DETAILS, a different
            // string, matches a bundle branch further down.
            case "VACCINATION_DETAILS_VIEWED":
                Utils.PnBLog(TAG," VACCINATION_DETAILS_VIEWED "+from);
                Utils.logEvent(from,from,null);
                break;
            // The three VACCINAION_ labels use this exact spelling, as the interface constants do;
            // each is a separate branch from the VACCINATION_ labels.
            case "VACCINAION_READ_MORE":
                Utils.PnBLog(TAG," VACCINAION_READ_MORE "+from);
                Utils.logEvent(from,from,null);
                break;
            case "VACCINAION_VIDEO_WATCHED":
                Utils.PnBLog(TAG," VACCINAION_VIDEO_WATCHED "+from);
                Utils.logEvent(from,from,null);
                break;
            case "VACCINAION_BLOG_READ":
                Utils.PnBLog(TAG," VACCINAION_BLOG_READ "+from);
                Utils.logEvent(from,from,null);
                break;
            // Ten left-menu labels here, plus LEFT_MENU_DIAPER_TRACKING, LEFT_MENU_VACCINATION and
            // LEFT_MENU_QUIZ later; all thirteen send null.
            case "LEFT_MENU_KID_LIST":
                Utils.PnBLog(TAG," LEFT_MENU_KID_LIST "+from);
                Utils.logEvent(from,from,null);
                break;
            case "LEFT_MENU_BLOGS":
                Utils.PnBLog(TAG," LEFT_MENU_BLOGS "+from);
                Utils.logEvent(from,from,null);
                break;
            case "LEFT_MENU_FORUM":
                Utils.PnBLog(TAG," LEFT_MENU_FORUM "+from);
                Utils.logEvent(from,from,null);
                break;
            case "LEFT_MENU_SCHOOL":
                Utils.PnBLog(TAG," LEFT_MENU_SCHOOL "+from);
                Utils.logEvent(from,from,null);
                break;
            case "LEFT_MENU_HOSPITAL":
                Utils.PnBLog(TAG," LEFT_MENU_HOSPITAL "+from);
                Utils.logEvent(from,from,null);
                break;
            case "LEFT_MENU_FAVOURITES":
                Utils.PnBLog(TAG," LEFT_MENU_FAVOURITES "+from);
                Utils.logEvent(from,from,null);
                break;
            case "LEFT_MENU_ADDRELATIVES":
                Utils.PnBLog(TAG," LEFT_MENU_ADDRELATIVES "+from);
                Utils.logEvent(from,from,null);
                break;
            case "LEFT_MENU_PURCHASE_HISTORY":
                Utils.PnBLog(TAG," LEFT_MENU_PURCHASE_HISTORY "+from);
                Utils.logEvent(from,from,null);
                break;
            case "LEFT_MENU_INVITE_FRIENDS":
                Utils.PnBLog(TAG," LEFT_MENU_INVITE_FRIENDS "+from);
                Utils.logEvent(from,from,null);
                break;
            case "LEFT_MENU_SETTINGS":
                Utils.PnBLog(TAG," LEFT_MENU_SETTINGS "+from);
                Utils.logEvent(from,from,null);
                break;
            // This sign-in label and the next take null, unlike their _SUCCESSFULLY counterparts
            // in the first bundle run.
            case "LOGGEDIN_WITH_GOOGLE":
                Utils.PnBLog(TAG," LOGGEDIN_WITH_GOOGLE "+from);
                Utils.logEvent(from,from,null);
                break;
            case "LOGGEDIN_WITH_FACEBOOK":
                Utils.PnBLog(TAG," LOGGEDIN_WITH_FACEBOOK "+from);
                Utils.logEvent(from,from,null);
                break;
            // Screen-view labels for splash, social login, signup, login, other child, create
            // child and other selection follow; each sends null.
            case "SPLASH_SCREEN_VIEW":
                Utils.PnBLog(TAG," SPLASH_SCREEN_VIEW "+from);
                Utils.logEvent(from,from,null);
                break;
            case "SOCIAL_LOGIN_SCREEN_VIEW":
                Utils.PnBLog(TAG," SOCIAL_LOGIN_SCREEN_VIEW "+from);
                Utils.logEvent(from,from,null);
                break;
            case "SIGNUP_SCREEN_VIEW":
                Utils.PnBLog(TAG," SIGNUP_SCREEN_VIEW "+from);
                Utils.logEvent(from,from,null);
                break;
            case "LOGIN_SCREEN_VIEW":
                Utils.PnBLog(TAG," LOGIN_SCREEN_VIEW "+from);
                Utils.logEvent(from,from,null);
                break;
            case "OTHER_CHILD_SCREEN_VIEW":
                Utils.PnBLog(TAG," OTHER_CHILD_SCREEN_VIEW "+from);
                Utils.logEvent(from,from,null);
                break;
            case "CREATE_CHILD_SCREEN_VIEW":
                Utils.PnBLog(TAG," CREATE_CHILD_SCREEN_VIEW "+from);
                Utils.logEvent(from,from,null);
                break;
            case "OTHER_SELECTION_SCREEN_VIEW":
                Utils.PnBLog(TAG," OTHER_SELECTION_SCREEN_VIEW "+from);
                Utils.logEvent(from,from,null);
                break;
            // This message has three spaces before from, " DIAPER_SCREEN_VIEW
            // DIAPER_SCREEN_VIEW". The null branches after it use two.
            case "DIAPER_SCREEN_VIEW":
                Utils.PnBLog(TAG," DIAPER_SCREEN_VIEW   "+from);
                Utils.logEvent(from,from,null);
                break;
            // Wet and soil additions are separate labels, both sending null.
            case "WET_DIAPER_ADDED":
                Utils.PnBLog(TAG," WET_DIAPER_ADDED  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "SOIL_DIAPER_ADDED":
                Utils.PnBLog(TAG," SOIL_DIAPER_ADDED  "+from);
                Utils.logEvent(from,from,null);
                break;
            // Diaper dashboard labels for the screen, banner, video, blog, monthly and weekly
            // views follow, each sending null.
            case "DIAPER_DASHBOARD_SCREEN_VIEW":
                Utils.PnBLog(TAG," DIAPER_DASHBOARD_SCREEN_VIEW  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "DIAPER_DASHBOARD_BANNER_CLICKED":
                Utils.PnBLog(TAG," DIAPER_DASHBOARD_BANNER_CLICKED  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "DIAPER_DASHBOARD_VIDEO_CLICKED":
                Utils.PnBLog(TAG," DIAPER_DASHBOARD_VIDEO_CLICKED  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "DIAPER_DASHBOARD_BLOG_CLICKED":
                Utils.PnBLog(TAG," DIAPER_DASHBOARD_BLOG_CLICKED  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "DIAPER_DASHBOARD_MONTHLY_VIEW":
                Utils.PnBLog(TAG," DIAPER_DASHBOARD_MONTHLY_VIEW  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "DIAPER_DASHBOARD_WEEKLY_VIEW":
                Utils.PnBLog(TAG," DIAPER_DASHBOARD_WEEKLY_VIEW  "+from);
                Utils.logEvent(from,from,null);
                break;
            // REDIRECT_PUSH_NOTIFICATION_FOR_CONTEST sits among the diaper labels but stands
            // alone, and it too sends null.
            case "REDIRECT_PUSH_NOTIFICATION_FOR_CONTEST":
                Utils.PnBLog(TAG," REDIRECT_PUSH_NOTIFICATION_FOR_CONTEST  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "DIAPER_DETAILS_VIEW_ON_GRAPH_CLICK":
                Utils.PnBLog(TAG," DIAPER_DETAILS_VIEW_ON_GRAPH_CLICK  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "DIAPER_PREVIOUS_WEEK_GRAPH_VIEW":
                Utils.PnBLog(TAG," DIAPER_PREVIOUS_WEEK_GRAPH_VIEW  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "DIAPER_PREVIOUS_MONTH_VIEW":
                Utils.PnBLog(TAG," DIAPER_PREVIOUS_MONTH_VIEW  "+from);
                Utils.logEvent(from,from,null);
                break;
            // CLICK_ON_PUSH_NOTIFICATION sends null. The _FOR_QUIZ, _FOR_VACCINATION_AT_HOME and
            // _KIDCOINS variants further down forward the bundle.
            case "CLICK_ON_PUSH_NOTIFICATION":
                Utils.PnBLog(TAG," CLICK_ON_PUSH_NOTIFICATION  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "LEFT_MENU_DIAPER_TRACKING":
                Utils.PnBLog(TAG," LEFT_MENU_DIAPER_TRACKING  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "LEFT_MENU_VACCINATION":
                Utils.PnBLog(TAG," LEFT_MENU_VACCINATION  "+from);
                Utils.logEvent(from,from,null);
                break;
            // Home-screen tracking clicks for diaper and vaccination send null.
            case "DIAPER_TRACKING_CLICKED_FROM_HOME":
                Utils.PnBLog(TAG," DIAPER_TRACKING_CLICKED_FROM_HOME  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "VACCINATION_TRACKING_CLICKED_FROM_HOME":
                Utils.PnBLog(TAG," VACCINATION_TRACKING_CLICKED_FROM_HOME  "+from);
                Utils.logEvent(from,from,null);
                break;
            // The quiz entry points, home banner and left menu, send null like the quiz screen
            // labels that follow.
            case "QUIZ_CLICKED_FROM_HOME_BANNER":
                Utils.PnBLog(TAG," QUIZ_CLICKED_FROM_HOME_BANNER  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "LEFT_MENU_QUIZ":
                Utils.PnBLog(TAG," LEFT_MENU_QUIZ  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "QUIZ_HOME_SCREEN_VIEW":
                Utils.PnBLog(TAG," QUIZ_HOME_SCREEN_VIEW  "+from);
                Utils.logEvent(from,from,null);
                break;
            // Quiz action labels: start, resume, how-to-play, terms, question screen, next and
            // previous, each a separate branch.
            case "QUIZ_START_CLICKED":
                Utils.PnBLog(TAG," QUIZ_START_CLICKED  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "QUIZ_RESUME_CLICKED":
                Utils.PnBLog(TAG," QUIZ_RESUME_CLICKED  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "QUIZ_HOW_TO_PLAY_CLICKED":
                Utils.PnBLog(TAG," QUIZ_HOW_TO_PLAY_CLICKED  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "QUIZ_TERMS_AND_CONDITION_CLICKED":
                Utils.PnBLog(TAG," QUIZ_TERMS_AND_CONDITION_CLICKED  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "QUIZ_QUESTION_SCREEN_VIEW":
                Utils.PnBLog(TAG," QUIZ_QUESTION_SCREEN_VIEW  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "QUIZ_NEXT_CLICKED":
                Utils.PnBLog(TAG," QUIZ_NEXT_CLICKED  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "QUIZ_PREVIOUS_CLICKED":
                Utils.PnBLog(TAG," QUIZ_PREVIOUS_CLICKED  "+from);
                Utils.logEvent(from,from,null);
                break;
            // QUIZ_WINNER_SCREEN_VIEW and QUIZ_WINNER_DETAILS_SCREEN_VIEW use the double-N
            // spelling.
            case "QUIZ_WINNER_SCREEN_VIEW":
                Utils.PnBLog(TAG," QUIZ_WINNER_SCREEN_VIEW  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "QUIZ_WINNER_DETAILS_SCREEN_VIEW":
                Utils.PnBLog(TAG," QUIZ_WINNER_DETAILS_SCREEN_VIEW  "+from);
                Utils.logEvent(from,from,null);
                break;

            // The QUIZ_WINER_ labels use a single N, unlike QUIZ_WINNER_SCREEN_VIEW above. The two
            // spellings are different strings and reach different branches.
            case "QUIZ_WINER_SCREEN_CLICKED_FROM_HOME":
                Utils.PnBLog(TAG," QUIZ_WINER_SCREEN_CLICKED_FROM_HOME  "+from);
                Utils.logEvent(from,from,null);
                break;

            case "QUIZ_WINER_SCREEN_CLICKED_FROM_RESULT":
                Utils.PnBLog(TAG," QUIZ_WINER_SCREEN_CLICKED_FROM_RESULT  "+from);
                Utils.logEvent(from,from,null);
                break;

            // Five question-completed labels carry their ordinal in the name. Nothing is read from
            // the bundle, so a sixth question would need a new label and case.
            case "QUIZ_QUESTION_FIRST_COMPLETED":
                Utils.PnBLog(TAG," QUIZ_QUESTION_FIRST_COMPLETED  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "QUIZ_QUESTION_SECOND_COMPLETED":
                Utils.PnBLog(TAG," QUIZ_QUESTION_SECOND_COMPLETED  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "QUIZ_QUESTION_THIRD_COMPLETED":
                Utils.PnBLog(TAG," QUIZ_QUESTION_THIRD_COMPLETED  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "QUIZ_QUESTION_FOURTH_COMPLETED":
                Utils.PnBLog(TAG," QUIZ_QUESTION_FOURTH_COMPLETED  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "QUIZ_QUESTION_FIFTH_COMPLETED":
                Utils.PnBLog(TAG," QUIZ_QUESTION_FIFTH_COMPLETED  "+from);
                Utils.logEvent(from,from,null);
                break;
            // Three invite-friend labels from quiz screens, note the FRM and MESAGE spellings in
            // the third; all send null.
            case "INVITE_FRIEND_FROM_QUIZ_UPCOMING":
                Utils.PnBLog(TAG," INVITE_FRIEND_FROM_QUIZ_UPCOMING  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "INVITE_FRIEND_FROM_QUIZ_ALREADY_PLAYED":
                Utils.PnBLog(TAG," INVITE_FRIEND_FROM_QUIZ_ALREADY_PLAYED  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "INVITE_FRIEND_FRM_QUIZ_COMPLETION_MESAGE":
                Utils.PnBLog(TAG," INVITE_FRIEND_FRM_QUIZ_COMPLETION_MESAGE  "+from);
                Utils.logEvent(from,from,null);
                break;
            // HANDW_TRACKER_CLICKED_FROM_HOME starts the tracker labels in this null run.
            case "HANDW_TRACKER_CLICKED_FROM_HOME":
                Utils.PnBLog(TAG," HANDW_TRACKER_CLICKED_FROM_HOME  "+from);
                Utils.logEvent(from,from,null);
                break;

            // The tracker option and tools clicks are separate labels from the home-screen
            // tracking clicks above.
            case "CLICKED_TRACKER_OPTION_FROM_LEFT_MENU":
                Utils.PnBLog(TAG," CLICKED_TRACKER_OPTION_FROM_LEFT_MENU  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "CLICKED_HANDW_TRACKER_FROM_TRACKER_OPTION":
                Utils.PnBLog(TAG," CLICKED_HANDW_TRACKER_FROM_TRACKER_OPTION  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "CLICKED_DIAPER_TRACKER_FROM_TOOLS":
                Utils.PnBLog(TAG," CLICKED_DIAPER_TRACKER_FROM_TOOLS  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "CLICKED_VACCINATION_TRACKER_FROM_TOOLS":
                Utils.PnBLog(TAG," CLICKED_VACCINATION_TRACKER_FROM_TOOLS  "+from);
                Utils.logEvent(from,from,null);
                break;
            // One label per measurement added (height, weight, head circumference, mid arm); the
            // value itself is not forwarded, since these branches send null.
            case "HANDW_TRACKER_VIEW_SCREEN_VIEW":
                Utils.PnBLog(TAG," HANDW_TRACKER_VIEW_SCREEN_VIEW  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "HANDW_TRACKER_HEIGHT_ADDED":
                Utils.PnBLog(TAG," HANDW_TRACKER_HEIGHT_ADDED  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "HANDW_TRACKER_WEIGHT_ADDED":
                Utils.PnBLog(TAG," HANDW_TRACKER_WEIGHT_ADDED  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "HANDW_TRACKER_HEAD_CIRCUMFERENCE_ADDED":
                Utils.PnBLog(TAG," HANDW_TRACKER_HEAD_CIRCUMFERENCE_ADDED  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "HANDW_TRACKER_MID_ARM_ADDED":
                Utils.PnBLog(TAG," HANDW_TRACKER_MID_ARM_ADDED  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "HANDW_TRACKER_CLICKED_SUBMIT":
                Utils.PnBLog(TAG," HANDW_TRACKER_CLICKED_SUBMIT  "+from);
                Utils.logEvent(from,from,null);
                break;
            // Edit-past-records, submit-edit, dashboard screen and past-data labels follow. The
            // GT_ and HANDW_TRACKER_ prefixes are distinct strings.
            case "HANDW_TRACKER_CLICKED_EDIT_PAST_RECORDS":
                Utils.PnBLog(TAG," HANDW_TRACKER_CLICKED_EDIT_PAST_RECORDS  "+from);
                Utils.logEvent(from,from,null);
                break;
            // GT_CLICKED_SUBMIT_EDIT_PAST_RECORD sends null like the HANDW_TRACKER_ labels around
            // it.
            case "GT_CLICKED_SUBMIT_EDIT_PAST_RECORD":
                Utils.PnBLog(TAG," GT_CLICKED_SUBMIT_EDIT_PAST_RECORD  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "GT_CLICKED_DASHBOARD_SCREEN_VIEW":
                Utils.PnBLog(TAG," GT_CLICKED_DASHBOARD_SCREEN_VIEW  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "HANDW_TRACKER_CLICKED_PAST_DATA":
                Utils.PnBLog(TAG," HANDW_TRACKER_CLICKED_PAST_DATA  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "HANDW_TRACKER_DASHBOARD_BANNER_CLICKED":
                Utils.PnBLog(TAG," HANDW_TRACKER_DASHBOARD_BANNER_CLICKED  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "HANDW_TRACKER_DASHBOARD_VIDEO_CLICKED":
                Utils.PnBLog(TAG," HANDW_TRACKER_DASHBOARD_VIDEO_CLICKED  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "HANDW_TRACKER_DASHBOARD_BLOG_CLICKED":
                Utils.PnBLog(TAG," HANDW_TRACKER_DASHBOARD_BLOG_CLICKED  "+from);
                Utils.logEvent(from,from,null);
                break;

            // The mobile number, OTP and resend clicks and their screen views send null, unlike
            // the OTP success labels in the first bundle run.
            case "CLICKED_MOBILE_NUMBER":
                Utils.PnBLog(TAG," CLICKED_MOBILE_NUMBER  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "CLICKED_OTP":
                Utils.PnBLog(TAG," CLICKED_OTP  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "CLICKED_RESEND_OTP":
                Utils.PnBLog(TAG," CLICKED_RESEND_OTP  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "MOBILE_NUMBER_SCREEN_VIEW":
                Utils.PnBLog(TAG," MOBILE_NUMBER_SCREEN_VIEW  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "OTP_SCREEN_VIEW":
                Utils.PnBLog(TAG," OTP_SCREEN_VIEW  "+from);
                Utils.logEvent(from,from,null);
                break;
            case "HANDW_TRACKER_CLICKED_FORM_HANDW_TAB":
                Utils.PnBLog(TAG," HANDW_TRACKER_CLICKED_FORM_HANDW_TAB  "+from);
                Utils.logEvent(from,from,null);
                break;
            // HANDW_TRACKER_CLICKED_TODAY_DATA is the last branch that drops the bundle.
            case "HANDW_TRACKER_CLICKED_TODAY_DATA":
                Utils.PnBLog(TAG," HANDW_TRACKER_CLICKED_TODAY_DATA  "+from);
                Utils.logEvent(from,from,null);
                break;

            // From BLOG_READ_FROM_PUSH to the end of the switch, branches again pass the caller's
            // bundle, and messages keep two spaces: " BLOG_READ_FROM_PUSH  BLOG_READ_FROM_PUSH".
            case "BLOG_READ_FROM_PUSH":
                Utils.PnBLog(TAG," BLOG_READ_FROM_PUSH  "+from);
                // bundle is used again from here on, so a bundle the caller fills reaches logEvent
                // for every label below.
                Utils.logEvent(from,from,bundle);
                break;

            // Document locker labels, through CLICKED_DOCUMENT_LOCKER_CANCEL_FOLDER, all forward
            // the bundle.
            case "CLICKED_DOCUMENT_LOCKER_FROM_HOME":
                Utils.PnBLog(TAG," CLICKED_DOCUMENT_LOCKER_FROM_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CLICKED_DOCUMENT_LOCKER_FROM_RECORDS":
                Utils.PnBLog(TAG," CLICKED_DOCUMENT_LOCKER_FROM_RECORDS  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CLICKED_DOCUMENT_LOCKER_TAKE_PHOTO":
                Utils.PnBLog(TAG," CLICKED_DOCUMENT_LOCKER_TAKE_PHOTO  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // The MY_DOC labels use the GALERY and UPLOD spellings; the interface constants hold
            // the same text.
            case "CLICKED_UPLOAD_FROM_GALERY_MY_DOC":
                Utils.PnBLog(TAG," CLICKED_UPLOAD_FROM_GALERY_MY_DOC  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CLICKED_UPLOAD_FROM_DOCUMENT_MY_DOC":
                Utils.PnBLog(TAG," CLICKED_UPLOAD_FROM_DOCUMENT_MY_DOC  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CLICKED_DOCUMENT_LOCKER_SAVE_BUTTON":
                Utils.PnBLog(TAG," CLICKED_DOCUMENT_LOCKER_SAVE_BUTTON  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CLICKED_DOCUMENT_LOCKER_FOLDER":
                Utils.PnBLog(TAG," CLICKED_DOCUMENT_LOCKER_FOLDER  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CLICKED_DOCUMENT_LOCKER_FILE":
                Utils.PnBLog(TAG," CLICKED_DOCUMENT_LOCKER_FILE  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // The upload-more-folder click is matched with the UPLOD spelling.
            case "CLICKED_PLUS_TO_UPLOD_MORE_FOLDER_MY_DOC":
                Utils.PnBLog(TAG," CLICKED_PLUS_TO_UPLOD_MORE_FOLDER_MY_DOC  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "CLICKED_DOCUMENT_LOCKER_FILE_SEE_ALL":
                Utils.PnBLog(TAG," CLICKED_DOCUMENT_LOCKER_FILE_SEE_ALL  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // Long press on a file and long press on a folder, further down, are separate labels.
            case "CLICKED_LONG_PRESS_ON_FILE_MY_DOC":
                Utils.PnBLog(TAG," CLICKED_LONG_PRESS_ON_FILE_MY_DOC  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "CLICKED_DOCUMENT_LOCKER_RENAME_FILE":
                Utils.PnBLog(TAG," CLICKED_DOCUMENT_LOCKER_RENAME_FILE  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "CLICKED_DOCUMENT_LOCKER_SHARE_FILE":
                Utils.PnBLog(TAG," CLICKED_DOCUMENT_LOCKER_SHARE_FILE  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "CLICKED_DOCUMENT_LOCKER_SAVE_TO_DRIVE":
                Utils.PnBLog(TAG," CLICKED_DOCUMENT_LOCKER_SAVE_TO_DRIVE  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "CLICKED_DOCUMENT_LOCKER_DELETE":
                Utils.PnBLog(TAG," CLICKED_DOCUMENT_LOCKER_DELETE  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // Undo and cancel-after-delete are separate branches.
            case "CLICKED_DOCUMENT_LOCKER_UNDO":
                Utils.PnBLog(TAG," CLICKED_DOCUMENT_LOCKER_UNDO  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CLICKED_CAN_AFTER_CLICK_DLT_FILE_MY_DOC":
                Utils.PnBLog(TAG," CLICKED_CAN_AFTER_CLICK_DLT_FILE_MY_DOC  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CLICKED_LONG_PRESS_ON_FOLDER_MY_DOC":
                Utils.PnBLog(TAG," CLICKED_LONG_PRESS_ON_FOLDER_MY_DOC  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CLICKED_DOCUMENT_LOCKER_EDIT_FILE_NAME":
                Utils.PnBLog(TAG," CLICKED_DOCUMENT_LOCKER_EDIT_FILE_NAME  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CLICKED_DOCUMENT_LOCKER_EDIT_FOLDER_NAME":
                Utils.PnBLog(TAG," CLICKED_DOCUMENT_LOCKER_EDIT_FOLDER_NAME  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CLICKED_DOCUMENT_LOCKER_DELETE_FOLDER":
                Utils.PnBLog(TAG," CLICKED_DOCUMENT_LOCKER_DELETE_FOLDER  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CLICKED_DOCUMENT_LOCKER_CANCEL_FOLDER":
                Utils.PnBLog(TAG," CLICKED_DOCUMENT_LOCKER_CANCEL_FOLDER  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // BANNER_ labels run from here to BANNER_FORUM_CREATE, all forwarding the bundle.
            case "BANNER_HOSPITAL_LIST":
                Utils.PnBLog(TAG," BANNER_HOSPITAL_LIST  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "BANNER_SCHOOL_LIST":
                Utils.PnBLog(TAG," BANNER_SCHOOL_LIST  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "BANNER_VIDEO_HOME":
                Utils.PnBLog(TAG," BANNER_VIDEO_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "BANNER_VIDEO_TRENDING":
                Utils.PnBLog(TAG," BANNER_VIDEO_TRENDING  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "BANNER_VIDEO_CHANNEL":
                Utils.PnBLog(TAG," BANNER_VIDEO_CHANNEL  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "BANNER_VIDEO_CHANNEL_DETAIL":
                Utils.PnBLog(TAG," BANNER_VIDEO_CHANNEL_DETAIL  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "BANNER_VIDEO_DETAIL":
                Utils.PnBLog(TAG," BANNER_VIDEO_DETAIL  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "BANNER_VIDEO_CATEGORY_DETAIL":
                Utils.PnBLog(TAG," BANNER_VIDEO_CATEGORY_DETAIL  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "BANNER_BLOG_HOME":
                Utils.PnBLog(TAG," BANNER_BLOG_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "BANNER_BLOG_TRENDING":
                Utils.PnBLog(TAG," BANNER_BLOG_TRENDING  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "BANNER_BLOG_CATEGORY_DETAIL":
                Utils.PnBLog(TAG," BANNER_BLOG_CATEGORY_DETAIL  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "BANNER_BLOG_DETAIL":
                Utils.PnBLog(TAG," BANNER_BLOG_DETAIL  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "BANNER_DAIPER_HOME":
                Utils.PnBLog(TAG," BANNER_DAIPER_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "BANNER_HEALTH_HOME":
                Utils.PnBLog(TAG," BANNER_HEALTH_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "BANNER_LOCKER_HOME":
                Utils.PnBLog(TAG," BANNER_LOCKER_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "BANNER_FORUM_HOME":
                Utils.PnBLog(TAG," BANNER_FORUM_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "BANNER_FORUM_CATEGORY_DETAIL":
                Utils.PnBLog(TAG," BANNER_FORUM_CATEGORY_DETAIL  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "BANNER_MOMENT_LIST":
                Utils.PnBLog(TAG," BANNER_MOMENT_LIST  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "BANNER_MOMENT_CREATE":
                Utils.PnBLog(TAG," BANNER_MOMENT_CREATE  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "BANNER_QUIZ_HOME":
                Utils.PnBLog(TAG," BANNER_QUIZ_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "BANNER_QUIZ_WINNER_DETAIL":
                Utils.PnBLog(TAG," BANNER_QUIZ_WINNER_DETAIL  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "BANNER_ECOMMERCE":
                Utils.PnBLog(TAG," BANNER_ECOMMERCE  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "BANNER_REMINDER_CREATE":
                Utils.PnBLog(TAG," BANNER_REMINDER_CREATE  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "BANNER_VACCINATION_WEBVIEW":
                Utils.PnBLog(TAG," BANNER_VACCINATION_WEBVIEW  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "BANNER_VACCINATION_WEBVIEW_ADULT":
                Utils.PnBLog(TAG," BANNER_VACCINATION_WEBVIEW_ADULT  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "BANNER_VACCINATION_DETAIL":
                Utils.PnBLog(TAG," BANNER_VACCINATION_DETAIL  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // BANNER_NON_CLICKABLE is logged and forwarded like any other banner, and the branch
            // does not inspect the bundle.
            case "BANNER_NON_CLICKABLE":
                Utils.PnBLog(TAG," BANNER_NON_CLICKABLE  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "BANNER_FORUM_CREATE":
                Utils.PnBLog(TAG," BANNER_FORUM_CREATE  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // The adult and child term labels both forward the bundle.
            case "VACCINATION_TERM_ADULT":
                Utils.PnBLog(TAG," VACCINATION_TERM_ADULT  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "VACCINATION_TERM_CHILD":
                Utils.PnBLog(TAG," VACCINATION_TERM_CHILD  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // VACCINATION_DETAILS keeps the bundle, whereas VACCINATION_DETAILS_VIEWED in the null
            // run does not.
            case "VACCINATION_DETAILS":
                Utils.PnBLog(TAG," VACCINATION_DETAILS  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "VACCINATION_LIST_GET_VACCINATION_AT_HOME":
                Utils.PnBLog(TAG," VACCINATION_LIST_GET_VACCINATION_AT_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "VACCINATION_STATUS_EDIT":
                Utils.PnBLog(TAG," VACCINATION_STATUS_EDIT  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // The matched label is VACCINATION_WEB_VIEW_HOME but the message prefix omits _HOME,
            // so the debug line reads " VACCINATION_WEB_VIEW  VACCINATION_WEB_VIEW_HOME". logEvent
            // still receives the full label twice.
            case "VACCINATION_WEB_VIEW_HOME":
                Utils.PnBLog(TAG," VACCINATION_WEB_VIEW  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // These push-notification variants forward the bundle, unlike the general
            // CLICK_ON_PUSH_NOTIFICATION label.
            case "CLICK_ON_PUSH_NOTIFICATION_FOR_QUIZ":
                Utils.PnBLog(TAG," CLICK_ON_PUSH_NOTIFICATION_FOR_QUIZ  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CLICK_ON_PUSH_NOTIFICATION_FOR_VACCINATION_AT_HOME":
                Utils.PnBLog(TAG," CLICK_ON_PUSH_NOTIFICATION_FOR_VACCINATION_AT_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // LEARNING_CLICKED_FROM_HOME differs from LEARNING_BANNER_CLICKED_FROM_HOME further
            // down; each has its own branch.
            case "LEARNING_CLICKED_FROM_HOME":
                Utils.PnBLog(TAG," LEARNING_CLICKED_FROM_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // The WHJ_ labels run from here to the one ending _APPLIED_PRE, crossing three tiers
            // (BASIC, STANDARD or STAND, PREMIUM or PRE) with several actions. Abbreviations vary
            // from label to label, so callers must copy the exact text.
            case "WHJ_CLICKED_FROM_HOME_BANNER":
                Utils.PnBLog(TAG," WHJ_CLICKED_FROM_HOME_BANNER  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_BOOK_NOW_CLICKED_FROM_BASIC":
                Utils.PnBLog(TAG," WHJ_BOOK_NOW_CLICKED_FROM_BASIC  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_BOOK_NOW_CLICKED_FROM_STANDARD":
                Utils.PnBLog(TAG," WHJ_BOOK_NOW_CLICKED_FROM_STANDARD  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_BOOK_NOW_CLICKED_FROM_PREMIUM":
                Utils.PnBLog(TAG," WHJ_BOOK_NOW_CLICKED_FROM_PREMIUM  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_VIEW_COURSES_CLICKED_FROM_BASIC":
                Utils.PnBLog(TAG," WHJ_VIEW_COURSES_CLICKED_FROM_BASIC  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_VIEW_COURSES_CLICKED_FROM_STANDARD":
                Utils.PnBLog(TAG," WHJ_VIEW_COURSES_CLICKED_FROM_STANDARD  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_VIEW_COURSES_CLICKED_FROM_PREMIUM":
                Utils.PnBLog(TAG," WHJ_VIEW_COURSES_CLICKED_FROM_PREMIUM  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // Four dropdown labels for the BASIC tier: INTER, ADVANCED, PRO and APLIED_TECH
            // (written DRPDWN_FRM).
            case "WHJ_CLICKED_INTER_DROPDOWN_FROM_BASIC":
                Utils.PnBLog(TAG," WHJ_CLICKED_INTER_DROPDOWN_FROM_BASIC  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_CLICKED_ADVANCED_DROPDOWN_FROM_BASIC":
                Utils.PnBLog(TAG," WHJ_CLICKED_ADVANCED_DROPDOWN_FROM_BASIC  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_CLICKED_PRO_DROPDOWN_FROM_BASIC":
                Utils.PnBLog(TAG," WHJ_CLICKED_PRO_DROPDOWN_FROM_BASIC  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_CLICKED_APLIED_TECH_DRPDWN_FRM_BASIC":
                Utils.PnBLog(TAG," WHJ_CLICKED_APLIED_TECH_DRPDWN_FRM_BASIC  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // In this tier's view-curriculum labels BEGINNER is spelt FRM_BEGINNER, but in the
            // STAND and PRE tiers it is BEGINER. Each spelling is its own string.
            case "WHJ_VIEW_DETAILED_CUR_FRM_BEGINNER_BASIC":
                Utils.PnBLog(TAG," WHJ_VIEW_DETAILED_CUR_FRM_BEGINNER_BASIC  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_VIEW_DETAILED_CUR_FROM_INTER_BASIC":
                Utils.PnBLog(TAG," WHJ_VIEW_DETAILED_CUR_FROM_INTER_BASIC  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_VIEW_DETAILED_CUR_FROM_ADV_BASIC":
                Utils.PnBLog(TAG," WHJ_VIEW_DETAILED_CUR_FROM_ADV_BASIC  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_VIEW_DETAILED_CUR_FROM_PROF_BASIC":
                Utils.PnBLog(TAG," WHJ_VIEW_DETAILED_CUR_FROM_PROF_BASIC  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_VIEW_DETAILED_CUR_FROM_APPLIED_BASIC":
                Utils.PnBLog(TAG," WHJ_VIEW_DETAILED_CUR_FROM_APPLIED_BASIC  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // INTERM appears only in this tier's intermediate book-now label; the STAND and PRE
            // tiers use INTER.
            case "WHJ_CLICKED_BOOK_NOW_FROM_BEGINNER_BASIC":
                Utils.PnBLog(TAG," WHJ_CLICKED_BOOK_NOW_FROM_BEGINNER_BASIC  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_CLICKED_BOOK_NOW_FROM_INTERM_BASIC":
                Utils.PnBLog(TAG," WHJ_CLICKED_BOOK_NOW_FROM_INTERM_BASIC  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_CLICKED_BOOK_NOW_FROM_ADVANCED_BASIC":
                Utils.PnBLog(TAG," WHJ_CLICKED_BOOK_NOW_FROM_ADVANCED_BASIC  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_CLICKED_BOOK_NOW_FROM_PROF_BASIC":
                Utils.PnBLog(TAG," WHJ_CLICKED_BOOK_NOW_FROM_PROF_BASIC  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_CLICKED_BOOK_NOW_FROM_APPLIED_BASIC":
                Utils.PnBLog(TAG," WHJ_CLICKED_BOOK_NOW_FROM_APPLIED_BASIC  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // STAND-tier view-curriculum labels, five levels each.
            case "WHJ_VIEW_DETAILED_CUR_FROM_BEGINER_STAND":
                Utils.PnBLog(TAG," WHJ_VIEW_DETAILED_CUR_FROM_BEGINER_STAND  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_VIEW_DETAILED_CUR_FROM_INTER_STAND":
                Utils.PnBLog(TAG," WHJ_VIEW_DETAILED_CUR_FROM_INTER_STAND  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_VIEW_DETAILED_CUR_FROM_ADV_STAND":
                Utils.PnBLog(TAG," WHJ_VIEW_DETAILED_CUR_FROM_ADV_STAND  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_VIEW_DETAILED_CUR_FROM_PROF_STAND":
                Utils.PnBLog(TAG," WHJ_VIEW_DETAILED_CUR_FROM_PROF_STAND  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_VIEW_DETAILED_CUR_FROM_APPLIED_STAND":
                Utils.PnBLog(TAG," WHJ_VIEW_DETAILED_CUR_FROM_APPLIED_STAND  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_CLICKED_BOOK_NOW_FROM_BEGINNER_STAND":
                Utils.PnBLog(TAG," WHJ_CLICKED_BOOK_NOW_FROM_BEGINNER_STAND  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_CLICKED_BOOK_NOW_FROM_INTER_STAND":
                Utils.PnBLog(TAG," WHJ_CLICKED_BOOK_NOW_FROM_INTER_STAND  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_CLICKED_BOOK_NOW_FROM_ADV_STAND":
                Utils.PnBLog(TAG," WHJ_CLICKED_BOOK_NOW_FROM_ADV_STAND  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // PRO_STAND is used here, but PROF_BASIC and PROF_PRE in the neighbouring tiers, so
            // PROF_STAND would go to default.
            case "WHJ_CLICKED_BOOK_NOW_FROM_PRO_STAND":
                Utils.PnBLog(TAG," WHJ_CLICKED_BOOK_NOW_FROM_PRO_STAND  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_CLICKED_BOOK_NOW_FROM_APPLIED_STAND":
                Utils.PnBLog(TAG," WHJ_CLICKED_BOOK_NOW_FROM_APPLIED_STAND  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // PRE-tier view-curriculum and book-now labels close the WHJ_ run.
            case "WHJ_VIEW_DETAILED_CUR_FROM_BEGINER_PRE":
                Utils.PnBLog(TAG," WHJ_VIEW_DETAILED_CUR_FROM_BEGINER_PRE  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_VIEW_DETAILED_CUR_FROM_INTER_PRE":
                Utils.PnBLog(TAG," WHJ_VIEW_DETAILED_CUR_FROM_INTER_PRE  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_VIEW_DETAILED_CUR_FROM_ADV_PRE":
                Utils.PnBLog(TAG," WHJ_VIEW_DETAILED_CUR_FROM_ADV_PRE  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_VIEW_DETAILED_CUR_FROM_PROF_PRE":
                Utils.PnBLog(TAG," WHJ_VIEW_DETAILED_CUR_FROM_PROF_PRE  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_VIEW_DETAILED_CUR_FROM_APPLIED_PRE":
                Utils.PnBLog(TAG," WHJ_VIEW_DETAILED_CUR_FROM_APPLIED_PRE  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_CLICKED_BOOK_NOW_FROM_BEGINNER_PRE":
                Utils.PnBLog(TAG," WHJ_CLICKED_BOOK_NOW_FROM_BEGINNER_PRE  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_CLICKED_BOOK_NOW_FROM_INTER_PRE":
                Utils.PnBLog(TAG," WHJ_CLICKED_BOOK_NOW_FROM_INTER_PRE  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_CLICKED_BOOK_NOW_FROM_ADV_PRE":
                Utils.PnBLog(TAG," WHJ_CLICKED_BOOK_NOW_FROM_ADV_PRE  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_CLICKED_BOOK_NOW_FROM_PROF_PRE":
                Utils.PnBLog(TAG," WHJ_CLICKED_BOOK_NOW_FROM_PROF_PRE  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_CLICKED_BOOK_NOW_FROM_APPLIED_PRE":
                Utils.PnBLog(TAG," WHJ_CLICKED_BOOK_NOW_FROM_APPLIED_PRE  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // The affiliate home banner forwards the bundle.
            case "AFFILIATE_BANNER_CLICKED_FROM_HOME":
                Utils.PnBLog(TAG," AFFILIATE_BANNER_CLICKED_FROM_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // Reminder entry points from features and from the homepage are two labels.
            case "REMINDER_CLICKED_FROM_FEATURES":
                Utils.PnBLog(TAG," REMINDER_CLICKED_FROM_FEATURES  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "REMINDER_CLICKED_FROM_HOMEPAGE":
                Utils.PnBLog(TAG," REMINDER_CLICKED_FROM_HOMEPAGE  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "ADD_REMINDER":
                Utils.PnBLog(TAG," ADD_REMINDER  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // CLICKED_SELECT_TITTLE is matched with this spelling, and the interface constant
            // holds the same text.
            case "CLICKED_SELECT_TITTLE":
                Utils.PnBLog(TAG," CLICKED_SELECT_TITTLE  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "CLICKED_SELECT_DATE":
                Utils.PnBLog(TAG," CLICKED_SELECT_DATE  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CLICKED_SELECT_TIME":
                Utils.PnBLog(TAG," CLICKED_SELECT_TIME  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CLICKED_NOTIFY_OTHERS":
                Utils.PnBLog(TAG," CLICKED_NOTIFY_OTHERS  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // CREATE_REMINDER and ADD_REMINDER_FROM_CREATED_REMIDER_SCREEN are separate from
            // ADD_REMINDER above.
            case "CREATE_REMINDER":
                Utils.PnBLog(TAG," CREATE_REMINDER  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "ADD_REMINDER_FROM_CREATED_REMIDER_SCREEN":
                Utils.PnBLog(TAG," ADD_REMINDER_FROM_CREATED_REMIDER_SCREEN  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "CLICKED_CREATED_REMINDER_FOR_DETAILS":
                Utils.PnBLog(TAG," CLICKED_CREATED_REMINDER_FOR_DETAILS  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CLICKED_EDIT_REMINDER":
                Utils.PnBLog(TAG," CLICKED_EDIT_REMINDER  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // This label must be sent as CLCIKED_UPDATE_REMINDER; that letter order is the only
            // form with a case here.
            case "CLCIKED_UPDATE_REMINDER":
                Utils.PnBLog(TAG," CLCIKED_UPDATE_REMINDER  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "CLICKED_DELETE_REMINDER":
                Utils.PnBLog(TAG," CLICKED_DELETE_REMINDER  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // Course and pack labels follow, through the one ending _INBETWEENER, each combining a
            // prefix with a pack or course and an action; all forward the bundle.
            case "VEDANTU_CLICKD_VIEW_COURS_FRM_LEARN_LAND":
                Utils.PnBLog(TAG," VEDANTU_CLICKD_VIEW_COURS_FRM_LEARN_LAND  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "VEDANTU_CLICKED_EXPLORE_MORE":
                Utils.PnBLog(TAG," VEDANTU_CLICKED_EXPLORE_MORE  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CUEMATH_CLICKD_VIEW_COURS_FRM_LEARN_LAND":
                Utils.PnBLog(TAG," CUEMATH_CLICKD_VIEW_COURS_FRM_LEARN_LAND  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // CODING and MATH packs each have BASIC, INTER and EXPERT entries with BOOK_NOW and
            // VIEW_COURS variants, twelve labels in all. FRM versus FROM, COURS versus COURSE, and
            // PAC versus PACK differ between them.
            case "CUEMATH_CODING_BOOK_NOW_FROM_BASIC_PACK":
                Utils.PnBLog(TAG," CUEMATH_CODING_BOOK_NOW_FROM_BASIC_PACK  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CUEMATH_CODING_VIEW_COURS_FRM_BASIC_PACK":
                Utils.PnBLog(TAG," CUEMATH_CODING_VIEW_COURS_FRM_BASIC_PACK  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CUEMATH_CODING_BOOK_NOW_FRM_INTER_PACK":
                Utils.PnBLog(TAG," CUEMATH_CODING_BOOK_NOW_FRM_INTER_PACK  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CUEMATH_CODING_VIEW_COURS_FRM_INTER_PACK":
                Utils.PnBLog(TAG," CUEMATH_CODING_VIEW_COURS_FRM_INTER_PACK  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CUEMATH_CODING_BOOK_NOW_FROM_EXPERT_PACK":
                Utils.PnBLog(TAG," CUEMATH_CODING_BOOK_NOW_FROM_EXPERT_PACK  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // This label ends in _PAC. The constant of the same name holds that text, so using the
            // constant matches, while typing _PACK does not.
            case "CUEMATH_CODING_VIEW_COURS_FRM_EXPERT_PAC":
                Utils.PnBLog(TAG," CUEMATH_CODING_VIEW_COURS_FRM_EXPERT_PAC  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CUEMATH_MATH_BOOK_NOW_FROM_BASIC_PACK":
                Utils.PnBLog(TAG," CUEMATH_MATH_BOOK_NOW_FROM_BASIC_PACK  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CUEMATH_MATH_VIEW_COURSE_FROM_BASIC_PACK":
                Utils.PnBLog(TAG," CUEMATH_MATH_VIEW_COURSE_FROM_BASIC_PACK  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "CUEMATH_MATH_BOOK_NOW_FRM_INTER_PACK":
                Utils.PnBLog(TAG," CUEMATH_MATH_BOOK_NOW_FRM_INTER_PACK  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CUEMATH_MATH_VIEW_COURS_FRM_INTER_PACK":
                Utils.PnBLog(TAG," CUEMATH_MATH_VIEW_COURS_FRM_INTER_PACK  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "CUEMATH_MATH_BOOK_NOW_FROM_EXPERT_PACK":
                Utils.PnBLog(TAG," CUEMATH_MATH_BOOK_NOW_FROM_EXPERT_PACK  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CUEMATH_MATH_VIEW_COURSE_FRM_EXPERT_PACK":
                Utils.PnBLog(TAG," CUEMATH_MATH_VIEW_COURSE_FRM_EXPERT_PACK  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // The registration click stands alone in this group and forwards the bundle.
            case "CUEMATH_CLICKED_TUCO_REGISTRATION":
                Utils.PnBLog(TAG," CUEMATH_CLICKED_TUCO_REGISTRATION  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // The EDURI_, EDUR_ and EDURIFIC_ prefixes are all distinct strings, so each must be
            // passed exactly as listed.
            case "EDURI_CLICKED_VIEW_COURS_FRM_LEARN_LAND":
                Utils.PnBLog(TAG," EDURI_CLICKED_VIEW_COURS_FRM_LEARN_LAND  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "EDURIFIC_BOOK_NOW_FROM_OF_COURSE_CODER":
                Utils.PnBLog(TAG," EDURIFIC_BOOK_NOW_FROM_OF_COURSE_CODER  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "EDURI_CLICKED_VIEW_COURS_FRM_COURS_CODER":
                Utils.PnBLog(TAG," EDURI_CLICKED_VIEW_COURS_FRM_COURS_CODER  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "EDUR_CLICKED_VIEW_CUR_COURS_CODER":
                Utils.PnBLog(TAG," EDUR_CLICKED_VIEW_CUR_COURS_CODER  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "EDURIFIC_BOOK_NOW_FROM_BASE_BUILDER":
                Utils.PnBLog(TAG," EDURIFIC_BOOK_NOW_FROM_BASE_BUILDER  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "EDURI_CLICKED_VIEW_COURS_FRM_BAS_BUILDER":
                Utils.PnBLog(TAG," EDURI_CLICKED_VIEW_COURS_FRM_BAS_BUILDER  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "EDURI_CLICKED_VIEW_CUR_BASE_BUILDER":
                Utils.PnBLog(TAG," EDURI_CLICKED_VIEW_CUR_BASE_BUILDER  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "EDURIFIC_BOOK_NOW_FROM_INBETWEENER":
                Utils.PnBLog(TAG," EDURIFIC_BOOK_NOW_FROM_INBETWEENER  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "EDURI_CLICKED_VIEW_COURS_FROM_INBETWENER":
                Utils.PnBLog(TAG," EDURI_CLICKED_VIEW_COURS_FROM_INBETWENER  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "EDUR_CLICKED_VIEW_CUR_INBETWEENER":
                Utils.PnBLog(TAG," EDUR_CLICKED_VIEW_CUR_INBETWEENER  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // Three home-banner labels and LEARNING_BANNER_CLICKED_FROM_HOME follow, each
            // forwarding the bundle.
            case "EDURIFIC_CLICKED_FROM_HOME_BANNER":
                Utils.PnBLog(TAG," EDURIFIC_CLICKED_FROM_HOME_BANNER  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CUEMATH_CLICKED_FROM_HOME_BANNER":
                Utils.PnBLog(TAG," CUEMATH_CLICKED_FROM_HOME_BANNER  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "VEDANTU_CLICKED_FROM_HOME_BANNER":
                Utils.PnBLog(TAG," VEDANTU_CLICKED_FROM_HOME_BANNER  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "LEARNING_BANNER_CLICKED_FROM_HOME":
                Utils.PnBLog(TAG," LEARNING_BANNER_CLICKED_FROM_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "WHJ_CLICKED_VIEW_COURSE_FRM_LEARN_LANDIN":
                Utils.PnBLog(TAG," WHJ_CLICKED_VIEW_COURSE_FRM_LEARN_LANDIN  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // Four learning-screen banner labels follow, each a separate branch.
            case "WHJ_BANNER_CLICKED_FROM_LEARNING":
                Utils.PnBLog(TAG," WHJ_BANNER_CLICKED_FROM_LEARNING  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "EDURIFIC_BANNER_CLICKED_FROM_LEARNING":
                Utils.PnBLog(TAG," EDURIFIC_BANNER_CLICKED_FROM_LEARNING  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CUEMATH_BANNER_CLICKED_FROM_LEARNING":
                Utils.PnBLog(TAG," CUEMATH_BANNER_CLICKED_FROM_LEARNING  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "VEDANTU_BANNER_CLICKED_FROM_LEARNING":
                Utils.PnBLog(TAG," VEDANTU_BANNER_CLICKED_FROM_LEARNING  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // The location labels come in two sets, create-child and edit-profile, with different
            // spellings (CLICKED_ and CLIKED_, SELECTED_ and SELCTED_, LOCATION and LOCTION), and
            // each is matched literally.
            case "CLICKED_LOCATION_AT_CREATE_CHILD":
                Utils.PnBLog(TAG," CLICKED_LOCATION_AT_CREATE_CHILD  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "SELECTED_CITY_FROM_LIST_CREATE_CHILD":
                Utils.PnBLog(TAG," SELECTED_CITY_FROM_LIST_CREATE_CHILD  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CITY_CLICKED_OTHER_CREATE_CHILD":
                Utils.PnBLog(TAG," CITY_CLICKED_OTHER_CREATE_CHILD  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CLICKED_GET_MY_LOCATION_CREATE_CHILD":
                Utils.PnBLog(TAG," CLICKED_GET_MY_LOCATION_CREATE_CHILD  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // The edit-profile location labels use the CLIKED_ and SELCTED_ spellings.
            case "CLIKED_LOCATION_AT_EDIT_PROFILE":
                Utils.PnBLog(TAG," CLIKED_LOCATION_AT_EDIT_PROFILE  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "SELCTED_CITY_FROM_LIST_EDIT_PRO":
                Utils.PnBLog(TAG," SELCTED_CITY_FROM_LIST_EDIT_PRO  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CITY_CLICKED_OTHER_EDIT_PROFILE":
                Utils.PnBLog(TAG," CITY_CLICKED_OTHER_EDIT_PROFILE  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CLIKED_GET_MY_LOCTION_EDT_PROFILE":
                Utils.PnBLog(TAG," CLIKED_GET_MY_LOCTION_EDT_PROFILE  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // SHOPPING_CATEGORY_CLICKED_HOME differs from SHOPPING_HOME_CLICKED_CATEGORY near the
            // top; each has its own branch.
            case "SHOPPING_CATEGORY_CLICKED_HOME":
                Utils.PnBLog(TAG," SHOPPING_CATEGORY_CLICKED_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // SHOPING_CLICKKED_EXPAND is matched with this exact spelling.
            case "SHOPING_CLICKKED_EXPAND":
                Utils.PnBLog(TAG," SHOPING_CLICKKED_EXPAND  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "CLICKED_CATEGORY_FROM_OFER_FOR_YOU":
                Utils.PnBLog(TAG," CLICKED_CATEGORY_FROM_OFER_FOR_YOU  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // The KC_ labels run through KC_CLICKED_KIDCOINS_STATUS and all forward the bundle.
            // The KC_..._FROM_KCC labels near the top are separate branches.
            case "KC_CLICKED_REDEEM_NOW_FROM_HOME":
                Utils.PnBLog(TAG," KC_CLICKED_REDEEM_NOW_FROM_HOME  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "KC_CLICKED_REDEEM_COINS":
                Utils.PnBLog(TAG," KC_CLICKED_REDEEM_COINS  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "KC_CLICKED_SHOP_NOW_FRM_KIDSCOINS":
                Utils.PnBLog(TAG," KC_CLICKED_SHOP_NOW_FRM_KIDSCOINS  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "KC_CLICKED_SHOP_NOW_LEARNINGS_FRM_KCS":
                Utils.PnBLog(TAG," KC_CLICKED_SHOP_NOW_LEARNINGS_FRM_KCS  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "KC_CLICKED_TRANSCTION_HISTORY":
                Utils.PnBLog(TAG," KC_CLICKED_TRANSCTION_HISTORY  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "KC_CLICKED_KIDCOINS_CALCULATOR":
                Utils.PnBLog(TAG," KC_CLICKED_KIDCOINS_CALCULATOR  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "KC_CLICKED_CLAIM_KIDCOINS":
                Utils.PnBLog(TAG," KC_CLICKED_CLAIM_KIDCOINS  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // These two upload labels differ from the CLICKED_UPLOAD_RECEIPT_ labels near the top,
            // whose names end in a source; both sets forward the bundle.
            case "KC_CLICKED_UPLOAD_RECEIPT_SHOPPING":
                Utils.PnBLog(TAG," KC_CLICKED_UPLOAD_RECEIPT_SHOPPING  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "KC_CLICKED_UPLOAD_RECEIPT_LEARNING":
                Utils.PnBLog(TAG," KC_CLICKED_UPLOAD_RECEIPT_LEARNING  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "KC_CLICKED_SUBMIT_SHOPPING_RECEIPT":
                Utils.PnBLog(TAG," KC_CLICKED_SUBMIT_SHOPPING_RECEIPT  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "KC_CLICKED_SUBMIT_LEARNING_RECEIPT":
                Utils.PnBLog(TAG," KC_CLICKED_SUBMIT_LEARNING_RECEIPT  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "KC_CLICKED_FAQ_KIDCOINS":
                Utils.PnBLog(TAG," KC_CLICKED_FAQ_KIDCOINS  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "KC_CLICKED_HELP_KIDCOINS":
                Utils.PnBLog(TAG," KC_CLICKED_HELP_KIDCOINS  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "KC_CLICKED_EMAIL_HELP_KIDCOINS":
                Utils.PnBLog(TAG," KC_CLICKED_EMAIL_HELP_KIDCOINS  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "KC_CLICKED_ENTER_KIDCOINS_REDEEM":
                Utils.PnBLog(TAG," KC_CLICKED_ENTER_KIDCOINS_REDEEM  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            // KC_CLIKD_REDEM_KC_FRM_REDEM_COIN_SCRN is matched with this exact spelling.
            case "KC_CLIKD_REDEM_KC_FRM_REDEM_COIN_SCRN":
                Utils.PnBLog(TAG," KC_CLIKD_REDEM_KC_FRM_REDEM_COIN_SCRN  "+from);
                Utils.logEvent(from,from,bundle);
                break;
            case "KC_CLICKED_KIDCOINS_STATUS":
                Utils.PnBLog(TAG," KC_CLICKED_KIDCOINS_STATUS  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // KC_CLICKED_FROM_FEATURE is a different string from ACTIVITY_CLICKED_FROM_FEATURE.
            case "KC_CLICKED_FROM_FEATURE":
                Utils.PnBLog(TAG," KC_CLICKED_FROM_FEATURE  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // CLICK_ON_PUSH_NOTIFICATION_KIDCOINS forwards the bundle, unlike the general
            // push-notification label.
            case "CLICK_ON_PUSH_NOTIFICATION_KIDCOINS":
                Utils.PnBLog(TAG," CLICK_ON_PUSH_NOTIFICATION_KIDCOINS  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // The KDCNS_ labels here are separate from KDCNS_CLICKED_HOME_BANNER at the top of the
            // switch.
            case "KDCNS_CLICKD_ENTR_KIDCNS_FRM_REDEM_SCRN":
                Utils.PnBLog(TAG," KDCNS_CLICKD_ENTR_KIDCNS_FRM_REDEM_SCRN  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            case "KDCNS_CLICKED_EMAIL_FROM_REDEEM_SCRN":
                Utils.PnBLog(TAG," KDCNS_CLICKED_EMAIL_FROM_REDEEM_SCRN  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // Last label; like the rest of this run it forwards the bundle.
            case "KDCNS_CLICKED_SELECT_VOUCHER":
                Utils.PnBLog(TAG," KDCNS_CLICKED_SELECT_VOUCHER  "+from);
                Utils.logEvent(from,from,bundle);
                break;

            // Any string without a label lands here, and the method returns without logging or
            // calling logEvent, so a misspelt name produces no output at all.
            default:
                break;
        }
    }


    /**
     * Interface fields are implicitly public, static and final, so the modifiers below change
     * nothing. Each value is a compile-time constant that is inlined into every class that reads
     * it, so a changed string only takes effect in callers once they are recompiled.
     *
     * Interface representing Google tag type.
     *
     * String constants for Google Tag event names.
     */
    public interface GoogleTagType {
        /**
         * The value repeats the name, as for the constants below, except the two
         * KC_..._FROM_KC_CALCULATOR entries. logTag forwards the bundle for this one.
         */
        public static final String ACTIVITY_CLICKED_FROM_FEATURE = "ACTIVITY_CLICKED_FROM_FEATURE";
        public static final String AFFILIATE_BANNER_CLICKED_FROM_HOME = "AFFILIATE_BANNER_CLICKED_FROM_HOME";
        /**
         * BLOG_READ_FROM_PUSH is the first label of logTag's second bundle run.
         */
        public static final String BLOG_READ_FROM_PUSH = "BLOG_READ_FROM_PUSH";


        /**
         * The diaper labels from here to DIAPER_TRACKING_CLICKED_FROM_HOME all reach logTag
         * branches that send null.
         */
        public static final String DIAPER_DASHBOARD_SCREEN_VIEW = "DIAPER_DASHBOARD_SCREEN_VIEW";
        public static final String DIAPER_DASHBOARD_MONTHLY_VIEW = "DIAPER_DASHBOARD_MONTHLY_VIEW";
        public static final String DIAPER_DASHBOARD_WEEKLY_VIEW = "DIAPER_DASHBOARD_WEEKLY_VIEW";
        public static final String DIAPER_PREVIOUS_MONTH_VIEW = "DIAPER_PREVIOUS_MONTH_VIEW";
        public static final String DIAPER_PREVIOUS_WEEK_GRAPH_VIEW = "DIAPER_PREVIOUS_WEEK_GRAPH_VIEW";
        public static final String DIAPER_SCREEN_VIEW = "DIAPER_SCREEN_VIEW";
        public static final String DIAPER_DETAILS_VIEW_ON_GRAPH_CLICK = "DIAPER_DETAILS_VIEW_ON_GRAPH_CLICK";
        public static final String DIAPER_TRACKING_CLICKED_FROM_HOME = "DIAPER_TRACKING_CLICKED_FROM_HOME";
        /**
         * The REMIDER spelling is part of the value; logTag matches it and forwards the bundle.
         */
        public static final String ADD_REMINDER_FROM_CREATED_REMIDER_SCREEN = "ADD_REMINDER_FROM_CREATED_REMIDER_SCREEN";
        public static final String CREATE_REMINDER = "CREATE_REMINDER";
        /**
         * The three tracker-option constants here all map to null-bundle branches.
         */
        public static final String CLICKED_DIAPER_TRACKER_FROM_TOOLS = "CLICKED_DIAPER_TRACKER_FROM_TOOLS";
        public static final String CLICKED_HANDW_TRACKER_FROM_TRACKER_OPTION = "CLICKED_HANDW_TRACKER_FROM_TRACKER_OPTION";
        public static final String CLICKED_VACCINATION_TRACKER_FROM_TOOLS = "CLICKED_VACCINATION_TRACKER_FROM_TOOLS";
        public static final String CLICKED_TRACKER_OPTION_FROM_LEFT_MENU = "CLICKED_TRACKER_OPTION_FROM_LEFT_MENU";
        public static final String DIAPER_DASHBOARD_BLOG_CLICKED = "DIAPER_DASHBOARD_BLOG_CLICKED";
        public static final String DIAPER_DASHBOARD_VIDEO_CLICKED = "DIAPER_DASHBOARD_VIDEO_CLICKED";
        public static final String DIAPER_DASHBOARD_BANNER_CLICKED = "DIAPER_DASHBOARD_BANNER_CLICKED";
        /**
         * These ECOM_ category and banner constants reach branches that pass null.
         */
        public static final String ECOM_CATEGORY_CLICKED_FROM_HOME = "ECOM_CATEGORY_CLICKED_FROM_HOME";
        public static final String ECOM_BANNERS_CATEGORY_CLICKED_FROM_HOME = "ECOM_BANNERS_CATEGORY_CLICKED_FROM_HOME";
        public static final String ECOM_BANNER_CLICKED_FROM_HOME = "ECOM_BANNER_CLICKED_FROM_HOME";

        /* CLICKED_DOCUMENT_LOCKER_EVENTS*/
        public static final String CLICKED_DOCUMENT_LOCKER_FROM_HOME = "CLICKED_DOCUMENT_LOCKER_FROM_HOME";
        /**
         * Every document locker constant here reaches a branch that forwards the bundle.
         */
        public static final String CLICKED_DOCUMENT_LOCKER_FROM_RECORDS = "CLICKED_DOCUMENT_LOCKER_FROM_RECORDS";
        public static final String CLICKED_DOCUMENT_LOCKER_FOLDER = "CLICKED_DOCUMENT_LOCKER_FOLDER";
        public static final String CLICKED_DOCUMENT_LOCKER_FILE = "CLICKED_DOCUMENT_LOCKER_FILE";
        public static final String CLICKED_DOCUMENT_LOCKER_FILE_SEE_ALL = "CLICKED_DOCUMENT_LOCKER_FILE_SEE_ALL";
        public static final String CLICKED_DOCUMENT_LOCKER_DELETE = "CLICKED_DOCUMENT_LOCKER_DELETE";
        public static final String CLICKED_DOCUMENT_LOCKER_DELETE_FOLDER = "CLICKED_DOCUMENT_LOCKER_DELETE_FOLDER";
        public static final String CLICKED_DOCUMENT_LOCKER_SAVE_BUTTON = "CLICKED_DOCUMENT_LOCKER_SAVE_BUTTON";
        public static final String CLICKED_DOCUMENT_LOCKER_UNDO = "CLICKED_DOCUMENT_LOCKER_UNDO";
        public static final String CLICKED_DOCUMENT_LOCKER_SAVE_TO_DRIVE = "CLICKED_DOCUMENT_LOCKER_SAVE_TO_DRIVE";
        public static final String CLICKED_DOCUMENT_LOCKER_SHARE_FILE = "CLICKED_DOCUMENT_LOCKER_SHARE_FILE";
        public static final String CLICKED_DOCUMENT_LOCKER_CANCEL_FOLDER = "CLICKED_DOCUMENT_LOCKER_CANCEL_FOLDER";
        public static final String CLICKED_DOCUMENT_LOCKER_RENAME_FILE = "CLICKED_DOCUMENT_LOCKER_RENAME_FILE";
        public static final String CLICKED_DOCUMENT_LOCKER_TAKE_PHOTO = "CLICKED_DOCUMENT_LOCKER_TAKE_PHOTO";
        public static final String CLICKED_DOCUMENT_LOCKER_EDIT_FOLDER_NAME = "CLICKED_DOCUMENT_LOCKER_EDIT_FOLDER_NAME";
        public static final String CLICKED_DOCUMENT_LOCKER_EDIT_FILE_NAME = "CLICKED_DOCUMENT_LOCKER_EDIT_FILE_NAME";

        /* CLICKED_ON_MY_DOC_EVENTS*/
        public static final String CLICKED_UPLOAD_FROM_DOCUMENT_MY_DOC = "CLICKED_UPLOAD_FROM_DOCUMENT_MY_DOC";
        /**
         * The GALERY spelling here equals the case label in logTag.
         */
        public static final String CLICKED_UPLOAD_FROM_GALERY_MY_DOC = "CLICKED_UPLOAD_FROM_GALERY_MY_DOC";
        public static final String CLICKED_LONG_PRESS_ON_FOLDER_MY_DOC = "CLICKED_LONG_PRESS_ON_FOLDER_MY_DOC";
        public static final String CLICKED_LONG_PRESS_ON_FILE_MY_DOC = "CLICKED_LONG_PRESS_ON_FILE_MY_DOC";
        public static final String CLICKED_CAN_AFTER_CLICK_DLT_FILE_MY_DOC = "CLICKED_CAN_AFTER_CLICK_DLT_FILE_MY_DOC";
        public static final String CLICKED_PLUS_TO_UPLOD_MORE_FOLDER_MY_DOC = "CLICKED_PLUS_TO_UPLOD_MORE_FOLDER_MY_DOC";


        /**
         * Edit, delete and update reminder constants all reach bundle branches.
         */
        public static final String CLICKED_EDIT_REMINDER = "CLICKED_EDIT_REMINDER";
        public static final String CLICKED_DELETE_REMINDER = "CLICKED_DELETE_REMINDER";
        /**
         * CLCIKED_ is the spelling logTag matches; a correctly spelt variant has no case.
         */
        public static final String CLCIKED_UPDATE_REMINDER = "CLCIKED_UPDATE_REMINDER";
        /**
         * The BANNER_ constants in this block all reach bundle branches.
         */
        public static final String BANNER_BLOG_HOME = "BANNER_BLOG_HOME";
        public static final String BANNER_BLOG_TRENDING = "BANNER_BLOG_TRENDING";
        public static final String BANNER_BLOG_DETAIL = "BANNER_BLOG_DETAIL";
        /**
         * BANNER_NON_CLICKABLE still reaches a logging branch like the other banners.
         */
        public static final String BANNER_NON_CLICKABLE = "BANNER_NON_CLICKABLE";
        public static final String BANNER_BLOG_CATEGORY_DETAIL = "BANNER_BLOG_CATEGORY_DETAIL";

        public static final String BANNER_FORUM_CATEGORY_DETAIL = "BANNER_FORUM_CATEGORY_DETAIL";
        public static final String BANNER_QUIZ_HOME = "BANNER_QUIZ_HOME";
        public static final String BANNER_QUIZ_WINNER_DETAIL = "BANNER_QUIZ_WINNER_DETAIL";
        public static final String BANNER_VIDEO_HOME = "BANNER_VIDEO_HOME";
        public static final String BANNER_FORUM_HOME = "BANNER_FORUM_HOME";
        public static final String BANNER_FORUM_CREATE = "BANNER_FORUM_CREATE";
        /**
         * The CLIKCED spelling matches the case label exactly.
         */
        public static final String BANNER_CREJO_CLIKCED = "BANNER_CREJO_CLIKCED";

        public static final String BANNER_VIDEO_TRENDING = "BANNER_VIDEO_TRENDING";
        public static final String BANNER_VIDEO_DETAIL = "BANNER_VIDEO_DETAIL";
        public static final String BANNER_VIDEO_CHANNEL = "BANNER_VIDEO_CHANNEL";
        public static final String BANNER_VIDEO_CHANNEL_DETAIL = "BANNER_VIDEO_CHANNEL_DETAIL";
        public static final String BANNER_VIDEO_CATEGORY_DETAIL = "BANNER_VIDEO_CATEGORY_DETAIL";
        public static final String BANNER_LOCKER_HOME = "BANNER_LOCKER_HOME";
        public static final String BANNER_ECOMMERCE = "BANNER_ECOMMERCE";
        public static final String BANNER_REMINDER_CREATE = "BANNER_REMINDER_CREATE";
        /**
         * These two BANNER_LEARNING_ constants reach the first bundle run, not the later BANNER_
         * run.
         */
        public static final String BANNER_LEARNING_COMPARISON = "BANNER_LEARNING_COMPARISON";
        public static final String BANNER_LEARNING_WEBVIEW = "BANNER_LEARNING_WEBVIEW";
        public static final String BANNER_VACCINATION_WEBVIEW = "BANNER_VACCINATION_WEBVIEW";
        public static final String BANNER_VACCINATION_WEBVIEW_ADULT = "BANNER_VACCINATION_WEBVIEW_ADULT";
        public static final String BANNER_VACCINATION_DETAIL = "BANNER_VACCINATION_DETAIL";
        public static final String BANNER_DAIPER_HOME = "BANNER_DAIPER_HOME";
        public static final String BANNER_HEALTH_HOME = "BANNER_HEALTH_HOME";
        public static final String BANNER_MOMENT_LIST = "BANNER_MOMENT_LIST";
        public static final String BANNER_MOMENT_CREATE = "BANNER_MOMENT_CREATE";
        public static final String BANNER_HOSPITAL_LIST = "BANNER_HOSPITAL_LIST";
        public static final String BANNER_SCHOOL_LIST = "BANNER_SCHOOL_LIST";
        /**
         * CLICKED_ON_EXPECTING pairs with EXPECTING_CHILD_CREATED further down; both forward the
         * bundle.
         */
        public static final String CLICKED_ON_EXPECTING = "CLICKED_ON_EXPECTING";

        public static final String CLICKED_ON_EXPERT_SUGGESTION_BLOG = "CLICKED_ON_EXPERT_SUGGESTION_BLOG";
        public static final String CLICKED_ON_EXPERT_SUGGESTION_VIDEO = "CLICKED_ON_EXPERT_SUGGESTION_VIDEO";

        /**
         * The general push-notification constant reaches a null branch; the two after it forward
         * the bundle.
         */
        public static final String CLICK_ON_PUSH_NOTIFICATION = "CLICK_ON_PUSH_NOTIFICATION";
        public static final String CLICK_ON_PUSH_NOTIFICATION_KIDCOINS = "CLICK_ON_PUSH_NOTIFICATION_KIDCOINS";
        public static final String CLICK_ON_PUSH_NOTIFICATION_FOR_QUIZ = "CLICK_ON_PUSH_NOTIFICATION_FOR_QUIZ";

        /**
         * CREATE_CHILD_SCREEN_VIEW maps to a null branch, CLICKED_ON_CREATE_CHILD to a bundle
         * branch.
         */
        public static final String CREATE_CHILD_SCREEN_VIEW = "CREATE_CHILD_SCREEN_VIEW";
        public static final String CLICKED_ON_CREATE_CHILD = "CLICKED_ON_CREATE_CHILD";
        /**
         * The location constants keep the same spellings as the logTag labels they match.
         */
        public static final String CLIKED_LOCATION_AT_EDIT_PROFILE = "CLIKED_LOCATION_AT_EDIT_PROFILE";
        public static final String CITY_CLICKED_OTHER_EDIT_PROFILE = "CITY_CLICKED_OTHER_EDIT_PROFILE";
        public static final String CLIKED_GET_MY_LOCTION_EDT_PROFILE = "CLIKED_GET_MY_LOCTION_EDT_PROFILE";
        public static final String CLICKED_LOCATION_AT_CREATE_CHILD = "CLICKED_LOCATION_AT_CREATE_CHILD";
        public static final String CITY_CLICKED_OTHER_CREATE_CHILD = "CITY_CLICKED_OTHER_CREATE_CHILD";
        /**
         * CLICKED_ON_CREATE_CHILD_LOCAL reaches the first bundle run.
         */
        public static final String CLICKED_ON_CREATE_CHILD_LOCAL = "CLICKED_ON_CREATE_CHILD_LOCAL";
        public static final String CLICKED_GET_MY_LOCATION_CREATE_CHILD = "CLICKED_GET_MY_LOCATION_CREATE_CHILD";
        /**
         * These twelve pack constants all reach bundle branches; their abbreviations must stay
         * equal to the labels.
         */
        public static final String CUEMATH_MATH_VIEW_COURSE_FROM_BASIC_PACK = "CUEMATH_MATH_VIEW_COURSE_FROM_BASIC_PACK";
        public static final String CUEMATH_MATH_BOOK_NOW_FROM_BASIC_PACK = "CUEMATH_MATH_BOOK_NOW_FROM_BASIC_PACK";
        public static final String CUEMATH_MATH_VIEW_COURS_FRM_INTER_PACK = "CUEMATH_MATH_VIEW_COURS_FRM_INTER_PACK";
        public static final String CUEMATH_MATH_BOOK_NOW_FRM_INTER_PACK = "CUEMATH_MATH_BOOK_NOW_FRM_INTER_PACK";
        public static final String CUEMATH_MATH_VIEW_COURSE_FRM_EXPERT_PACK = "CUEMATH_MATH_VIEW_COURSE_FRM_EXPERT_PACK";
        public static final String CUEMATH_MATH_BOOK_NOW_FROM_EXPERT_PACK = "CUEMATH_MATH_BOOK_NOW_FROM_EXPERT_PACK";
        public static final String CUEMATH_CODING_VIEW_COURS_FRM_BASIC_PACK = "CUEMATH_CODING_VIEW_COURS_FRM_BASIC_PACK";
        public static final String CUEMATH_CODING_BOOK_NOW_FROM_BASIC_PACK = "CUEMATH_CODING_BOOK_NOW_FROM_BASIC_PACK";
        public static final String CUEMATH_CODING_VIEW_COURS_FRM_INTER_PACK = "CUEMATH_CODING_VIEW_COURS_FRM_INTER_PACK";
        public static final String CUEMATH_CODING_BOOK_NOW_FRM_INTER_PACK = "CUEMATH_CODING_BOOK_NOW_FRM_INTER_PACK";
        /**
         * The _PAC ending equals the case label in logTag.
         */
        public static final String CUEMATH_CODING_VIEW_COURS_FRM_EXPERT_PAC = "CUEMATH_CODING_VIEW_COURS_FRM_EXPERT_PAC";
        public static final String CUEMATH_CODING_BOOK_NOW_FROM_EXPERT_PACK = "CUEMATH_CODING_BOOK_NOW_FROM_EXPERT_PACK";

        public static final String CUEMATH_BANNER_CLICKED_FROM_LEARNING = "CUEMATH_BANNER_CLICKED_FROM_LEARNING";
        public static final String CUEMATH_CLICKED_TUCO_REGISTRATION = "CUEMATH_CLICKED_TUCO_REGISTRATION";
        public static final String CUEMATH_CLICKD_VIEW_COURS_FRM_LEARN_LAND = "CUEMATH_CLICKD_VIEW_COURS_FRM_LEARN_LAND";
        public static final String CUEMATH_CLICKED_FROM_HOME_BANNER = "CUEMATH_CLICKED_FROM_HOME_BANNER";
        /**
         * The six receipt-source constants reach the first bundle run.
         */
        public static final String CLICKED_UPLOAD_RECEIPT_SHOPING_CAMERA = "CLICKED_UPLOAD_RECEIPT_SHOPING_CAMERA";
        public static final String CLICKED_UPLOAD_RECEIPT_SHOPING_GALLERY = "CLICKED_UPLOAD_RECEIPT_SHOPING_GALLERY";
        public static final String CLICKED_UPLOAD_RECEIPT_SHOPING_DOC = "CLICKED_UPLOAD_RECEIPT_SHOPING_DOC";
        public static final String CLICKED_UPLOAD_RECEIPT_LEARNING_CAMERA = "CLICKED_UPLOAD_RECEIPT_LEARNING_CAMERA";
        public static final String CLICKED_UPLOAD_RECEIPT_LEARNING_GALLERY = "CLICKED_UPLOAD_RECEIPT_LEARNING_GALLERY";
        public static final String CLICKED_UPLOAD_RECEIPT_LEARNING_DOC = "CLICKED_UPLOAD_RECEIPT_LEARNING_DOC";
        /**
         * The reminder form constants reach bundle branches.
         */
        public static final String CLICKED_SELECT_DATE = "CLICKED_SELECT_DATE";
        public static final String CLICKED_SELECT_TIME = "CLICKED_SELECT_TIME";
        /**
         * TITTLE is the spelling logTag matches.
         */
        public static final String CLICKED_SELECT_TITTLE = "CLICKED_SELECT_TITTLE";
        public static final String ADD_REMINDER = "ADD_REMINDER";
        public static final String CLICKED_NOTIFY_OTHERS = "CLICKED_NOTIFY_OTHERS";
        /**
         * This reaches the bundle branch for the vaccination-at-home push.
         */
        public static final String CLICK_ON_PUSH_NOTIFICATION_FOR_VACCINATION_AT_HOME= "CLICK_ON_PUSH_NOTIFICATION_FOR_VACCINATION_AT_HOME";
        public static final String CLICKED_CREATED_REMINDER_FOR_DETAILS= "CLICKED_CREATED_REMINDER_FOR_DETAILS";

        /**
         * CLICKED_OTP and CLICKED_RESEND_OTP reach null branches, while
         * CLICKED_ON_ALREADY_SIGNED_UP forwards the bundle.
         */
        public static final String CLICKED_OTP = "CLICKED_OTP";
        public static final String CLICKED_RESEND_OTP = "CLICKED_RESEND_OTP";
        public static final String CLICKED_ON_ALREADY_SIGNED_UP = "CLICKED_ON_ALREADY_SIGNED_UP";
        public static final String CLICKED_MOBILE_NUMBER = "CLICKED_MOBILE_NUMBER";
        /**
         * The OFER spelling equals the case label; the branch forwards the bundle.
         */
        public static final String CLICKED_CATEGORY_FROM_OFER_FOR_YOU = "CLICKED_CATEGORY_FROM_OFER_FOR_YOU";
        public static final String CLICKED_FEATURED_BRANDS = "CLICKED_FEATURED_BRANDS";
        public static final String CLICKED_MOBILE_ON_LOGOUT = "CLICKED_MOBILE_ON_LOGOUT";
        public static final String CLICKED_GMAIL_ON_LOGOUT = "CLICKED_GMAIL_ON_LOGOUT";
        public static final String CLICKED_LOGOUT = "CLICKED_LOGOUT";
        public static final String CLICKED_MOBILE_ON_REDEEM = "CLICKED_MOBILE_ON_REDEEM";
        public static final String CLICKED_EMAIL_ON_REDEEM = "CLICKED_EMAIL_ON_REDEEM";


    /**
     * Still inside the constants interface despite the shallower indentation; its closing brace
     * comes after the last constant.
     */
    String LOGIN_SCREEN_VIEW = "LOGIN_SCREEN_VIEW";

    String MOBILE_NUMBER_SCREEN_VIEW = "MOBILE_NUMBER_SCREEN_VIEW";

    /**
     * NEW_CHILD_CREATED forwards the bundle, as does EXPECTING_CHILD_CREATED below.
     */
    String NEW_CHILD_CREATED = "NEW_CHILD_CREATED";

    String EXPECTING_CHILD_CREATED = "EXPECTING_CHILD_CREATED";

    /**
     * Every LEFT_MENU_ constant reaches a null branch in logTag.
     */
    String LEFT_MENU_FAVOURITES = "LEFT_MENU_FAVOURITES";

    String LEFT_MENU_ADDRELATIVES = "LEFT_MENU_ADDRELATIVES";

    String LEFT_MENU_DIAPER_TRACKING = "LEFT_MENU_DIAPER_TRACKING";

    String LEFT_MENU_HOSPITAL = "LEFT_MENU_HOSPITAL";

    String LEFT_MENU_VACCINATION = "LEFT_MENU_VACCINATION";

    String LEFT_MENU_SCHOOL = "LEFT_MENU_SCHOOL";

    String LEFT_MENU_QUIZ = "LEFT_MENU_QUIZ";

    String LEFT_MENU_FORUM = "LEFT_MENU_FORUM";

    String LEFT_MENU_PURCHASE_HISTORY = "LEFT_MENU_PURCHASE_HISTORY";

    String LEFT_MENU_BLOGS = "LEFT_MENU_BLOGS";

    String LEFT_MENU_INVITE_FRIENDS = "LEFT_MENU_INVITE_FRIENDS";

    String LEFT_MENU_SETTINGS = "LEFT_MENU_SETTINGS";

    /**
     * GT_CLICKED_DASHBOARD_SCREEN_VIEW and FORUM_RESOURCE_VIEW reach null branches.
     */
    String GT_CLICKED_DASHBOARD_SCREEN_VIEW = "GT_CLICKED_DASHBOARD_SCREEN_VIEW";

    String FORUM_RESOURCE_VIEW = "FORUM_RESOURCE_VIEW";

    String NOTIFICATION_FORUM_CREATE = "NOTIFICATION_FORUM_CREATE";

    String NOTIFICATION_FORUM_LIKE = "NOTIFICATION_FORUM_LIKE";

    String NOTIFICATION_FORUM_COMMENT = "NOTIFICATION_FORUM_COMMENT";

    /**
     * The moment comment and details constants send null, unlike the moment notifications.
     */
    String MOMENT_COMMENT_ADDED = "MOMENT_COMMENT_ADDED";

    String MOMENT_DETAILS_VIEWED = "MOMENT_DETAILS_VIEWED";

    /**
     * The two _SUCCESSFULLY constants forward the bundle; the two shorter ones after them send
     * null.
     */
    String LOGGEDIN_WITH_FACEBOOK_SUCCESSFULLY = "LOGGEDIN_WITH_FACEBOOK_SUCCESSFULLY";

    String LOGGEDIN_WITH_GOOGLE_SUCCESSFULLY = "LOGGEDIN_WITH_GOOGLE_SUCCESSFULLY";

    /**
     * These two constants reach null branches.
     */
    String LOGGEDIN_WITH_GOOGLE = "LOGGEDIN_WITH_GOOGLE";

    String LOGGEDIN_WITH_FACEBOOK = "LOGGEDIN_WITH_FACEBOOK";

    /**
     * MOBILE_NUMBER_API_SUCCESS and the three NEW_USER_FROM_SIGNUP_ constants forward the bundle.
     */
    String MOBILE_NUMBER_API_SUCCESS = "MOBILE_NUMBER_API_SUCCESS";

    String NEW_USER_FROM_SIGNUP_USING_OTP = "NEW_USER_FROM_SIGNUP_USING_OTP";

    String NEW_USER_FROM_SIGNUP_USING_FB = "NEW_USER_FROM_SIGNUP_USING_FB";

    String NEW_USER_FROM_SIGNUP_USING_GOOGLE = "NEW_USER_FROM_SIGNUP_USING_GOOGLE";

    /**
     * The NEW_FOURM_ spelling is what logTag matches; both reach null branches.
     */
    String NEW_FOURM_COMMENT_ADDED = "NEW_FOURM_COMMENT_ADDED";

    String NEW_FOURM_CREATED = "NEW_FOURM_CREATED";

    /**
     * LEARNING_CLICKED_FROM_HOME forwards the bundle.
     */
    String LEARNING_CLICKED_FROM_HOME = "LEARNING_CLICKED_FROM_HOME";

    String KC_CLICKED_FAQ_KIDCOINS = "KC_CLICKED_FAQ_KIDCOINS";

    String KC_CLICKED_HELP_KIDCOINS = "KC_CLICKED_HELP_KIDCOINS";

    String KC_CLICKED_EMAIL_HELP_KIDCOINS = "KC_CLICKED_EMAIL_HELP_KIDCOINS";

    String KC_CLICKED_ENTER_KIDCOINS_REDEEM = "KC_CLICKED_ENTER_KIDCOINS_REDEEM";

    String KC_CLICKED_KIDCOINS_STATUS = "KC_CLICKED_KIDCOINS_STATUS";

    String KC_CLICKED_REDEEM_COINS = "KC_CLICKED_REDEEM_COINS";

    String KC_CLICKED_REDEEM_NOW_FROM_HOME = "KC_CLICKED_REDEEM_NOW_FROM_HOME";

    String KC_CLICKED_TRANSCTION_HISTORY = "KC_CLICKED_TRANSCTION_HISTORY";

    /**
     * The receipt submit and upload constants here reach bundle branches.
     */
    String KC_CLICKED_SUBMIT_SHOPPING_RECEIPT = "KC_CLICKED_SUBMIT_SHOPPING_RECEIPT";

    String KC_CLICKED_UPLOAD_RECEIPT_SHOPPING = "KC_CLICKED_UPLOAD_RECEIPT_SHOPPING";

    String KC_CLICKED_SUBMIT_LEARNING_RECEIPT = "KC_CLICKED_SUBMIT_LEARNING_RECEIPT";

    String KC_CLICKED_UPLOAD_RECEIPT_LEARNING = "KC_CLICKED_UPLOAD_RECEIPT_LEARNING";

    String KC_CLICKED_SHOP_NOW_FRM_KIDSCOINS = "KC_CLICKED_SHOP_NOW_FRM_KIDSCOINS";

    String KC_CLICKED_SHOP_NOW_LEARNINGS_FRM_KCS = "KC_CLICKED_SHOP_NOW_LEARNINGS_FRM_KCS";

    String KC_CLICKED_KIDCOINS_CALCULATOR = "KC_CLICKED_KIDCOINS_CALCULATOR";

    String KC_CLICKED_CLAIM_KIDCOINS = "KC_CLICKED_CLAIM_KIDCOINS";

    String KC_CLICKED_FROM_FEATURE = "KC_CLICKED_FROM_FEATURE";

    /**
     * The name differs from the value: logTag matches KC_CLICKED_SHOPPING_CLICKED_FROM_KCC but
     * logs the prefix KC_SHOPPING_CLICKED_FROM_KC_CALCULATOR.
     */
    String KC_SHOPPING_CLICKED_FROM_KC_CALCULATOR = "KC_CLICKED_SHOPPING_CLICKED_FROM_KCC";

    /**
     * Same split as the constant above, with the value KC_CLICKED_LEARNING_CLICKED_FROM_KCC sent
     * to logEvent.
     */
    String KC_LEARNING_CLICKED_FROM_KC_CALCULATOR = "KC_CLICKED_LEARNING_CLICKED_FROM_KCC";

    /**
     * The KDCNS_ constants reach bundle branches.
     */
    String KDCNS_CLICKD_ENTR_KIDCNS_FRM_REDEM_SCRN = "KDCNS_CLICKD_ENTR_KIDCNS_FRM_REDEM_SCRN";

    String KDCNS_CLICKED_EMAIL_FROM_REDEEM_SCRN = "KDCNS_CLICKED_EMAIL_FROM_REDEEM_SCRN";

    String LEARNING_BANNER_CLICKED_FROM_HOME = "LEARNING_BANNER_CLICKED_FROM_HOME";

    /**
     * The four numbered banner constants reach null branches.
     */
    String ECOM_FIRST_BANNER_CLICKED_FROM_HOME =
            "ECOM_FIRST_BANNER_CLICKED_FROM_HOME";

    String ECOM_SECOND_BANNER_CLICKED_FROM_HOME =
            "ECOM_SECOND_BANNER_CLICKED_FROM_HOME";

    String ECOM_THIRD_BANNER_CLICKED_FROM_HOME =
            "ECOM_THIRD_BANNER_CLICKED_FROM_HOME";

    String ECOM_FOURTH_BANNER_CLICKED_FROM_HOME =
            "ECOM_FOURTH_BANNER_CLICKED_FROM_HOME";

    /**
     * ECOM_PRODUCT_DETAILS and ECOM_CLICK_FROM_SEARCH send null.
     */
    String ECOM_PRODUCT_DETAILS = "ECOM_PRODUCT_DETAILS";

    String ECOM_SUBCATEGORY_CLICKED_FROM_HOME =
            "ECOM_SUBCATEGORY_CLICKED_FROM_HOME";

    String ECOM_CLICK_FROM_SEARCH = "ECOM_CLICK_FROM_SEARCH";

    /**
     * KDCNS_CLICKED_HOME_BANNER is the first case in logTag's switch.
     */
    String KDCNS_CLICKED_HOME_BANNER = "KDCNS_CLICKED_HOME_BANNER";

    /**
     * The constants from here through EDURIFIC_BANNER_CLICKED_FROM_LEARNING reach bundle branches;
     * their prefixes vary and must not be normalised.
     */
    String EDURI_CLICKED_VIEW_CUR_BASE_BUILDER = "EDURI_CLICKED_VIEW_CUR_BASE_BUILDER";

    String EDUR_CLICKED_VIEW_CUR_INBETWEENER = "EDUR_CLICKED_VIEW_CUR_INBETWEENER";

    String EDUR_CLICKED_VIEW_CUR_COURS_CODER = "EDUR_CLICKED_VIEW_CUR_COURS_CODER";

    String EDURI_CLICKED_VIEW_COURS_FRM_BAS_BUILDER =
            "EDURI_CLICKED_VIEW_COURS_FRM_BAS_BUILDER";

    String EDURI_CLICKED_VIEW_COURS_FROM_INBETWENER =
            "EDURI_CLICKED_VIEW_COURS_FROM_INBETWENER";

    String EDURI_CLICKED_VIEW_COURS_FRM_COURS_CODER =
            "EDURI_CLICKED_VIEW_COURS_FRM_COURS_CODER";

    String EDURI_CLICKED_VIEW_COURS_FRM_LEARN_LAND =
            "EDURI_CLICKED_VIEW_COURS_FRM_LEARN_LAND";

    String EDURIFIC_BOOK_NOW_FROM_BASE_BUILDER =
            "EDURIFIC_BOOK_NOW_FROM_BASE_BUILDER";

    String EDURIFIC_BOOK_NOW_FROM_INBETWEENER =
            "EDURIFIC_BOOK_NOW_FROM_INBETWEENER";

    String EDURIFIC_BOOK_NOW_FROM_OF_COURSE_CODER =
            "EDURIFIC_BOOK_NOW_FROM_OF_COURSE_CODER";

    String EDURIFIC_CLICKED_FROM_HOME_BANNER =
            "EDURIFIC_CLICKED_FROM_HOME_BANNER";

    String EDURIFIC_BANNER_CLICKED_FROM_LEARNING =
            "EDURIFIC_BANNER_CLICKED_FROM_LEARNING";

    /**
     * CLIKD, REDEM and SCRN are part of the value matched by logTag.
     */
    String KC_CLIKD_REDEM_KC_FRM_REDEM_COIN_SCRN =
            "KC_CLIKD_REDEM_KC_FRM_REDEM_COIN_SCRN";

    String KDCNS_CLICKED_SELECT_VOUCHER = "KDCNS_CLICKED_SELECT_VOUCHER";

    /**
     * GT_CLICKED_SUBMIT_EDIT_PAST_RECORD and LEFT_MENU_KID_LIST reach null branches.
     */
    String GT_CLICKED_SUBMIT_EDIT_PAST_RECORD = "GT_CLICKED_SUBMIT_EDIT_PAST_RECORD";

    String LEFT_MENU_KID_LIST = "LEFT_MENU_KID_LIST";

    /**
     * Every HANDW_TRACKER_ constant here reaches a null branch.
     */
    String HANDW_TRACKER_CLICKED_FROM_HOME = "HANDW_TRACKER_CLICKED_FROM_HOME";

    String HANDW_TRACKER_CLICKED_FORM_HANDW_TAB = "HANDW_TRACKER_CLICKED_FORM_HANDW_TAB";

    String HANDW_TRACKER_CLICKED_TODAY_DATA = "HANDW_TRACKER_CLICKED_TODAY_DATA";

    String HANDW_TRACKER_CLICKED_PAST_DATA = "HANDW_TRACKER_CLICKED_PAST_DATA";

    String HANDW_TRACKER_CLICKED_EDIT_PAST_RECORDS =
            "HANDW_TRACKER_CLICKED_EDIT_PAST_RECORDS";

    String HANDW_TRACKER_WEIGHT_ADDED = "HANDW_TRACKER_WEIGHT_ADDED";

    /**
     * The formatting differs only in whitespace; the value still equals the name.
     */
    String HANDW_TRACKER_HEIGHT_ADDED="HANDW_TRACKER_HEIGHT_ADDED";

    String HANDW_TRACKER_HEAD_CIRCUMFERENCE_ADDED =
            "HANDW_TRACKER_HEAD_CIRCUMFERENCE_ADDED";

    String HANDW_TRACKER_MID_ARM_ADDED = "HANDW_TRACKER_MID_ARM_ADDED";

    String HANDW_TRACKER_VIEW_SCREEN_VIEW = "HANDW_TRACKER_VIEW_SCREEN_VIEW";

    String HANDW_TRACKER_CLICKED_SUBMIT = "HANDW_TRACKER_CLICKED_SUBMIT";

    String HANDW_TRACKER_DASHBOARD_BANNER_CLICKED =
            "HANDW_TRACKER_DASHBOARD_BANNER_CLICKED";

    String HANDW_TRACKER_DASHBOARD_VIDEO_CLICKED =
            "HANDW_TRACKER_DASHBOARD_VIDEO_CLICKED";

    String HANDW_TRACKER_DASHBOARD_BLOG_CLICKED =
            "HANDW_TRACKER_DASHBOARD_BLOG_CLICKED";
    /**
     * The invite-friend constants reach null branches; FRM and MESAGE are part of one value.
     */
    String INVITE_FRIEND_FROM_QUIZ_ALREADY_PLAYED =
            "INVITE_FRIEND_FROM_QUIZ_ALREADY_PLAYED";

    String INVITE_FRIEND_FRM_QUIZ_COMPLETION_MESAGE =
            "INVITE_FRIEND_FRM_QUIZ_COMPLETION_MESAGE";

    String INVITE_FRIEND_FROM_QUIZ_UPCOMING = "INVITE_FRIEND_FROM_QUIZ_UPCOMING";

    /**
     * The LC_BTN_ constants forward the bundle.
     */
    String LC_BTN_CLICKED_FROM_LEARNING = "LC_BTN_CLICKED_FROM_LEARNING";

    String LC_BTN_CLICKED_FROM_VEDANTU = "LC_BTN_CLICKED_FROM_VEDANTU";

    String LC_BTN_CLICKED_FROM_WHJ = "LC_BTN_CLICKED_FROM_WHJ";

    /**
     * Every NOTIFICATION_ constant from here to NOTIFICATION_HOSPITAL_CATEGORY_VIEW reaches a
     * bundle branch.
     */
    String NOTIFICATION_ADD_RELATIVE = "NOTIFICATION_ADD_RELATIVE";

    String NOTIFICATION_CHILD_INVITATION_ACCEPT = "NOTIFICATION_CHILD_INVITATION_ACCEPT";

    String NOTIFICATION_CHILD_INVITATION_REJECT = "NOTIFICATION_CHILD_INVITATION_REJECT";

    String NOTIFICATION_BLOG_HOME = "NOTIFICATION_BLOG_HOME";

    String NOTIFICATION_BLOG_WEB_VIEW = "NOTIFICATION_BLOG_WEB_VIEW";

    String NOTIFICATION_DIAPER_HOME = "NOTIFICATION_DIAPER_HOME";

    String NOTIFICATION_DOCUMENT_LOCKER_HOME = "NOTIFICATION_DOCUMENT_LOCKER_HOME";

    String NOTIFICATION_EDURIFIC_HOME = "NOTIFICATION_EDURIFIC_HOME";

    String NOTIFICATION_CUEMATH_HOME = "NOTIFICATION_CUEMATH_HOME";

    String NOTIFICATION_VACCINATION_DUE = "NOTIFICATION_VACCINATION_DUE";

    String NOTIFICATION_TRENDING_VIDEO = "NOTIFICATION_TRENDING_VIDEO";

    String NOTIFICATION_SCHOOL_LIST_VIEW = "NOTIFICATION_SCHOOL_LIST_VIEW";

    String NOTIFICATION_NEW_FORUM_CREATED_VIEW = "NOTIFICATION_NEW_FORUM_CREATED_VIEW";

    String NOTIFICATION_TRENDING_BLOG_LIST_VIEW = "NOTIFICATION_TRENDING_BLOG_LIST_VIEW";

    String NOTIFICATION_REMINDER_CREATE = "NOTIFICATION_REMINDER_CREATE";

    String NOTIFICATION_REMINDER_VIEW = "NOTIFICATION_REMINDER_VIEW";

    String NOTIFICATION_MOMENT_COMMENT = "NOTIFICATION_MOMENT_COMMENT";

    String NOTIFICATION_MOMENT_CREATE = "NOTIFICATION_MOMENT_CREATE";

    String NOTIFICATION_MOMENT_LIKE = "NOTIFICATION_MOMENT_LIKE";

    String NOTIFICATION_MOMENT_ADDED = "NOTIFICATION_MOMENT_ADDED";

    String NOTIFICATION_LEARNING_COMPARISON = "NOTIFICATION_LEARNING_COMPARISON";

    String NOTIFICATION_VIDEO_PLAY = "NOTIFICATION_VIDEO_PLAY";

    String NOTIFICATION_MOMENT_DRAFT = "NOTIFICATION_MOMENT_DRAFT";

    String NOTIFICATION_MOMENT_SHARING = "NOTIFICATION_MOMENT_SHARING";

    String NOTIFICATION_KID_SHARING = "NOTIFICATION_KID_SHARING";

    String NOTIFICATION_VEDANTU_HOME = "NOTIFICATION_VEDANTU_HOME";

    /**
     * Its branch only logs and forwards.
     */
    String NOTIFICATION_REDIRECT_TO_PLAY_STORE = "NOTIFICATION_REDIRECT_TO_PLAY_STORE";

    String NOTIFICATION_QUIZ_INFO = "NOTIFICATION_QUIZ_INFO";

    String NOTIFICATION_GROWTH_TRACKER_HOME= "NOTIFICATION_GROWTH_TRACKER_HOME";

    String NOTIFICATION_LEARNING_WEBVIEW= "NOTIFICATION_LEARNING_WEBVIEW";

    String NOTIFICATION_LEARNING_HOME= "NOTIFICATION_LEARNING_HOME";

    String NOTIFICATION_KIDCOINS_HOME= "NOTIFICATION_KIDCOINS_HOME";

    String NOTIFICATION_HOSPITAL_LIST_HOME= "NOTIFICATION_HOSPITAL_LIST_HOME";

    String NOTIFICATION_HOSPITAL_CATEGORY_VIEW= "NOTIFICATION_HOSPITAL_CATEGORY_VIEW";

    /**
     * The hospital details and review constants reach null branches.
     */
    String HOSPITAL_DETAILS_VIEWED = "HOSPITAL_DETAILS_VIEWED";

    String HOSPITAL_REVIEW_ADDED = "HOSPITAL_REVIEW_ADDED";

        /**
         * SPLASH_SCREEN_VIEW sends null; the splash constants after it forward the bundle.
         */
        String SPLASH_SCREEN_VIEW = "SPLASH_SCREEN_VIEW";
        /**
         * SPLASH_SKIP_LOGIN differs from SPLASH_CLICKED_SKIP_INTRO, and each has a branch.
         */
        String SPLASH_SKIP_LOGIN = "SPLASH_SKIP_LOGIN";
        String SPLASH_CLICKED_SIGNUP_SIGNIN_BTN = "SPLASH_CLICKED_SIGNUP_SIGNIN_BTN";
        String SPLASH_CLICKED_EXPERIENCE_APP_NOW = "SPLASH_CLICKED_EXPERIENCE_APP_NOW";
        String SPLASH_CLICKED_SKIP_INTRO = "SPLASH_CLICKED_SKIP_INTRO";
        String OLD_USER_FROM_LOGIN_USING_GOOGLE = "OLD_USER_FROM_LOGIN_USING_GOOGLE";
        String OLD_USER_FROM_LOGIN_USING_FB = "OLD_USER_FROM_LOGIN_USING_FB";
        /**
         * Unlike its neighbours, REDIRECT_PUSH_NOTIFICATION_FOR_CONTEST reaches a null branch.
         */
        String REDIRECT_PUSH_NOTIFICATION_FOR_CONTEST = "REDIRECT_PUSH_NOTIFICATION_FOR_CONTEST";
        String OLD_USER_FROM_LOGIN_USING_OTP = "OLD_USER_FROM_LOGIN_USING_OTP";
        String REMINDER_CLICKED_FROM_FEATURES = "REMINDER_CLICKED_FROM_FEATURES";
        String REMINDER_CLICKED_FROM_HOMEPAGE = "REMINDER_CLICKED_FROM_HOMEPAGE";
        /**
         * Every QUIZ_ constant here reaches a null branch.
         */
        String QUIZ_PREVIOUS_CLICKED = "QUIZ_PREVIOUS_CLICKED";
        String QUIZ_NEXT_CLICKED = "QUIZ_NEXT_CLICKED";
        String QUIZ_RESUME_CLICKED = "QUIZ_RESUME_CLICKED";
        /**
         * WINER is spelt with one N, distinct from the QUIZ_WINNER_ screen constants.
         */
        String QUIZ_WINER_SCREEN_CLICKED_FROM_RESULT = "QUIZ_WINER_SCREEN_CLICKED_FROM_RESULT";
        String QUIZ_CLICKED_FROM_HOME_BANNER = "QUIZ_CLICKED_FROM_HOME_BANNER";
        String QUIZ_HOW_TO_PLAY_CLICKED = "QUIZ_HOW_TO_PLAY_CLICKED";
        String QUIZ_TERMS_AND_CONDITION_CLICKED = "QUIZ_TERMS_AND_CONDITION_CLICKED";
        String QUIZ_START_CLICKED = "QUIZ_START_CLICKED";
        /**
         * Five ordinal constants; logTag has one case each.
         */
        String QUIZ_QUESTION_FIRST_COMPLETED = "QUIZ_QUESTION_FIRST_COMPLETED";
        String QUIZ_QUESTION_SECOND_COMPLETED = "QUIZ_QUESTION_SECOND_COMPLETED";
        String QUIZ_QUESTION_THIRD_COMPLETED = "QUIZ_QUESTION_THIRD_COMPLETED";
        String QUIZ_QUESTION_FOURTH_COMPLETED = "QUIZ_QUESTION_FOURTH_COMPLETED";
        String QUIZ_QUESTION_FIFTH_COMPLETED = "QUIZ_QUESTION_FIFTH_COMPLETED";
        String QUIZ_WINER_SCREEN_CLICKED_FROM_HOME = "QUIZ_WINER_SCREEN_CLICKED_FROM_HOME";
        String VEDANTU_CLICKED_FROM_HOME_BANNER = "VEDANTU_CLICKED_FROM_HOME_BANNER";
        String VEDANTU_CLICKED_EXPLORE_MORE = "VEDANTU_CLICKED_EXPLORE_MORE";
        String WHJ_CLICKED_FROM_HOME_BANNER = "WHJ_CLICKED_FROM_HOME_BANNER";
        /**
         * VACCINATION_DETAILS forwards the bundle, while VACCINATION_DETAILS_VIEWED on the next
         * line sends null.
         */
        String VACCINATION_DETAILS = "VACCINATION_DETAILS";
        /**
         * This reaches the null run.
         */
        String VACCINATION_DETAILS_VIEWED = "VACCINATION_DETAILS_VIEWED";
        String VACCINATION_TERM_ADULT = "VACCINATION_TERM_ADULT";
        String VACCINATION_TERM_CHILD = "VACCINATION_TERM_CHILD";
        /**
         * VACCINATION_TRACKING_CLICKED_FROM_HOME sends null, unlike the vaccination constants
         * around it.
         */
        String VACCINATION_TRACKING_CLICKED_FROM_HOME = "VACCINATION_TRACKING_CLICKED_FROM_HOME";
        String VACCINATION_STATUS_EDIT = "VACCINATION_STATUS_EDIT";
        String VACCINATION_LIST_GET_VACCINATION_AT_HOME = "VACCINATION_LIST_GET_VACCINATION_AT_HOME";
        String VACCINATION_WEB_VIEW_HOME = "VACCINATION_WEB_VIEW_HOME";
        String SCHOOL_DETAILS_VIEWED = "SCHOOL_DETAILS_VIEWED";
        String SCHOOL_REVIEW_ADDED = "SCHOOL_REVIEW_ADDED";
        /**
         * The VACCINAION_ spelling is what logTag matches; these send null.
         */
        String VACCINAION_READ_MORE = "VACCINAION_READ_MORE";
        String VACCINAION_BLOG_READ = "VACCINAION_BLOG_READ";
        String VACCINAION_VIDEO_WATCHED = "VACCINAION_VIDEO_WATCHED";
        /**
         * The wet and soil diaper constants send null.
         */
        String WET_DIAPER_ADDED = "WET_DIAPER_ADDED";
        String SOIL_DIAPER_ADDED = "SOIL_DIAPER_ADDED";
        /**
         * The SHOPPING_HOME_ constants reach bundle branches.
         */
        String SHOPPING_HOME_CLICKED_BANNERS = "SHOPPING_HOME_CLICKED_BANNERS";
        String SHOPPING_HOME_CLICKED_DEAL_CARD = "SHOPPING_HOME_CLICKED_DEAL_CARD";
        String SHOPPING_HOME_CLICKED_KC_LONGBANER = "SHOPPING_HOME_CLICKED_KC_LONGBANER";
        String SHOPPING_HOME_CLICKED_CATEGORY = "SHOPPING_HOME_CLICKED_CATEGORY";
        String SHOPPING_HOME_CLICKED_RECOMD_PROD = "SHOPPING_HOME_CLICKED_RECOMD_PROD";
        String SHOPPING_HOME_CLICKED_BRANDS = "SHOPPING_HOME_CLICKED_BRANDS";
        String SHOPPING_HOME_CLICKED_KIDCOINS = "SHOPPING_HOME_CLICKED_KIDCOINS";
        String SHOPPING_HOME_CLICKED_OUR_PARTNER = "SHOPPING_HOME_CLICKED_OUR_PARTNER";
        String SHOPPING_HOME_CLICKED_KID_NAME = "SHOPPING_HOME_CLICKED_KID_NAME";
        String SHOPPING_HOME_CLICKED_SEARCH = "SHOPPING_HOME_CLICKED_SEARCH";
        /**
         * SHOPPING_CATEGORY_CLICKED_HOME forwards the bundle.
         */
        String SHOPPING_CATEGORY_CLICKED_HOME = "SHOPPING_CATEGORY_CLICKED_HOME";
        /**
         * The seven SEARCH_ constants send null.
         */
        String SEARCH_ECOM_SEE_ALL = "SEARCH_ECOM_SEE_ALL";
        String SEARCH_FORUM_SEE_ALL = "SEARCH_FORUM_SEE_ALL";
        String SEARCH_HOSPITAL_SEE_ALL = "SEARCH_HOSPITAL_SEE_ALL";
        String SEARCH_SCHOOL_SEE_ALL = "SEARCH_SCHOOL_SEE_ALL";
        String SEARCH_BLOG_SEE_ALL = "SEARCH_BLOG_SEE_ALL";
        String SEARCH_VIDEO_SEE_ALL = "SEARCH_VIDEO_SEE_ALL";
        String SEARCH_MOMENT_SEE_ALL = "SEARCH_MOMENT_SEE_ALL";
        /**
         * The two city-selection constants differ in spelling, and each matches its own case.
         */
        String SELECTED_CITY_FROM_LIST_CREATE_CHILD = "SELECTED_CITY_FROM_LIST_CREATE_CHILD";
        String SELCTED_CITY_FROM_LIST_EDIT_PRO = "SELCTED_CITY_FROM_LIST_EDIT_PRO";
        /**
         * SHOPING_CLICKKED_EXPAND forwards the bundle.
         */
        String SHOPING_CLICKKED_EXPAND = "SHOPING_CLICKKED_EXPAND";
        // SPLASH SCREEN
        String SPLASH_CHILD_PRESENT = "SPLASH_CHILD_PRESENT";
        /**
         * The splash child-state constants forward the bundle.
         */
        String SPLASH_NO_CHILD = "SPLASH_NO_CHILD";
        String SPLASH_INCOMPLETE_CHILD = "SPLASH_INCOMPLETE_CHILD";
        String SPLASH_LOCAL_CHILD = "SPLASH_LOCAL_CHILD";
        // SOCIAL LOGIN
        String SOCIAL_LOGIN_SCREEN_VIEW = "SOCIAL_LOGIN_SCREEN_VIEW";

        // OTP SCREEN
        String OTP_SCREEN_VIEW = "OTP_SCREEN_VIEW";
        /**
         * The OTP outcome constants forward the bundle, while OTP_SCREEN_VIEW sends null.
         */
        String OTP_VERIFIED_SUCCESSFULLY = "OTP_VERIFIED_SUCCESSFULLY";
        String OTP_RESEND_SUCCESSFULLY = "OTP_RESEND_SUCCESSFULLY";
        String OTP_CHILD_PRESENT = "OTP_CHILD_PRESENT";
        String OTP_NO_CHILD = "OTP_NO_CHILD";
        String OTP_NEW_INCOMPLETE = "OTP_NEW_INCOMPLETE";

        // SIGNUP SCREEN
        String SIGNUP_SCREEN_VIEW = "SIGNUP_SCREEN_VIEW";
        /**
         * The SIGNUP_LOGIN_ constants forward the bundle; SIGNUP_SCREEN_VIEW sends null.
         */
        String SIGNUP_LOGIN_CHILD_PRESENT = "SIGNUP_LOGIN_CHILD_PRESENT";
        String SIGNUP_LOGIN_NO_CHILD = "SIGNUP_LOGIN_NO_CHILD";
        String SIGNUP_LOGIN_NEW_INCOMPLETE = "SIGNUP_LOGIN_NEW_INCOMPLETE";

        // OTHER SELECTION SCREEN
        String OTHER_SELECTION_SCREEN_VIEW = "OTHER_SELECTION_SCREEN_VIEW";
        /**
         * Both OTHER_ screen constants send null.
         */
        String OTHER_CHILD_SCREEN_VIEW = "OTHER_CHILD_SCREEN_VIEW";

        // QUIZ SCREEN
        String QUIZ_HOME_SCREEN_VIEW = "QUIZ_HOME_SCREEN_VIEW";
        /**
         * The quiz screen constants send null.
         */
        String QUIZ_QUESTION_SCREEN_VIEW = "QUIZ_QUESTION_SCREEN_VIEW";
        String QUIZ_WINNER_SCREEN_VIEW = "QUIZ_WINNER_SCREEN_VIEW";
        String QUIZ_WINNER_DETAILS_SCREEN_VIEW = "QUIZ_WINNER_DETAILS_SCREEN_VIEW";

        // CLICKED FROM LEARNING
        String VEDANTU_BANNER_CLICKED_FROM_LEARNING = "VEDANTU_BANNER_CLICKED_FROM_LEARNING";
        /**
         * The learning-screen constants forward the bundle.
         */
        String WHJ_BANNER_CLICKED_FROM_LEARNING = "WHJ_BANNER_CLICKED_FROM_LEARNING";
        String VEDANTU_CLICKD_VIEW_COURS_FRM_LEARN_LAND = "VEDANTU_CLICKD_VIEW_COURS_FRM_LEARN_LAND";
        String WHJ_CLICKED_VIEW_COURSE_FRM_LEARN_LANDIN = "WHJ_CLICKED_VIEW_COURSE_FRM_LEARN_LANDIN";

        // NOTIFICATION SCREEN CLICK
        String NOTIFICATION_WHITEHATJUNIOR_HOME = "NOTIFICATION_WHITEHATJUNIOR_HOME";

        //FROM WHJ HOME SCREEN
        String WHJ_VIEW_COURSES_CLICKED_FROM_BASIC = "WHJ_VIEW_COURSES_CLICKED_FROM_BASIC";
        /**
         * The book-now and dropdown constants here match logTag's WHJ_ labels letter for letter.
         */
        String WHJ_CLICKED_BOOK_NOW_FROM_BEGINNER_BASIC = "WHJ_CLICKED_BOOK_NOW_FROM_BEGINNER_BASIC";
        String WHJ_CLICKED_BOOK_NOW_FROM_APPLIED_BASIC = "WHJ_CLICKED_BOOK_NOW_FROM_APPLIED_BASIC";
        String WHJ_CLICKED_ADVANCED_DROPDOWN_FROM_BASIC = "WHJ_CLICKED_ADVANCED_DROPDOWN_FROM_BASIC";
        String WHJ_CLICKED_BOOK_NOW_FROM_ADV_PRE = "WHJ_CLICKED_BOOK_NOW_FROM_ADV_PRE";
        String WHJ_CLICKED_BOOK_NOW_FROM_ADV_STAND = "WHJ_CLICKED_BOOK_NOW_FROM_ADV_STAND";
        String WHJ_CLICKED_APLIED_TECH_DRPDWN_FRM_BASIC = "WHJ_CLICKED_APLIED_TECH_DRPDWN_FRM_BASIC";
        String WHJ_CLICKED_BOOK_NOW_FROM_ADVANCED_BASIC = "WHJ_CLICKED_BOOK_NOW_FROM_ADVANCED_BASIC";
        String WHJ_CLICKED_PRO_DROPDOWN_FROM_BASIC = "WHJ_CLICKED_PRO_DROPDOWN_FROM_BASIC";
        String WHJ_CLICKED_BOOK_NOW_FROM_PROF_PRE = "WHJ_CLICKED_BOOK_NOW_FROM_PROF_PRE";
        String WHJ_CLICKED_BOOK_NOW_FROM_PROF_BASIC = "WHJ_CLICKED_BOOK_NOW_FROM_PROF_BASIC";
        String WHJ_CLICKED_BOOK_NOW_FROM_INTERM_BASIC = "WHJ_CLICKED_BOOK_NOW_FROM_INTERM_BASIC";
        /**
         * PRO_STAND is the form logTag matches for this tier.
         */
        String WHJ_CLICKED_BOOK_NOW_FROM_PRO_STAND  = "WHJ_CLICKED_BOOK_NOW_FROM_PRO_STAND";
        String WHJ_CLICKED_INTER_DROPDOWN_FROM_BASIC = "WHJ_CLICKED_INTER_DROPDOWN_FROM_BASIC";
        String WHJ_CLICKED_BOOK_NOW_FROM_INTER_PRE = "WHJ_CLICKED_BOOK_NOW_FROM_INTER_PRE";
        String WHJ_CLICKED_BOOK_NOW_FROM_INTER_STAND = "WHJ_CLICKED_BOOK_NOW_FROM_INTER_STAND";
        String WHJ_CLICKED_BOOK_NOW_FROM_BEGINNER_PRE = "WHJ_CLICKED_BOOK_NOW_FROM_BEGINNER_PRE";
        String WHJ_CLICKED_BOOK_NOW_FROM_APPLIED_PRE = "WHJ_CLICKED_BOOK_NOW_FROM_APPLIED_PRE";
        String WHJ_CLICKED_BOOK_NOW_FROM_BEGINNER_STAND = "WHJ_CLICKED_BOOK_NOW_FROM_BEGINNER_STAND";
        String WHJ_CLICKED_BOOK_NOW_FROM_APPLIED_STAND = "WHJ_CLICKED_BOOK_NOW_FROM_APPLIED_STAND";
        // VIEW COURSES
        String WHJ_VIEW_COURSES_CLICKED_FROM_PREMIUM = "WHJ_VIEW_COURSES_CLICKED_FROM_PREMIUM";
        /**
         * The view-courses constants forward the bundle.
         */
        String WHJ_VIEW_COURSES_CLICKED_FROM_STANDARD = "WHJ_VIEW_COURSES_CLICKED_FROM_STANDARD";

        /**
         * The tier-level book-now constants forward the bundle.
         */
        String WHJ_BOOK_NOW_CLICKED_FROM_BASIC = "WHJ_BOOK_NOW_CLICKED_FROM_BASIC";
        String WHJ_BOOK_NOW_CLICKED_FROM_PREMIUM = "WHJ_BOOK_NOW_CLICKED_FROM_PREMIUM";
        String WHJ_BOOK_NOW_CLICKED_FROM_STANDARD = "WHJ_BOOK_NOW_CLICKED_FROM_STANDARD";

        // VIEW DETAIALED CURRICULUM FROM WHJ
        String WHJ_VIEW_DETAILED_CUR_FRM_BEGINNER_BASIC = "WHJ_VIEW_DETAILED_CUR_FRM_BEGINNER_BASIC";
        /**
         * The curriculum constants keep the BEGINER and FRM_BEGINNER forms that logTag expects.
         */
        String WHJ_VIEW_DETAILED_CUR_FROM_APPLIED_BASIC = "WHJ_VIEW_DETAILED_CUR_FROM_APPLIED_BASIC";
        String WHJ_VIEW_DETAILED_CUR_FROM_ADV_BASIC = "WHJ_VIEW_DETAILED_CUR_FROM_ADV_BASIC";
        String WHJ_VIEW_DETAILED_CUR_FROM_PROF_BASIC = "WHJ_VIEW_DETAILED_CUR_FROM_PROF_BASIC";
        String WHJ_VIEW_DETAILED_CUR_FROM_INTER_BASIC = "WHJ_VIEW_DETAILED_CUR_FROM_INTER_BASIC";
        String WHJ_VIEW_DETAILED_CUR_FROM_ADV_PRE = "WHJ_VIEW_DETAILED_CUR_FROM_ADV_PRE";
        String WHJ_VIEW_DETAILED_CUR_FROM_ADV_STAND = "WHJ_VIEW_DETAILED_CUR_FROM_ADV_STAND";
        String WHJ_VIEW_DETAILED_CUR_FROM_PROF_PRE = "WHJ_VIEW_DETAILED_CUR_FROM_PROF_PRE";
        String WHJ_VIEW_DETAILED_CUR_FROM_PROF_STAND = "WHJ_VIEW_DETAILED_CUR_FROM_PROF_STAND";
        String WHJ_VIEW_DETAILED_CUR_FROM_INTER_PRE = "WHJ_VIEW_DETAILED_CUR_FROM_INTER_PRE";
        String WHJ_VIEW_DETAILED_CUR_FROM_INTER_STAND = "WHJ_VIEW_DETAILED_CUR_FROM_INTER_STAND";
        String WHJ_VIEW_DETAILED_CUR_FROM_BEGINER_PRE = "WHJ_VIEW_DETAILED_CUR_FROM_BEGINER_PRE";
        /**
         * BEGINER with one N is the STAND-tier spelling.
         */
        String WHJ_VIEW_DETAILED_CUR_FROM_BEGINER_STAND = "WHJ_VIEW_DETAILED_CUR_FROM_BEGINER_STAND";
        String WHJ_VIEW_DETAILED_CUR_FROM_APPLIED_PRE = "WHJ_VIEW_DETAILED_CUR_FROM_APPLIED_PRE";
        /**
         * This is the last constant; like the rest, its value equals its name.
         */
        String WHJ_VIEW_DETAILED_CUR_FROM_APPLIED_STAND = "WHJ_VIEW_DETAILED_CUR_FROM_APPLIED_STAND";
    }
}
