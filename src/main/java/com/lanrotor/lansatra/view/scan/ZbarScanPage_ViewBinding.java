/*
 * Links ZbarScanPage's two QRCodeView fields and its bind button to views found by id, and sends
 * button clicks to onViewClicked through a debouncing listener. unbind reverses this by clearing
 * the fields and the click listener before calling the base unbind; calling it a second time
 * throws IllegalStateException.
 */
package com.lanrotor.lansatra.view.scan;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class ZbarScanPage_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private ZbarScanPage target;

  private View btBindView;

  @UiThread
  public ZbarScanPage_ViewBinding(ZbarScanPage target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZbarScanPage_ViewBinding(final ZbarScanPage target, View source) {
    super(target, source);

    this.target = target;

    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mQRCodeView'", QRCodeView.class);
    target.mQRCodeViewRechargeCard = Utils.findRequiredViewAsType(source, R.id.zbarview_recharge_card, "field 'mQRCodeViewRechargeCard'", QRCodeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_bind, "field 'btBind' and method 'onViewClicked'");
    target.btBind = Utils.castView(view, R.id.bt_bind, "field 'btBind'", Button.class);
    // The button view is kept so unbind can detach its listener.
    btBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ZbarScanPage target = this.target;
    // target is cleared first, so a repeated unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;
    target.mQRCodeViewRechargeCard = null;
    target.btBind = null;

    btBindView.setOnClickListener(null);
    btBindView = null;

    super.unbind();
  }
}
