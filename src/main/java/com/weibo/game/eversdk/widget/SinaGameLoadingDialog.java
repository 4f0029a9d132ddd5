/*
 * Shows a modal loading message with a spinning image. When created with showDelay, show keeps the
 * content invisible and reveals it and starts the rotation after 700 ms, only if the dialog is
 * still showing, so a dialog dismissed sooner never appears; otherwise content and rotation start
 * at once. The window is transparent, back press can cancel it, and the text can be replaced
 * through either setContent overload.
 */
package com.weibo.game.eversdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.weibo.game.eversdk.utils.ResUtil;

public class SinaGameLoadingDialog extends Dialog {

    private TextView mContentTv;
    private ImageView mDialogIv;
    private View mViewContainer;//用来延迟显示
    /**
     * Bound to the looper of the thread that builds the dialog, which is where the delayed reveal
     * runs.
     */
    private Handler mHandler= new Handler();
    private RotateAnimation roateanimation;

    private boolean mShowDelay = true;//默认显示延迟
    private static final long mShowDelayTime=700;//显示延迟时间为700毫秒
    /**
     * Length of one full turn of the image, in milliseconds.
     */
    private static final long ANIMATION_DUR=900;

    public SinaGameLoadingDialog(Context context, boolean showDelay) {
        super(context, android.R.style.Theme_Dialog);
        mShowDelay = showDelay;
        setContentView(ResUtil.getLayout(context,"sina_game_ever_loadingdialog"));
        mContentTv = (TextView) findViewById(ResUtil.getId(context,"sina_game_loadingmsg_tv"));
        mViewContainer = findViewById(ResUtil.getId(context,"sina_game_progress_dlg_layout"));
        mDialogIv = (ImageView) findViewById(ResUtil.getId(context,"sina_game_progressdialog_iv"));
        mContentTv.setText(ResUtil.getStringID(context,"sina_game_loadding"));

        // One full turn about the view's centre every 900 ms, repeated forever at constant speed.
        roateanimation=new RotateAnimation(0,360,Animation.RELATIVE_TO_SELF, (float) 0.5,Animation.RELATIVE_TO_SELF,(float)0.5);
        roateanimation.setDuration(ANIMATION_DUR);
        roateanimation.setRepeatCount(Animation.INFINITE);
        roateanimation.setInterpolator(new LinearInterpolator());//设置匀速旋转

        setDialogParamete(context);
    }

    private void setDialogParamete(Context context){
        // The dim-behind flag with a zero dim amount leaves the content behind the dialog at full
        // brightness.
        getWindow().getAttributes().dimAmount = 0;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(true);
    }
    public void setContent(String content){
        mContentTv.setText(content);
    }
    /**
     * Takes a string resource id, not literal text.
     */
    public void setContent(int contentid){
        mContentTv.setText(contentid);
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        if(mShowDelay){
            mViewContainer.setVisibility(View.INVISIBLE);//延迟显示的话，先把所有东西隐藏
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The posted runnable is not removed on dismiss, so this check is what stops a
                    // late reveal.
                    if(isShowing()){
                        mViewContainer.setVisibility(View.VISIBLE);//延迟时间达到后，开始显示需要显示的东西
                        mDialogIv.startAnimation(roateanimation);
                    }
                }
            },mShowDelayTime);
        }else{
            mViewContainer.setVisibility(View.VISIBLE);
            mDialogIv.startAnimation(roateanimation);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
