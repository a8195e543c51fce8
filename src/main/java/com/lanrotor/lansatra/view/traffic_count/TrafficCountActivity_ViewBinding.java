/*
 * Connects TrafficCountActivity's annotated fields to views found under a root view, and routes
 * clicks on the date label, both month arrows and the retry button to onViewClicked. Every lookup
 * is required and throws when an id is absent, so the layout must already be in place. unbind
 * undoes all of it and may run only once.
 */
package com.lanrotor.lansatra.view.traffic_count;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class TrafficCountActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private TrafficCountActivity target;

  /**
   * Kept so that unbind can detach the click listeners; btn_refresh has no activity field, so
   * btnRefreshView is its only reference.
   */
  private View tvSelectDateView;
  private View imgNextMonthView;
  private View imgLastMonthView;
  private View btnRefreshView;

  @UiThread
  public TrafficCountActivity_ViewBinding(TrafficCountActivity target) {
    // Searches from the window's decor view, which contains the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrafficCountActivity_ViewBinding(final TrafficCountActivity target, View source) {
    super(target, source);

    this.target = target;

    // The description strings name the field or method and appear in the exception raised when a
    // view is missing or has the wrong type.
    target.flowExpandableListView = Utils.findRequiredViewAsType(source, R.id.flowExpandableListView, "field 'flowExpandableListView'", ExpandableListView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tvSelectDate' and method 'onViewClicked'");
    target.tvSelectDate = Utils.castView(view, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    tvSelectDateView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the pending one has
    // been handled, so a quick double tap starts one load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next_month, "field 'imgNextMonth' and method 'onViewClicked'");
    target.imgNextMonth = Utils.castView(view, R.id.img_next_month, "field 'imgNextMonth'", ImageView.class);
    imgNextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_last_month, "field 'imgLastMonth' and method 'onViewClicked'");
    target.imgLastMonth = Utils.castView(view, R.id.img_last_month, "field 'imgLastMonth'", ImageView.class);
    imgLastMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.layoutNetError = Utils.findRequiredViewAsType(source, R.id.layout_net_error, "field 'layoutNetError'", LinearLayout.class);
    // The retry button is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrafficCountActivity target = this.target;
    // A second call throws; target is nulled first so that check can catch it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowExpandableListView = null;
    target.mSmartRefreshLayout = null;
    target.tvSelectDate = null;
    target.imgNextMonth = null;
    target.imgLastMonth = null;
    target.layoutContent = null;
    target.layoutNetError = null;

    // Listeners are removed because each one holds the activity through target.
    tvSelectDateView.setOnClickListener(null);
    tvSelectDateView = null;
    imgNextMonthView.setOnClickListener(null);
    imgNextMonthView = null;
    imgLastMonthView.setOnClickListener(null);
    imgLastMonthView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;

    // Superclass bindings are released last.
    super.unbind();
  }
}
