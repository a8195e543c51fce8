/*
 * Overlays the whole window and floats a copy of a tapped view's image up from that view's spot
 * while fading it out over 600 ms, telling an optional listener when the animation starts and
 * ends. attachToActivity must come first, because the copy is placed by the difference between the
 * source's and the overlay's window positions. One ImageView is reused for every run and is hidden
 * again when each run ends.
 */
package com.lanrotor.lansatra.base_view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * An overlay on a screen that lets a copy of a tapped icon rise and fade away above it.
 */
public class FootView extends FrameLayout {
    private final ImageView foot;
    private OnFootAnimListener onFootAnimListener;

    public FootView(Activity activity) {
        super(activity);
        foot = new ImageView(activity);
        foot.setVisibility(INVISIBLE);
        addView(foot, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Not clickable, so taps on the overlay reach the screen beneath it.
        setClickable(false);
    }

    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void detachFromActivity() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Starts on the next frame, so a listener set right after this call hears start and end.
     */
    public void showFootAnim(final View from) {
        // A source that is not an ImageView leaves the copy showing whatever drawable it had
        // before.
        if (from instanceof ImageView) {
            foot.setImageDrawable(((ImageView) from).getDrawable());
        }
        int[] fromPos = new int[2];
        int[] ownPos = new int[2];
        from.getLocationInWindow(fromPos);
        getLocationInWindow(ownPos);
        // Example: a source at (300, 800) in the window with the overlay at (0, 0) puts the copy
        // at (300, 800); a 100 px tall source then rises to y 600.
        foot.setTranslationX(fromPos[0] - ownPos[0]);
        foot.setTranslationY(fromPos[1] - ownPos[1]);
        // A finished run leaves alpha at 0, so it is reset before each new start.
        foot.setAlpha(1f);
        post(() -> {
            foot.setVisibility(VISIBLE);
            foot.animate().translationYBy(-from.getHeight() * 2f).alpha(0f).setDuration(600)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            if (onFootAnimListener != null) onFootAnimListener.onStart();
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            foot.setVisibility(INVISIBLE);
                            if (onFootAnimListener != null) onFootAnimListener.onEnd();
                        }
                    }).start();
        });
    }

    public void setOnFootAnimListener(OnFootAnimListener onFootAnimListener) {
        this.onFootAnimListener = onFootAnimListener;
    }

    public interface OnFootAnimListener {
        void onStart();

        void onEnd();
    }
}
