/*
 * Bundles the view animations used across the app behind one shared instance, which getInstance()
 * returns through a holder class that builds it on first use. Most methods read a view's current
 * size, put a fixed dp size in its place when the view is not laid out yet and reports 0, then
 * start property or view animations that slide, fade, rotate, scale or resize it, often changing
 * visibility at the start or end. Many come in pairs that run the same motion in opposite
 * directions. Only the open/close record-info pair keeps state in the instance: it copies three
 * views' bounds into fields and moves them in 20 ms steps through mHandler by calling layout()
 * directly. mHandler binds to the Looper of the thread that first calls getInstance(), so that
 * call must come from a thread with a Looper, normally the main thread.
 */
package com.briretra.audiorecord.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.widget.MoveImageView;

import java.util.List;

import unnamed.AnimListener;
import unnamed.MiscUtils3;
import unnamed.OvershootEvaluator;

public class AnimUtils {

    /**
     * Returns the single shared instance; every caller gets the same object, and therefore the
     * same mHandler and record-info fields.
     */
    public static AnimUtils getInstance(){
        return AnimUtilsInstance.getInstance();
    }
    private AnimUtils() {
    }
    /**
     * Holder idiom: INSTANCE is built only when this class is first loaded, which is the first
     * getInstance() call, and class loading makes that creation happen once even across threads.
     */
    public static class AnimUtilsInstance{
        private static final AnimUtils INSTANCE = new AnimUtils();
        private AnimUtilsInstance() {
        }
        public static AnimUtils getInstance(){
            return INSTANCE;
        }
    }

    /**
     * Always returns 1 and starts no animation.
     */
    public int adapterAnim() {
        return 1;
    }

