/*
 * Contract for the monthly data usage screen. The presenter offers refresh, load more, time
 * selection, and loading data for the date to the left or right. The view shows the month list,
 * scrolls up or down to a group index, shows the selected time, or shows a network error.
 */
package com.lanrotor.lansatra.view.traffic_count;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;
import com.lanrotor.lansatra.model.beans.FlowMonthData;

import java.util.List;

/**
 * Contract between the monthly data usage screen and its presenter.
 */
public class TrafficCountContact {
    public interface View extends BaseLoadingView<Presenter> {
        void initData(List<FlowMonthData> flowMonthDataList);

        /**
         * groupIndex is an index into the groups of the month data, not a list position.
         */
        void scrollUpList(int groupIndex);

        void scrollDownList(int groupIndex);

        void showSelectTime(String time);

        void showNetErrorView();
    }

    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view) {
            super(view);
        }

        public abstract void loadMore();

        public abstract void refresh();

        public abstract void selectTime(String date);

        public abstract void loadLeftData(String date);

        public abstract void loadRightData(String date);
    }
}
