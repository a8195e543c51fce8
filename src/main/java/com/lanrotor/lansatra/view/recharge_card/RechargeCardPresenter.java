/*
 * Carries out the voucher top-up actions for RechargeCardActivity. goToScanPage asks for camera
 * permission, then opens the scan page for a result, which the activity reads in onActivityResult.
 * doSubmit shows loading, calls the top-up API, and on success posts a balance-change event before
 * handing the result to the view. One server error code opens a confirmation dialog whose confirm
 * resubmits the same code with the overwrite flag set; any other error is shown as a tip. start
 * does nothing.
 */
package com.lanrotor.lansatra.view.recharge_card;

import android.Manifest;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.RechargeCardVo;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.util.PermissionUtil;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.view.scan.ZbarScanPage;

import java.util.List;

public class RechargeCardPresenter extends RechargeCardContact.Presenter {

    private RechargeCardContact.View view;

    public RechargeCardPresenter(RechargeCardContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void goToScanPage() {
        PermissionUtil.requestPermissions(getActivity(),
                new String[]{Manifest.permission.CAMERA}, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onPermissionSuccess(List<String> results) {
                        Intent intent = new Intent(getActivity(), ZbarScanPage.class);
                        intent.putExtra("EXTRA_SCAN_TYPE", 2);
                        // Started from the activity, so the result arrives in its onActivityResult
                        // under REQUEST_CODE.
                        getActivity().startActivityForResult(intent, RechargeCardActivity.REQUEST_CODE);
                    }

                    @Override
                    public void onPermissionFail(List<String> results) {
                        // When camera permission is denied, only a tip is shown and the scan page
                        // is not opened.
                        ToastUtil.showTipsDefault(getActivity(), R.string.plz_open_camera);
                    }
                });
    }

    @Override
    public void doSubmit(String voucherCode, boolean overwriteBndUseFlg) {
        // Loading is hidden in both onSuccess and onError; onCompleted leaves it alone.
        view.showLoading();
        addSubscription(LansaTraClient.APP.topUpByVoucher(voucherCode, overwriteBndUseFlg, new LansaTraCallback<>(new HttpCallback<RechargeCardVo>() {
            @Override
            public void onSuccess(RechargeCardVo rechargeCardVo) {
                view.hideLoading();
                LogUtils.d("onSuccess 充值码充值成功 ");
                // The balance-change event is posted before rechargeSuccess, which finishes the
                // activity.
                @SuppressWarnings("unchecked") EventMsg<Object> eventMsg = new EventMsg("EVENT_BALANCE_CHANGE", "TOP_UP_BY_VOUCHER");
                RxBus.getInstance().post(eventMsg);
                view.rechargeSuccess(rechargeCardVo);
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                view.hideLoading();
                // This error code asks the user to confirm before the voucher is applied again
                if (TextUtils.equals(errorCode,"01140042")) {
                    // The dialog shows the error's message. Confirming resubmits, and cancel has
                    // no listener, so it only closes the dialog.
                    DialogUtil.createTextQADialog(getActivity(),getActivity().getString(R.string.warm_tips), e.getMessage(),
                            getActivity().getString(R.string.charge),getActivity().getString(R.string.cancel),
                            ContextCompat.getColor(getActivity(),R.color.theme_color),null,
                            new DialogUtil.OnClickYesListener() {
                        @Override
                        public void onClickYes() {
                            // The resubmission goes through doSubmit again, so loading, success
                            // and errors are handled as on the first attempt.
                            doSubmit(voucherCode,
                                    true);
                        }
                    });
                } else{
                    // Every other error code is shown as a common tip built from the throwable.
                    ToastUtil.showCommonTips(getActivity(),e);
                }

            }

            @Override
            public void onCompleted() {

            }
        })));
    }

    @Override
    public void start() {

    }
}