    /**
     * Pops each view up from 200 px below its place, staggered by list position: with three views
     * the animations start at 0, 100 and 200 ms and each runs 600 ms. A null entry is skipped but
     * still keeps its index, so the views after it keep their delay slots. Null or empty lists do
     * nothing.
     */
    public void showAnimation(final List<View> views) {
        if (views == null) return;
        for (int i = 0; i < views.size(); i++) {
            final View v = views.get(i);
            if (v == null) continue;
            // The loop index is copied into a final local so the Runnable can use it for the
            // delay.
            final int b = i;
            // 依次错开100ms弹入
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setVisibility(View.VISIBLE);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY", 200, 0);
                    animator.setDuration(600);
                    OvershootEvaluator overshootEvaluator = new OvershootEvaluator();
                    // The evaluator is tuned through its public scale field before it is attached;
                    // the animation's shape depends on OvershootEvaluator.
                    overshootEvaluator.scale = 600;
                    animator.setEvaluator(overshootEvaluator);
                    animator.start();
                }
            }, b * 100);
        }
    }

    /*
    * 向左滑动半个宽度
    * */
    public void translationLeftAnim(@NonNull final View view){
        // Moves the view left by half its width using integer division, so a width of 301 slides
        // it 150 px; a view not laid out yet has width 0 and does not move.
        int width = view.getWidth();
        ObjectAnimator animator = new ObjectAnimator().ofFloat(view, "translationX", 0, -(width/2));
        animator.setDuration(300);
        animator.start();
    }

    public void translationRightAnim(@NonNull final View view){
        // The distance is the view's right edge in its parent's coordinates, not its width, so a
        // view whose right edge is at 400 px slides 400 px to the right.
        int right = view.getRight();
        LogUtil.e("width==="+right+",right="+view.getRight()+",left==="+view.getLeft());
        // A right edge of 0 means no layout has happened yet, so a 30 dp fallback distance is
        // used.
        if (right == 0){
            right = DisplayUtil.dip2px(view.getContext(),30);
        }
        ObjectAnimator animator = new ObjectAnimator().ofFloat(view, "translationX", 0, right);
        animator.setDuration(300);
        animator.start();
    }
    /*
    * 上滑入
    * */
    public void translationUpAnim(@NonNull final View view){
        // Starts the view shifted down by its own height and slides it back to its laid-out place
        // over 500 ms.
        int height = view.getHeight();
        MiscUtils3.logIntMessage("上升时高度=",height);
        // 没有获取到高度
        if (height == 0){
            // An unmeasured view gets a 360 dp fallback so it still visibly slides in.
            height = DisplayUtil.dip2px(view.getContext(),360);
        }
        final ObjectAnimator animator = new ObjectAnimator().ofFloat(view, "translationY", height, 0);
        animator.setDuration(500);
        animator.start();
    }

    /*
    * 下滑动画
    * */
    public void translationDownAnim(@NonNull final View view){
        // Slides the view down by its own height and then hides it; there is no fallback here, so
        // a view with height 0 is only made GONE after 500 ms.
        int height = view.getHeight();
        final ObjectAnimator animator = new ObjectAnimator().ofFloat(view, "translationY", 0, height);
        animator.setDuration(500);
        animator.start();
        // Attached after start(); only onAnimationEnd does work. A cancel also reaches
        // onAnimationEnd, so the view ends up GONE either way.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (view == null) return;
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
    }


    /*
    * 滑动文本隐藏
    * */
    public void rightHide(@NonNull final View targert){
        // Uses the view's left edge as the slide distance, with a 30 dp fallback when it is 0,
        // then hides the view when the slide ends.
        int width = targert.getLeft();
        LogUtil.e("width==="+width+",right="+targert.getRight()+",left==="+targert.getLeft());
        if (width == 0){
            width = DisplayUtil.dip2px(targert.getContext(),30);
        }
        ObjectAnimator animator = new ObjectAnimator().ofFloat(targert, "translationX",0, width );
        animator.setDuration(300);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (targert != null){
                    targert.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
    }

    public void rightShow(@NonNull final View targert){
        // Starts the view offset right by half its right-edge coordinate and slides it home, e.g.
        // right edge 400 starts it 200 px to the right; rightShow does not change visibility, so a
        // view hidden by rightHide must be made visible first.
        int width = targert.getRight();
        ObjectAnimator animator = new ObjectAnimator().ofFloat(targert, "translationX",width/2, 0);
        animator.setDuration(300);
        animator.start();
    }

    /*
    * 列表控件隐藏
    * */
    public void hideMusicListAnim(View bar,View view ,int w){
        // Slides the list view right by w pixels while the bar icon turns from 180 back to 0
        // degrees over the same 500 ms; showMusicListAnim runs the exact reverse.
        int height = bar.getHeight();
        int width = bar.getWidth();
        ObjectAnimator.ofFloat(view,"translationX",0,w).setDuration(500).start();
        ObjectAnimator rotation = ObjectAnimator.ofFloat(bar, "rotation", 180, 0)
                .setDuration(500);
        // Pivots must be set before rotation starts so the bar turns about its centre; integer
        // halving truncates odd sizes.
        bar.setPivotX(width / 2);
        bar.setPivotY(height / 2);
        rotation.start();
    }

    /*列表控件显示*/
    public void showMusicListAnim(View bar,View view ,int w){
        // Mirror of hideMusicListAnim: the list slides in from w pixels to 0 and the bar turns
        // from 0 to 180 degrees.
        int height = bar.getHeight();
        int width = bar.getWidth();
        ObjectAnimator.ofFloat(view,"translationX",w,0).setDuration(500).start();
        ObjectAnimator rotation = ObjectAnimator.ofFloat(bar, "rotation", 0, 180)
                .setDuration(500);
        bar.setPivotX(width/2);
        bar.setPivotY(height/2);
        rotation.start();
    }
    /*
    * 隐藏录音框
    * */
    public void hideRecordAnim(@NonNull final View button,@NonNull View text,@NonNull int w,@Nullable AnimListener animListener){
        new ObjectAnimator();
        // Button and text move w pixels apart in opposite directions while both fade out; the
        // views stay VISIBLE at alpha 0, and no visibility is changed when the set ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(button, "translationX", 0, w);
        new ObjectAnimator();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(text, "translationX", 0, -w);
        ObjectAnimator buttonFade = ObjectAnimator.ofFloat(button, "alpha", 1, 0);
        ObjectAnimator textFade = ObjectAnimator.ofFloat(text, "alpha", 1, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animator1, buttonFade, textFade);
        // setDuration on the set gives all four children the same 300 ms, overriding their own
        // durations.
        animatorSet.setDuration(300).start();
        // The optional listener is added after start(); it is attached to the set, so it hears the
        // set's end, not each child's.
        if (animListener != null)
            animatorSet.addListener(animListener);
    }
    /*
    * 显示录音框
    * */
    public void showRecordAnim(@NonNull View button,@NonNull View text,@NonNull int w){
        // Visibility is set first, and every animator gives an explicit start value, so this works
        // whatever state hideRecordAnim or anything else left the views in.
        button.setVisibility(View.VISIBLE);
        text.setVisibility(View.VISIBLE);
        new ObjectAnimator();
        ObjectAnimator animator = ObjectAnimator.ofFloat(button, "translationX", w, 0);
        new ObjectAnimator();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(text, "translationX", -w, 0);
        ObjectAnimator buttonFade = ObjectAnimator.ofFloat(button, "alpha", 0, 1);
        ObjectAnimator textFade = ObjectAnimator.ofFloat(text, "alpha", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animator1, buttonFade, textFade);
        animatorSet.setDuration(300).start();
    }

    public void startRecord(Context context,
                            final View mRecordTextView,
                            final View mBottomLl,
                            final View mRecordButton,
                            @Nullable AnimListener animListener){
        // wH is the target height of the text view; h and w fall back to 210 dp and 90 dp when the
        // bottom bar or button has not been measured yet.
        int wH = DisplayUtil.dip2px(context,60),
                h = mBottomLl.getHeight(),
                w = mRecordButton.getWidth();
        if (h<=0)
            h = DisplayUtil.dip2px(context,210);
        if (w<=0)
            w = DisplayUtil.dip2px(context,90);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, wH);
        // Grows the text view's height from 0 to 60 dp frame by frame by rewriting its layout
        // params; the view must sit in a LinearLayout or the cast throws ClassCastException.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecordTextView.getLayoutParams();
                layoutParams.height = value;
                // setLayoutParams is needed on each frame so the new height triggers a layout
                // pass.
                mRecordTextView.setLayoutParams(layoutParams);
            }
        });
        new ObjectAnimator();
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomLl, "translationY", 0, h);
        new ObjectAnimator();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mRecordButton, "translationX", 0, -w);
        AnimatorSet animatorSet = new AnimatorSet();
        // The height growth, the bottom bar dropping by its own height and the button sliding left
        // by its width all run together for 300 ms.
        animatorSet.playTogether(valueAnimator, animator, animator1);
        animatorSet.setDuration(300).start();
        if (animListener != null)
            animatorSet.addListener(animListener);
    }

    public void stopRecord(Context context
            ,final View mRecordTextView
            ,final View mBottomLl
            ,final View mRecordButton
            ,@Nullable AnimListener animListener){
        // Reverse of startRecord: the text view collapses from its current height (60 dp if
        // unmeasured) to 0, and the bar and button return from their offsets to 0.
        int wH = mRecordTextView.getHeight(),
                h = mBottomLl.getHeight(),
                w = mRecordButton.getWidth();
        if (wH<=0)
            wH = DisplayUtil.dip2px(context,60);
        if (h<=0)
            h = DisplayUtil.dip2px(context,210);
        if (w<=0)
            w = DisplayUtil.dip2px(context,90);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(wH, 0);
        // Same LinearLayout.LayoutParams requirement as startRecord; each frame writes the
        // shrinking height back.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecordTextView.getLayoutParams();
                layoutParams.height = value;
                mRecordTextView.setLayoutParams(layoutParams);
            }
        });
        new ObjectAnimator();
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomLl, "translationY", h, 0);
        new ObjectAnimator();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mRecordButton, "translationX", -w, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(valueAnimator, animator, animator1);
        animatorSet.setDuration(300).start();
        if (animListener != null)
            animatorSet.addListener(animListener);
    }

    public void scaleBigAnim(View scaleB){
        // Only the horizontal scale changes, from 0.2 to 1 in 200 ms; the end listener adds
        // nothing beyond the default behaviour.
        Animator animator = ObjectAnimator.ofFloat(scaleB, "scaleX", 0.2f, 1f);
        animator.setDuration(200);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    public void scaleSmallAnim(View scaleB, View scaleS){
        // With a single value the animator starts from the view's current scaleX and ends at 0.2,
        // which is the start value scaleBigAnim expects.
        Animator animator = ObjectAnimator.ofFloat(scaleB, "scaleX", 0.2f);
        animator.setDuration(400);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (scaleB!=null && scaleS!=null){
                    scaleB.setVisibility(View.GONE);
                    scaleS.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void startDownloadAnim(View downdiao,View downloadBtn,Context context){
        // Shows the spinner view, hides and disables the button so it cannot be pressed again
        // while the rotation runs.
        downdiao.setVisibility(View.VISIBLE);
        downloadBtn.setVisibility(View.INVISIBLE);
        downloadBtn.setEnabled(false);
        Animation anim =
                AnimationUtils.loadAnimation(
                        context
                        , R.anim.play_loading_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator replaces whatever the anim resource set, so the spin keeps a
        // constant speed.
        anim.setInterpolator(lin);
        downdiao.startAnimation(anim);
    }

    /**
     * Undoes startDownloadAnim; each view is null-checked on its own, so either may be null.
     */
    public void stopDownloadAnim(View downdiao , View downloadBtn){
        if(downdiao!=null && downdiao.getAnimation()!=null){
            downdiao.clearAnimation();
        }
        if(downdiao !=null)
        downdiao.setVisibility(View.GONE);
        if (downloadBtn != null){
            downloadBtn.setVisibility(View.VISIBLE);
            downloadBtn.setEnabled(true);
        }
    }

    public void showFileText(View timeText){
        // Fades from 0.2 to full opacity but does not change visibility, so a view left GONE by
        // hideFileText must be made visible by the caller.
        ObjectAnimator animator = ObjectAnimator.ofFloat(timeText, "alpha", 0.2f, 1f);
        animator.setDuration(300);
        animator.start();
    }

    public void hideFileText(@NonNull final View timeText){
        // Fades to 0.2 over 300 ms, then marks the view GONE when the fade ends or is cancelled.
        ObjectAnimator animator = ObjectAnimator.ofFloat(timeText, "alpha", 1f, 0.2f);
        animator.setDuration(300);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (timeText != null){
                    timeText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /*控件上升 隐藏*/
    public void upTipsAnim(Context context ,@NonNull View mFolderDownIcon , @NonNull final View view){
        // Moves the view up by its height plus 20 dp so it clears its own top edge with a margin,
        // e.g. a 70 dp view travels 90 dp, while the folder icon turns from 0 to 180 degrees.
        int wH = view.getHeight();
        LogUtil.e("动画.隐藏控件的高度："+wH);
        int fh = mFolderDownIcon.getHeight();
        int fw = mFolderDownIcon.getWidth();
        //没有获取到高度
        if (wH == 0){
            // 70 dp stands in for the height of a view that has not been laid out yet.
            wH = DisplayUtil.dip2px(context,70);
        }else {
            wH = view.getHeight();
        }
        final ObjectAnimator mMiddleHzListUpAnim = new ObjectAnimator().ofFloat(view, "translationY", 0, -(wH+DisplayUtil.dip2px(context,20)));
        mMiddleHzListUpAnim.setDuration(500);
        mMiddleHzListUpAnim.start();
        ObjectAnimator rotation = ObjectAnimator.ofFloat(mFolderDownIcon, "rotation", 0, 180)
                .setDuration(500);
        mFolderDownIcon.setPivotX(fw / 2);
        mFolderDownIcon.setPivotY(fh / 2);
        rotation.start();
        // The view becomes GONE only after the 500 ms slide ends or is cancelled, so it stays
        // visible while it moves.
        mMiddleHzListUpAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
            }
        });
    }


    /*控件下降 显示*/
    public void downTipsAnim(Context context ,@NonNull final View view){
        // The view is made visible before its height is read, then it drops from height plus 20 dp
        // above its place back to 0.
        view.setVisibility(View.VISIBLE);
        int wH = view.getHeight();
        MiscUtils3.logIntMessage("动画.显示控件的高度：",wH);
        //没有获取到高度
        if (wH == 0){
            wH = DisplayUtil.dip2px(context,70);
        }else {
            wH = view.getHeight();
        }
        final ObjectAnimator mMiddleHzListDownAnim = new ObjectAnimator().ofFloat(view, "translationY",-(wH+DisplayUtil.dip2px(context,20)), 0);
        mMiddleHzListDownAnim.setDuration(500);
        mMiddleHzListDownAnim.start();
    }
    /*控件上升 隐藏*/
    public void upHzListAnim(Context context ,@NonNull View mFolderDownIcon , @NonNull final View view ,@NonNull View hzAnimBtn){
        // Same motion as upTipsAnim: slide up by height plus 20 dp, turn the icon 0 to 180, then
        // set the view GONE.
        int wH = view.getHeight();
        LogUtil.e("动画.隐藏控件的高度："+wH);
        int fh = mFolderDownIcon.getHeight();
        int fw = mFolderDownIcon.getWidth();
        //没有获取到高度
        if (wH == 0){
            wH = DisplayUtil.dip2px(context,70);
        }else {
            wH = view.getHeight();
        }
        final ObjectAnimator mMiddleHzListUpAnim = new ObjectAnimator().ofFloat(view, "translationY", 0, -(wH+DisplayUtil.dip2px(context,20)));
        mMiddleHzListUpAnim.setDuration(500);
        mMiddleHzListUpAnim.start();
        ObjectAnimator rotation = ObjectAnimator.ofFloat(mFolderDownIcon, "rotation", 0, 180)
                .setDuration(500);
        mFolderDownIcon.setPivotX(fw / 2);
        mFolderDownIcon.setPivotY(fh / 2);
        rotation.start();
        mMiddleHzListUpAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
            }
        });
    }

    /*控件下降 显示*/
    public void downHzListAnim(Context context ,@NonNull View mFolderDownIcon ,
                               @NonNull final View view ,@NonNull View hzAnimBtn){
        // Counterpart of upHzListAnim: the view drops back into place and the icon turns from 180
        // back to 0 over the same 500 ms.
        view.setVisibility(View.VISIBLE);
        int wH = view.getHeight();
        LogUtil.e("动画.显示控件的高度："+wH);
        int fh = mFolderDownIcon.getHeight();
        int fw = mFolderDownIcon.getWidth();
        //没有获取到高度
        if (wH == 0){
            wH = DisplayUtil.dip2px(context,70);
        }else {
            wH = view.getHeight();
        }
        final ObjectAnimator mMiddleHzListDownAnim = new ObjectAnimator().ofFloat(view, "translationY",-(wH+DisplayUtil.dip2px(context,20)), 0);
        mMiddleHzListDownAnim.setDuration(500);
        mMiddleHzListDownAnim.start();
        ObjectAnimator rotation = ObjectAnimator.ofFloat(mFolderDownIcon, "rotation", 180, 0)
                .setDuration(500);
        mFolderDownIcon.setPivotX(fw / 2);
        mFolderDownIcon.setPivotY(fh / 2);
        rotation.start();
    }

    /*
    * 展开控件属性
    * */
    public void openRecordInfoAnim(Context context ,
                                  @NonNull View mFolderDownIcon ,
                                  @NonNull final View view ,
                                   @NonNull View mTopRootLayout){
        // Turns the icon from 180 to 0 and then hands the three views to the step loop in the down
        // direction, moving them by the view height plus 16 dp.
        int wH = view.getHeight();
        LogUtil.e("动画.显示控件的高度："+wH);
        int fh = mFolderDownIcon.getHeight();
        int fw = mFolderDownIcon.getWidth();
        //没有获取到高度
        if (wH == 0){
            wH = DisplayUtil.dip2px(context,70);
        }else {
            wH = view.getHeight();
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mFolderDownIcon, "rotation", 180, 0)
                .setDuration(500);
        mFolderDownIcon.setPivotX(fw / 2);
        mFolderDownIcon.setPivotY(fh / 2);
        objectAnimator.start();
        // moveHeight must be set before loadViewInfo, because that method derives the per-step
        // distance from it.
        moveHeight = wH + DisplayUtil.dip2px(context,16);
        topRootLayout = mTopRootLayout;
        tranView = view;
        rotaView = mFolderDownIcon;
        // false selects the down message, so the top layout's bottom edge and the two views move
        // down.
        loadViewInfo(false);
    }
    /*
    * 收起控件属性
    * */
    public void closeRecordInfoAnim(Context context ,
                                   @NonNull View mFolderDownIcon ,
                                   @NonNull final View view ,
                                    @NonNull View mTopRootLayout){
        // Opposite of openRecordInfoAnim: the icon turns from 0 to 180 and the same three views
        // move up by height plus 16 dp.
        int wH = view.getHeight();
        LogUtil.e("动画.隐藏控件的高度："+wH);
        // The halves are taken here, so the pivot calls below take these values directly.
        int fh = mFolderDownIcon.getHeight() / 2;
        int fw = mFolderDownIcon.getWidth() / 2;
        //没有获取到高度
        if (wH == 0){
            wH = DisplayUtil.dip2px(context,70);
        }else {
            wH = view.getHeight();
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mFolderDownIcon, "rotation", 0, 180).setDuration(500);
        mFolderDownIcon.setPivotX(fw);
        mFolderDownIcon.setPivotY(fh);
        objectAnimator.start();
        moveHeight = wH + DisplayUtil.dip2px(context,16);
        topRootLayout = mTopRootLayout;
        tranView = view;
        rotaView = mFolderDownIcon;
        loadViewInfo(true);
    }
    /**
     * Live bounds of topRootLayout; only curBot changes during a run, so that layout keeps its top
     * edge and changes height.
     */
    private int curBot=0;
    private int curTop=0;
    private int curLeft=0;
    private int curRight=0;
    /**
     * Bottom edge at the start of a run; the loop stops once curBot passes firstBot minus or plus
     * moveHeight.
     */
    private int firstBot=0;
    private int moveHeight=0;
    /**
     * Distance moved per 20 ms step; the int fields receive it through compound assignment, which
     * casts the sum back to int each step.
     */
    private double moveAvg=0;
    /**
     * Live bounds of tranView and rotaView; only top and bottom change, so both views shift
     * without resizing.
     */
    private int tranTop=0;
    private int tranLeft=0;
    private int tranRight=0;
    private int tranBot=0;
    private int rotaTop=0;
    private int rotaLeft=0;
    private int rotaRight=0;
    private int rotaBot=0;
    /**
     * Starting edges of the two views, used to snap them exactly onto their final spots when the
     * loop ends.
     */
    private int firstTranBot=0;
    private int firstRotaBot=0;
    private int firstTranTop=0;
    private int firstRotaTop=0;
    /**
     * Views of the current run; each open or close call replaces them, and the message loop reads
     * whichever were stored last.
     */
    private View topRootLayout;
    private View tranView;
    private View rotaView;
    /**
     * Message codes that pick the direction of the step loop.
     */
    private final int handler_action_up = 1001;
    private final int handler_action_down = 1002;
    /**
     * Runs on the Looper of the thread that built the instance; each message moves the stored
     * views one step and posts the next step until the target is passed.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case handler_action_up : {
                    // A compound assignment with a double truncates toward zero: curBot 500 with
                    // moveAvg 12.5 becomes 487, not 487.5.
                    curBot -= moveAvg;
                    tranTop -= moveAvg;
                    tranBot -= moveAvg;
                    rotaTop -= moveAvg;
                    rotaBot -= moveAvg;
                    LogUtil.e("动画.上升：" + curBot);
                    // While still short of the target, apply the stepped bounds and schedule the
                    // next step; once past it, the else branch places everything exactly at the
                    // target.
                    if (curBot >= (firstBot - moveHeight)) {
                        topRootLayout.layout(curLeft, curTop, curRight, curBot);
                        tranView.layout(tranLeft,tranTop,tranRight,tranBot);
                        rotaView.layout(rotaLeft,rotaTop,rotaRight,rotaBot);
                        // 20ms后继续移动
                        mHandler.sendEmptyMessageDelayed(handler_action_up, 20);
                    }else{
                        topRootLayout.layout(curLeft, curTop, curRight, firstBot- moveHeight);
                        tranView.layout(tranLeft,firstTranTop- moveHeight,tranRight,firstTranBot- moveHeight);
                        rotaView.layout(rotaLeft,firstRotaTop- moveHeight,rotaRight,firstRotaBot- moveHeight);
                        // Re-enables the views that loadViewInfo disabled, so touches only work
                        // again after the run completes.
                        topRootLayout.setEnabled(true);
                        tranView.setEnabled(true);
                        rotaView.setEnabled(true);
                    }
                }
                    break;
                case handler_action_down: {
                    curBot += moveAvg;
                    tranTop += moveAvg;
                    tranBot += moveAvg;
                    rotaTop += moveAvg;
                    rotaBot += moveAvg;
                    LogUtil.e("动画.下降：" +curBot );
                    // Same check as the up case with the sign reversed: keep stepping while curBot
                    // is at most firstBot plus moveHeight.
                    if (curBot <= (firstBot + moveHeight)) {
                        topRootLayout.layout(curLeft, curTop, curRight, curBot);
                        tranView.layout(tranLeft,tranTop,tranRight,tranBot);
                        rotaView.layout(rotaLeft,rotaTop,rotaRight,rotaBot);
                        // 20ms后继续移动
                        mHandler.sendEmptyMessageDelayed(handler_action_down, 20);
                    }else{
                        topRootLayout.layout(curLeft, curTop, curRight,firstBot+ moveHeight);
                        tranView.layout(tranLeft,firstTranTop+ moveHeight,tranRight,firstTranBot + moveHeight);
                        rotaView.layout(rotaLeft,firstRotaTop + moveHeight,rotaRight,firstRotaBot + moveHeight);
                        topRootLayout.setEnabled(true);
                        tranView.setEnabled(true);
                        rotaView.setEnabled(true);
                    }
                }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run too.
            return false;
        }
    });

    /**
     * Disables the three views, copies their current bounds into the fields, works out the step
     * size and posts the first message; topRootLayout, tranView, rotaView and moveHeight must
     * already be set.
     */
    private void loadViewInfo(boolean up) {
        topRootLayout.setEnabled(false);
        tranView.setEnabled(false);
        rotaView.setEnabled(false);

        curTop = topRootLayout.getTop();
        curLeft = topRootLayout.getLeft();
        curRight = topRootLayout.getRight();
        curBot = topRootLayout.getBottom();
        firstBot = topRootLayout.getBottom();

        tranTop = tranView.getTop();
        tranLeft = tranView.getLeft();
        tranRight = tranView.getRight();
        tranBot = tranView.getBottom();
        firstTranBot = tranView.getBottom();
        firstTranTop = tranView.getTop();

        rotaTop = rotaView.getTop();
        rotaLeft = rotaView.getLeft();
        rotaRight = rotaView.getRight();
        rotaBot = rotaView.getBottom();
        firstRotaBot = rotaView.getBottom();
        firstRotaTop = rotaView.getTop();
        // 分20步移动
        moveAvg = Arith.div(moveHeight, 20.0,1);
        mHandler.sendEmptyMessage(up ? handler_action_up: handler_action_down);
    }

    private void showTipAnim(float fromX, float toX, float fromY, float toY, long duration, View view){
        // Translation and a shrink to half size run together for the same duration.
        Animation translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
        translateAnimation.setDuration(duration);
        Animation scaleAnimation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, -1, 0.5f, -1, 0.5f);
        scaleAnimation.setDuration(duration);
        // false keeps each child's own interpolator instead of sharing the set's.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        // Fill-after keeps the view drawn at its final offset and half size after the set ends,
        // although its layout position is unchanged.
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        view.startAnimation(animationSet);
    }

    public void hideActionBar(Context context, View topBar, View bottomBar){
        // Both bars must be non-null or nothing happens; the top bar moves up by its height (50 dp
        // if unmeasured) and the bottom bar moves down by its height (70 dp if unmeasured).
        if (topBar != null && bottomBar != null){
            int topH = topBar.getHeight();
            int bottomH = bottomBar.getHeight();
            if (topH == 0)
                topH = DisplayUtil.dip2px(context,50);
            if (bottomH == 0)
                bottomH = DisplayUtil.dip2px(context,70);
            ObjectAnimator animator = ObjectAnimator.ofFloat(topBar, "translationY", 0, -topH);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(bottomBar, "translationY", 0, bottomH);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator, animator1);
            animatorSet.setDuration(200);
            animatorSet.start();
        }
    }

    public void showActionBar(Context context, View topBar, View bottomBar){
        // Reverse of hideActionBar, but without the null check, so both bars are required here.
        int topH = topBar.getHeight();
        int bottomH = bottomBar.getHeight();
        if (topH == 0)
            topH = DisplayUtil.dip2px(context,50);
        if (bottomH == 0)
            bottomH = DisplayUtil.dip2px(context,70);
        ObjectAnimator animator = ObjectAnimator.ofFloat(topBar, "translationY", -topH, 0);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(bottomBar, "translationY", bottomH, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animator1);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    public void hideScaleAnim(final View view, int duration, Animator.AnimatorListener listener){
        // The property name "ScaleX" still finds setScaleX, because ObjectAnimator capitalises the
        // first letter when it builds the setter name.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "ScaleX", 1f, 0f);
        // The listener copies each value onto both axes, so the view shrinks evenly from 1 to 0
        // rather than only horizontally.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (view != null){
                    view.setScaleX(value);
                    view.setScaleY(value);
                }
            }
        });
        // The caller's listener is added before start(), so unlike most methods here it also
        // receives onAnimationStart.
        if (listener != null)
            animator.addListener(listener);
        animator.setDuration(duration);
        animator.start();
    }

    public void showScaleAnim(final View view, int duration, Animator.AnimatorListener listener){
        // Grows both axes from 0 to 1 in the same way hideScaleAnim shrinks them; here the view is
        // not null-checked in the update listener.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "ScaleX", 0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setScaleX(value);
                view.setScaleY(value);
            }
        });
        if (listener != null)
            animator.addListener(listener);
        animator.setDuration(duration);
        animator.start();
    }

    /*
    * 下拉控件一半高度后通知控件
    * */
    public void pullRingAnim(Context context, final MoveImageView view){
        int height = view.getHeight();
        // Drops the view by half its height, e.g. 300 px tall moves 150 px; an unmeasured view
        // uses half of 200 dp.
        int h = (height == 0 ? DisplayUtil.dip2px(context,200) : height) / 2;
        LogUtil.e("MoveImageView.下降高度：" + h);
        ObjectAnimator animator = new ObjectAnimator().ofFloat(view, "translationY", 0, h);
        animator.setDuration(500);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Called when the drop ends or is cancelled, since a cancel also reaches
                // onAnimationEnd.
                view.onPullEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
    }

    public void alphaAnim(@NonNull View view){
        // Fades from 0.2 to full opacity over 800 ms without touching visibility.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1f);
        objectAnimator.setDuration(800);
        objectAnimator.start();
    }
    public void alphaAnim(@NonNull View view , @Nullable long option , float start ,float stop){
        // Makes the view visible first, then animates alpha from start to stop over option
        // milliseconds.
        if (view == null)return;
        view.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", start, stop);
        objectAnimator.setDuration(option);
        objectAnimator.start();
    }
    public void alphaAnim(@NonNull View view ,@Nullable long option){
        // Same fade as the one-argument version with a caller-chosen duration in milliseconds.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1f);
        objectAnimator.setDuration(option);
        objectAnimator.start();
    }

    public void scintillationAnimation(View tip_img){
        // Pulses between 10% and full opacity, 3 s each way, with no end; it keeps running until
        // the view's animation is cleared or replaced.
        Animation animation = new AlphaAnimation(0.1f, 1.0f);
        animation.setDuration(3000);//设置动画持续时间
        animation.setRepeatCount(Animation.INFINITE);//设置动画无限重复播放
        animation.setRepeatMode(Animation.REVERSE);
        tip_img.setAnimation(animation);
        animation.start();
    }

    public void moveViewUp(Context context ,
                           @NonNull final View moveView,
                           @Nullable AnimListener animListener){
        // Collapses the view from its current height (160 dp if unmeasured) to 0; its parent must
        // give it RelativeLayout.LayoutParams or the cast in the listener throws.
        int h = moveView.getHeight();
        if (h<=0)h = DisplayUtil.dip2px(context,160);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(h, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) moveView.getLayoutParams();
                layoutParams.height = value;
                moveView.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.setDuration(300).start();
        // The optional listener is added after start(), so it hears the end of the collapse.
        if (animListener!=null)
            valueAnimator.addListener(animListener);
    }

    public void moveViewDown(@NonNull final View moveView,int h,@Nullable AnimListener animListener){
        // Expands the view from 0 to h pixels over 300 ms by rewriting its RelativeLayout params
        // each frame; h is used as given, with no fallback.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, h);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) moveView.getLayoutParams();
                layoutParams.height = value;
                moveView.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.setDuration(300).start();
        if (animListener!=null)
            valueAnimator.addListener(animListener);
    }

    public void overshootAnimation(View scannedBeam){
        // Shakes the view 10 px to the left and back: one pass plus 3 reversed repeats gives 4
        // passes of 150 ms, about 600 ms, ending back at the start.
        Animation mShakeAnimation = new TranslateAnimation(0, -10, 0, 0);
        mShakeAnimation.setInterpolator(new OvershootInterpolator());
        mShakeAnimation.setDuration(150);
        mShakeAnimation.setRepeatCount(3);//重复3次
        mShakeAnimation.setRepeatMode(Animation.REVERSE);//往返
        scannedBeam.startAnimation(mShakeAnimation);
    }

    /*
     * 左右来回摇
     * */
    public void swingAnimation(View scannedBeam){
        // Moves the drawing back and forth between x offsets of 150 and 350 px, held 50 px down, 1
        // s each way forever; the view jumps to the 150 px offset when the animation starts.
        Animation mAnimation = new TranslateAnimation(150, 350, 50, 50);
        mAnimation.setDuration(1000);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.REVERSE);
        scannedBeam.setAnimation(mAnimation);
        mAnimation.start();
    }

}
