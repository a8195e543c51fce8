/*
 * Reads the GoodVo from the activity's intent, shows its total for quantity 1, then recomputes the
 * total on each buy-count bus event. It queries the activities for the goods code and, on success
 * or error, builds one detail fragment chosen by goods type, which then supplies the header image
 * and the buy count. The loading indicator shows from the start of the query until onCompleted.
 */
package com.lanrotor.lansatra.view.goods;

import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.ActBean;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.http.LansaTraCallback;

import java.util.List;

/**
 * Goods detail: picks the detail fragment by goods type, loads the activities that apply to the
 * goods and keeps the total in step with the chosen quantity.
 */
public class GoodDetailPresenter extends GoodsDetailContact.Presenter {

    private final GoodsDetailContact.View view;
    private GoodVo goodVo;
    /**
     * Built at most once by showContent; until then getBuyCount returns 1 and getContentFragment
     * returns null.
     */
    private BaseGoodDetailFragment fragment;

    public GoodDetailPresenter(GoodsDetailContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        // goodVo is null, and getGoodVo returns null, until start has run.
        goodVo = (GoodVo) getActivity().getIntent().getSerializableExtra(GoodsDetailActivity.EXTRA_GOOD);
        view.updateGoodTotalMoney(goodVo, 1);
        addSubscription(EventMsg.class, eventMsg -> {
            if ("EVENT_BUY_COUNT_CHANGE".equals(eventMsg.getTag())) {
                view.updateGoodTotalMoney(goodVo, getBuyCount());
            }
        });
        view.showLoading();
        addSubscription(LansaTraClient.APP.queryActDetailListByGoodsCode(goodVo.getGoodsCode(),
                new LansaTraCallback<>(new HttpCallback<List<ActBean>>() {
                    @Override
                    public void onSuccess(List<ActBean> actBeans) {
                        // A null or empty list becomes a null string, as on error, so the fragment
                        // is built in both cases.
                        showContent(actBeans == null || actBeans.isEmpty() ? null : JSON.toJSONString(actBeans));
                    }

                    @Override
                    public void onError(String errorMessage, Throwable e) {
                        showContent(null);
                    }

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }
                })));
    }

    private void showContent(String actJson) {
        // The fragment check stops a second callback from rebuilding it, and nothing is built once
        // isActive reports false for the activity.
        if (fragment != null || !isActive(getActivity())) {
            return;
        }
        // goodsType is tested before categoryCode: goods of type PKAG with category BTTC get
        // PKAGDetailFragment, and anything matching neither gets DISCDetailFragment.
        if ("PKAG".equals(goodVo.getGoodsType())) {
            fragment = PKAGDetailFragment.newInstance(goodVo, actJson);
        } else if ("BTTC".equals(goodVo.getCategoryCode())) {
            fragment = BTTCDetailFragment.newInstance(goodVo, actJson);
        } else {
            fragment = DISCDetailFragment.newInstance(goodVo, actJson);
        }
        view.updateGoodDetailHeadImg(fragment.getHeadImage());
        view.updateGoodDetail(goodVo);
    }

    @Override
    public GoodVo getGoodVo() {
        return goodVo;
    }

    @Override
    public int getBuyCount() {
        return fragment == null ? 1 : fragment.getBuyCountNumber();
    }

    @Override
    public Fragment getContentFragment() {
        return fragment;
    }
}
