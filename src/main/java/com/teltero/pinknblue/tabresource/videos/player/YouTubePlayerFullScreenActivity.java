/*
 * Full-screen player screen whose onCreate only inflates its layout. The public static strings
 * give shared names for a video position, a home position, category data, a bundle request and
 * where the screen was opened from.
 */
package com.teltero.pinknblue.tabresource.videos.player;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.tabresource.videos.CommonPlayerModel;

import java.util.ArrayList;

public class YouTubePlayerFullScreenActivity extends AppCompatActivity {

    private String TAG = "dYouTubePlayerFullScreenActivity";
    public static final String API_KEY = "YOUR_API_KEY";
    /**
     * Neither final nor private, so any class can reassign this value at run time.
     */
    public static String VIDEO_ID = "-m3V8w_7vhk";
    /**
     * Public static key names, so other classes can use the same strings as this one.
     */
    public static String PLAYER_VIDEO_POSITION = "player_video_position";
    public static String PLAYER_VIDEO_POSITION_HOME_MAIN = "player_video_position_home_main";
    public static String PLAYER_VIDEO_CATEGORY_ARRAY_DATA = "player_video_category_data";
    public static String PLAYER_VIDEO_CATEGORY_BUNDLE_REQ = "player_video_category_bundle_req";
    public static String IS_COME_FROM = "is_come_from";

    private ArrayList<CommonPlayerModel> dataCommon = new ArrayList<>();
    private String isComeFrom;
    private String comingFrom;
    private int mainPositionHome;
    private int index;
    private int position;
    private Handler mHandler = null;
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_tube_player_full_screen);

    }
}
