/*
 * Fills and closes the country picker. start takes the group tree from the JSON extra when
 * present, and otherwise builds it asynchronously from the GoodVo extra; either way the result
 * reaches the view through initCountryList. submitCountry sends the list back as JSON under the
 * same extra key and finishes the activity.
 */
package com.lanrotor.lansatra.view.diy_package;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.util.GoodsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCountryDiyPresenter extends SelectCountryDiyContact.Presenter {

    private SelectCountryDiyContact.View view;

    public SelectCountryDiyPresenter(SelectCountryDiyContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        Intent intent = getActivity().getIntent();
        GoodVo goodsVo = (GoodVo)intent.getSerializableExtra("extra_goodvo");
        // Same key as SelectCountryDiyActivity.EXTRA_SELECT_COUNTRY_DATA. A non-empty value wins
        // over the GoodVo, and with neither extra nothing is loaded.
        String countryData = intent.getStringExtra("EXTRA_SELECT_COUNTRY_DATA");
        if(!TextUtils.isEmpty(countryData)){
            ArrayList<CountryGroupListData> mList = (ArrayList<CountryGroupListData>) JSON.parseArray(countryData,CountryGroupListData.class);
            view.initCountryList(mList);
        }else if(goodsVo != null){
            GoodsUtil.getRegionFilterFormat(goodsVo.getIso2List(), goodsVo.getMccList(), new LansaTraCallback(new HttpCallback<HashMap<String, List<String>>>() {
                @Override
                public void onSuccess(HashMap<String, List<String>> data) {
                    ArrayList<CountryGroupListData> mList = new ArrayList<>();
                    // Each map key becomes a group and each string in its list a child, all
                    // unchecked. Group order follows HashMap iteration, which is not defined.
                    for (Map.Entry<String, List<String>> entry : data.entrySet()){
                        List<CountryChildData> childData = new ArrayList<>();
                        for (int i = 0; i<entry.getValue().size(); i++){
                            childData.add(new CountryChildData(entry.getValue().get(i),false));
                        }
                        mList.add(new CountryGroupListData(entry.getKey(),childData,false));
                    }
                    view.initCountryList(mList);
                }

                // On error, no list is delivered to the view.
                @Override
                public void onError(String message, Throwable e) {

                }

                @Override
                public void onCompleted() {

                }
            }));
        }
    }

    @Override
    public void updateSelectCount(int selectCount) {
        // For a count of 3, the label reads the confirm string followed by "(3)".
        String startText = getActivity().getString(R.string.confirm) + "(" + selectCount + ")";
        view.initSubmitText(startText);
    }

    @Override
    public void submitCountry(ArrayList<CountryGroupListData> mList) {
        //选择完成，将选中国家回调到之前的页面
        Intent intent = new Intent();
        // The whole tree is sent with its checked flags, in the same JSON form that startForResult
        // passes in.
        intent.putExtra(SelectCountryDiyActivity.EXTRA_SELECT_COUNTRY_DATA, JSON.toJSONString(mList));
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
