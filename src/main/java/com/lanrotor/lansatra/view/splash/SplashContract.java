/*
 * Contract for the splash screen. Its view extends BaseView, not the loading view, and offers
 * three navigation targets for the presenter to pick: login, guide, or home through auto login.
 */
package com.lanrotor.lansatra.view.splash;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

public class SplashContract {

    public interface View extends BaseView<Presenter> {
        void toLoginPage();

        void toGuidePage();

        void autoLoginToHomePage();
    }

    public abstract static class Presenter extends BaseDataPresenter {
        public Presenter(BaseView view) {
            super(view);
        }
    }
}
