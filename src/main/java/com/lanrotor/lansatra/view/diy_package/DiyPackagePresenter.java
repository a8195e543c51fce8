/*
 * Drives the custom (DIY) package screen: it loads the offers, prices the current selection on the
 * server, tracks the covered countries and hands off to payment. Offers come from a cached list or
 * from two chained queries in getDiyPackageData. preCalcOrderVo stores the priced amount in
 * goodsPrice, and submitOrder copies it into the GoodVo given to OrderPayActivity, so pricing must
 * succeed before submit for the right price to be sent. countryGroupListData is filled by
 * parseSelectedCountryData and then used by removeCountryItem and editSelectedCountryPage.
 */
package com.lanrotor.lansatra.view.diy_package;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.DiyPackageVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PreCalcOrderVo;
import com.ixvonia.glocalmesdk.business_app.apprequest.GoodsListBean;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.view.pay.OrderPayActivity;

import java.util.ArrayList;
import java.util.List;

public class DiyPackagePresenter extends DiyPackageContact.Presenter {
    private DiyPackageContact.View view;
    private List<GoodVo> mList = new ArrayList<>();
    private List<CountryChildData> selectedCountryList = new ArrayList<>();
    private List<GoodsListBean> goodsList = new ArrayList<>();
    /**
     * Full group tree with checked flags, parsed from the country picker's JSON; null until
     * parseSelectedCountryData runs.
     */
    private ArrayList<CountryGroupListData> countryGroupListData;
    /**
     * Stays 0.0 until the first successful pricing and keeps its last value when pricing fails.
     */
    private double goodsPrice;  //初选套餐费用

    public DiyPackagePresenter(DiyPackageContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        // A non-null cached list is shown at once with no request; null starts the two-step fetch,
        // which needs mList to be a real list because its callbacks append to it.
        mList = UserDataManager.getInstance().getDiyPackageList();
        if (mList != null) {
            view.initGoodsList(mList);
        } else {
            mList = new ArrayList<>();
            getDiyPackageData("", "GDIY");
        }

        view.initSelectedCountryData(null,null);
        view.updatePayMoney(null);
    }

    /**
     * The call with an empty attr fetches goodsType "GDIY", appends every result, then issues the
     * "PKAG" call. That call appends only goods whose attrMap pkType is "DIY" and then shows the
     * whole list. Any other attr is ignored in onSuccess. If the first call fails, the second is
     * never made and the view gets no list.
     */
    public void getDiyPackageData(String attr, String goodsType) {
        addSubscription(LansaTraClient.APP.queryDiyOfferList(null,
                attr, goodsType,
                new LansaTraCallback(new HttpCallback<List<GoodVo>>() {

                    @Override
                    public void onSuccess(List<GoodVo> data) {

                        if (TextUtils.equals(attr, "")) {
                            mList.addAll(data);
                            getDiyPackageData("PKAG", "");
                        } else if (TextUtils.equals(attr, "PKAG")) {
                            for (GoodVo good : data) {
                                // attrMap is checked for null first, so packages without
                                // attributes are skipped.
                                if (good.getAttrMap() != null && TextUtils.equals(good.getAttrMap().getPkType(), "DIY")) {
                                    mList.add(good);
                                }
                            }
                            view.initGoodsList(mList);
                        }
                    }

                    @Override
                    public void onError(String message, Throwable e) {
                        ToastUtil.showCommonTips(getActivity(), e);
                    }

                    @Override
                    public void onCompleted() {

                    }
                })));
    }

