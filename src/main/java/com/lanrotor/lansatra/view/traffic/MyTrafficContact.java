/*
 * Contract for the my-packages screen. The presenter has a single fetchData request. The view can
 * get an empty or network error state, a success flag, or one update with four order lists and two
 * device flags. The view can also open or close the expired list on its own.
 */
package com.lanrotor.lansatra.view.traffic;

import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

import java.util.List;

/**
 * Contract between the my-packages screen and its presenter.
 */
public class MyTrafficContact {
    public interface View extends BaseLoadingView<Presenter> {
        void openOrCloseOverDueList();

        void showEmptyView();

        void showNetErrorView();

        void updateRequestResult(boolean isSuc);

        /**
         * All four lists and both flags come in one call, so the view rebuilds every section
         * together.
         */
        void updateList(List<OrderRelationVo> recommendedList, List<OrderRelationVo> packageList,
                        List<OrderRelationVo> rechargeOffers, List<OrderRelationVo> overDueList,
                        boolean deviceOnline, boolean located);
    }

    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view) {
            super(view);
        }

        public abstract void fetchData();
    }
}
