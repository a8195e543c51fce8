/*
 * Presenter for the manual bind screen that turns the view's IMEI and password into bind requests
 * and reports the outcome back through the view. A first attempt is sent without force. If the
 * server answers with one particular error code, the user is asked to confirm, and confirming
 * repeats the request with the force flag set. Both success paths trigger a device restart and
 * move straight to the success screen. start handles the case where the screen was opened with
 * IMEI and password extras by prefilling the fields and binding at once.
 */
package com.lanrotor.lansatra.view.device.manual_bind;

import android.content.Intent;
import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.mina.msg.G2RestartDeviceRsp;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;

public class ManualBindingPresenter extends ManualBindingContract.Presenter {

    private final static String TAG = "ManualBindingPresenter";

    private ManualBindingContract.View view;

    public ManualBindingPresenter(ManualBindingContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void bindDevice() {
        view.showLoading();
        // The third argument false marks a normal, non-forced bind.
        addSubscription(LansaTraClient.APP.bindDevice(view.getIMEI(), view.getPwd(), false, new LansaTraCallback<>(
                new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        view.hideLoading();
                        restartDevice();
                    }

                    @Override
                    public void onError(String errorCode, Throwable errorMsg) {
                        errorMsg.printStackTrace();
                        LogUtils.d(TAG, "errorCode=" + errorCode + ",Throwable = " + errorMsg.getMessage());
                        view.hideLoading();
                        // Only this error code offers a forced rebind, using a dialog that shows
                        // the server's message; cancel has a null listener and just closes it. Any
                        // other error is shown as a toast.
                        if (TextUtils.equals(errorCode, "01080009")) {
                            DialogUtil.createTextQADialog(getActivity(),
                                    getActivity().getString(R.string.warm_tips), errorMsg.getMessage(),
                                    getActivity().getString(R.string.confirm),
                                    getActivity().getString(R.string.cancel), null,
                                    new DialogUtil.OnClickYesListener() {
                                        @Override
                                        public void onClickYes() {
                                            forceBindDevice();
                                        }
                                    });
                        } else {
                            ToastUtil.showCommonTips(getActivity(), errorMsg);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                })));
    }

    private void forceBindDevice() {
        view.showLoading();
        // Same request as bindDevice, but with the force flag set to true.
        addSubscription(LansaTraClient.APP.bindDevice(view.getIMEI(), view.getPwd(), true, new LansaTraCallback<>(
                new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // Loading is hidden in onCompleted and onError rather than here.
                        restartDevice();
                    }

                    @Override
                    public void onError(String errorCode, Throwable errorMsg) {
                        errorMsg.printStackTrace();
                        LogUtils.d(TAG, "errorCode=" + errorCode + ",Throwable = " + errorMsg.getMessage());
                        view.hideLoading();
                        ToastUtil.showCommonTips(getActivity(), errorMsg);
                    }

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }
                })));
    }

    @Override
    public void bindClickable() {
        // The button is enabled only when both fields are non-empty; TextUtils.isEmpty treats null
        // and the empty string alike.
        if (TextUtils.isEmpty(view.getIMEI()) || TextUtils.isEmpty(view.getPwd()))
            view.btnClickable(false);
        else
            view.btnClickable(true);
    }

    @Override
    public void start() {
        Intent intent = getActivity().getIntent();

        // When extras are present, the caller supplied the credentials, so the request is sent
        // without waiting for a tap; a missing key yields null from getString.
        if (intent.getExtras() != null) {
            view.setIMEI(intent.getExtras().getString(ManualBindingContract.DEVICE_IMEI));
            view.setPwd(intent.getExtras().getString(ManualBindingContract.DEVICE_PASSWORD));
            bindDevice();
        }
        // Runs in both cases so the button state matches the field contents at startup.
        bindClickable();
    }

    @Override
    public void restartDevice() {
        // The restart result is only logged; neither success nor failure changes the flow.
        LansaTraClient.DEVICE.restartDevice(new UCCallback<G2RestartDeviceRsp>() {
            @Override
            public void onSuccess(G2RestartDeviceRsp result) {
                LogUtils.d(TAG,"重启成功");
            }

            @Override
            public void onError(String errorCode, Throwable errorMsg) {
                LogUtils.d(TAG,"重启失败");
            }

            @Override
            public void onCompleted() {

            }
        });
        // Called right after the restart request is sent, without waiting for its callback, so the
        // success screen opens whatever the restart outcome.
        view.toSuccessBind();
    }
}
