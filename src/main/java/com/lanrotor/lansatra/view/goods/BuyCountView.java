/*
 * A quantity picker with minus and add buttons around a number. Clicks run minusNumber or
 * addNumber, which keep the count at or above 1 and at or below the maximum and then call
 * showBuyCountNumber. That method redraws the number and the button icons and posts
 * EVENT_BUY_COUNT_CHANGE on RxBus, but only when the count differs from the last one shown.
 * setMaxCount sets the ceiling and triggers the same refresh.
 */
package com.lanrotor.lansatra.view.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.util.RxBus;

public class BuyCountView extends LinearLayout implements View.OnClickListener {

  private ImageView ivMinus;
  private TextView tvCountNum;
  private ImageView ivAdd;
  /**
   * Starts at 1; it is volatile so getBuyCount reads the latest value, while changes go through
   * the synchronized helpers.
   */
  private volatile int buyCount = 1;
  private int maxBuyCount = 1;
  /**
   * Starts at 0 so the first refresh draws even though the count is still 1.
   */
  private int lastBuyCount = 0;
  private Context mContext;

  public BuyCountView(Context context) {
    this(context, null);
  }

  public BuyCountView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BuyCountView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    initView();
  }

  private void initView() {
    LayoutInflater.from(mContext).inflate(R.layout.buy_count_layout, this, true);
    ivMinus = (ImageView) findViewById(R.id.iv_minus);
    tvCountNum = (TextView) findViewById(R.id.tv_count_num);
    ivAdd = (ImageView) findViewById(R.id.iv_add);
    ivMinus.setOnClickListener(this);
    ivAdd.setOnClickListener(this);
  }

  private void showBuyCountNumber() {
    // Skips both the redraw and the event when the count did not change, such as pressing add at
    // the maximum.
    if (lastBuyCount != buyCount) {
      lastBuyCount= buyCount;
      tvCountNum.setText(String.format("%d", buyCount));
      ivMinus.setImageResource(buyCount > 1 ? R.mipmap.icon_minus_pressed : R.mipmap.icon_minus_normal);
      ivAdd.setImageResource((buyCount < maxBuyCount) ? R.mipmap.icon_add_pressed : R.mipmap.icon_add_normal);
      // The event carries no count; the new value is read through getBuyCount.
      RxBus.getInstance().post(new EventMsg<String>("EVENT_BUY_COUNT_CHANGE"));
    }
  }

  public int getBuyCount() {
    return buyCount;
  }

  private synchronized void addNumber() {
    buyCount++;
    // With a max of 3 and a count of 3, add gives 4, which is reset to 3, so nothing is redrawn or
    // posted.
    if (buyCount >= maxBuyCount) {
      buyCount = maxBuyCount;
    }

    showBuyCountNumber();
  }

  private synchronized void minusNumber() {
    buyCount--;
    // Pressing minus at 1 gives 0, which is reset to 1, leaving the count unchanged.
    if (buyCount < 1) {
      buyCount = 1;
    }
    showBuyCountNumber();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_minus) {
      minusNumber();
    } else if (id == R.id.iv_add) {
      addNumber();
    }
  }

  public void setMaxCount(int maxCount){
    // The icons refresh only if the count has changed since the last redraw.
    maxBuyCount = maxCount;
    showBuyCountNumber();
  }

}
