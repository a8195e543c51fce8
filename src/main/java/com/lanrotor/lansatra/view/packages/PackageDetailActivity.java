package com.lanrotor.lansatra.view.packages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.JsonHelper;
import com.lanrotor.lansatra.util.TimeUtil;

/**
 * Detail of one of the user's packages: name, type, remaining traffic, validity and countries.
 */
public class PackageDetailActivity extends BaseButterKnifeActivity {

    private static final String EXTRA_ORDER_RELATION = "extra_order_relation";

    public static void startActivity(Context context, OrderRelationVo item) {
        context.startActivity(new Intent(context, PackageDetailActivity.class).putExtra(EXTRA_ORDER_RELATION, JsonHelper.toJSONString(item)));
    }

    @Override
    public int tellMeLayout() {
        return R.layout.page_package_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.package_detail);
        OrderRelationVo item = JsonHelper.parseObject(getIntent().getStringExtra(EXTRA_ORDER_RELATION), OrderRelationVo.class);
        ((TextView) findViewById(R.id.tv_goods_name)).setText(item.getGoodsName());
        // As the row shows it: what is left of a data package, or of a time package's high-speed data.
        double used = item.getAccumulatedFlowList() == null || item.getAccumulatedFlowList().isEmpty() ? 0
                : item.getAccumulatedFlowList().get(0).getAccumulatedFlow();
        double remaining = "PKAG".equalsIgnoreCase(item.getGoodsType()) ? item.getSurplusFlowbyte()
                : Math.max(0, GoodsUtil.getRemainingFlowMb(item) - used);
        ((TextView) findViewById(R.id.tv_remaining)).setText(getString(R.string.traffic_format_remaining_count,
                GoodsUtil.mb2HurmanUnit(remaining)));
        String validity = item.getExpiryTime() > 0
                ? TimeUtil.long2String(item.getExpiryTime(), "yyyy/MM/dd HH:mm") : getString(R.string.traffic_package_status_unused);
        ((TextView) findViewById(R.id.tv_validity_period)).setText(getString(R.string.package_detail_valid_until, validity));
        ((TextView) findViewById(R.id.tv_countries)).setText(item.getIso2List() == null ? "" : TextUtils.join(", ", item.getIso2List()));
    }
}
