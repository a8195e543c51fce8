/*
 * Defines the contract between the order payment screen and its presenter: the Presenter class
 * lists the actions the screen asks for, such as pre-calculating the order, checking supported
 * currencies, creating and paying the order and loading coupons. The View interface lists the
 * callbacks that put results on screen and the getters that let the presenter read the current
 * selection and coupon code. OrderPayActivity implements View and builds an OrderPayPresenter in
 * its own setup.
 */
package com.lanrotor.lansatra.view.pay;

import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.ixvonia.glocalmesdk.business_app.appmodol.CustPromotionVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PreCalcOrderVo;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;
import com.lanrotor.lansatra.model.beans.EchangeRate;
import com.lanrotor.lansatra.model.beans.OrderItemBean;

import java.util.List;

/**
 * Holder for the two nested types; it has no members of its own.
 */
public class OrderPayContact {
    /**
     * Abstract so that the screen depends only on these operations, not on how an implementation
     * loads data.
     */
    public abstract static class Presenter extends BaseDataPresenter {

        /**
         * Receives the view it reports to and passes it to BaseDataPresenter.
         */
        public Presenter(BaseView view) {
            super(view);
        }

        /**
         * Called on each pay method change with the method tag, the goods currency tag and the
         * selected currency tag; for balance payment the last is the user's default currency.
         */
        public abstract void onPayMethodChange(String payMethodTag, String goodCurrencyTypeTag, String currencyTypeTag);

        /**
         * 预下单
         *
         * @param promotionCode 使用优惠券
         */
        public abstract void preCalcOrderVo(String promotionCode);

        /**
         * 查询支持币种
         *
         * @param payMethod 支付方式
         */
        public abstract void queryPaySupportcurrencyType(String payMethod);

        /**
         * 创建订单并支付
         *
         * @param promotionCode 优惠券码
         */
        public abstract void createOrderAndPay(String promotionCode);

        /**
         * 查询优惠券
         */
        public abstract void queryCustPromotionByGoods();

        /**
         * 选择优惠券
         */
        public abstract void selectCoupon();

        /**
         * 获取订单类型
         *
         * @return 订单类型
         */
        @LansaTraConstants.OrderType
        public abstract String getOrderType();
    }

    /**
     * Apart from its callbacks, this interface gives the presenter read access to the selected pay
     * method, currency and coupon code, which the screen keeps as its own state.
     */
    public interface View extends BaseLoadingView<Presenter> {
        /**
         * 显示商品信息<br><br>
         *
         * @param goodVo    商品
         * @param period    周期
         * @param orderType 订单类型
         */
        void setUpGoodsView(GoodVo goodVo, int period, @LansaTraConstants.OrderType String orderType);

        /**
         * Gets the order type, pay method, goods, period and an exchange rate; OrderPayActivity
         * branches on the three order types but changes no view in any branch.
         */
        void showDetailWithRateInfo(@LansaTraConstants.OrderType String orderType, @LansaTraConstants.PayMethod String payMethodTag, GoodVo goodVo, int period, EchangeRate echangeRate);

        /**
         * 显示预下单数据：支付金额，优惠券，是否可用余额<br><br>
         *
         * @param preCalcOrderVo 预下单数据
         * @param period         周期
         * @param payMethodList  支付方式列表
         */
        void showPreCalcOrderData(PreCalcOrderVo preCalcOrderVo, int period, List<String> payMethodList);

        /**
         * 显示优惠券数据
         *
         * @param custPromotionVo 优惠券数据
         */
        void showCouponData(CustPromotionVo custPromotionVo);

        /**
         * 获取优惠券码
         *
         * @return 优惠券码
         */
        String getPromotionCode();

        /**
         * 获取当前选中的支付方式
         *
         * @return 支付方式
         */
        @LansaTraConstants.PayMethod
        String getCurrentPayMethod();

        /**
         * 获取当前选中的支付方式的币种
         *
         * @return 币种类型
         */
        @LansaTraConstants.PayMethod
        String getCurrentCurrencyType();

        /**
         * 获取PayPal支付的币种
         *
         * @return paypal币种类型
         */
        @LansaTraConstants.PayMethod
        String getPayPalCurrencyType();

        /**
         * 设置PayPal支付的币种
         *
         * @param currencyTypeTag 币种类型
         */
        void setPayPalCurrencyType(@LansaTraConstants.PayMethod String currencyTypeTag);

        /**
         * 创建订单
         */
        void createOrder();

        /**
         * 显示支付成功
         *
         * @param orderItemBean 订单详情
         */
        void showSuccessView(OrderItemBean orderItemBean);

        /**
         * 显示支付失败
         */
        void showFailView();
    }
}
