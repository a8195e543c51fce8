/*
 * Receives a package as JSON text in its intent, parses it in initView and fills the name,
 * remaining traffic, validity and country rows. The cancel button first asks the server, and a
 * successful check opens a confirmation dialog whose yes button alone calls cancelOrder. A
 * successful cancel posts EVENT_UNSUBSCRIBEPKG on RxBus, shows a message and closes the screen two
 * seconds later; an error at either step only shows a toast.
 */
package com.lanrotor.lansatra.view.packages;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRealtionShipInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.JsonHelper;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.util.TimeUtil;

/**
 * Detail of one of the user's packages: name, type, remaining traffic, validity and countries; the
 * package can be cancelled here when the server allows it.
 */
public class PackageDetailActivity extends BaseButterKnifeActivity {

    /**
     * Shared by startActivity, which writes the extra, and initView, which reads it.
     */
    private static final String EXTRA_ORDER_RELATION = "extra_order_relation";

    public static void startActivity(Context context, OrderRelationVo item) {
        // The item goes as JSON text rather than a Serializable extra; initView turns it back with
        // JsonHelper.parseObject.
        context.startActivity(new Intent(context, PackageDetailActivity.class).putExtra(EXTRA_ORDER_RELATION, JsonHelper.toJSONString(item)));
    }

    /**
     * Set in initView before the cancel button is wired, so the click handlers always see it.
     */
    private OrderRelationVo item;

    @Override
    public int tellMeLayout() {
        return R.layout.page_package_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.package_detail);
        item = JsonHelper.parseObject(getIntent().getStringExtra(EXTRA_ORDER_RELATION), OrderRelationVo.class);
        ((TextView) findViewById(R.id.tv_goods_name)).setText(item.getGoodsName());
        // As the row shows it: what is left of a data package, or of a time package's high-speed data.
        double used = item.getAccumulatedFlowList() == null || item.getAccumulatedFlowList().isEmpty() ? 0
                : item.getAccumulatedFlowList().get(0).getAccumulatedFlow();
        // Used is the first accumulated-flow entry, or 0 when that list is null or empty. PKAG
        // goods show getSurplusFlowbyte directly; others subtract used from
        // GoodsUtil.getRemainingFlowMb and floor the result at 0. For example, 500 remaining and
        // 120 used shows 380, while 500 remaining and 620 used shows 0.
        double remaining = "PKAG".equalsIgnoreCase(item.getGoodsType()) ? item.getSurplusFlowbyte()
                : Math.max(0, GoodsUtil.getRemainingFlowMb(item) - used);
        ((TextView) findViewById(R.id.tv_remaining)).setText(getString(R.string.traffic_format_remaining_count,
                GoodsUtil.mb2HurmanUnit(remaining)));
        // An expiry of 0 or less shows the unused-status string in place of a date.
        String validity = item.getExpiryTime() > 0
                ? TimeUtil.long2String(item.getExpiryTime(), "yyyy/MM/dd HH:mm") : getString(R.string.traffic_package_status_unused);
        ((TextView) findViewById(R.id.tv_validity_period)).setText(getString(R.string.package_detail_valid_until, validity));
        ((TextView) findViewById(R.id.tv_countries)).setText(item.getIso2List() == null ? "" : TextUtils.join(", ", item.getIso2List()));
        findViewById(R.id.btn_cancel_package).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCancel();
            }
        });
    }

    /** Asks the server whether the package may be cancelled; if so, asks the user to confirm. */
    private void checkCancel() {
        // LansaTraClient names these (userId, orderId); AppService takes them as (orderId, orderRelationId).
        LansaTraClient.APP.checkOrderRealtionShipCancel(item.getOrderId(), item.getRelationId(),
                new LansaTraCallback<>(new HttpCallback<OrderRealtionShipInfoVo>() {
                    @Override
                    public void onSuccess(OrderRealtionShipInfoVo info) {
                        // Cancellation starts only from this dialog's yes listener.
                        DialogUtil.createRefundPackageDialog(PackageDetailActivity.this, getString(R.string.package_cancel_title),
                                item.getGoodsName(), getString(R.string.package_cancel), null, new DialogUtil.OnClickYesListener() {
                                    @Override
                                    public void onClickYes() {
                                        cancelOrder();
                                    }
                                });
                    }

                    @Override
                    public void onError(String errorCode, Throwable e) {
                        // On a failed check no dialog appears and nothing is cancelled.
                        ToastUtil.showCommonTips(PackageDetailActivity.this, e);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    private void cancelOrder() {
        // LansaTraClient names these (userId, orderId); AppService takes them as (orderId, orderSN).
        LansaTraClient.APP.cancelOrder(item.getOrderId(), item.getOrderSN(), new LansaTraCallback<>(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Posted before the dialog, so subscribers hear of the cancellation even though
                // this screen closes soon after.
                RxBus.getInstance().post(new EventMsg<>("EVENT_UNSUBSCRIBEPKG"));
                // The dialog has no button: it closes itself, and the screen with it.
                final Dialog dialog = DialogUtil.createCancelPackageSuccessDialog(PackageDetailActivity.this,
                        getString(R.string.package_cancel_money_back));
                dialog.show();
                // The delay runs on the cancel button's handler; 2000 ms is how long the message
                // stays up.
                findViewById(R.id.btn_cancel_package).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissed before finish so the dialog is not left attached to a closing
                        // window.
                        dialog.dismiss();
                        finish();
                    }
                }, 2000);
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                // No event is posted and the screen stays open.
                ToastUtil.showCommonTips(PackageDetailActivity.this, e);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }
}
