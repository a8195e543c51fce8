/*
 * Pairs the view interface that DiyPackageActivity implements with the abstract presenter it
 * drives. The view side receives display callbacks for goods lists, selected countries, rate info
 * and prices, and exposes getters for the current selection. The presenter side declares the
 * actions the screen triggers.
 */
package com.lanrotor.lansatra.view.diy_package;

import com.ixvonia.glocalmesdk.business_app.appmodol.DiyPackageVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PreCalcOrderVo;
import com.ixvonia.glocalmesdk.business_app.apprequest.GoodsListBean;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

import java.util.List;

public class DiyPackageContact {
    public interface View extends BaseLoadingView<Presenter> {
        //返回商品列表
        void initGoodsList(List<GoodVo> dataList);

        //返回已选择的国家数据
        void initSelectedCountryData(GoodVo goodVo, List<CountryChildData> dataList);

        //更新总价
        void updatePayMoney(PreCalcOrderVo data);

        //获取已选商品类型
        String getSelectGoodsType();

        //获取所选时间段,单位和商品类型相关，unit
        int getPeriod();

        /**
         * The activity returns its live list of selected country codes; empty means no country is
         * chosen.
         */
        List<String> getMccList();

        GoodVo getSelectedGoodVo();

        long getSelectFlowSize();

        /**
         * The activity keeps the message and marks the price calculation failed, which blocks
         * purchase.
         */
        void onErrorPreCalcOrderVo(String msg);

        GoodsListBean getGoodsList();

        void updateRateInfo(DiyPackageVo diyPackageVo, GoodVo data);
    }

    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view) {
            super(view);
        }

        public abstract void getRateInfoByGoodsId(GoodVo goodVo);

        public abstract void parseSelectedCountryData(GoodVo goodVo, String countryJsonData);

        public abstract void editSelectedCountryPage();

        public abstract void editCoverCountry();

        public abstract void removeCountryItem(GoodVo data, int position);

        public abstract void preCalcOrderVo();

        public abstract void submitOrder();
    }
}
