/*
 * Contract for the contact screen. The view receives a dictionary list, an IMEI, or a no-device
 * notice. The presenter declares no methods of its own beyond those of BaseDataPresenter.
 */
package com.lanrotor.lansatra.view.settings;

import com.ixvonia.glocalmesdk.business_app.appmodol.DictionaryValueListInfoVo;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

import java.util.List;

public class ContactUsContact {

    public interface View extends BaseLoadingView<Presenter> {
        void setContactData(List<DictionaryValueListInfoVo> list);

        void setImei(String imei);

        void showNoDevice();
    }

    /**
     * With no abstract methods, the activity only calls start and onDestroy on it.
     */
    public abstract static class Presenter extends BaseDataPresenter {
        public Presenter(BaseView view) {
            super(view);
        }
    }
}
