/*
 * Base for goods detail fragments. It keeps the host activity from onAttach, gives a default
 * header image that subclasses may override, and requires a buy count. It also fills a text view
 * with covered countries from an asynchronous GoodsUtil call, whose subscription is cancelled in
 * onDestroy.
 */
package com.lanrotor.lansatra.view.goods;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.widget.ExpandableTextView;
import com.lanrotor.lansatra.util.GoodsUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Shared base of the goods detail fragments: the host activity, the header image and the
 * covered-country text.
 */
public abstract class BaseGoodDetailFragment extends Fragment {

    /**
     * Null until onAttach runs.
     */
    protected FragmentActivity _mActivity;
    private UCSubscription countrySubscription;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a FragmentActivity.
        _mActivity = (FragmentActivity) context;
    }

    @DrawableRes
    protected int getHeadImage() {
        return R.mipmap.icon_region_big_defaut;
    }

    /**
     * GoodDetailPresenter reads this for the order total.
     */
    public abstract int getBuyCountNumber();

    /**
     * Fills the text with the covered countries grouped by continent.
     */
    protected void updateCountryListString(ExpandableTextView textView, GoodVo goodVo) {
        // Each call overwrites countrySubscription, so onDestroy cancels only the latest one.
        countrySubscription = GoodsUtil.getRegionFilterFormat(goodVo.getIso2List(), goodVo.getMccList(),
                new UCCallback<HashMap<String, List<String>>>() {
                    @Override
                    public void onSuccess(HashMap<String, List<String>> map) {
                        textView.setText(GoodsUtil.getCountriesFormatString(map));
                    }

                    // Errors leave the text as it was.
                    @Override
                    public void onError(String errorMessage, Throwable e) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if updateCountryListString was never called.
        if (countrySubscription != null) {
            countrySubscription.cancel();
        }
    }
}
