/*
 * A single payment-method row: it inflates item_pay_method, fills the icon and name from a
 * PayMethodModel, and shows a radio button whose state PayMethodGroup drives through setChecked.
 * Rows that cannot be selected are drawn at 0.4 alpha, both when built and after setCanBeSelected.
 * The ACCOUNT_AMOUNT row can show a balance and a low-balance tip through updateBalanceView, while
 * a PAYPAL row shows a fixed tip in place of an amount.
 */
package com.lanrotor.lansatra.view.pay;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.util.GoodsUtil;

public class PayMethodView extends LinearLayout {

  private ImageView ivPayMethod;
  private TextView tvPayMethodName;
  private TextView tvPayMoney;
  private RadioButton rbtPayMethodCheck;
  @LansaTraConstants.PayMethod
  PayMethodModel model;
  private boolean isChecked = false;
  private boolean canBeSelected = false;
  private static final String TAG = "PayMethodView";
  private TextView tvFrozenBalance;
  private Context mContext;

  public PayMethodView(@NonNull Context context,
      PayMethodModel model, boolean canBeSelected) {
    super(context);
    View.inflate(context, R.layout.item_pay_method, this);
    initView(context, model, canBeSelected);
  }

  /**
   * model must be non-null, because its imageId, textId and payMethod are read right away.
   */
  private void initView(Context context, @NonNull PayMethodModel model, boolean canBeSelected) {

    mContext = context;
    this.canBeSelected = canBeSelected;
    this.model = model;

    ivPayMethod = (ImageView) findViewById(R.id.iv_pay_method);
    tvPayMethodName = (TextView) findViewById(R.id.tv_pay_method_name);
    tvPayMoney = (TextView) findViewById(R.id.tv_pay_money);
    rbtPayMethodCheck = (RadioButton) findViewById(R.id.rbt_pay_method_check);
    tvFrozenBalance = (TextView) findViewById(R.id.tv_frozen_balance_tips);

    ivPayMethod.setImageResource(model.imageId);
    tvPayMethodName.setText(model.textId);
    setAlpha(canBeSelected ? 1F : 0.4F);
    rbtPayMethodCheck.setChecked(false);

    // For PAYPAL the amount line is hidden and the tip line is reused to show paypal_pay_tips.
    if ("PAYPAL".equals(this.model.payMethod)) {
      tvPayMoney.setVisibility(GONE);

      tvFrozenBalance.setText(R.string.paypal_pay_tips);
      tvFrozenBalance.setVisibility(VISIBLE);
    }
  }

  public boolean isChecked() {
    // Reads the radio button rather than the field, so a change made directly on the button is
    // also reported.
    isChecked = rbtPayMethodCheck.isChecked();

    return isChecked;
  }

  public void setChecked(boolean isChecked) {
    rbtPayMethodCheck.setChecked(isChecked);
    this.isChecked = isChecked;
  }

  public void updateBalanceView(double balance, double preAmount,
      @LansaTraConstants.CurrencyType String currencyType, boolean isNeedRecharge) {
    // Only the balance row shows an amount and the low-balance tip. The tip's visibility follows
    // isNeedRecharge as passed.
    if ("ACCOUNT_AMOUNT".equals(model.payMethod)) {
      tvPayMoney.setVisibility(VISIBLE);
      // Shows the currency code and the balance formatted by GoodsUtil.parseCommMoney; the tip
      // below uses preAmount, not balance.
      tvPayMoney.setText(
          String.format("%1s %2s", currencyType, GoodsUtil.parseCommMoney(balance)));
      tvFrozenBalance.setText(
          mContext.getString(R.string.balance_not_enough, currencyType,
              GoodsUtil.parseCommMoney(preAmount)));
      tvFrozenBalance.setVisibility(isNeedRecharge ? VISIBLE : GONE);

    } else {
      // For a PAYPAL row this also hides the tip that initView made visible.
      tvPayMoney.setVisibility(GONE);
      tvFrozenBalance.setVisibility(GONE);
    }
  }

  public PayMethodModel getModel() {
    return model;
  }

  public void setModel(PayMethodModel model) {
    this.model = model;
  }

  public boolean isCanBeSelected() {
    return canBeSelected;
  }

  /**
   * Alpha is kept in step with selectability, 1 when selectable and 0.4 when not, as in initView.
   */
  public void setCanBeSelected(boolean canBeSelected) {
    this.canBeSelected = canBeSelected;
    setAlpha(canBeSelected ? 1F : 0.4F);
  }
}
