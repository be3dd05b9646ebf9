package com.teltero.pinknblue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;
import androidx.core.content.FileProvider;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.LoginSignUpActivity;
import com.teltero.pinknblue.activity.SplashActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh backend stand-in for every test, the app pointed at it
 * (SharedPreferences "settings", keys "base_url", "version_url" and "affiliate_url"), the backend
 * serving uploads from the folder the S3 stand-in writes to ({@link #s3Dir}), WorkManager in
 * test mode, and helpers to wait for the app's asynchronous calls and to read what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;
    protected Application app;
    /** The S3 stand-in's folder, {@code <files dir>/s3}, one sub-folder per bucket. */
    protected File s3Dir;

    @Before
    public void startBackend() throws Exception {
        resetStatics();
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("base_url", backend.url()).putString("version_url", backend.url() + "version.json")
                .putString("affiliate_url", backend.url()).commit();
        s3Dir = new File(app.getFilesDir(), "s3");
        System.setProperty(TransferUtility.STANDIN_DIR_PROPERTY, s3Dir.getAbsolutePath());
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }

    @After
    public void stopBackend() {
        // the app's calls answer before the server stops, so that nothing of this test runs in the next
        waitForTheAppsCalls();
        backend.stop();
        System.clearProperty(TransferUtility.STANDIN_DIR_PROPERTY);
    }

    /**
     * Robolectric keeps the app's static fields between tests: the session, the cached child and the location tracker start empty
     * (the app's own instance is the new app's), and the FileProvider's roots (each test's storage folders are new) are worked out again.
     */
    private static void resetStatics() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        synchronized (roots.get(null)) {
            ((Map<?, ?>) roots.get(null)).clear();
        }
        for (Class<?> c : new Class<?>[]{App.class, com.teltero.pinknblue.Utils.jutil.JUser.class, com.teltero.pinknblue.Utils.Utils.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                        && (f.getType() == com.teltero.pinknblue.Utils.jutil.JUser.class || f.getType() == TableChildModel.class
                        || f.getType() == com.teltero.pinknblue.Utils.location.GPSTracker.class)) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /**
     * Runs the main looper until the condition holds (the app's calls answer on background threads).
     * A condition that fails on what is not on screen yet is asked again.
     */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Throwable last = null;
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException | AssertionError e) {
                last = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what + " (last toast: "
                        + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")", last);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until every call the app has made (APIClient's shared OkHttp client) has answered and
     * been handled. An answer reaches the main thread just after its call leaves the client, and
     * handling it may start another call: the client and RxJava's I/O threads have to stay idle
     * across two rounds.
     */
    protected static void waitForTheAppsCalls() {
        for (int quiet = 0, round = 0; quiet < 2 && round < 50; round++) {
            waitUntil("the app's calls", AppTest::noCallRunning);
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
            quiet = noCallRunning() ? quiet + 1 : 0;
        }
    }

    private static boolean noCallRunning() {
        try {
            java.lang.reflect.Field f = com.teltero.pinknblue.servermanager.APIClient.class.getDeclaredField("okHttpClient");
            f.setAccessible(true);
            okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) f.get(null);
            if (client != null && client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0) {
                return false;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // an answer is read and handed to the main thread on RxJava's I/O and computation threads
        // (BaseMvpPresenter subscribes on the latter), after its call has left the client
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ((t.getName().startsWith("RxCachedThreadScheduler") || t.getName().startsWith("RxComputationThreadPool"))
                    && t.getState() == Thread.State.RUNNABLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * What another user's phone sends to the server: a JSON request with that user's token,
     * answered by the backend stand-in.
     */
    protected com.google.gson.JsonObject send(backend.State.User from, String method, String path, com.google.gson.JsonObject body) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(backend.url() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authorization", "Bearer " + from.token);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (java.io.OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        java.io.InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        try (java.io.Reader reader = new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8)) {
            return com.google.gson.JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * Splash, "Sign up", the child form (a boy called Aarav, born today, the user is his dad):
     * the child is kept on the device and the login screen opens.
     */
    protected LoginSignUpActivity signUpWithLocalChild() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        shadowOf((VideoView) splash.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        viewWithText(splash, "Sign up").performClick();
        Activity form = follow(splash);
        form.findViewById(R.id.llUnSelectedBoy).performClick();
        ((EditText) form.findViewById(R.id.etChildName)).setText("Aarav");
        form.findViewById(R.id.tvDay).performClick();
        PopupWindow picker = shadowOf(app).getLatestPopupWindow();
        find(picker.getContentView(), "CONFIRM").performClick();
        form.findViewById(R.id.btnDad).performClick();
        form.findViewById(R.id.ibSubmit).performClick();
        return (LoginSignUpActivity) follow(form);
    }

    /** The code the server issued for the number and is waiting for, or null. */
    protected String pendingCode(String phone) {
        synchronized (backend.state) {
            for (com.google.gson.JsonObject o : backend.state.records("otp")) {
                if (o.get("phone").getAsString().equals(phone)) {
                    return o.get("otp").getAsString();
                }
            }
        }
        return null;
    }

    /** Enters a number on the login screen and asks for a code: the code screen opens. */
    protected Activity requestCode(LoginSignUpActivity login, String phone) throws Exception {
        ((EditText) login.findViewById(R.id.etPhoneNumber)).setText(phone);
        login.findViewById(R.id.ivOtp).performClick();
        waitUntil("the OTP screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login);
    }

    /** Types a code into the four boxes (the login's code screen submits it when the last box is filled). */
    protected static void typeCode(Activity otpScreen, String code) {
        int[] boxes = {R.id.etOtp1, R.id.etOtp2, R.id.etOtp3, R.id.etOtp4};
        for (int i = 0; i < 4; i++) {
            ((EditText) otpScreen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    /** A new user signs up from the splash by phone and code and reaches home (returned). */
    protected Activity signUpByPhone(String phone) throws Exception {
        Activity otp = requestCode(signUpWithLocalChild(), phone);
        typeCode(otp, pendingCode(phone));
        waitUntil("the first-time screen", () -> shadowOf(otp).peekNextStartedActivity() != null);
        Activity firstTime = follow(otp);
        waitUntil("the child list", () -> shadowOf(firstTime).peekNextStartedActivity() != null);
        return follow(firstTime);
    }

    /**
     * Clicks a view the way a finger does, once the screen has what its calls load: the view itself
     * or the nearest parent that listens, or the view itself when it acts on its own (a radio
     * button checks itself).
     */
    /** The phone's camera app, which answers the given capture action (MediaStore's). */
    protected void cameraAppFor(String action) {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), camera);
    }

    protected static void tap(View view) {
        waitForTheAppsCalls();
        View v = view;
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null && view.isClickable()) {
            v = view;
        }
        if (v == null) {
            throw new AssertionError("Nothing listens to a tap on " + view);
        }
        v.performClick();
        waitUntil("the tap", () -> true);
    }

    /**
     * Starts an activity the way the system does (create, start, resume, visible) and waits for
     * what its own calls load, as a person does before tapping.
     */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null
                ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        T activity = controller.setup().get();
        waitForTheAppsCalls();
        return activity;
    }

    /** The screen started for a result has finished: its result reaches the caller, which may reload. */
    protected static void returnTo(Activity caller, Activity finished) {
        assertTrue(finished.getClass().getSimpleName() + " is still open", finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        waitForTheAppsCalls();
    }

    /** Follows the activity that {@code from} started last, launching it with the intent the app built. */
    @SuppressWarnings("unchecked")
    protected static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return launch(type, next);
    }

    /** The texts a user sees on the activity's window and on the dialog shown last. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /** The texts a view and its visible children show, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The visible view showing exactly this text (a button or a label), for clicking. */
    protected static View viewWithText(Activity activity, String text) {
        View found = find(activity.getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("No visible \"" + text + "\" on " + activity.getClass().getSimpleName()
                    + ": " + visibleTexts(activity));
        }
        return found;
    }

    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = find(group.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
