/*
 * Binds the month label of a header row to BuyRecordAdapter.MonthViewHolder.tvMonth. unbind sets
 * it back to null so the holder stops referencing the view.
 */
package com.lanrotor.lansatra.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class BuyRecordAdapter$MonthViewHolder_ViewBinding implements Unbinder {
  private BuyRecordAdapter.MonthViewHolder target;

  @UiThread
  public BuyRecordAdapter$MonthViewHolder_ViewBinding(BuyRecordAdapter.MonthViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with id tv_month or if that view is not a TextView.
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyRecordAdapter.MonthViewHolder target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
  }
}
