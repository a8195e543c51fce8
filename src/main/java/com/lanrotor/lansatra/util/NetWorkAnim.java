/*
 * Animates a like and a dislike button, counts the taps and reports them to a listener.
 * attachViews must be called before any tap, because the tap methods use its views, Handler and
 * FootView without null checks. Each accepted tap starts an animation, and the count only
 * increases when that animation ends, through animEnd. animEnd restarts a ten-minute reset timer
 * and, once ten consecutive taps of one type are reached, switches both icons to their disabled
 * images. Both buttons share currentCommentType and continuousCount.
 */
package com.lanrotor.lansatra.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.widget.FootView;

/**
 * 点赞Icon动画
 */
public class NetWorkAnim {

    private static final String TAG = "NetWorkAnim";

    public static final int COMMENT_BAD = 10001;//差评
    public static final int COMMENT_GOOD = 10002;//好评
    /**
     * 10 × 60 × 1000 = 600000 ms; counters reset after ten minutes with no completed tap.
     */
    public static final long AUTO_RESET_TIME_MILLISECOND = 10 * 60 * 1000;

    /**
     * 0 matches neither type, so the first tap of either kind starts a run at 1.
     */
    private int currentCommentType = 0;

    private int likeCount = 0;
    private int unlikeCount = 0;
    private static final int MAX_LIKE_OR_UNLIKE_COUNT = 10;

    /**
     * Incremented when a tap is accepted, whereas likeCount and unlikeCount increase only when the
     * animation finishes.
     */
    private int continuousCount = 0;

    public interface OnClickCountListener {
        void onClickCount(int type, int likeCount, int unlikeCount);

        void onLastClick(int type);

        void onRestTimeReset();
    }

    public void setOnClickCountListener(OnClickCountListener onClickCountListener) {
        this.mOnClickCountListener = onClickCountListener;
    }

    private OnClickCountListener mOnClickCountListener;

    /**
     * Re-attaching detaches the previous FootView before adding a new one. resetState runs after
     * the images are assigned because it sets their drawables. The Handler uses the main looper,
     * so the reset task runs on the UI thread.
     */
    public void attachViews(Activity activity, ImageView imageLike,
                            ImageView imageUnLike, ImageView imageLikeCircle, ImageView imageUnLikeCircle) {
        this.attachActivity = activity;
        this.imageLike = imageLike;
        this.imageUnLike = imageUnLike;
        this.imageLikeCircle = imageLikeCircle;
        this.imageUnLikeCircle = imageUnLikeCircle;
        this.mHandler = new Handler(activity.getMainLooper());
        resetState();

        if (footView != null) {
            footView.detachFromActivity();
        }
        footView = new FootView(activity);
        footView.attachToActivity(activity);
    }

    /**
     * 打好评动画
     */
    public void performGoodClick() {
        // Taps made while this button is animating are dropped and not counted; the like and
        // dislike flags are separate, so both buttons can animate at once.
        if (inLikeAnim) {
            return;
        }
        // After ten taps of one type, both buttons ignore taps until resetState runs, either from
        // the timer or from attachViews. For example, after ten likes a dislike tap also returns
        // here.
        if (continuousCount >= MAX_LIKE_OR_UNLIKE_COUNT) {
            return;
        }
        // Switching type restarts the run: three likes followed by a dislike leave continuousCount
        // at 1, while likeCount stays 3.
        if (currentCommentType == COMMENT_GOOD) {
            continuousCount++;
        } else {
            currentCommentType = COMMENT_GOOD;
            continuousCount = 1;
        }
        if (continuousCount > MAX_LIKE_OR_UNLIKE_COUNT) {
            return;
        }
        // Cleared by the end listener in performLikeCircleAnim, which also does the counting.
        inLikeAnim = true;
        performLikeAnim();
        performLikeCircleAnim();
    }

