/*
 * Declares the view and presenter types for a user's device screen. The view shows whether a
 * device is bound and connected, Wi-Fi and feature details from device responses, and navigates to
 * the bind or device pages. The presenter binds and unbinds, sends device commands and registers
 * or unregisters a message receiver.
 */
package com.lanrotor.lansatra.view.device;

import com.ixvonia.glocalmesdk.business_app.appmodol.TerminalActivationVo;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceWifiInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SupportFerturesRsp;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

/**
 * Contract between the my-device screen and its presenter.
 */
public class UserDeviceContact {
    public interface View extends BaseLoadingView<Presenter> {
        void showNoDevice();

        void showNetErrorView();

        void showSupportFunction(G2SupportFerturesRsp supportFertures);

        void showHasDevice(TerminalActivationVo activationVo);

        void showHasConnectDevice(G2DeviceInfoRsp rsp);

        void hasNoConnectDevice();

        /**
         * Carries an error code, unlike showNetErrorView, which takes none.
         */
        void netErrorView(int errCode);

        void toBindPage();

        void showWifiInfo(G2DeviceWifiInfoRsp rsp);

        void toDevicePage();

        void showConnectImei(String imei);

        /**
         * Pull accessors for the Wi-Fi form; resetWifi also receives ssid and password as
         * arguments.
         */
        String getWifiName();

        String getWifiPwd();
    }

    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view) {
            super(view);
        }

        public abstract void bindDevice();

        public abstract void registerMessageReceiver();

        public abstract void unRegisterMessageReceiver();

        public abstract void unbindDevice();

        public abstract void factoryReset();

        public abstract void resetWifi(String ssid, String pwd);

        public abstract void showWifiDialog();

        public abstract void restartDevice();

        public abstract void shutdownDevice();
    }
}