    @Override
    public void preCalcOrderVo() {
        // Because the list is emptied before the add, it holds exactly one entry when the request
        // is sent: the view's current selection.
        if (!goodsList.isEmpty()) {
            goodsList.clear();
        }
        goodsList.add(view.getGoodsList());
        view.showLoading();
        addSubscription(LansaTraClient.APP.preCalcOrderVo(goodsList, UserDataManager.getLoginIdVo().getCurrencyType(), "",
                new LansaTraCallback(new HttpCallback<PreCalcOrderVo>() {

                    @Override
                    public void onSuccess(PreCalcOrderVo data) {
                        view.hideLoading();
                        view.updatePayMoney(data);
                        goodsPrice = data.getPayPrice();
                    }

                    @Override
                    public void onError(String message, Throwable e) {
                        view.hideLoading();
                        // On failure the shown price is cleared, but goodsPrice keeps its previous
                        // value.
                        view.updatePayMoney(null);
                        view.onErrorPreCalcOrderVo(e.getMessage());
                        ToastUtil.showTipsDefault(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                })));
    }

    @Override
    public void submitOrder() {
        // Serializing and parsing back gives a separate GoodVo, so the flow size, ISO list and
        // price set below do not change the object the view holds.
        GoodVo goodsVo = JSON.parseObject(JSON.toJSONString(view.getSelectedGoodVo()),GoodVo.class);
        goodsVo.setFlowByte(view.getSelectFlowSize());
        goodsVo.setIso2List(view.getMccList());
        goodsVo.setGoodsPrice(goodsPrice);
        OrderPayActivity.startForResult(getActivity(), goodsVo, "BUYDIYPKG",view.getPeriod());
    }

    @Override
    public void editCoverCountry() {
    }

    @Override
    public void getRateInfoByGoodsId(final GoodVo mGoodVo) {

        view.showLoading();
        addSubscription(LansaTraClient.APP.queryGoodsRateInfo(mGoodVo.getGoodsId(), new LansaTraCallback(new HttpCallback<DiyPackageVo>() {

            @Override
            public void onSuccess(DiyPackageVo data) {
                view.updateRateInfo(data,mGoodVo);
                view.hideLoading();
            }

            @Override
            public void onError(String message, Throwable e) {
                ToastUtil.showCommonTips(getActivity(), e);
                view.hideLoading();
            }

            @Override
            public void onCompleted() {

            }
        })));
    }

    /**
     * countryData is a JSON array of CountryGroupListData. The parsed groups are kept for later
     * edits. Every checked child across all groups is collected, in group then child order, into
     * selectedCountryList, which is rebuilt from empty on each call.
     */
    @Override
    public void parseSelectedCountryData(GoodVo goodVo, String countryData) {
        if(!selectedCountryList.isEmpty()){
            selectedCountryList.clear();
        }
        countryGroupListData = (ArrayList<CountryGroupListData>) JSON.parseArray(countryData,CountryGroupListData.class);

        for (int i = 0; i< countryGroupListData.size(); i++){
            for (int j = 0; j<countryGroupListData.get(i).getCountryList().size(); j++){
                if(countryGroupListData.get(i).getCountryList().get(j).isChecked()){

                    selectedCountryList.add(countryGroupListData.get(i).getCountryList().get(j));
                }
            }
        }
        view.initSelectedCountryData(goodVo,selectedCountryList);
    }

    @Override
    public void removeCountryItem(GoodVo goodVo, int position) {
        // The country is read before the list changes, because the removal below shifts positions.
        String selectCountry = selectedCountryList.get(position).getCountry();
        int group;
        int child;

        // Unchecks the matching child in every group, then sets each group's flag to true only
        // when all its children are still checked. For example, a group with 3 of 3 children
        // checked drops to 2 of 3 and becomes unchecked. A group with no children counts as fully
        // checked, since 0 equals 0.
        for (group = 0; group< countryGroupListData.size(); group++){
            int checkedNum = 0;
            for (child = 0; child<countryGroupListData.get(group).getCountryList().size(); child++){

                //去掉选中状态
                if(TextUtils.equals(countryGroupListData.get(group).getCountryList().get(child).getCountry(),selectCountry)){
                    countryGroupListData.get(group).getCountryList().get(child).setChecked(false);
                }

                //判断当前父item是否全部选中
                if(countryGroupListData.get(group).getCountryList().get(child).isChecked()){
                    checkedNum++;
                }
            }
            if(checkedNum == countryGroupListData.get(group).getCountryList().size()){
                countryGroupListData.get(group).setChecked(true);
            }else{
                countryGroupListData.get(group).setChecked(false);
            }
        }
        // Every item with the country code read above is removed, so no duplicate stays.
        for (int i = selectedCountryList.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(selectedCountryList.get(i).getCountry(), selectCountry)) {
                selectedCountryList.remove(i);
            }
        }
        view.initSelectedCountryData(goodVo,selectedCountryList);
    }

    @Override
    public void editSelectedCountryPage() {
        // Sends the kept group tree with its checked flags, so the picker reopens with the current
        // selection.
        SelectCountryDiyActivity.startForResult(getActivity(),countryGroupListData);
    }
}
