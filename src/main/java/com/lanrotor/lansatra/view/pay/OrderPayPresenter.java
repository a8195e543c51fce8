/*
 * Drives an order-and-pay screen. start() reads the goods, order type and quantity from the
 * launching Intent and builds the one-entry goods list that the coupon and trial-price queries
 * reuse. It then loads coupons and the payment-method list, and loading that list triggers a trial
 * price calculation. When the user switches method, onPayMethodChange settles a target currency
 * and an exchange rate, caching rates per pay method in changeRateHashMap. createOrderAndPay
 * branches by method: STRIPE creates the order and pays through createOrder and goToPay, while the
 * others end in doPayImpl, which wraps Payment; results reach the screen only through the view's
 * callbacks.
 */
package com.lanrotor.lansatra.view.pay;

import android.content.Intent;
import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.ixvonia.glocalmesdk.business_app.appmodol.CreateOrderRes;
import com.ixvonia.glocalmesdk.business_app.appmodol.CurrencyRate;
import com.ixvonia.glocalmesdk.business_app.appmodol.CustPromotionVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.ParameterInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PreCalcOrderVo;
import com.ixvonia.glocalmesdk.business_app.apprequest.GoodsListBean;
import com.ixvonia.glocalmesdk.business_pay.paymodel.PaypalCurrencyVo;
import com.ixvonia.glocalmesdk.business_pay.paymodel.StripeCurrencyVO;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.beans.EchangeRate;
import com.lanrotor.lansatra.model.beans.OrderItemBean;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.Payment;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.coupon.SelectCouponActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPayPresenter extends OrderPayContact.Presenter {

  private static final String TAG = "OrderPayPresenter";
  /**
   * Exchange rates keyed by pay method, not by currency pair. queryCurrencyRateInfo fills it and
   * showDetaiWithRateInfo reads it; start() replaces it with an empty map.
   */
  private HashMap<String, EchangeRate> changeRateHashMap;
  private OrderPayContact.View view;
  /**
   * Defaults to "BUYPKG" and is overwritten from the Intent in start(); it is passed to the detail
   * view and to order creation.
   */
  @LansaTraConstants.OrderType
  private String orderType = "BUYPKG";
  private int buyCount = 1;
  private GoodVo goodVo;
  /**
   * Last rate written by queryCurrencyRateInfo, set to 1 there when source and target codes match
   * exactly.
   */
  private double rate;
  /**
   * Set only when queryPaySupportcurrencyType succeeds for STRIPE; createOrder and goToPay read
   * its currency type without a null check, so that query has to succeed before the STRIPE order
   * path runs.
   */
  private StripeCurrencyVO stripeCurrencyVO;
  /**
   * Holds the entry built in start() and is sent unchanged to the coupon and trial-calculation
   * queries.
   */
  private List<GoodsListBean> goodsList = new ArrayList<>();
  /**
   * Filled from the UserDataManager cache, from the APP_PAY_TYPE parameter, or from
   * defaultPayList(), and handed to the view with every trial calculation.
   */
  private List<String> payMethodList = new ArrayList<>();
  /**
   * Last coupon result; selectCoupon forwards it to SelectCouponActivity.
   */
  private CustPromotionVo mCustPromotionVo;

  public OrderPayPresenter(OrderPayContact.View view) {
    super(view);
    this.view = view;
  }

  @Override
  public void start() {

    // Nothing is read from the Intent once the activity is no longer active.
    if (!isActive(getActivity())) {
      return;
    }

    Intent intent = getActivity().getIntent();
    // The Intent must carry extras with "extra_goodvo"; goodVo is dereferenced below and in most
    // later methods.
    goodVo = (GoodVo) intent.getExtras()
        .getSerializable("extra_goodvo");
    orderType = intent.getExtras()
        .getString("extra_order_type", "BUYPKG");
    buyCount = intent.getExtras()
        .getInt("extra_buy_count", 1);

    changeRateHashMap = new HashMap<>();

    view.setUpGoodsView(goodVo, buyCount, orderType);

    GoodsListBean goodsListBean = new GoodsListBean();
    goodsListBean.setGoodsId(goodVo.getGoodsId());
    goodsListBean.setQuanity(buyCount);
    if ("BUYDIYPKG".equals(orderType)) {
      // 自由定制包 需要带流量 带iso2
      goodsListBean.setFlowSize(goodVo.getFlowByte());
      goodsListBean.setMccList(goodVo.getIso2List());
    }
    goodsList.add(goodsListBean);

    // The coupon query and the pay-method query run independently; the trial calculation is
    // chained after the pay methods resolve because showPreCalcOrderData receives payMethodList.
    queryCustPromotionByGoods();
    // Subscribes to EventMsg so that an EVENT_MY_PROMOTIONS event re-runs the coupon query.
    initRxBusListener();

    queryPayParamInfo();
  }

  /**
   * 查询展示支付方式
   */
  private void queryPayParamInfo() {

    // A non-empty cached list skips the request; in both branches the trial calculation runs with
    // an empty promotion code.
    if (UserDataManager.getInstance()
            .getPayMethodList() != null && UserDataManager.getInstance().getPayMethodList().size() > 0) {
      payMethodList = UserDataManager.getInstance().getPayMethodList();
      preCalcOrderVo("");
      return;
    }
    addSubscription(LansaTraClient.APP.queryParameterInfo("APP_PAY_TYPE",
        new LansaTraCallback<ParameterInfoVo>(new HttpCallback<ParameterInfoVo>() {
          @Override
          public void onSuccess(ParameterInfoVo parameterInfoVo) {
            // The value is a comma-separated list, e.g. "STRIPE,XENDIT" gives two entries and
            // "STRIPE" gives one; a null or empty value leaves the current list as it is.
            if (parameterInfoVo != null && !TextUtils.isEmpty(parameterInfoVo.getParamValue())) {
              if (!payMethodList.isEmpty()) {
                payMethodList.clear();
              }
              if (parameterInfoVo.getParamValue().contains(",")) {
                String[] sourceStrArray = parameterInfoVo.getParamValue().split(",");
                payMethodList.addAll(Arrays.asList(sourceStrArray));
              } else {
                payMethodList.add(parameterInfoVo.getParamValue());
              }
            }
            // Cached even when empty; an empty list fails the size check at the top, so the next
            // call queries again.
            UserDataManager.getInstance().setPayMethodList(payMethodList);

            preCalcOrderVo("");
          }

          @Override
          public void onError(String errorMsg, Throwable e) {
            // On failure a non-empty current list is kept; otherwise the single-entry STRIPE
            // default is used.
            if (payMethodList.isEmpty()) {
              payMethodList = defaultPayList();
            }
            UserDataManager.getInstance().setPayMethodList(payMethodList);
            preCalcOrderVo("");
          }

          @Override
          public void onCompleted() {

          }
        })));
  }

  /**
   * 查询stripe currency type
   */
  @Override
  public void queryPaySupportcurrencyType(@LansaTraConstants.PayMethod String payMethod) {
    // Only STRIPE needs its supported currency before the view's createOrder() is called; other
    // methods call it at once. If the STRIPE request fails, a toast is shown and createOrder() is
    // not reached.
    if ("STRIPE".equals(payMethod)) {
      view.showLoading();
      LansaTraClient.PAY.getStripeCurrencyType(
          new LansaTraCallback<StripeCurrencyVO>(new HttpCallback<StripeCurrencyVO>() {
            @Override
            public void onSuccess(StripeCurrencyVO stripeCurrencyVO) {
              OrderPayPresenter.this.stripeCurrencyVO = stripeCurrencyVO;
              OrderPayPresenter.this.view.createOrder();
            }

            @Override
            public void onError(String errorMsg, Throwable e) {
              ToastUtil.showFailureTips(getActivity(), e.getMessage());
            }

            @Override
            public void onCompleted() {
              OrderPayPresenter.this.view.hideLoading();
            }
          }));

    } else {
      view.createOrder();

    }
  }

  /**
   * 支付方式为空时的默认列表
   */
  private List<String> defaultPayList() {
    List<String> payList = new ArrayList<>();
    payList.add("STRIPE");

    return payList;
  }

  private void initRxBusListener() {
    addSubscription(EventMsg.class, eventMsg -> {

      String tag = eventMsg.getTag();

      // Only the EVENT_MY_PROMOTIONS tag is handled; every other tag is ignored.
      if ("EVENT_MY_PROMOTIONS".equals(tag)) {
        LogUtils.d(TAG, "EVENT_PROMOTION_BY_GOODS");
        queryCustPromotionByGoods();
      }
    });
  }

  @Override
  public void onPayMethodChange(@LansaTraConstants.PayMethod String payMethod,
      @LansaTraConstants.CurrencyType String sourceCurrencyType,
      @LansaTraConstants.CurrencyType String targetCurrencyType) {
    // For PayPal the target currency passed in is ignored. PayPal's own currency is fetched once
    // and stored on the view. When the view already holds one, it is reused without a request.
    if ("PAYPAL".equals(payMethod)) {

      // 判断本地是不是有paypal的币种
      String payPalCurrencyType = view.getPayPalCurrencyType();
      if (TextUtils.isEmpty(payPalCurrencyType)) {
        // 请求paypal支持币种接口
        LansaTraClient.PAY.getPaypalCurrencyType(
            new LansaTraCallback<PaypalCurrencyVo>(new HttpCallback<PaypalCurrencyVo>() {
              @Override
              public void onSuccess(PaypalCurrencyVo paypalCurrencyVo) {
                String paypalCurrencyType = paypalCurrencyVo.getCurrencyType();
                view.setPayPalCurrencyType(paypalCurrencyType);

                showDetaiWithRateInfo(payMethod, sourceCurrencyType, paypalCurrencyType);
              }

              // A failed PayPal currency request leaves the detail view as it was.
              @Override
              public void onError(String errorMsg, Throwable e) {

              }

              @Override
              public void onCompleted() {

              }
            }));
      } else {
        showDetaiWithRateInfo(payMethod, sourceCurrencyType, payPalCurrencyType);
      }
    } else {
      // Every method other than PAYPAL uses the target currency passed in by the caller.
      showDetaiWithRateInfo(payMethod, sourceCurrencyType, targetCurrencyType);
    }
  }

  /**
   * 查询当前商品可用的优惠券
   */
  @Override
  public void queryCustPromotionByGoods() {

    // Runs from start() and again on each EVENT_MY_PROMOTIONS event. A success replaces
    // mCustPromotionVo; an error passes null to the view but keeps the previous mCustPromotionVo.
    addSubscription(LansaTraClient.APP.queryCustPromotionByGoods(goodsList,
        new LansaTraCallback<CustPromotionVo>(new HttpCallback<CustPromotionVo>() {
          @Override
          public void onSuccess(CustPromotionVo custPromotionVo) {
            mCustPromotionVo = custPromotionVo;
            view.showCouponData(custPromotionVo);
          }

          @Override
          public void onError(String errorMsg, Throwable e) {
            view.showCouponData(null);
          }

          @Override
          public void onCompleted() {

          }
        })));
  }

  /**
   * 前端试算规则
   */
  @Override
  public void preCalcOrderVo(String promotionCode) {

    // Prices goodsList in the logged-in user's currency with the given promotion code, which is
    // empty on the first call. On error the view still gets buyCount and payMethodList, with a
    // null result.
    addSubscription(LansaTraClient.APP.preCalcOrderVo(goodsList,
        UserDataManager.getLoginIdVo()
            .getCurrencyType(), promotionCode,
        new LansaTraCallback<PreCalcOrderVo>(new HttpCallback<PreCalcOrderVo>() {
          @Override
          public void onSuccess(PreCalcOrderVo preCalcOrderVo) {
            view.showPreCalcOrderData(preCalcOrderVo, buyCount, payMethodList);
          }

          @Override
          public void onError(String errorMsg, Throwable e) {
            view.showPreCalcOrderData(null, buyCount, payMethodList);
          }

          @Override
          public void onCompleted() {

          }
        })));
  }

  // 选择优惠券
  @Override
  public void selectCoupon() {
    // Passes the current coupons, the view's promotion code and the goods id; EXTRA_COUPON_CODE is
    // the request code for the result.
    Intent intent = new Intent(getActivity(), SelectCouponActivity.class);
    intent.putExtra("extra_coupon", mCustPromotionVo);
    intent.putExtra("extra_promotion_code", view.getPromotionCode());
    intent.putExtra("extra_goods_id", goodVo.getGoodsId());
    getActivity().startActivityForResult(intent, SelectCouponActivity.EXTRA_COUPON_CODE);
  }

  /**
   * Matching codes, compared ignoring case (e.g. "IDR" and "idr"), get rate 1.0 with no request.
   * Otherwise the rate cached for this pay method is used, or queryCurrencyRateInfo fetches it.
   * sourceCurrencyType must be non-null.
   */
  private void showDetaiWithRateInfo(@LansaTraConstants.PayMethod String payMethod,
      @LansaTraConstants.CurrencyType String sourceCurrencyType,
      @LansaTraConstants.CurrencyType String targetCurrencyType) {

    // Guards calls that arrive before start() has created the map.
    if (changeRateHashMap == null) {
      changeRateHashMap = new HashMap<>();
    }

    if (sourceCurrencyType.equalsIgnoreCase(targetCurrencyType)) {
      EchangeRate rate = new EchangeRate(sourceCurrencyType, targetCurrencyType, 1.0);
      view.showDetailWithRateInfo(orderType, payMethod, goodVo, buyCount, rate);
    } else {

      EchangeRate rate = changeRateHashMap.get(payMethod);

      if (rate != null) {

        view.showDetailWithRateInfo(orderType, payMethod, goodVo, buyCount, rate);
      } else {
        queryCurrencyRateInfo(payMethod, sourceCurrencyType, targetCurrencyType);
      }
    }
  }

  /**
   * 查询汇率
   */
  private void queryCurrencyRateInfo(@LansaTraConstants.PayMethod String payMethod,
      @LansaTraConstants.CurrencyType String sourceCurrencyType,
      @LansaTraConstants.CurrencyType String targetCurrencyType) {

    if (!TextUtils.isEmpty(sourceCurrencyType) && sourceCurrencyType.equals(targetCurrencyType)) {
      rate = 1D;
      return;
    }

    addSubscription(
        LansaTraClient.APP.queryCurrencyRateInfo(sourceCurrencyType, targetCurrencyType,
            new LansaTraCallback<CurrencyRate>(new HttpCallback<CurrencyRate>() {
              @Override
              public void onSuccess(CurrencyRate currencyRate) {
                // The rate is cached under payMethod before the view is updated, so switching back
                // to this method later needs no request.
                rate = currencyRate.getCurrencyRate();

                EchangeRate echangeRate = new EchangeRate(sourceCurrencyType, targetCurrencyType, rate);

                changeRateHashMap.put(payMethod, echangeRate);

                view.showDetailWithRateInfo(orderType, payMethod, goodVo, buyCount, echangeRate);
              }

              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(String errorMsg, Throwable e) {
                ToastUtil.showFailureTips(getActivity(), e.getMessage());
              }
            })));
  }

  @Override
  public void createOrderAndPay(String promotionCode) {

    // The view's selected method chooses the branch below.
    @LansaTraConstants.PayMethod String currentPayMethod = view.getCurrentPayMethod();
    Map<String, String> dialogTips = new HashMap<>();
    dialogTips.put("goodsName", goodVo.getGoodsName());
    dialogTips.put("payMethod", currentPayMethod);

    view.showLoading();
    // PAYPAL pays in its own supported currency; when the view holds none, it is fetched and
    // stored on the view before doPayImpl runs.
    if ("PAYPAL".equals(currentPayMethod)) {
      //paypal支付
      String payPalCurrencyType = view.getPayPalCurrencyType();
      if (TextUtils.isEmpty(payPalCurrencyType)) {
        // 请求paypal支持币种接口
        view.showLoading();
        LansaTraClient.PAY.getPaypalCurrencyType(
            new LansaTraCallback<PaypalCurrencyVo>(new HttpCallback<PaypalCurrencyVo>() {
              @Override
              public void onSuccess(PaypalCurrencyVo paypalCurrencyVo) {
                String paypalCurrencyType = paypalCurrencyVo.getCurrencyType();
                view.setPayPalCurrencyType(paypalCurrencyType);
                doPayImpl(currentPayMethod, paypalCurrencyType, promotionCode,
                    "");
              }

              @Override
              public void onError(String errorMsg, Throwable e) {
                view.hideLoading();
                view.showFailView();
              }

              @Override
              public void onCompleted() {
                view.hideLoading();
              }
            }));
      } else {
        doPayImpl(currentPayMethod, view.getPayPalCurrencyType(), promotionCode, "");
      }

    } else if ("XENDIT".equals(currentPayMethod)) {
      // The XENDIT order is paid only after the dialog returns its payment info, which goes to
      // Payment as the extra value along with the view's current currency.
      DialogUtil.createXenditDialog(getActivity(), paymentInfo -> {
        doPayImpl(currentPayMethod, view.getCurrentCurrencyType(), promotionCode, paymentInfo);
      });
    } else if ("STRIPE".equals(currentPayMethod)) {
      //STRIPE
      createOrder(currentPayMethod, promotionCode);
    } else {
      // Remaining methods, such as ACCOUNT_AMOUNT or MIDTRANS, pay in the view's current currency
      // with an empty extra value.
      doPayImpl(currentPayMethod, view.getCurrentCurrencyType(), promotionCode, "");
    }
  }

  /**
   * 先创建订单
   */
  private void createOrder(
      @LansaTraConstants.PayMethod String currentPayMethod, String promotionCode) {
    view.showLoading();
    // Creates the order in the STRIPE currency with the promotion code. On success goToPay charges
    // it; on error only a failure toast is shown.
    LansaTraClient.APP.createOrder(goodVo.getGoodsId(), buyCount, currentPayMethod,
        orderType, stripeCurrencyVO.getCurrencyType(), promotionCode,
        new LansaTraCallback<CreateOrderRes>(new HttpCallback<CreateOrderRes>() {
          @Override
          public void onSuccess(CreateOrderRes orderRes) {
            goToPay(orderRes);
          }

          @Override
          public void onError(String errorMsg, Throwable e) {

            ToastUtil.showFailureTips(getActivity(), e.getMessage());

          }

          @Override
          public void onCompleted() {
            view.hideLoading();
          }
        }));
  }

  /**
   * 进行支付
   */
  private void goToPay(CreateOrderRes orderRes) {

    // Charges the created order's number and amount in the STRIPE currency. On success the view
    // gets an OrderItemBean built from buyCount, the goods name and the order; on failure it shows
    // the pay_fail toast.
    LansaTraClient.PAY.pay(getActivity(), "STRIPE", goodVo.getGoodsName(),
        stripeCurrencyVO.getCurrencyType(), orderRes.getOrderSN(),
        orderRes.getAmount(), null,
        new UCCallback<Object>() {
          @Override
          public void onSuccess(Object o) {
            view.hideLoading();
            OrderItemBean orderItemBean = new OrderItemBean();
            orderItemBean.setBuyCount(buyCount);
            orderItemBean.setGoodsName(goodVo.getGoodsName());
            orderItemBean.setCreateOrderRes(orderRes);

            view.showSuccessView(orderItemBean);
          }

          @Override
          public void onError(String errorMsg, Throwable e) {
            ToastUtil.showFailureTips(getActivity(), UIUtils.getString(R.string.pay_fail));
          }

          @Override
          public void onCompleted() {
            view.hideLoading();
          }
        });
  }

  // 创建订单,并进行支付
  private void doPayImpl(@LansaTraConstants.PayMethod String payMethod,
      @LansaTraConstants.CurrencyType String currencyType, String promotionCode, String extra) {

    // Payment creates the order and pays. onPayStart updates the view directly, while success and
    // failure are posted through UIUtils.post before the view is touched.
    addSubscription(
        new Payment(payMethod, buyCount, orderType, currencyType,
            goodVo, extra).createOrderAndPay(getActivity(), promotionCode, new Payment.PayTaskCallBack() {
          @Override
          public void onPayStart() {
            view.showLoading();
          }

          @Override
          public void onPaySuccess(OrderItemBean orderItemBean) {
            UIUtils.post(new Runnable() {
              @Override
              public void run() {
                view.hideLoading();
                view.showSuccessView(orderItemBean);
              }
            });
          }

          @Override
          public void onPayFail(String message) {
            UIUtils.post(new Runnable() {
              @Override
              public void run() {
                view.hideLoading();
                view.showFailView();
              }
            });
          }

          @Override
          public void onPayEnd() {

          }
        }));
  }

  @Override
  public String getOrderType() {
    return orderType;
  }
}
