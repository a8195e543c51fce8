/*
 * Decides, after a two-second splash delay, whether to show the guide, show the login page, or log
 * in automatically and go to the home page. start first applies any environment overrides passed
 * in the launching intent and hands the application to InitUtil.initLansaTraApp. It then schedules
 * the routing check on the decor view and prints a saved crash log if one is flagged. Routing
 * reads the Hawk "ISFIRSTGUID" flag, which GuideActivity clears, together with the stored login
 * data. Auto-login replays the stored phone or email credentials through the client and forwards
 * to the home page.
 */
package com.lanrotor.lansatra.view.splash;

import android.content.Intent;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.ixvonia.glocalmesdk.business_pay.paymodel.MidtClientKeyResp;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.environment.Environment;
import com.lanrotor.lansatra.environment.EnvironmentBean;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.beans.LoginBean;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.AppUtil;
import com.lanrotor.lansatra.util.InitUtil;

public class SplashPresenter extends SplashContract.Presenter {

    private final static String TAG = "SplashPresenter";
    private SplashContract.View view;

    public SplashPresenter(SplashContract.View view) {
        super(view);
        this.view = view;
    }

    @Override public void start() {
        // Bails out when the activity is no longer active, so no config is applied, no timer is
        // scheduled and no log is printed.
        if (!isActive(getActivity())){
            return;
        }
        // Runs before routing is scheduled so that environment overrides are in place when
        // InitUtil initializes at the end of that call, which it does whenever the intent is not
        // null.
        getAppConfigFromConfigTool(getActivity().getIntent());

        requestPermission();
        printLastErrorLog();


    }

    private void printLastErrorLog() {
        // The log is printed only when the flag is set and the saved text is non-empty, and only
        // then is the flag cleared; an empty saved log therefore leaves the flag set for the next
        // launch.
        if (Hawk.<Boolean>get("KEY_BOOLEAN_LOG_NEED_TO_SHOW", false)) {
            String string = Hawk.<String>get("KEY_STRING_EXCEPTION_LOG", "");
            if (!TextUtils.isEmpty(string)) {
                LogUtils.e(string);
                Hawk.put("KEY_BOOLEAN_LOG_NEED_TO_SHOW", false);
            }
        }
    }

    private void queryMidClientKey() {
        addSubscription(LansaTraClient.PAY.queryMidClientKey(Environment.Companion.getInstance().getEnvironmentBean().getPayMidtransPlatAppId(),
                new LansaTraCallback<MidtClientKeyResp>(new HttpCallback<MidtClientKeyResp>() {
                    @Override
                    public void onSuccess(MidtClientKeyResp data) {
                        if (!TextUtils.isEmpty(data.getServiceId())) {
                            UserDataManager.getInstance().setMidtransClientKey(data.getServiceId());
                        }
                    }

                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(String errorCode, Throwable e) {


                    }
                })));
    }

