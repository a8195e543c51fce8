package com.lanrotor.lansatra.base_view.mvpbase;

/**
 * Marker for a view that is driven by a presenter of type P.
 */
public interface BaseView<P> {
}
