// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): what the layout is doing.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(false), PullDownToRefresh(false), ReleaseToRefresh(false), Refreshing(false), RefreshFinish(true),
    PullUpToLoad(false), ReleaseToLoad(false), Loading(false), LoadFinish(true);

    public final boolean isFinishing;

    RefreshState(boolean isFinishing) {
        this.isFinishing = isFinishing;
    }
}
