/*
 * Contract for a paged list of purchase records. The view asks the presenter to refresh or load
 * more. The presenter answers through the view with the record list, a selected time text, an
 * empty or network error state, or a flag about further loading. The presenter is built on
 * BaseDataPresenter with the view handed to its constructor.
 */
package com.lanrotor.lansatra.view.purchas_record;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;
import com.lanrotor.lansatra.model.beans.BuyRecordData;

import java.util.List;

/**
 * Contract between the purchase history screen and its presenter.
 */
public class BuyRecordContact {
    public interface View extends BaseLoadingView<Presenter> {
        void initData(List<BuyRecordData> mList);

        void showSelectTime(String time);

        void showEmptyView();

        void showNetErrorView();

        /**
         * A single boolean, so the view only switches loading more on or off and gets no count.
         */
        void setLoadMore(boolean isLoadMore);
    }

    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view) {
            super(view);
        }

        public abstract void loadMore();

        public abstract void refresh();
    }
}
