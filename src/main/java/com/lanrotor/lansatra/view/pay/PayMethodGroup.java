/*
 * A vertical container of payment-method rows that acts like a radio group. addPayMethod adds one
 * PayMethodView per method, using a fixed table of models and skipping methods already shown, and
 * wires each row's click to select it. Selecting a selectable row records its method and currency,
 * unchecks every other row through changeCheck, and reports both to the OnPayMethodChange
 * listener. checkFirst selects the first selectable row in the order the rows were added.
 */
package com.lanrotor.lansatra.view.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.lanrotor.lansatra.R;

import java.util.HashMap;

public class PayMethodGroup extends LinearLayout {

  private OnPayMethodChange changeListen;
  /**
   * Only these four keys have models, and each gives "IDR" as its currency; addPayMethod looks
   * methods up here.
   */
  private HashMap<String, PayMethodModel> paysModel = new HashMap<>();
  private LinearLayout llPayment;
  //当前选择的支付方式
  @LansaTraConstants.PayMethod
  private String mPayMethod;
  //当前选择的支付货币
  @LansaTraConstants.CurrencyType
  private String mCurrencyType;

  public PayMethodGroup(Context context) {
    this(context, null);
  }

  public PayMethodGroup(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PayMethodGroup(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The layout is inflated into this group before initView looks up ll_pay_method_container,
    // which holds all the rows.
    View.inflate(context, R.layout.include_payment_group, this);
    initView();
    initData();
  }

  private void initView() {
    llPayment = (LinearLayout) findViewById(R.id.ll_pay_method_container);
  }

  private void initData() {
    paysModel.put("ACCOUNT_AMOUNT",
        new PayMethodModel("ACCOUNT_AMOUNT",
            "IDR", R.mipmap.pay_balance,
            R.string.user_balance));
    paysModel.put("MIDTRANS",
        new PayMethodModel("MIDTRANS",
            "IDR",
            R.mipmap.pay_midtrans, R.string.pay_midtrans));
    paysModel.put("XENDIT",
        new PayMethodModel("XENDIT",
            "IDR",
            R.mipmap.pay_xendit, R.string.pay_xendit));
    paysModel.put("STRIPE",
            new PayMethodModel("STRIPE",
                    "IDR",
                    R.mipmap.pay_stripe, R.string.pay_Stripe));

  }

  /**
   * 默认勾选第一个
   */
  public void checkFirst() {
    //按顺序检测
    int childCount = llPayment.getChildCount();
    // performClick runs the row's own listener, so the selection and the change callback happen as
    // for a tap; rows that cannot be selected are skipped, and if none can be selected nothing is
    // checked.
    for (int i = 0; i < childCount; i++) {
      PayMethodView view = (PayMethodView) llPayment.getChildAt(i);
      if (view.isCanBeSelected()) {
        view.performClick();
        break;
      }
    }
  }

  /**
   * 添加支付方式，防重复添加
   *
   * @param canBeSelected 是否可以选中 不可选中时item的透明度是0.4
   */
  public void addPayMethod(@LansaTraConstants.PayMethod String payMethod,
      boolean canBeSelected) {
    //检查
    int childCount = llPayment.getChildCount();
    // An existing row with the same method ends the call, so repeated calls add at most one row
    // per method.
    for (int i = 0; i < childCount; i++) {
      View childAt = llPayment.getChildAt(i);
      if (childAt instanceof PayMethodView) {
        PayMethodView view = (PayMethodView) childAt;

        PayMethodModel model = view.getModel();

        if (model == null) {
          continue;
        }

        if (payMethod.equals(model.payMethod)) {
          return;
        }
      }
    }
    //添加view
    PayMethodView methodView = new PayMethodView(getContext(), paysModel.get(payMethod),
        canBeSelected);
    //设置内部事件监听
    methodView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        PayMethodView view = (PayMethodView) v;
        // Taps on rows that cannot be selected change nothing and fire no callback.
        if (view.isCanBeSelected()) {
          PayMethodModel model = view.getModel();
          mCurrencyType = model.currencyType;
          mPayMethod = model.payMethod;
          changeCheck(view);
          if (changeListen != null) {
            changeListen.onChange(mPayMethod, mCurrencyType);
          }
        }
      }
    });
    llPayment.addView(methodView);
  }

  /**
   * Returns the row whose model has this method, or null when no such row exists.
   */
  public PayMethodView findPayMethodView(@LansaTraConstants.PayMethod String payMethod) {
    //检查
    int childCount = llPayment.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View childAt = llPayment.getChildAt(i);
      if (childAt instanceof PayMethodView) {
        PayMethodView view = (PayMethodView) childAt;

        PayMethodModel model = view.getModel();

        if (model == null) {
          continue;
        }

        if (payMethod.equals(model.payMethod)) {
          return view;
        }
      }
    }
    return null;
  }

  /**
   * Checks only the given row; a view that is not in the container leaves every row unchecked.
   */
  public void changeCheck(PayMethodView methodView) {
    int childCount = llPayment.getChildCount();
    for (int i = 0; i < childCount; i++) {
      PayMethodView view = (PayMethodView) llPayment.getChildAt(i);
      if (view == methodView) {
        view.setChecked(true);
      } else {
        view.setChecked(false);
      }
    }
  }

  public void setChangeListen(OnPayMethodChange changeListen) {
    this.changeListen = changeListen;
  }

  public interface OnPayMethodChange {
    void onChange(@LansaTraConstants.PayMethod String payMethod,
        @LansaTraConstants.CurrencyType String currencyType);
  }
}
