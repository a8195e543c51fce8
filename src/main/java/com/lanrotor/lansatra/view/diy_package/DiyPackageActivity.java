/*
 * Lets the user build a custom data package: pick a goods item from a grid, choose countries, a
 * flow size and a period, see a calculated price and buy. The current selection lives in this
 * activity's fields, and the presenter can read it back through the DiyPackageContact.View getters
 * and getGoodsList. Rate info for each goods id arrives through updateRateInfo and is cached in
 * diyPackageVoHashMap, so choosing the same item again skips the fetch. The price is recalculated
 * after any change of country, flow size, period or rate info, but only while mccList is
 * non-empty. Purchase goes ahead only if the last calculation succeeded.
 */
package com.lanrotor.lansatra.view.diy_package;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvonia.glocalmesdk.business_app.appmodol.DiyPackageVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PreCalcOrderVo;
import com.ixvonia.glocalmesdk.business_app.apprequest.GoodsListBean;
import com.ixvonia.utils.utilcode.SizeUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.adapter.DiyPackageDataAdapter;
import com.lanrotor.lansatra.adapter.DiyPackageFlowSizeAdapter;
import com.lanrotor.lansatra.adapter.DiySelectedCountryAdapter;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.CurrencyUtil;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DiyPackageActivity extends BaseButterKnifeActivity implements DiyPackageContact.View {
    /**
     * Request code for the country picker; onActivityResult handles only results that carry it.
     */
    public static final int REQUEST_CODE = 1000;
    @BindView(R.id.tv_select_country)
    TextView tvSelectCountry;
    @BindView(R.id.rvCountry)
    RecyclerView rvCountry;
    @BindView(R.id.rvGoodsType)
    RecyclerView rvGoodsType;
    @BindView(R.id.tv_select_period)
    TextView tvSelectPeriod;
    @BindView(R.id.tv_period)
    TextView tvPeriod;
    @BindView(R.id.rvFlowSize)
    RecyclerView rvFlowSize;
    @BindView(R.id.btn_purchase)
    Button btnPurchase;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.img_edit_country)
    ImageView imgEditCountry;
    @BindView(R.id.tv_pkg_desc)
    TextView tvPkgDesc;
    private DiyPackageDataAdapter dataAdapter;
    private DiySelectedCountryAdapter selectedCountryAdapter;
    private DiyPackageFlowSizeAdapter flowSizeAdapter;
    /**
     * Choices offered by the period dialog. updateRateInfo rebuilds this list in place for each
     * goods item, and its first entry becomes the default period.
     */
    private List<Integer> periodList = new ArrayList<>();
    private DiyPackageContact.Presenter presenter;

    /**
     * Chosen period in the goods item's period unit; getGoodsList sends it as the quantity.
     */
    private int period;
    private long selectFlowSize;
    private boolean isPreCalSucc;  //预计算是否成功
    /**
     * Message shown when purchase is tapped without a successful price calculation; set by
     * onErrorPreCalcOrderVo or updatePayMoney(null).
     */
    private String errorMsg;
    private GoodVo selectGoodVo;
    /**
     * Goods item passed to the country picker. It is assigned only in initGoodsList, so it stays
     * the first list item even after another item is selected.
     */
    private GoodVo countryListGoodVo;
    /**
     * Rate info per goods id, filled by updateRateInfo; an entry here lets an item click reuse it
     * instead of asking the presenter.
     */
    private HashMap<String, DiyPackageVo> diyPackageVoHashMap = new HashMap<>();
    /**
     * Codes of the selected countries, taken from the goods item's iso2 list. Empty means no
     * country is chosen, and then no price is requested. The same instance is cleared and
     * refilled, so anyone holding it sees the change.
     */
    private List<String> mccList = new ArrayList<>();

    @Override
    public int tellMeLayout() {
        return R.layout.page_diy_package;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Adapters and listeners are set up before the presenter is created and started, so
        // callbacks such as initGoodsList find them ready.
        setCustomTitle(getString(R.string.title_diy_package));
        initRecyclerView();
        presenter = new DiyPackagePresenter(this);
        presenter.start();
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvGoodsType.setLayoutManager(layoutManager);
        rvGoodsType.setHasFixedSize(true);
        rvGoodsType.setNestedScrollingEnabled(false);
        dataAdapter = new DiyPackageDataAdapter(this);
        // One gap in pixels, shared by all three grids.
        final int space = UIUtils.getDimens(R.dimen.dp_8);
        rvGoodsType.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                // Splits the gap so each of the three columns gives up the same width. With space
                // 24: outCellSpace = 2*24/3 = 16; column 0 gets left 0 and right 16, column 1 gets
                // 8 and 8, column 2 gets 16 and 0. Every cell shrinks by 16, each gap between
                // neighbours is 24, and each row gets space below.
                int column = position % spanCount;
                int rightCellCount = spanCount - 1;
                int outCellSpace = rightCellCount * space / spanCount;
                int leftOff = (space - outCellSpace) * column;
                int rightOff = outCellSpace - leftOff;
                outRect.set(leftOff, 0, rightOff, space);
            }
        });
        dataAdapter.setOnItemClickListener(new DiyPackageDataAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GoodVo data) {
                selectGoodVo = data;
                if (selectGoodVo.getAttrMap() != null) {
                    tvPkgDesc.setText(selectGoodVo.getAttrMap().getPkDesc());
                }
                // Rate info is fetched once per goods id; later clicks reuse the copy that
                // updateRateInfo cached.
                if (diyPackageVoHashMap.get(data.getGoodsId()) == null) {
                    presenter.getRateInfoByGoodsId(data);
                } else {
                    updateRateInfo(diyPackageVoHashMap.get(data.getGoodsId()), data);
                }
            }
        });
        rvGoodsType.setAdapter(dataAdapter);

        GridLayoutManager flowGridLayoutManager = new GridLayoutManager(this, 3);
        rvFlowSize.setLayoutManager(flowGridLayoutManager);
        flowSizeAdapter = new DiyPackageFlowSizeAdapter(this);
        rvFlowSize.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                int column = position % spanCount;
                int rightCellCount = spanCount - 1;
                int outCellSpace = rightCellCount * space / spanCount;
                // Same equal-width split as the goods grid.
                int leftOff = (space - outCellSpace) * column;
                int rightOff = outCellSpace - leftOff;
                outRect.set(leftOff, 0, rightOff, space);
            }
        });
        rvFlowSize.setAdapter(flowSizeAdapter);
        flowSizeAdapter.setOnItemClickListener(new DiyPackageFlowSizeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(long data) {
                selectFlowSize = data;
                // Rebinds every cell so the new selection shows. The price is recalculated only
                // once at least one country is chosen.
                flowSizeAdapter.notifyDataSetChanged();
                if (!mccList.isEmpty()) {
                    presenter.preCalcOrderVo();
                }
            }
        });

        selectedCountryAdapter = new DiySelectedCountryAdapter(this);
        // Sizes the country list by row count: up to 3 items gives 60dp, up to 6 gives 120dp, and
        // more gives 180dp, so the height stops growing at three rows.
        GridLayoutManager countryGridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                ViewGroup.LayoutParams params = rvCountry.getLayoutParams();
                if (state.getItemCount() <= 3) {
                    params.height = SizeUtils.dp2px(60);
                } else if (state.getItemCount() <= 6) {
                    params.height = SizeUtils.dp2px(120);
                } else {
                    params.height = SizeUtils.dp2px(180);
                }
                rvCountry.setLayoutParams(params);
            }
        };
        rvCountry.setLayoutManager(countryGridLayoutManager);
        rvCountry.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(out, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                int spanCount = parent.getLayoutManager().getItemCount();
                int width = space;
                int left = 0;
                int right = 0;
                // The column comes from a fixed 3, which matches the layout manager's span count.
                // Only the outer columns get side padding, and every item gets space on top.
                int colum = itemPosition % 3;
                if (colum == 2) {
                    //最后一列
                    right = width;
                } else if (colum == 0) {
                    //第一列
                    left = width;
                }
                out.set(left, width, right, 0);
                Log.d("GridLayoutManager", "spanCount:" + spanCount);
                // Repeats the height rule from the layout manager's onMeasure.
                ViewGroup.LayoutParams params = rvCountry.getLayoutParams();
                if (state.getItemCount() <= 3) {
                    params.height = SizeUtils.dp2px(60);
                } else if (state.getItemCount() <= 6) {
                    params.height = SizeUtils.dp2px(120);
                } else {
                    params.height = SizeUtils.dp2px(180);
                }
                rvCountry.setLayoutParams(params);
            }
        });
        rvCountry.setAdapter(selectedCountryAdapter);
        selectedCountryAdapter.setOnItemClickListener(new DiySelectedCountryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int data) {
                // Removes the tapped country by its adapter position, together with the currently
                // selected goods item.
                presenter.removeCountryItem(selectGoodVo, data);
            }
        });
    }

    @Override
    public void initGoodsList(List<GoodVo> dataList) {
        dataAdapter.updateData(dataList);
        // An empty list leaves selectGoodVo null. getSelectGoodsType and the private getMccList
        // dereference it, so they need a non-empty list first.
        if (!dataList.isEmpty()) {
            // The first item starts as both the selected goods item and the one used for the
            // country picker, and its rate info is requested at once.
            selectGoodVo = dataList.get(0);
            countryListGoodVo = dataList.get(0);
            presenter.getRateInfoByGoodsId(selectGoodVo);
            if (selectGoodVo.getAttrMap() != null) {
                tvPkgDesc.setText(selectGoodVo.getAttrMap().getPkDesc());
            }
        }
    }

    @Override
    public void initSelectedCountryData(GoodVo goodVo, List<CountryChildData> dataList) {
        // A null or empty list is the no-country state.
        if (dataList != null && dataList.size() > 0) {
            selectedCountryAdapter.updateData(dataList);
            rvCountry.setVisibility(View.VISIBLE);
            imgEditCountry.setVisibility(View.VISIBLE);
            tvSelectCountry.setVisibility(View.GONE);
            // mccList is rebuilt for the current goods item before the price is requested, because
            // getMccList and getGoodsList hand it out.
            mccList = getMccList(dataList);
            if (!mccList.isEmpty()) {
                presenter.preCalcOrderVo();
            }
        } else {
            if (!mccList.isEmpty()) {
                mccList.clear();
            }
            // With mccList cleared, passing null resets the total to zero and marks the
            // calculation failed, so purchase shows the country tip instead of submitting.
            updatePayMoney(null);
            rvCountry.setVisibility(View.GONE);
            imgEditCountry.setVisibility(View.GONE);
            tvSelectCountry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps selected countries to codes by parallel index: entry i of the goods item's mcc list
     * pairs with entry i of its iso2 list. Output follows the goods item's order, not the
     * selection order. For example, mcc list [A, B, C], iso2 list [a, b, c] and selected countries
     * C and A give [a, c]. It refills the mccList field and returns that same instance.
     */
    private List<String> getMccList(List<CountryChildData> dataList) {
        if (!mccList.isEmpty()) {
            mccList.clear();
        }
        if (selectGoodVo.getMccList() != null && selectGoodVo.getMccList().size() > 0) {
            for (int i = 0; i < selectGoodVo.getMccList().size(); i++) {
                for (CountryChildData countryChildData : dataList) {
                    if (TextUtils.equals(countryChildData.getCountry(), selectGoodVo.getMccList().get(i))) {
                        mccList.add(selectGoodVo.getIso2List().get(i));
                    }
                }
            }
        }
        return mccList;
    }

    @Override
    public void updatePayMoney(PreCalcOrderVo data) {
        String newMoney = null;
        // Null means there is no price: show the login account's currency symbol followed by 0,
        // and keep a default error for the purchase button.
        if (data == null) {
            isPreCalSucc = false;
            errorMsg = getString(R.string.select_country_tips);
            newMoney = String.format("%s0", CurrencyUtil.getSymbol(UserDataManager.getLoginIdVo().getCurrencyType()),
                    GoodsUtil.parseCommMoney(0.0d));
        } else {
            isPreCalSucc = true;
            // A price is shown in the currency the calculation returned, not the login currency.
            String parseCommMoney = GoodsUtil.parseCommMoney(data.getPayPrice());
            newMoney = String.format("%s%s", CurrencyUtil.getSymbol(data.getPayCurrencyType()), parseCommMoney);
        }
        tvTotalMoney.setText(newMoney);
    }


    @Override
    public String getSelectGoodsType() {
        return selectGoodVo.getGoodsId();
    }

    @Override
    public int getPeriod() {
        return this.period;
    }

    @Override
    public List<String> getMccList() {
        return mccList;
    }

    @Override
    public GoodVo getSelectedGoodVo() {
        return selectGoodVo;
    }

    @Override
    public long getSelectFlowSize() {
        return selectFlowSize;
    }

    @Override
    public void onErrorPreCalcOrderVo(String msg) {
        this.errorMsg = msg;
        isPreCalSucc = false;
    }

    @Override
    public GoodsListBean getGoodsList() {
        // Packs the current selection into one request. The period is sent as the quantity, and
        // the mccList field itself is passed.
        GoodsListBean goodsListBean = new GoodsListBean();
        goodsListBean.setFlowSize(getSelectFlowSize());
        goodsListBean.setGoodsId(getSelectGoodsType());
        goodsListBean.setQuanity(getPeriod());
        goodsListBean.setMccList(mccList);
        return goodsListBean;
    }

    @Override
    public void updateRateInfo(DiyPackageVo diyPackageVo, GoodVo data) {
        flowSizeAdapter.updateData(diyPackageVo.getFlowSizeList(), data.getPeriodUnit(), data.getGoodsType());
        // Sorting the end-time list in place makes its last entry the largest, which the DISC
        // range relies on, and puts PKAG periods in ascending order.
        Collections.sort(diyPackageVo.getEndTimeList());
        diyPackageVoHashMap.put(data.getGoodsId(), diyPackageVo);
        // Defaults to the first flow size; a null or empty list keeps the previous selection.
        if (diyPackageVo.getFlowSizeList() != null && diyPackageVo.getFlowSizeList().size() > 0) {
            selectFlowSize = diyPackageVo.getFlowSizeList().get(0);
        }
        if (!periodList.isEmpty()) {
            periodList.clear();
        }
        int selectTipRes = R.string.select_validity;
        String unit = GoodsUtil.getGoodVoPeriodUnit(data);
        // DISC offers every whole period from the first begin time plus one up to the largest end
        // time. For example, a begin list starting with 1 and end list [3, 5] give 2, 3, 4, 5.
        // PKAG offers exactly the sorted end times, and other goods types leave the list empty.
        if (TextUtils.equals(data.getGoodsType(), "DISC")) {
            if (diyPackageVo.getBegTimeList() != null && diyPackageVo.getBegTimeList().size() > 0) {
                int min = diyPackageVo.getBegTimeList().get(0);
                int max = diyPackageVo.getEndTimeList().get(diyPackageVo.getEndTimeList().size() - 1);
                for (int i = min + 1; i <= max; i++) {
                    periodList.add(i);
                }
            }
            // For DISC the dialog title depends on the period unit; all other cases keep the
            // generic validity tip.
            if ("month".equalsIgnoreCase(unit)) {
                selectTipRes = R.string.select_months;
            } else if ("day".equalsIgnoreCase(unit)) {
                selectTipRes = R.string.select_days;
            }
        } else if (TextUtils.equals(data.getGoodsType(), "PKAG")) {
            periodList.addAll(diyPackageVo.getEndTimeList());
        }
        tvSelectPeriod.setText(selectTipRes);
        // With no periods, period and the shown text keep their earlier values.
        if (!periodList.isEmpty()) {
            period = periodList.get(0);
            String msg = GoodsUtil.getPkgPeriodString(String.valueOf(periodList.get(0)), data.getPeriodUnit());
            tvPeriod.setText(msg);
        }

        if (!mccList.isEmpty()) {
            presenter.preCalcOrderVo();
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }


    @OnClick({R.id.tv_select_country, R.id.tv_period, R.id.btn_purchase, R.id.img_edit_country})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_country:
                SelectCountryDiyActivity.start(this, countryListGoodVo);
                break;
            case R.id.tv_period:
                showPeriodDialog();
                break;
            case R.id.btn_purchase:
                // Submission depends on the result of the last price calculation. A failure shows
                // its message, or the country tip when none was set.
                if (isPreCalSucc) {
                    presenter.submitOrder();
                } else {
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = getString(R.string.select_country_tips);
                    }
                    ToastUtil.showTipsDefault(this, errorMsg);
                }
                break;
            case R.id.img_edit_country:
                presenter.editSelectedCountryPage();
                break;
            default:
                break;
        }
    }

    /**
     * Handles only successful REQUEST_CODE results. The country data arrives as a string extra,
     * and the presenter parses it against the currently selected goods item.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                String data_extra = data.getStringExtra(SelectCountryDiyActivity.EXTRA_SELECT_COUNTRY_DATA);
                presenter.parseSelectedCountryData(selectGoodVo, data_extra);
            }
        }
    }

    /**
     * The dialog reuses the current tip text as its title and lists periodList.
     */
    private void showPeriodDialog() {
        String title = tvSelectPeriod.getText().toString();
        DiyDateDialog.createSelectPeriodDialog(this, title, periodList, new DiyDateDialog.OnClickSelectedTimeListener() {
            @Override
            public void onClickYes(int data) {
                // A choice of 0 is ignored and leaves the period unchanged.
                if (data == 0) {
                    return;
                }
                period = data;
                String msg = GoodsUtil.getPkgPeriodString(String.valueOf(data), selectGoodVo.getPeriodUnit());
                tvPeriod.setText(msg);
                if (!mccList.isEmpty()) {
                    presenter.preCalcOrderVo();
                }
            }
        });
    }
}
