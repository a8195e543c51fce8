/*
 * Connects OrderPayActivity to its layout: the constructor finds each view by id, casts it to the
 * field's type and stores it in the activity, and routes clicks of the coupon row and the confirm
 * button to onViewClicked. unbind then clears every field and both click listeners, after which
 * the binding cannot be used again.
 */
package com.lanrotor.lansatra.view.pay;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class OrderPayActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
    /**
     * Cleared in unbind, so a second unbind finds null and throws.
     */
    private OrderPayActivity target;

    private View layoutSelectCouponView;
    private View btnConfirmView;

    /**
     * Uses the window's decor view as the root in which all ids are looked up.
     */
    @UiThread
    public OrderPayActivity_ViewBinding(OrderPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
        super(target, source);

        this.target = target;

        // A required view that is missing from the layout, or of the wrong type, makes the lookup
        // fail with a message naming the field.
        target.pmgPayment = Utils.findRequiredViewAsType(source, R.id.pmg_payment, "field 'pmgPayment'", PayMethodGroup.class);
        target.tvChargeValue = Utils.findRequiredViewAsType(source, R.id.tv_charge_value, "field 'tvChargeValue'", TextView.class);
        target.tvChargeTitle = Utils.findRequiredViewAsType(source, R.id.tv_charge_title, "field 'tvChargeTitle'", TextView.class);
        target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
        target.tvPayDays = Utils.findRequiredViewAsType(source, R.id.tv_pay_days, "field 'tvPayDays'", TextView.class);
        target.tvCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'tvCouponValue'", TextView.class);
        target.tvNoCoupon = Utils.findRequiredViewAsType(source, R.id.tv_no_coupon, "field 'tvNoCoupon'", TextView.class);
        target.tvPayValue = Utils.findRequiredViewAsType(source, R.id.tv_pay_value, "field 'tvPayValue'", TextView.class);
        target.couponRv = Utils.findRequiredViewAsType(source, R.id.couponRv, "field 'couponRv'", RecyclerView.class);
        target.layoutBuyPackage = Utils.findRequiredViewAsType(source, R.id.layout_buy_package, "field 'layoutBuyPackage'", RelativeLayout.class);
        target.tvActualPaymentValue = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment_value, "field 'tvActualPaymentValue'", TextView.class);
        target.layoutTopUp = Utils.findRequiredViewAsType(source, R.id.layout_top_up, "field 'layoutTopUp'", LinearLayout.class);
        target.tvGiveAmount = Utils.findRequiredViewAsType(source, R.id.tv_give_amount, "field 'tvGiveAmount'", TextView.class);
        target.layoutGiveAmount = Utils.findRequiredViewAsType(source, R.id.layout_give_amount, "field 'layoutGiveAmount'", RelativeLayout.class);
        View view;
        // The coupon row is both a field and a click source, so one lookup serves both purposes.
        view = Utils.findRequiredView(source, R.id.layout_select_coupon, "field 'layoutSelectCoupon' and method 'onViewClicked'");
        target.layoutSelectCoupon = Utils.castView(view, R.id.layout_select_coupon, "field 'layoutSelectCoupon'", RelativeLayout.class);
        layoutSelectCouponView = view;
        // The debouncing listener drops a click that arrives while a previous one is still being
        // handled, so a double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The confirm button has no field; its reference is kept only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pmgPayment = null;
        target.tvChargeValue = null;
        target.tvChargeTitle = null;
        target.tvPayTitle = null;
        target.tvPayDays = null;
        target.tvCouponValue = null;
        target.tvNoCoupon = null;
        target.tvPayValue = null;
        target.couponRv = null;
        target.layoutBuyPackage = null;
        target.tvActualPaymentValue = null;
        target.layoutTopUp = null;
        target.tvGiveAmount = null;
        target.layoutGiveAmount = null;
        target.layoutSelectCoupon = null;

        layoutSelectCouponView.setOnClickListener(null);
        layoutSelectCouponView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;

        super.unbind();
    }
}
