/*
 * Splash screen that holds a Lottie thumbs-up on its first frame, then reveals the main button row
 * and starts the same move-to-top animation on the Google and Facebook frames.
 */
package com.teltero.pinknblue.activity;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.teltero.pinknblue.R;

public class SplashAnimation extends AppCompatActivity {

    LottieAnimationView thumb_up;
    LinearLayout llMainButton, llText;
    FrameLayout frameLayoutGoogle, frameLayoutFacebook;
    Animation animMoveToTop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_animation);

        // Passing zero for both enter and exit turns off the window transition, so this screen
        // appears without the default animation.
        overridePendingTransition(0, 0);
        thumb_up = findViewById(R.id.lav_thumbUp);
        llMainButton = findViewById(R.id.llMainButton);
        llText = findViewById(R.id.llText);
        frameLayoutGoogle = findViewById(R.id.frameLayoutGoogle);
        frameLayoutFacebook = findViewById(R.id.frameLayoutFacebook);
        // This animation is loaded once and shared by both frames, so they move with the same
        // timing.
        animMoveToTop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_top_google);


        // Added before playAnimation runs, so onAnimationStart fires from that call.
        thumb_up.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Posts the reveal 700 ms later on the current thread's looper: the button row
                // becomes visible and both login frames start animMoveToTop together. The pause
                // right after playAnimation does not cancel this post, so the reveal happens even
                // though the Lottie view stays still.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        llMainButton.setVisibility(View.VISIBLE);
                        frameLayoutGoogle.startAnimation(animMoveToTop);
                        frameLayoutFacebook.startAnimation(animMoveToTop);
                    }
                }, 700);
            }

            // End, cancel and repeat need no handling, because only the start callback drives the
            // reveal.
            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Playing and then pausing at once leaves the Lottie view on its first frame; the start
        // callback above fires from this call, so the button reveal is queued immediately.
        thumb_up.playAnimation();

        thumb_up.pauseAnimation();
    }

    private void slideButton() {
        Animation animationFacebook = AnimationUtils.loadAnimation(this, R.anim.translate_scale);
        Animation animationGoogle = AnimationUtils.loadAnimation(this, R.anim.translate_scale_google);

        frameLayoutGoogle.startAnimation(animationGoogle);
        frameLayoutFacebook.startAnimation(animationFacebook);
    }
}
