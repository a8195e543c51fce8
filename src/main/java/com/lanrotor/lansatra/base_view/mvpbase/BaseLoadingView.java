package com.lanrotor.lansatra.base_view.mvpbase;

/**
 * A view that can show and hide a loading indicator while its presenter works.
 */
public interface BaseLoadingView<P> extends BaseView<P> {
    void showLoading();

    void hideLoading();
}
