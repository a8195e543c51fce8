/*
 * Declares the picker's contract: the presenter submits the group list and formats the selection
 * count, and the view shows the list and the submit label.
 */
package com.lanrotor.lansatra.view.diy_package;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

import java.util.ArrayList;

public class SelectCountryDiyContact {

    public abstract static class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view) {
            super(view);
        }

        /**
         * 提交已选国家
         */
        public abstract void submitCountry(ArrayList<CountryGroupListData> mList);

        /**
         * 更新选择个数提示
         */
        public abstract void updateSelectCount(int selectCount);

    }

    /**
     * BaseLoadingView ties the view's presenter type to this Presenter.
     */
    public interface View extends BaseLoadingView<Presenter> {

        void initCountryList(ArrayList<CountryGroupListData> mList);

        void initSubmitText(String s);
    }
}
