/*
 * Runs the order payment screen for three order types, package purchase (BUYPKG), DIY package
 * purchase (BUYDIYPKG) and top-up (TOPUP), and leaves data loading and order placement to an
 * OrderPayPresenter created in initView. Results come in through the OrderPayContact.View
 * callbacks: setUpGoodsView fills the goods section and hooks the pay method group,
 * showPreCalcOrderData fills prices, coupons and pay methods, and showCouponData shows the coupon
 * count. The selected pay method and currency, and the coupon code picked in SelectCouponActivity,
 * are kept in fields that the presenter reads back through the getters. Confirm starts a currency
 * check, and createOrder then places the order; success opens PendingActivity and closes this
 * screen.
 */
package com.lanrotor.lansatra.view.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.CustPromotionVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PreCalcOrderVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.ixvonia.glocalmesdk.common.util.WifiUtil;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.model.beans.EchangeRate;
import com.lanrotor.lansatra.model.beans.OrderItemBean;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.CurrencyUtil;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.adapter.PayCouponAdapter;
import com.lanrotor.lansatra.view.coupon.SelectCouponActivity;
import com.lanrotor.lansatra.view.recharge_card.PendingActivity;

import java.util.List;
import java.util.Locale;

/**
 * Screen that implements the View side of the OrderPayContact pair; all network and order work is
 * delegated to the presenter field.
 */
public class OrderPayActivity extends BaseButterKnifeActivity implements OrderPayContact.View {
    private static final String TAG = "OrderPayActivity";

    /**
     * Bundle keys under which startForResult stores the goods, order type and buy count for this
     * screen.
     */
    public static final String EXTRA_GOODVO = "extra_goodvo";
    public static final String EXTRA_ORDER_TYPE = "extra_order_type";
    public static final String EXTRA_BUY_COUNT = "extra_buy_count";

    /**
     * Packs the goods object (as Serializable), the order type tag and the buy count into one
     * Bundle under the EXTRA_ keys, then starts this activity from the given one.
     */
    public static void startForResult(Activity activity, GoodVo goodVo,
                                      @LansaTraConstants.OrderType String orderType, int buyCount) {
        Intent intent = new Intent(activity, OrderPayActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_GOODVO, goodVo);
        bundle.putString(EXTRA_ORDER_TYPE, orderType);
        bundle.putInt(EXTRA_BUY_COUNT, buyCount);
        intent.putExtras(bundle);

        activity.startActivity(intent);
    }

    @BindView(R.id.pmg_payment)
    PayMethodGroup pmgPayment;
    @BindView(R.id.tv_charge_value)
    TextView tvChargeValue;
    @BindView(R.id.tv_charge_title)
    TextView tvChargeTitle;
    @BindView(R.id.tv_pay_title)
    TextView tvPayTitle;
    @BindView(R.id.tv_pay_days)
    TextView tvPayDays;
    @BindView(R.id.tv_coupon_value)
    TextView tvCouponValue;
    @BindView(R.id.tv_no_coupon)
    TextView tvNoCoupon;
    @BindView(R.id.tv_pay_value)
    TextView tvPayValue;
    @BindView(R.id.couponRv)
    RecyclerView couponRv;
    @BindView(R.id.layout_buy_package)
    RelativeLayout layoutBuyPackage;
    @BindView(R.id.tv_actual_payment_value)
    TextView tvActualPaymentValue;
    @BindView(R.id.layout_top_up)
    LinearLayout layoutTopUp;
    @BindView(R.id.tv_give_amount)
    TextView tvGiveAmount;
    @BindView(R.id.layout_give_amount)
    RelativeLayout layoutGiveAmount;
    @BindView(R.id.layout_select_coupon)
    RelativeLayout layoutSelectCoupon;

    /**
     * Created in initView and released in onDestroy; every user action and data request goes
     * through it.
     */
    OrderPayContact.Presenter presenter;
    /**
     * Refreshed from presenter.getOrderType() in setPayMethod and showPreCalcOrderData, and handed
     * to PendingActivity on success.
     */
    private @LansaTraConstants.OrderType String orderType;
    @LansaTraConstants.PayMethod
    private String checkedPayMethod;
    @LansaTraConstants.CurrencyType
    private String checkedCurrencyType;
    @LansaTraConstants.CurrencyType
    private String paypalCurrencyType;
    private PayCouponAdapter adapter;
    /**
     * Null until a coupon result arrives, then the chosen coupon's code, or an empty string once
     * the coupon is cleared; passed to createOrderAndPay and preCalcOrderVo.
     */
    private String promotionCode;
    /**
     * Guards setPayMethod so pay method views are added once, although showPreCalcOrderData runs
     * again after every coupon change.
     */
    private boolean isAddPayMethod;//是否添加了支付方式

