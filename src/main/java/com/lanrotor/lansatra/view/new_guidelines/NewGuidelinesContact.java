/*
 * Pairs the view interface and the abstract presenter for the new guidelines screen; neither adds
 * any member beyond its base type.
 */
package com.lanrotor.lansatra.view.new_guidelines;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

public class NewGuidelinesContact {

    public interface View extends BaseLoadingView<Presenter>{
    }

    public abstract static class Presenter extends BaseDataPresenter{
        public Presenter(BaseView view) {
            super(view);
        }
    }
}
