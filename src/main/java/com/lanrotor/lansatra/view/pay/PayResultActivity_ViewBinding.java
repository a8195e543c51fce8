/*
 * Connects PayResultActivity to its layout. The constructor looks up the two text views and the
 * home button in a source view and stores the views in the activity's fields. It also sends button
 * clicks to onViewClicked. unbind reverses all of this and may run only once.
 */
package com.lanrotor.lansatra.view.pay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class PayResultActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
    private PayResultActivity target;

    private View view2131296378;

    @UiThread
    public PayResultActivity_ViewBinding(PayResultActivity target) {
        // With no source given, lookups start at the window's decor view, so the activity's layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, so
        // both text views must exist in activity_pay_result.
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_money, "field 'tvGoodsTotalMoney'", TextView.class);
        view2131296378 = Utils.findRequiredView(source, R.id.btn_to_home, "method 'onViewClicked'");
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding one to the
        // activity.
        view2131296378.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PayResultActivity target = this.target;
        // target doubles as the bound flag: once it is null, a second unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGoodsName = null;
        target.tvGoodsTotalMoney = null;

        // Removing the listener drops the button's reference to the anonymous listener, which
        // holds target.
        view2131296378.setOnClickListener(null);
        view2131296378 = null;

        super.unbind();
    }
}
