package com.lanrotor.lansatra.base_view.mvpbase;

/**
 * A presenter is started by its view and released when the view goes away.
 */
public interface BasePresenter {
    void start();

    void onDestroy();
}