    @Override
    public int tellMeLayout() {
        return R.layout.page_order_pay;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(getString(R.string.order_pay_title));

        //MVP
        presenter = new OrderPayPresenter(this);
        presenter.start();

        // The adapter receives the goods list of each pre-calculated order in
        // showPreCalcOrderData.
        couponRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PayCouponAdapter(this, R.layout.item_pay_goods_coupon);
        couponRv.setAdapter(adapter);
    }

    @OnClick({R.id.btn_confirm, R.id.layout_select_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                presenter.queryPaySupportcurrencyType(checkedPayMethod);
                break;
            case R.id.layout_select_coupon:
                presenter.selectCoupon();
                break;
        }
    }

    @Override
    public void createOrder() {
        if ("ACCOUNT_AMOUNT".equals(checkedPayMethod)) {
            DialogUtil.createTextQADialog(this, R.string.are_you_sure_you_want_to_buy_right_now,
                    null, null, new DialogUtil.OnClickYesListener() {
                        @Override
                        public void onClickYes() {
                            presenter.createOrderAndPay(promotionCode);
                        }
                    });
        } else {
            if (!WifiUtil.isNetworkConnected(this)) {
                ToastUtil.showTipsDefault(this, R.string.error_please_check_network);
            }
            presenter.createOrderAndPay(promotionCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * Builds the pay method list: balance payment comes first and only for BUYPKG and BUYDIYPKG;
     * from payMethodList only entries equal to XENDIT or STRIPE after trimming are added, in list
     * order, using the untrimmed string; other names are ignored and a null or empty list adds
     * nothing.
     */
    protected void setPayMethod(PayMethodGroup pmg, PreCalcOrderVo orderVo, List<String> payMethodList) {
        orderType = presenter.getOrderType();
        //只有购买套餐才可以使用余额支付
        if ("BUYPKG".equals(orderType) || "BUYDIYPKG".equals(orderType)) {
            BalanceInfo balanceInfo = UserDataManager.getInstance().getBalanceInfo();
            // Balance stays 0 when no BalanceInfo is cached, so any positive price leaves balance
            // payment disabled.
            double balance = 0;
            if (balanceInfo != null) {
                balance = balanceInfo.getBalance() / 100D;
            }
            // Both amounts are divided by 100 before comparing; e.g. pay price 1500 and balance
            // 2000 give 15.0 <= 20.0, so balance payment is enabled, while a price of 2500
            // disables it.
            pmg.addPayMethod("ACCOUNT_AMOUNT", orderVo.getPayPrice() / 100d <= balance);
        }
        if (payMethodList != null && !payMethodList.isEmpty()) {
            for (String payMethod : payMethodList) {
                if ("XENDIT".equals(payMethod.trim())) {
                    pmg.addPayMethod(payMethod, true);
                }
                if ("STRIPE".equals(payMethod.trim())) {
                    pmg.addPayMethod(payMethod, true);
                }
            }
        }
    }

    @Override
    public void setUpGoodsView(final GoodVo goodVo, int period, @LansaTraConstants.OrderType String orderType) {
        if ("BUYPKG".equals(orderType)) {
            layoutBuyPackage.setVisibility(View.VISIBLE);
            layoutTopUp.setVisibility(View.GONE);
            layoutSelectCoupon.setVisibility(View.VISIBLE);

            // An empty goods name falls back to the goods code as the title.
            if (!TextUtils.isEmpty(goodVo.getGoodsName())) {
                tvPayTitle.setText(goodVo.getGoodsName());
            } else {
                tvPayTitle.setText(goodVo.getGoodsCode());
            }
            // The same currency symbol plus formatted price goes into both the charge row and the
            // pay row until the pre-calculated price replaces the pay row.
            String sbPayValue = String.format("%s%s", CurrencyUtil.getSymbol(goodVo.getCurrencyType()),
                    GoodsUtil.parseCommMoney(goodVo.getGoodsPrice()));
            tvChargeValue.setText(sbPayValue);
            tvPayValue.setText(sbPayValue);

            int countPeriodNum = GoodsUtil.getCxPackagePriority(goodVo);
            String sbPeriod = "";
            if (1 == countPeriodNum) {
                sbPeriod = UIUtils.getResources().getQuantityString
                        (R.plurals.plurals_format_period_days, period, period);
            } else if (11 == countPeriodNum || 12 == countPeriodNum) {
                sbPeriod = UIUtils.getResources().getQuantityString
                        (R.plurals.plurals_format_period_months, period, period);
            } else {
                sbPeriod += period;
            }
            // DISC goods show a quantity badge from the period, e.g. period 3 gives "x3"; other
            // goods types hide the badge.
            if ("DISC".equalsIgnoreCase(goodVo.getGoodsType())) {
                tvPayDays.setText(String.format("x%1s", period));
                tvPayDays.setVisibility(View.VISIBLE);
            } else {
                tvPayDays.setVisibility(View.GONE);
            }
        } else if ("TOPUP".equals(orderType)) {
            layoutBuyPackage.setVisibility(View.GONE);
            layoutSelectCoupon.setVisibility(View.GONE);
            layoutTopUp.setVisibility(View.VISIBLE);
            // The gift row only appears for a gift amount above 0, formatted with the goods
            // currency symbol like the price.
            if (goodVo.getAttrMap().getGiveAmount() > 0) {
                layoutGiveAmount.setVisibility(View.VISIBLE);
                tvGiveAmount.setText(String.format("%s%s", CurrencyUtil.getSymbol(goodVo.getCurrencyType()),
                        GoodsUtil.parseCommMoney(goodVo.getAttrMap().getGiveAmount())));
            } else {
                layoutGiveAmount.setVisibility(View.GONE);
            }

            // Top-up has no title or period, and the charge row is relabelled as the recharge
            // amount.
            tvPayTitle.setVisibility(View.GONE);
            tvPayDays.setVisibility(View.GONE);
            tvChargeTitle.setText(UIUtils.getString(R.string.recharge_money));
            tvChargeValue.setText(String.format("%s%s", CurrencyUtil.getSymbol(goodVo.getCurrencyType()),
                    GoodsUtil.parseCommMoney(goodVo.getGoodsPrice())));

        } else if ("BUYDIYPKG".equals(orderType)) {
            layoutBuyPackage.setVisibility(View.VISIBLE);
            layoutTopUp.setVisibility(View.GONE);
            // Unlike BUYPKG, the DIY package hides the coupon selector, so no coupon can be picked
            // for it here.
            layoutSelectCoupon.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(goodVo.getGoodsName())) {
                tvPayTitle.setText(goodVo.getGoodsName());
            } else {
                tvPayTitle.setText(goodVo.getGoodsCode());
            }
            String sbPayValue = String.format("%s%s", CurrencyUtil.getSymbol(goodVo.getCurrencyType()),
                    GoodsUtil.parseCommMoney(goodVo.getGoodsPrice()));
            tvChargeValue.setText(sbPayValue);
            tvPayValue.setText(sbPayValue);

            String sbPeriod = "";
            // PKAG goods count as a single period whatever period was passed in.
            if (TextUtils.equals(goodVo.getGoodsType(), "PKAG")) {
                period = 1;
            }
            String packagePeriodUnit = goodVo.getPeriodUnit();
            sbPeriod += GoodsUtil.getPkgPeriodString(String.valueOf(period), packagePeriodUnit);

            if ("DISC".equalsIgnoreCase(goodVo.getGoodsType())) {
                tvPayDays.setText(String.format("x%1s", period));
                tvPayDays.setVisibility(View.VISIBLE);
            } else {
                tvPayDays.setVisibility(View.GONE);
            }
        }

        // Each selection change stores the method and currency, then tells the presenter with the
        // goods currency as well, so the presenter can compare the two.
        pmgPayment.setChangeListen(new PayMethodGroup.OnPayMethodChange() {
            @Override
            public void onChange(String payMethod, String currencyTypeTag) {
                checkedPayMethod = payMethod;
                checkedCurrencyType = currencyTypeTag;
                //当切换到余额支付，则使用默认的币种
                if ("ACCOUNT_AMOUNT".equalsIgnoreCase(payMethod)) {
                    // Balance payment always charges in the logged-in user's default currency,
                    // whatever tag the view reported.
                    checkedCurrencyType = UserDataManager.getLoginIdVo().getCurrencyType();
                }
                presenter.onPayMethodChange(payMethod, goodVo.getCurrencyType(), checkedCurrencyType);
            }
        });
    }

    @Override
    public void showDetailWithRateInfo(@LansaTraConstants.OrderType String orderType, @LansaTraConstants.PayMethod String payMethodTag, GoodVo goodVo, int period, EchangeRate rate) {
        if ("BUYPKG".equals(orderType)) {

        } else if ("TOPUP".equals(orderType)) {
        } else if ("BUYDIYPKG".equals(orderType)) {

        }
    }

    @Override
    public void showPreCalcOrderData(PreCalcOrderVo orderVo, int period, List<String> payMethodList) {
        // A null pre-calculation result leaves the whole screen unchanged.
        if (orderVo != null) {
            //优惠券数据
            if (orderVo.getGoodsList() == null || orderVo.getGoodsList().isEmpty()) {
                couponRv.setVisibility(View.GONE);
            } else {
                couponRv.setVisibility(View.VISIBLE);
                adapter.replaceAll(orderVo.getGoodsList());
            }

            //set可用支付方式
            if (!isAddPayMethod) {
                // Pay methods are added once, using the price of the first pre-calculated order
                // for the balance check in setPayMethod.
                setPayMethod(pmgPayment, orderVo, payMethodList);
                isAddPayMethod = true;
            }

            orderType = presenter.getOrderType();
            //只有购买套餐才可以使用余额支付
            if ("BUYPKG".equals(orderType) || "BUYDIYPKG".equals(orderType)) {
                //更新余额支付方式的余额显示
                String balanceCurrencyType = "";
                double balance = 0;
                double preAmount = 0;
                BalanceInfo balanceInfo = UserDataManager.getInstance().getBalanceInfo();
                if (balanceInfo != null) {
                    // Unlike setPayMethod, these amounts are compared without dividing by 100;
                    // both sides use the same raw units, so the outcome matches.
                    balance = balanceInfo.getBalance();
                    preAmount = balanceInfo.getPreGrantAmout();
                    balanceCurrencyType = balanceInfo.getCurrencyType();
                }
                double needPay = orderVo.getPayPrice();
                // Pre-granted amount is subtracted from the balance; e.g. balance 5000,
                // pre-granted 2000 and pay 4000 give 3000 available, so balance payment cannot be
                // selected.
                double actureBalance = balance - preAmount;//当前实际可用金额
                boolean isCanSelector = needPay <= actureBalance;//可用金额不小于支付金额时可选

                boolean isNeedRecharge = false;
                // Flags a recharge only when the total balance covers the price but the available
                // part does not: in the 5000/2000/4000 example this is true, while a price of 6000
                // leaves it false because the total falls short too.
                if (balance >= needPay && actureBalance < needPay) {//资金可用余额不够，但是总额够时不允许选中
                    isNeedRecharge = true;
                }

                PayMethodView payMethodView = pmgPayment.findPayMethodView("ACCOUNT_AMOUNT");
                if (payMethodView != null) {
                    payMethodView.setCanBeSelected(isCanSelector);
                    payMethodView.updateBalanceView(balance, preAmount, balanceCurrencyType, isNeedRecharge);
                }
            }

            // Runs after every pre-calculation, once the balance view's selectability has been set
            // for the new price.
            pmgPayment.checkFirst();

            // Uses the pre-calculated pay currency and price, which may differ from the goods
            // currency and price shown in setUpGoodsView.
            String payValue = String.format("%s%s", CurrencyUtil.getSymbol(orderVo.getPayCurrencyType()),
                    GoodsUtil.parseCommMoney(orderVo.getPayPrice()));
            //支付金额
            tvPayValue.setText(payValue);
            //实际支付金额
            tvActualPaymentValue.setText(payValue);
        }
    }

    @Override
    public void showCouponData(CustPromotionVo custPromotionVo) {
        // A null result and an empty available list both show the no-coupon label; otherwise the
        // label shows how many coupons are available.
        if (custPromotionVo == null || custPromotionVo.getAvailableList().isEmpty()) {
            tvNoCoupon.setVisibility(View.VISIBLE);
            tvCouponValue.setVisibility(View.GONE);
        } else {
            tvNoCoupon.setVisibility(View.GONE);
            tvCouponValue.setVisibility(View.VISIBLE);
            tvCouponValue.setText(getString(R.string.valid_coupon_count, custPromotionVo.getAvailableList().size()));
        }
    }

    @Override
    public String getPromotionCode() {
        return promotionCode;
    }

    @Override
    public @LansaTraConstants.PayMethod
    String getCurrentPayMethod() {
        return checkedPayMethod;
    }

    @Override
    public @LansaTraConstants.PayMethod
    String getCurrentCurrencyType() {
        return checkedCurrencyType;
    }

    @Override
    public String getPayPalCurrencyType() {
        return paypalCurrencyType;
    }

    @Override
    public void setPayPalCurrencyType(@LansaTraConstants.PayMethod String currencyTypeTag) {
        this.paypalCurrencyType = currencyTypeTag;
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
    public void showFailView() {
        // When a coupon was in use, the coupon list is fetched again and the order is
        // pre-calculated with an empty code before the failure tip shows.
        if (!TextUtils.isEmpty(promotionCode)) {//如果使用了优惠券，则重新获取优惠券列表并更新显示
            presenter.queryCustPromotionByGoods();
            presenter.preCalcOrderVo("");
        }
        ToastUtil.showTipsDefault(this, getString(R.string.pay_fail));
    }

    @Override
    public void showSuccessView(OrderItemBean orderItem) {
        // Only balance payment posts EVENT_BALANCE_CHANGE on the RxBus, so other screens can
        // refresh the balance; then the pending screen opens with the order and order type and
        // this screen finishes.
        if ("ACCOUNT_AMOUNT".equalsIgnoreCase(checkedPayMethod)) {
            RxBus.getInstance().post(new EventMsg<>("EVENT_BALANCE_CHANGE"));
        }

        //跳转支付等待界面
        PendingActivity.startActivity(OrderPayActivity.this, orderItem, orderType);

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the coupon picker's request code with RESULT_OK; any other result is
        // ignored and the coupon stays as it was.
        if (requestCode == SelectCouponActivity.EXTRA_COUPON_CODE && resultCode == RESULT_OK) {
            PromotionVo promotionVo = (PromotionVo) data.getSerializableExtra(SelectCouponActivity.EXTRA_COUPON_CODE_DATA);
            if (promotionVo != null) {
                String offValue;
                // Modes P01 and P03 show the quota as a whole percentage, e.g. quota 15.7 gives
                // "15% OFF" since the int cast truncates.
                if (promotionVo.getPromotionMode().equals("P01")
                        || promotionVo.getPromotionMode().equals("P03")) {
                    offValue = String.format("%s%s", (int) (promotionVo.getQuota()), "% OFF");
                } else {
                    // Other modes show a minus, the user's currency symbol and the quota rounded
                    // to no decimals, e.g. quota 5.5 gives "-" plus the symbol plus "6"; trim
                    // removes the padding of the width-10 format.
                    offValue = String.format("-%s%s", CurrencyUtil.getSymbol(UserDataManager.getLoginIdVo().getCurrencyType()),
                            String.format(Locale.ENGLISH, "%10.0f", promotionVo.getQuota()).trim());
                }

                tvCouponValue.setText(offValue);
                promotionCode = promotionVo.getPromotionCode();
                tvNoCoupon.setVisibility(View.GONE);
                tvCouponValue.setVisibility(View.VISIBLE);
            } else {
                // A null coupon in the result means it was cleared: the code becomes empty, the
                // no-coupon label returns and the coupon list is fetched again.
                promotionCode = "";
                tvNoCoupon.setVisibility(View.VISIBLE);
                tvCouponValue.setVisibility(View.GONE);

                presenter.queryCustPromotionByGoods();
            }

            // Both branches end by pre-calculating again with the new code, which refreshes prices
            // and balance state through showPreCalcOrderData.
            presenter.preCalcOrderVo(promotionCode);
        }
    }
}
