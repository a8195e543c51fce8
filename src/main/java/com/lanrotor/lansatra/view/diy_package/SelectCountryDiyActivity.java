/*
 * Shows the DIY country picker as a three-column grid with one section per country group, and
 * returns the choice to the caller. startForResult passes an existing group tree as JSON, and
 * start passes a GoodVo; both use DiyPackageActivity.REQUEST_CODE. onCreate binds the views,
 * creates the presenter and builds the adapter, and only then calls presenter.start, whose
 * initCountryList feeds mList to the adapter. The submit button hands mList to the presenter,
 * which returns it as the result.
 */
package com.lanrotor.lansatra.view.diy_package;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.adapter.DiyCountrySectionAdapter;
import com.lanrotor.lansatra.base_view.sectionadapter.SectionedSpanSizeLookup;
import com.lanrotor.lansatra.base_view.view.BaseSupportActivity;
import com.lanrotor.lansatra.util.UIUtils;

import java.util.ArrayList;

public class SelectCountryDiyActivity extends BaseSupportActivity implements SelectCountryDiyContact.View {

    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.country_recyclerView)
    RecyclerView countryExpandList;

    public static final String EXTRA_SELECT_COUNTRY_DATA = "EXTRA_SELECT_COUNTRY_DATA";

    /**
     * Replaced by initCountryList; this is the list that submit sends.
     */
    private ArrayList<CountryGroupListData> mList = new ArrayList<>();
    private SelectCountryDiyContact.Presenter presenter;
    private DiyCountrySectionAdapter diyCountrySectionAdapter;

    /**
     * Launches with only a GoodVo, so the presenter builds the groups from its ISO and MCC lists
     * with nothing checked.
     */
    public static void start(Activity activity,GoodVo goodVo) {
        Intent intent = new Intent(activity,SelectCountryDiyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_goodvo",goodVo);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,DiyPackageActivity.REQUEST_CODE);
    }

    /**
     * Launches with the caller's group tree as a JSON string, which the presenter reads in
     * preference to any GoodVo.
     */
    public static void startForResult(Activity activity,ArrayList<CountryGroupListData> countryGroupListData) {
        Intent intent = new Intent(activity,SelectCountryDiyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_SELECT_COUNTRY_DATA,JSON.toJSONString(countryGroupListData));
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,DiyPackageActivity.REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_diy_select_country);
        // Views must be bound before initDiyCountryView uses countryExpandList, and the presenter
        // must exist before the adapter is built with it.
        ButterKnife.bind(this);
        presenter = new SelectCountryDiyPresenter(this);
        initDiyCountryView();
        presenter.start();
    }

    private void initDiyCountryView() {
        diyCountrySectionAdapter = new DiyCountrySectionAdapter(this, presenter);
        ((SimpleItemAnimator)countryExpandList.getItemAnimator()).setSupportsChangeAnimations(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(diyCountrySectionAdapter, gridLayoutManager));
        int spanSize_8 = UIUtils.getDimens(R.dimen.dp_8);
        countryExpandList.setLayoutManager(gridLayoutManager);
        countryExpandList.setNestedScrollingEnabled(true);
        countryExpandList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int adapterPosition = parent.getChildAdapterPosition(view);
                int childCount = parent.getLayoutManager().getChildCount();

                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                boolean isSectionHeaderPosition = diyCountrySectionAdapter.isSectionHeaderPosition(adapterPosition);
                boolean isSectionFooterPosition = diyCountrySectionAdapter.isSectionFooterPosition(adapterPosition);

                // Section headers and footers get no spacing.
                if (isSectionHeaderPosition || isSectionFooterPosition) {
                    return;
                }

                // position is the index within its section, so columns restart at 0 after every
                // header.
                int position = diyCountrySectionAdapter.getItemPosition(adapterPosition);
                int section = diyCountrySectionAdapter.getItemSection(adapterPosition);
                int itemCountForSection = diyCountrySectionAdapter.getItemCountForSection(section);


                int top = 0;
                int lastTop = (itemCountForSection - 1) / spanCount;

                int left = 0;
                int right = 0;

                int row = position / spanCount;

                int column = position % spanCount;

                // With spanCount 3 and a spacing of 9 px, column 0 gets left 9 and right 6, and
                // column 2 gets left 6 and right 9. Column 1 gets dis 6, left 1 * (9 - 6) = 3 and
                // right 6 - 3 = 3. Every cell has top 0 and bottom 9.
                if (column == 0){/*第一列的左边距为spanSize*/
                    left = spanSize_8 ;
                    right = (spanCount - 1) * spanSize_8 / spanCount;

                    int bottom = spanSize_8;

                    outRect.set(left, top, right, bottom);
                }else if (column == spanCount -1){/*最后一列的右边距为spanSize*/
                    left = spanSize_8 * (spanCount -1) / spanCount;
                    right =  spanSize_8 ;

                    int bottom = spanSize_8;

                    outRect.set(left, top, right, bottom);
                }else {
                    int dis = spanSize_8 * (spanCount - 1) / spanCount;
                    left = column * (spanSize_8 - dis);
                    right = dis - left;

                    int bottom = spanSize_8;

                    outRect.set(left, top, right, bottom);
                }

            }
        });
        countryExpandList.setAdapter(diyCountrySectionAdapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({com.intertec.xlgo.R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Going back finishes without setting a result, so the caller receives
            // RESULT_CANCELED.
            case com.intertec.xlgo.R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                presenter.submitCountry(mList);
                break;
        }
    }

    @Override
    public void initCountryList(ArrayList<CountryGroupListData> mList) {
        // Stores the list before handing it to the adapter, so a later submit sends this list.
        this.mList = mList;
        diyCountrySectionAdapter.setData(this.mList);
    }

    @Override
    public void initSubmitText(String text) {
        tvSubmit.setText(text);
        // Logs the full list as JSON each time the label changes.
        Log.d("initSubmitText","mList:" + JSON.toJSONString(mList));
    }
}
