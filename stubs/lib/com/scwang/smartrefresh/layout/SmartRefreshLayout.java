// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): wraps one content view;
// pulling the content down at its top refreshes, pulling it up at its end loads more. The header
// and footer come from the default creators.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stacks the header, the first child and the footer in a vertical LinearLayout. Unlike the
 * library, nothing follows the finger: the content stays still, and a drag only changes the state,
 * which shows or hides the header or footer. Releasing in ReleaseToRefresh or ReleaseToLoad starts
 * the refresh or the load.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final RefreshHeader header;
    private final RefreshFooter footer;
    private final int touchSlop;
    private final float threshold;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean disableContentWhenRefresh;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private float downY;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(context, this) : new ClassicsHeader(context);
        footer = sFooterCreator != null ? sFooterCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            getChildAt(0).setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.getView().setVisibility(GONE);
        footer.getView().setVisibility(GONE);
    }

    private View content() {
        return getChildCount() > 2 ? getChildAt(1) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state != RefreshState.None) {
            return disableContentWhenRefresh;
        }
        View content = content();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && content != null) {
            float dy = ev.getY() - downY;
            if (enableRefresh && dy > touchSlop && !content.canScrollVertically(-1)) return true;
            if (enableLoadMore && dy < -touchSlop && !content.canScrollVertically(1)) return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dy > 0 && enableRefresh && isPulling()) {
                    setState(dy > threshold ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (dy < 0 && enableLoadMore && isPulling()) {
                    setState(-dy > threshold || enableAutoLoadMore ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    setState(RefreshState.Refreshing);
                    if (onRefreshListener != null) onRefreshListener.onRefresh(this);
                } else if (state == RefreshState.ReleaseToLoad) {
                    setState(RefreshState.Loading);
                    if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore(this);
                } else if (isPulling()) {
                    setState(RefreshState.None);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean isPulling() {
        return state == RefreshState.None || state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh
                || state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad;
    }

    private void setState(RefreshState newState) {
        state = newState;
        header.onStateChanged(newState);
        footer.onStateChanged(newState);
        boolean headerShown = newState == RefreshState.PullDownToRefresh || newState == RefreshState.ReleaseToRefresh
                || newState == RefreshState.Refreshing || newState == RefreshState.RefreshFinish;
        boolean footerShown = newState == RefreshState.PullUpToLoad || newState == RefreshState.ReleaseToLoad
                || newState == RefreshState.Loading || newState == RefreshState.LoadFinish;
        header.getView().setVisibility(headerShown ? VISIBLE : GONE);
        footer.getView().setVisibility(footerShown ? VISIBLE : GONE);
    }

    public RefreshState getState() {
        return state;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            postDelayed(() -> {
                if (state == RefreshState.RefreshFinish) setState(RefreshState.None);
            }, 300);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /**
     * success is ignored, so both values end in LoadFinish; the library's footer can show a failed
     * load instead.
     */
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            postDelayed(() -> {
                if (state == RefreshState.LoadFinish) setState(RefreshState.None);
            }, 300);
        }
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /**
     * When on, pulling up at the end loads more at once, without a release past the threshold.
     */
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        // In the library this loads as soon as the list scrolls to its end, with no pull; here it
        // only drops the 60 dp distance, so a pull up and a release are still needed.
        enableAutoLoadMore = enabled;
        return this;
    }

    /**
     * When on, the content takes no touches while refreshing or loading.
     */
    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }
}