    private void requestPermission() {
        // Posting on the decor view runs the check on the main thread after 2000 ms, which is the
        // splash duration.
        getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
            @Override public void run() { //闪屏页的时间限制
                if (!isActive(getActivity())) {
                    return;
                }
                // A missing key defaults to true, so a fresh install shows the guide until
                // GuideActivity writes false.
                if (Hawk.<Boolean>get("ISFIRSTGUID", true)) {
                   view.toGuidePage();
                }else {
                    //并且如果登录信息没有也不行
                    if (UserDataManager.getLoginIdVo() != null){
                        // Auto-login needs both the logged-id record checked here and the login
                        // data checked in autoLogin; if either is missing, the user is sent to the
                        // login page.
                        autoLogin();
                    }else {
                        view.toLoginPage();
                    }
                }
            }
        }, 2000);
    }

    private void autoLogin(){
        // These are the saved credentials; without them there is nothing to replay.
        LoginBean loginBean = UserDataManager.getInstance().getLoginData();
        if (loginBean == null) {
            view.toLoginPage();
            return;
        }
        //自动登录
        if (loginBean.getLoginType() == LoginBean.LOGIN_TYPE_PHONE) {
            // Phone logins resend the phone number, password and country code; every other login
            // type takes the email route with email and password.
            addSubscription(LansaTraClient.APP.loginMobile(loginBean.getPhone(), loginBean.getPwdPhone(),
                    loginBean.getCountryCode(),
                    new UCCallback<LoggedInfo>() {
                        @Override
                        public void onSuccess(LoggedInfo loginIdVo) {
                            //保存登录成功的信息
                            UserDataManager.getInstance().saveLoggedIdVo(loginIdVo);
                            // The new login record is saved before navigating, so the home page
                            // can read it.
                            view.autoLoginToHomePage();
                        }

                        @Override
                        public void onError(String errorCode, Throwable e) {
                            e.printStackTrace();
                            LogUtils.d(TAG, "errorCode=" + errorCode + ",Throwable = " + e.getMessage());
                            view.autoLoginToHomePage();
                        }

                        @Override
                        public void onCompleted() {

                        }
                    }));
        } else {
            // Follows the same callback handling as the phone branch.
            addSubscription(LansaTraClient.APP.loginEmail(loginBean.getEmail(), loginBean.getPwdEmail(),
                    new UCCallback<LoggedInfo>() {
                        @Override
                        public void onSuccess(LoggedInfo loginIdVo) {
                            //保存登录成功的信息
                            UserDataManager.getInstance().saveLoggedIdVo(loginIdVo);
                            view.autoLoginToHomePage();
                        }

                        @Override
                        public void onError(String errorCode, Throwable e) {
                            e.printStackTrace();
                            LogUtils.d(TAG, "errorCode=" + errorCode + ",Throwable = " + e.getMessage());
                            view.autoLoginToHomePage();
                        }

                        @Override
                        public void onCompleted() {

                        }
                    }));
        }

    }

    /**
     * 测试工具传过来的配置信息
     */
    public void getAppConfigFromConfigTool(Intent intent) {
        // With no intent, nothing is applied and InitUtil is not called either.
        if (intent==null) return;
        EnvironmentBean environmentBean = Environment.Companion.getInstance().getEnvironmentBean();

        // Each missing extra comes back as null.
        String ip = intent.getStringExtra("server_ip");
        String updateIp = intent.getStringExtra("update_ip");

        String entCode = intent.getStringExtra("ENTER_PRISE_CODE");
        String urlPay = intent.getStringExtra("UKELINK_APIPAY_URL");
        String urlPayPal = intent.getStringExtra("UKELINK_PAYPAL_URL");
        String urlPayWx = intent.getStringExtra("UKELINK_WEIXIN_URL");
        String urlPayUnion = intent.getStringExtra("UKELINK_UNION_URL");

        String clientId = intent.getStringExtra("clientId");
        String clientSecret = intent.getStringExtra("clientSecret");
        String partnerCode = intent.getStringExtra("partnerCode");
        String mvno = intent.getStringExtra("mvno");

        String payUrlMidtrans = intent.getStringExtra("PAYPAL_MAIN_URL");

        // Overrides apply only when a server address is supplied. Each other extra then replaces
        // its setting only if it is non-empty; for example, an intent with server_ip and clientId
        // but no mvno changes the base URL and client id and keeps the current MVNO code.
        if (!TextUtils.isEmpty(ip)) {
            // Marks the app as configured from the tool before any setter runs.
            AppUtil.FROM_CONFIG_APP = true;

            if (!TextUtils.isEmpty(urlPay)) {
                environmentBean.setPayAlipayBaseUrl(urlPay);
            }
            if (!TextUtils.isEmpty(urlPayPal)) {
                environmentBean.setPayPaypalBaseUrl(urlPayPal);
            }
            if (!TextUtils.isEmpty(urlPayWx)) {
                environmentBean.setPayWeixinBaseUrl(urlPayWx);
            }
            if (!TextUtils.isEmpty(urlPayUnion)) {
                environmentBean.setPayUnionBaseUrl(urlPayUnion);
            }
            if (!TextUtils.isEmpty(entCode)) {
                environmentBean.setEnterpriseCode(entCode);
            }
            if (!TextUtils.isEmpty(partnerCode)) {
                environmentBean.setPartnerCode(partnerCode);
            }
            if (!TextUtils.isEmpty(clientId)) {
                environmentBean.setClientId(clientId);
            }
            if (!TextUtils.isEmpty(clientSecret)) {
                environmentBean.setClientSecret(clientSecret);
            }
            if (!TextUtils.isEmpty(updateIp)) {
                environmentBean.setUpgradeUrl(updateIp);
            }
            if (!TextUtils.isEmpty(mvno)) {
                environmentBean.setMvnoCode(mvno);
            }
            // ip is already known to be non-empty here, so the base URL is always set inside this
            // block.
            if (!TextUtils.isEmpty(ip)) {
                environmentBean.setBaseUrl(ip);
            }


            if (!TextUtils.isEmpty(payUrlMidtrans)) {
                environmentBean.setPayMidtransBaseUrl(payUrlMidtrans);
            }

            environmentBean.setErorDescUrl(ip!=null&&TextUtils.equals(ip,"https://api.example/")?"https://api.example/":"http://test.example/");

        }
        // Runs whether or not overrides were applied, so initialization sees the final environment
        // values.
        InitUtil.initLansaTraApp(getActivity().getApplication());
    }
}
