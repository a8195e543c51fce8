/*
 * Defines the home screen's contract between screen and presenter. View lists the callbacks the
 * presenter uses to push banners, dialogs, region, location, recommendation and cross-region
 * lists, device state, SIM state and package usage into the screen. Presenter is the abstract base
 * whose methods the screen calls to refresh and load each section, forward activity results and
 * lifecycle events, and trigger device binding, SIM switching and version checks. The request code
 * constant is the one value both sides share directly.
 */
package com.lanrotor.lansatra.view.home;

import android.content.Intent;
import android.util.Pair;

import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GroupLowPriceData;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.QueryUsingGoodsInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.TerminalActivationVo;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SimCardStateRsp;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;
import com.lanrotor.lansatra.model.beans.BannerUrlBean;
import com.lanrotor.lansatra.model.beans.CountryModel;

import java.util.ArrayList;
import java.util.List;

public class HomeContact {
    /**
     * Public so the screen and the presenter can refer to the same request code value, 100,
     * without repeating the literal.
     */
    public static final int REQUEST_CODE_COUNTRY_HOME = 100;

    /**
     * Parameterising BaseLoadingView with Presenter ties this view type to the home presenter
     * declared below.
     */
    public interface View extends BaseLoadingView<Presenter> {
        void showHomeActDialog(List<BannerUrlBean> data);

        void updateNewGuidelines(boolean isShow);

        void updateUnReadNotificationView(int count);

        void updateBanner(List<BannerUrlBean> data);

        /**
         * Each entry pairs a CountryModel with an Integer, and the whole list is passed in one
         * call.
         */
        void updateRegionList(ArrayList<Pair<CountryModel, Integer>> countryModels);

        /**
         * The country is passed alongside its goods so the view receives the list and the country
         * it belongs to together.
         */
        void updateLocationList(List<GoodVo> goodVos, CountryModel country);

        void updateRecommendList(List<GoodVo> result);

        void updateAcrossRegionList(List<GroupLowPriceData> result);

        void setDiyPkgView(List<GoodVo> result);

        void showBindDevice(TerminalActivationVo terminalActivationVo);

        void showNetworkError(int errorCode);

        void showHasConnectedDevice(G2DeviceInfoRsp result);

        void showUnbindDevice();

        void dismissSelectCountryDialog();

        void showSelectCountry();

        /**
         * orderCount is the number of valid packages and invalidSoonCount how many of them are
         * about to become invalid. deviceIsOnline tells whether the terminal is online.
         */
        void updateUsingInfo(OrderRelationVo orderRelationVo, QueryUsingGoodsInfoVo queryUsingGoodsInfoVo,
                             boolean hasUsingPackage, int orderCount, int invalidSoonCount, boolean deviceIsOnline);

        void showSimCardState(G2SimCardStateRsp result);

        void updateRequestResult(boolean isRefreshSuccess);

        void showSimCardSwitching();

        void showUnconnectedDevice();

        void toBindPage();
    }

    /**
     * The constructor takes the general BaseView rather than HomeContact.View, so the compiler
     * accepts any BaseView here; implementations that call home-specific callbacks need a
     * HomeContact.View.
     */
    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view) {
            super(view);
        }

        /**
         * 刷新首页数据
         */
        public abstract void refreshData();

        /**
         * Receives the activity's result arguments unchanged; the request code can be compared
         * with REQUEST_CODE_COUNTRY_HOME.
         */
        public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * 获取首页插屏数据
         */
        public abstract void getInterstitialData(String iso2);

        /**
         * 是否显示新人指引页面
         */
        public abstract boolean isNeedToShowNewGuidelines();

        /**
         * 关闭新人指引界面
         */
        public abstract void onNewGuidelinesViewClose();

        /**
         * 获取地域列表数据
         */
        public abstract void getRegionListData(String iso2);

        /**
         * 前往地域流量详情页面
         */
        public abstract void toRegionTrafficPage();

        /**
         * 获取地区列表数据
         */
        public abstract void getLocationListData(String iso2);

        /**
         * 获取跨洲推荐数据
         */
        public abstract void getAcrossRegionListData();

        public abstract void switchSimCard(int position,int sim);

        public abstract void getRecommendListData(String iso2);

        public abstract void getBannerData(String iso2);

        public abstract void onRestart();

        public abstract void bindDevice();

        public abstract void checkVersion();

        /**
         * Declared as a pair with unRegisterMessageReceiver; nothing in this contract enforces the
         * pairing, so callers must keep each register matched by an unregister.
         */
        public abstract void registerMessageReceiver();

        public abstract void unRegisterMessageReceiver();
        public abstract void showSwitchSimCardDialog();
    }
}
