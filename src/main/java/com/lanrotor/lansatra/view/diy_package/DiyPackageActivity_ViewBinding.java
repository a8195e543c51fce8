/*
 * Connects DiyPackageActivity's annotated fields to views found by id under a root view, and sends
 * clicks on the four clickable views to onViewClicked. Each lookup is required, so a missing id or
 * a wrong view type fails at bind time with a message that names the field. The click listeners
 * are DebouncingOnClickListener instances, which drop rapid repeat clicks. The clickable views are
 * kept in fields so unbind can detach their listeners; unbind clears every reference and may run
 * only once.
 */
package com.lanrotor.lansatra.view.diy_package;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class DiyPackageActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private DiyPackageActivity target;

  /**
   * Kept so unbind can remove the click listener; there is one such field per clickable view.
   */
  private View view2131297224;

  private View view2131297200;

  private View view2131296372;

  private View view2131296625;

  @UiThread
  public DiyPackageActivity_ViewBinding(DiyPackageActivity target) {
    // Searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiyPackageActivity_ViewBinding(final DiyPackageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string goes into the error raised when the view is missing, and names both
    // the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_select_country, "field 'tvSelectCountry' and method 'onViewClicked'");
    target.tvSelectCountry = Utils.castView(view, R.id.tv_select_country, "field 'tvSelectCountry'", TextView.class);
    view2131297224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one call.
    target.rvCountry = Utils.findRequiredViewAsType(source, R.id.rvCountry, "field 'rvCountry'", RecyclerView.class);
    target.rvGoodsType = Utils.findRequiredViewAsType(source, R.id.rvGoodsType, "field 'rvGoodsType'", RecyclerView.class);
    target.tvSelectPeriod = Utils.findRequiredViewAsType(source, R.id.tv_select_period, "field 'tvSelectPeriod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_period, "field 'tvPeriod' and method 'onViewClicked'");
    target.tvPeriod = Utils.castView(view, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    view2131297200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvFlowSize = Utils.findRequiredViewAsType(source, R.id.rvFlowSize, "field 'rvFlowSize'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_purchase, "field 'btnPurchase' and method 'onViewClicked'");
    target.btnPurchase = Utils.castView(view, R.id.btn_purchase, "field 'btnPurchase'", Button.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_edit_country, "field 'imgEditCountry' and method 'onViewClicked'");
    target.imgEditCountry = Utils.castView(view, R.id.img_edit_country, "field 'imgEditCountry'", ImageView.class);
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPkgDesc = Utils.findRequiredViewAsType(source, R.id.tv_pkg_desc, "field 'tvPkgDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    DiyPackageActivity target = this.target;
    // Blocks a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectCountry = null;
    target.rvCountry = null;
    target.rvGoodsType = null;
    target.tvSelectPeriod = null;
    target.tvPeriod = null;
    target.rvFlowSize = null;
    target.btnPurchase = null;
    target.tvTotalMoney = null;
    target.imgEditCountry = null;
    target.tvPkgDesc = null;

    // Removing the listeners drops their references to the activity.
    view2131297224.setOnClickListener(null);
    view2131297224 = null;
    view2131297200.setOnClickListener(null);
    view2131297200 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;

    // The base binding releases its own views last.
    super.unbind();
  }
}
