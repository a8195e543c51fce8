/*
 * Shows the outcome of an order. While the order is being queried, a looping animation plays;
 * afterwards one result panel shows the order as finished, pending confirmation or unpaid.
 * onCreate binds the views, then creates and starts a PendingPresenter; the PendingContact.View
 * methods here switch the screen between those states. Most of them branch on the order type
 * string: "TOPUP" for top-ups, and "BUYPKG" (plus "BUYDIYPKG" for the title only) for package
 * purchases. updateBalanceInfo posts an RxBus event that RechargePresenter uses to reload the
 * balance, and the buttons close the screen, return to HomeActivity or open MyTrafficActivity.
 */
package com.lanrotor.lansatra.view.recharge_card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseSupportActivity;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.model.beans.OrderItemBean;
import com.lanrotor.lansatra.util.CurrencyUtil;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.view.home.HomeActivity;
import com.lanrotor.lansatra.view.traffic.MyTrafficActivity;

public class PendingActivity extends BaseSupportActivity implements PendingContact.View {
    private static final String TAG = PendingActivity.class.getSimpleName();

    /**
     * Extra key for the order item; startActivity stores the order type separately under
     * "extra_order_type".
     */
    public static final String EXTRA_MODEL_ORDER_ITEM_BEAN = "extra_model_order_item_bean";

    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.layout_charge_info)
    RelativeLayout layoutChargeInfo;
    @BindView(R.id.pending_view)
    LottieAnimationView pendingView;
    @BindView(R.id.layout_pending)
    RelativeLayout layoutPending;
    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_buy_success)
    TextView tvBuySuccess;
    @BindView(R.id.layout_finish)
    RelativeLayout layoutFinish;
    @BindView(R.id.tv_result_tips)
    TextView tvResultTips;
    @BindView(R.id.tv_package_name)
    TextView tvPackageName;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_charge_money)
    TextView tvChargeMoney;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.layout_charge)
    RelativeLayout layoutCharge;
    @BindView(R.id.btn_check_package)
    Button btnCheckPackage;
    @BindView(R.id.btn_back_to_home)
    Button btnBackToHome;
    @BindView(R.id.layout_buy_package)
    LinearLayout layoutBuyPackage;
    PendingContact.Presenter presenter;

    /**
     * Opens the screen with no order extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PendingActivity.class);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param orderItem
     * @param orderType BUYPKG：package; TOPUP：recharge
     */
    public static void startActivity(Context context, @NonNull OrderItemBean orderItem, @LansaTraConstants.OrderType String orderType) {
        Intent intent = new Intent(context, PendingActivity.class);
        intent.putExtra(EXTRA_MODEL_ORDER_ITEM_BEAN, orderItem);
        intent.putExtra("extra_order_type", orderType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_recharge_card_result);
        ButterKnife.bind(this);
        // Created only after ButterKnife.bind, so every view field is set before the presenter
        // starts.
        presenter = new PendingPresenter(this);
        presenter.start();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void setQueryOrderView() {
        layoutPending.setVisibility(View.VISIBLE);
        layoutFinish.setVisibility(View.GONE);
        pendingView.setAnimation("pending.json");
        pendingView.playAnimation();
        pendingView.loop(true);
        tvResultTips.setVisibility(View.GONE);
    }

    @Override
    public void setOrderPendingView() {
        // Each result setter first hides the pending panel and cancels the animation, so it stops
        // once a result is shown.
        layoutPending.setVisibility(View.GONE);
        pendingView.cancelAnimation();
        layoutFinish.setVisibility(View.VISIBLE);
        ivResult.setImageResource(R.mipmap.pay_pending);
        tvBuySuccess.setText(R.string.pay_to_be_confirm);

        tvResultTips.setVisibility(View.VISIBLE);
        tvResultTips.setText(R.string.order_pending_tips);
    }

    @Override
    public void setOrderUnpaidView() {
        layoutPending.setVisibility(View.GONE);
        pendingView.cancelAnimation();
        layoutFinish.setVisibility(View.VISIBLE);
        ivResult.setImageResource(R.mipmap.pay_pending);
        tvBuySuccess.setText(R.string.pay_to_be_confirm);

        tvResultTips.setVisibility(View.VISIBLE);
        tvResultTips.setText(R.string.order_unpaid_tips);
    }

    @Override
    public void setOrderFinishedView(String orderType) {
        layoutPending.setVisibility(View.GONE);
        pendingView.cancelAnimation();
        layoutFinish.setVisibility(View.VISIBLE);
        ivResult.setImageResource(R.mipmap.select_success);
        tvResultTips.setVisibility(View.GONE);

        // Any type other than these three leaves the title text unchanged.
        if ("TOPUP".equals(orderType)) {
            tvBuySuccess.setText(R.string.top_up_success);
        } else if ("BUYPKG".equals(orderType)
                || "BUYDIYPKG".equals(orderType)) {
            tvBuySuccess.setText(R.string.buy_package_success);
        }
    }

    @Override
    public void setBuyPackageView(OrderItemBean orderItemBean, String orderType) {
        // "TOPUP" shows the charge block and hides the package buttons, and "BUYPKG" does the
        // reverse. Any other type, including "BUYDIYPKG", leaves both visibilities as they were.
        if ("TOPUP".equals(orderType)) {
            layoutBuyPackage.setVisibility(View.GONE);
            layoutCharge.setVisibility(View.VISIBLE);
            tvPackageName.setText(R.string.actual_received);
        } else if ("BUYPKG".equals(orderType)) {//非充值卡结果页面
            layoutBuyPackage.setVisibility(View.VISIBLE);
            layoutCharge.setVisibility(View.GONE);
            tvPackageName.setText(R.string.goods_name);
        }

        // orderItemBean and its createOrderRes must be non-null here.
        tvGoodsName.setText(orderItemBean.getGoodsName());

        String currencyType = orderItemBean.getCreateOrderRes().getCurrencyType();
        double amount = orderItemBean.getCreateOrderRes().getAmount();
        String moneySuffix = CurrencyUtil.getSymbol(currencyType);
        // The currency symbol is prepended to the amount as formatted by GoodsUtil.parseCommMoney,
        // with nothing between them.
        tvAmount.setText(String.format("%s%s", moneySuffix, GoodsUtil.parseCommMoney(amount)));
    }

    @Override
    public void updateBalanceInfo(String orderType) {
        // "TOPUP" posts the event RechargePresenter listens for, making it query the balance
        // again; every other type posts "EVENT_BUY_SUCCESS" instead.
        if ("TOPUP".equals(orderType)) {//充值成功后更新Balance
            EventMsg eventMsg = new EventMsg("EVENT_BALANCE_CHANGE", "TOP_UP_BY_VOUCHER");
            RxBus.getInstance().post(eventMsg);
        } else {
            RxBus.getInstance().post(new EventMsg<Object>("EVENT_BUY_SUCCESS"));
        }
    }

    /**
     * iv_back comes from the com.intertec.xlgo R class, unlike the other ids.
     */
    @OnClick({R.id.btn_back, R.id.btn_back_to_home, R.id.btn_check_package, com.intertec.xlgo.R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the back arrow and the back button only close this screen.
            case com.intertec.xlgo.R.id.iv_back:
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_back_to_home:
                Intent intent = new Intent(this, HomeActivity.class);
                // SINGLE_TOP with CLEAR_TOP reuses an existing HomeActivity in the task and
                // finishes the activities above it, instead of stacking a new copy. This screen
                // then finishes itself as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                finish();
                break;
            case R.id.btn_check_package:
                // Opens the traffic screen and closes this one, so going back from there does not
                // return to the result.
                startActivity(new Intent(this, MyTrafficActivity.class));
                finish();
                break;
            default:
                break;
        }
    }
}