    /**
     * 差评
     */
    public void performBadClick() {
        if (inUnLikeAnim) {
            return;
        }
        if (continuousCount >= MAX_LIKE_OR_UNLIKE_COUNT) {
            return;
        }
        if (currentCommentType == COMMENT_BAD) {
            continuousCount++;
        } else {
            currentCommentType = COMMENT_BAD;
            continuousCount = 1;
        }
        if (continuousCount > MAX_LIKE_OR_UNLIKE_COUNT) {
            return;
        }
        // Cleared by the FootView onEnd callback rather than by the circle animation.
        inUnLikeAnim = true;
        performUnLikeAnim();
        performUnLikeCircleAnim();
        perFootAnim(imageUnLike);
    }

    /**
     * The listener is replaced on every tap. Its onEnd clears the flag, counts the dislike,
     * restores the normal icon and calls animEnd.
     */
    private void perFootAnim(View unLikedView) {
        footView.showFootAnim(unLikedView);
        footView.setOnFootAnimListener(new FootView.OnFootAnimListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd() {
                inUnLikeAnim = false;
                unlikeCount++;
                imageUnLike.setImageResource(R.mipmap.icon_bad_normal);
                animEnd(COMMENT_BAD, unlikeCount);
            }
        });
    }

    private static final String ROTATION = "rotation";
    private boolean inLikeAnim, inUnLikeAnim;
    private boolean isLiked;
    private boolean isUnLiked;

    private ImageView imageUnLike;
    private ImageView imageUnLikeCircle;
    private ImageView imageLike;
    private ImageView imageLikeCircle;
    private Activity attachActivity;
    private FootView footView;
    private Handler mHandler;

    /**
     * Shows the pressed icon and pops it. All four animators start together, so the scale-up from
     * 1 to 1.4 runs from 0 to 70 ms while the scale-down from 1.4 to 1 runs from 50 to 180 ms,
     * overlapping by 20 ms.
     */
    private void performLikeAnim() {
        if (!isLiked) {
            imageLike.setImageResource(R.mipmap.icon_good_press);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator animator = ObjectAnimator.ofFloat(imageLike, "scaleX", new float[]{1f, 1.4f});
            animator.setDuration(70);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageLike, "scaleY", new float[]{1f, 1.4f});
            animator2.setDuration(70);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(imageLike, "scaleX", new float[]{1.4f, 1f});
            animator3.setDuration(130);
            animator3.setStartDelay(50);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(imageLike, "scaleY", new float[]{1.4f, 1f});
            animator4.setDuration(130);
            animator4.setStartDelay(50);
            animatorSet.setTarget(imageLike);
            animatorSet.play(animator).with(animator2).with(animator3).with(animator4);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });
            animatorSet.start();
        }
    }

    private void performLikeCircleAnim() {
        AnimatorSet animatorSet = new AnimatorSet();
        // With isLiked false, delay is 200: the circle scales from 0.5 to 1 between 200 and 500
        // ms, fades in between 200 and 250 ms, and its fade-out starts at 350 − 200 = 150 ms and
        // lasts 150 ms.
        int delay = isLiked ? 0 : 200;

        ObjectAnimator animator = ObjectAnimator.ofFloat(imageLikeCircle, "scaleX", new float[]{0.5f, 1f});
        animator.setDuration(300);
        animator.setStartDelay(delay);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageLikeCircle, "scaleY", new float[]{0.5f, 1f});
        animator2.setDuration(300);
        animator2.setStartDelay(delay);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(imageLikeCircle, "alpha", new float[]{0f, 1f});
        animator3.setDuration(50);
        animator3.setStartDelay(delay);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(imageLikeCircle, "alpha", new float[]{1f, 0f});
        animator4.setDuration(150);
        animator4.setStartDelay(350 - delay);

        animatorSet.setTarget(imageLikeCircle);
        animatorSet.play(animator).with(animator2).with(animator3).with(animator4);
        // Completion of the like tap hangs on this set ending, not on the icon pop.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                inLikeAnim = false;
                likeCount++;
                imageLike.setImageResource(R.mipmap.icon_good_normal);
                animEnd(COMMENT_GOOD, likeCount);
            }
        });
        animatorSet.start();
    }


    /**
     * Shakes the pressed icon through 0, −15, 15, −15, 15 and 0 degrees over 250 ms. The pivot is
     * taken from the view's current size, so the view must already be laid out.
     */
    private void performUnLikeAnim() {
        if (!isUnLiked) {
            imageUnLike.setImageResource(R.mipmap.icon_bad_press);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageUnLike, ROTATION, new float[]{0, -15, 15, -15, 15, 0});
            imageUnLike.setPivotX(imageUnLike.getWidth() / 2);
            imageUnLike.setPivotY(imageUnLike.getHeight() / 2);
            objectAnimator.setDuration(250);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    Log.d(TAG, "onAnimationStart ");
                }
            });
            objectAnimator.start();
        }
    }

    private void performUnLikeCircleAnim() {
        AnimatorSet animatorSet = new AnimatorSet();
        // With isUnLiked false, delay is 100: scaling runs from 100 to 400 ms, and the fade-out
        // starts at 250 − 100 = 150 ms. No end listener is needed here because the FootView
        // callback completes the dislike.
        int delay = isUnLiked ? 0 : 100;

        ObjectAnimator animator = ObjectAnimator.ofFloat(imageUnLikeCircle, "scaleX", new float[]{0.5f, 1f});
        animator.setDuration(300);
        animator.setStartDelay(delay);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageUnLikeCircle, "scaleY", new float[]{0.5f, 1f});
        animator2.setDuration(300);
        animator2.setStartDelay(delay);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(imageUnLikeCircle, "alpha", new float[]{0f, 1f});
        animator3.setDuration(50);
        animator3.setStartDelay(delay);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(imageUnLikeCircle, "alpha", new float[]{1f, 0f});
        animator4.setDuration(150);
        animator4.setStartDelay(250 - delay);

        animatorSet.play(animator).with(animator2).with(animator3).with(animator4);
        animatorSet.start();
    }

    private Runnable resetTimeCountTask = new Runnable() {
        @Override
        public void run() {
            // Does nothing once the activity is finishing or was never attached.
            if (attachActivity == null || attachActivity.isFinishing()) {
                return;
            }
            LogUtils.d(TAG, "resetTimeCountTask run()");
            resetState();
            if (mOnClickCountListener != null) {
                mOnClickCountListener.onRestTimeReset();
            }
        }
    };

    private void animEnd(int commentType, int count) {
        // Clears every pending message on this Handler, so the ten-minute timer restarts from each
        // completed tap.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(resetTimeCountTask, AUTO_RESET_TIME_MILLISECOND);
        if (mOnClickCountListener != null) {
            // Reports both running totals whichever type just finished.
            mOnClickCountListener.onClickCount(commentType, likeCount, unlikeCount);
            // The disabled icons and onLastClick are applied only when a listener is registered,
            // since this check sits inside the listener branch.
            if (continuousCount >= MAX_LIKE_OR_UNLIKE_COUNT) {
                if (commentType == COMMENT_GOOD) {
                    imageLike.setImageResource(R.mipmap.icon_good_pressed_unable);
                    imageUnLike.setImageResource(R.mipmap.icon_bad_normal_unable);
                } else if (commentType == COMMENT_BAD) {
                    imageLike.setImageResource(R.mipmap.icon_good_normal_unable);
                    imageUnLike.setImageResource(R.mipmap.icon_bad_pressed_unable);
                }
                mOnClickCountListener.onLastClick(commentType);
            }
        }
    }

    /**
     * Clears the flags and all three counters and restores the normal icons; imageLike and
     * imageUnLike must already be set.
     */
    private void resetState() {
        inLikeAnim = false;
        inUnLikeAnim = false;
        isLiked = false;
        isUnLiked = false;
        continuousCount = 0;
        likeCount = 0;
        unlikeCount = 0;
        imageLike.setImageResource(R.mipmap.icon_good_normal);
        imageUnLike.setImageResource(R.mipmap.icon_bad_normal);
    }


}
