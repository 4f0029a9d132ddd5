/*
 * Covers an activity with a full-screen image that fades out after a pause. show adds the view
 * over the activity's content, dismissDelayed waits delayMillis, fades opacity from 1 to 0 over
 * durationMillis, then removes the view; showOneTime does both in that order. The context must be
 * an Activity, because show casts it.
 */
package com.weibo.game.eversdk.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class SplashScreen extends View {
    /**
     * The defaults give a 2500 ms pause plus a 300 ms fade, so the image is gone after about 2.8
     * s.
     */
    private long delayMillis = 2500;
    private long durationMillis = 300;
    private Context mContext;

    public SplashScreen(Context context, int resid) {
        super(context);
        this.setBackgroundResource(resid);
        this.mContext = context;
    }

    public SplashScreen(Context context, int resid, long delayMillis, long durationMillis) {
        super(context);
        this.setBackgroundResource(resid);
        this.mContext = context;
        this.delayMillis = delayMillis;
        this.durationMillis = durationMillis;
    }

    public void show() {
        // Skips adding when the view is already shown, so a second call does not attach it twice.
        if (!isShown()) {
            ((Activity) mContext).addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismissDelayed() {
        // The Handler binds to the calling thread's looper, so call this from a thread that has
        // one, normally the UI thread.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                        alphaAnimation.setDuration(SplashScreen.this.durationMillis);

                        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                try {
                                    // Removal only happens if the view is still shown; failures
                                    // while removing are printed, not thrown.
                                    if (SplashScreen.this.isShown()) {
                                        SplashScreen.this.setVisibility(View.GONE);
                                        ((ViewGroup) SplashScreen.this.getParent()).removeView(SplashScreen.this);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        startAnimation(alphaAnimation);
                    }
                }, delayMillis);
    }

    public void showOneTime() {
        this.show();
        this.dismissDelayed();
    }
}
