/*
 * Shows the outcome of a top-up payment. startActivity puts a RechargeCardVo into the intent, and
 * initView reads it back to fill two text fields: the top-up amount and the target amount, each
 * shown after its currency type. The home button only closes the screen.
 */
package com.lanrotor.lansatra.view.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvonia.glocalmesdk.business_app.appmodol.RechargeCardVo;
import com.ixvonia.glocalmesdk.common.mina.msg.StringUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;

public class PayResultActivity extends BaseButterKnifeActivity {

    public static final String EXTRA_MODEL = "extra_model";

    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_total_money)
    TextView tvGoodsTotalMoney;

    /**
     * The model is read back with getSerializableExtra and a cast, so it travels in the intent as
     * a Serializable.
     */
    public static void startActivity(Context parent, @NonNull RechargeCardVo model) {
        Intent intent = new Intent(parent, PayResultActivity.class);
        intent.putExtra(EXTRA_MODEL, model);

        parent.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // With no extras the two text views keep whatever text the layout gives them.
        if (getIntent().getExtras() != null) {
            RechargeCardVo rechargeCardVo = (RechargeCardVo) getIntent().getSerializableExtra(EXTRA_MODEL);

            // The "%s %s" format joins the currency type and the formatted amount with one space.
            tvGoodsName.setText(String.format("%s %s", rechargeCardVo.getTopupCodeCurrencyType(), StringUtils.processAmountFormat(rechargeCardVo.getTopupCodeAmount())));

            tvGoodsTotalMoney.setText(String.format("%s %s",
                    rechargeCardVo.getTargetCurrencyType(), StringUtils.processAmountFormat(rechargeCardVo.getTargetAmount())));
        }
    }

    @Override
    public int tellMeLayout() {
        return R.layout.activity_pay_result;
    }

    @OnClick(R.id.btn_to_home)
    public void onViewClicked(View view) {
        // Closing the activity returns to whatever screen lies below it in the back stack.
        finish();
    }
}
