/*
 * Names the bundle keys for a device's IMEI and password and declares the view and presenter types
 * for binding a device by hand. The view exposes both values with getters and setters, plus a
 * switch that enables or disables the button.
 */
package com.lanrotor.lansatra.view.device.manual_bind;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

/**
 * Contract between the manual device binding screen and its presenter.
 */
public class ManualBindingContract {
    /** Bundle keys of a scanned device label. */
    public static final String DEVICE_IMEI = "device_imei";
    public static final String DEVICE_PASSWORD = "device_password";

    public interface View extends BaseLoadingView<Presenter> {
        String getIMEI();

        String getPwd();

        void setIMEI(String IMEI);

        void setPwd(String PWD);

        void btnClickable(boolean clickable);

        void toSuccessBind();
    }

    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view) {
            super(view);
        }

        public abstract void bindDevice();

        /**
         * Takes no arguments, unlike the view's btnClickable, which receives the flag.
         */
        public abstract void bindClickable();

        public abstract void restartDevice();
    }
}
