/*
 * Shows two tabs of fixed question-and-answer entries and opens a detail screen for the entry the
 * user taps. initData builds both lists once from string resources. switchTab records curTab,
 * swaps the adapter's contents and recolours the tab labels. The click handler picks the entry
 * from whichever list curTab names, so curTab and the adapter contents must change together, which
 * switchTab guarantees. The chosen FaqItem is passed whole as an intent extra to
 * FaqDetailActivity.
 */
package com.lanrotor.lansatra.view.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.commonadapter.CommonRecyclerAdapter;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.model.beans.FaqItem;
import com.lanrotor.lansatra.view.adapter.FaqListAdapter;

import java.util.ArrayList;

public class FaqActivity extends BaseButterKnifeActivity {

    /**
     * Tab identifiers held in curTab. Neither is 0, so the first switchTab(TAB_GENERAL) is not
     * skipped by the same-tab check.
     */
    public static final int TAB_GENERAL = 1;
    public static final int TAB_USAGE = 2;

    @BindView(R.id.tv_general)
    TextView tvGeneral;
    @BindView(R.id.tv_usage)
    TextView tvUsage;
    @BindView(R.id.lv_data)
    RecyclerView lvData;

    /**
     * Filled once during init and not changed afterwards; the adapter is refilled from these lists
     * on each tab switch.
     */
    ArrayList<FaqItem> generalFaqs = new ArrayList<>();
    ArrayList<FaqItem> usageFaqs = new ArrayList<>();

    private FaqListAdapter mAdapter;
    /**
     * Starts at 0, which matches neither tab, so the first switchTab call always goes ahead.
     */
    private int curTab;

    @Override
    public int tellMeLayout() {
        return R.layout.activity_faq;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.common_problem);
        init();
    }

    protected void init() {
        // The lists must be filled before the adapter receives generalFaqs below.
        initData();
        mAdapter = new FaqListAdapter(this, R.layout.item_list_faq);
        // The adapter already holds the general list here. switchTab(TAB_GENERAL) below replaces
        // it again with the same list, and also sets curTab and the label colours.
        mAdapter.replaceAll(generalFaqs, false);
        lvData.setLayoutManager(new LinearLayoutManager(mActivity));
        lvData.setAdapter(mAdapter);
        switchTab(TAB_GENERAL);
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View itemView, int position) {
                // The position is checked against the current tab's list. An out-of-range position
                // or an unknown tab leaves item null, and nothing opens.
                FaqItem item = null;
                switch (curTab) {
                    case TAB_GENERAL:
                        if (position >= 0 && position < generalFaqs.size()) {
                            item = generalFaqs.get(position);
                        }
                        break;
                    case TAB_USAGE:
                        if (position >= 0 && position < usageFaqs.size()) {
                            item = usageFaqs.get(position);
                        }
                        break;
                }
                if (item != null) {
                    Intent intent = new Intent(FaqActivity.this, FaqDetailActivity.class);
                    // FaqDetailActivity reads the entry back with getSerializableExtra, so FaqItem
                    // must stay serializable.
                    intent.putExtra(FaqDetailActivity.EXTRA_ITEM, item);
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        initGeneralData();
        initUsageData();
    }

    /**
     * Each entry pairs a question title with its answer string. The order of adds is the display
     * order, and so it is also the position used on click: position 0 is the first item added.
     */
    private void initGeneralData() {
        FaqItem item;

        item = new FaqItem();
        item.setContent(getString(R.string.answer_WhatisLansaTra));
        item.setTitle(getString(R.string.question_WhatisLansaTra));
        generalFaqs.add(item);
        item = new FaqItem();
        item.setContent(getString(R.string.answer_HowtoactivateGlocalMequota));
        item.setTitle(getString(R.string.question_HowtoactivateGlocalMequota));
        generalFaqs.add(item);

        item = new FaqItem();
        item.setContent(getString(R.string.answer_WherecanweusetheGlocalMequota));
        item.setTitle(getString(R.string.question_WherecanweusetheGlocalMequota));
        generalFaqs.add(item);

        item = new FaqItem();
        item.setContent(getString(R.string.answer_CantheGlocalMequotabeusedinIndonesia));
        item.setTitle(getString(R.string.question_CantheGlocalMequotabeusedinIndonesia));
        generalFaqs.add(item);

        item = new FaqItem();
        item.setContent(getString(R.string.answer_HowtoswitchtheconnectionfromSIMcardtoGlocalMekuota));
        item.setTitle(getString(R.string.question_HowtoswitchtheconnectionfromSIMcardtoGlocalMekuota));
        generalFaqs.add(item);

        item = new FaqItem();
        item.setContent(getString(R.string.answer_HowdoIcheckmyremainingquota));
        item.setTitle(getString(R.string.question_HowdoIcheckmyremainingquota));
        generalFaqs.add(item);

        item = new FaqItem();
        item.setContent(getString(R.string.answer_HowdoIchangetheWiFinamepasswordformyMiFi));
        item.setTitle(getString(R.string.question_HowdoIchangetheWiFinamepasswordformyMiFi));
        generalFaqs.add(item);

    }

    /**
     * Ten usage entries are added in display order, following the same pattern as the general
     * list.
     */
    private void initUsageData() {
        FaqItem item;

        item = new FaqItem();
        item.setContent(getString(R.string.answer_HowlongdoesittaketofullychargeMifi));
        item.setTitle(getString(R.string.question_HowlongdoesittaketofullychargeMifi));
        usageFaqs.add(item);

        item = new FaqItem();
        item.setContent(getString(R.string.answer_HowlongcanMifiworkcontinuously));
        item.setTitle(getString(R.string.question_HowlongcanMifiworkcontinuously));
        usageFaqs.add(item);

        item = new FaqItem();
        item.setContent(getString(R.string.answer_HowmanydevicescanbeconnectedtoMifiatthesametime));
        item.setTitle(getString(R.string.question_HowmanydevicescanbeconnectedtoMifiatthesametime));
        usageFaqs.add(item);

        item = new FaqItem();
        item.setContent(getString(R.string.answer_Doesmynetworksupport4GLTEspeeds));
        item.setTitle(getString(R.string.question_Doesmynetworksupport4GLTEspeeds));
        usageFaqs.add(item);

        item = new FaqItem();
        item.setContent(getString(R.string.answer_HowdoIgetstartedwithMifi));
        item.setTitle(getString(R.string.question_HowdoIgetstartedwithMifi));
        usageFaqs.add(item);

        item = new FaqItem();
        item.setContent(getString(R.string.answer_HowdoIswitchmydatapackages));
        item.setTitle(getString(R.string.question_HowdoIswitchmydatapackages));
        usageFaqs.add(item);

        item = new FaqItem();
        item.setContent(getString(R.string.answer_HowdoIreduceunnecessarydatausage));
        item.setTitle(getString(R.string.question_HowdoIreduceunnecessarydatausage));
        usageFaqs.add(item);

        item = new FaqItem();
        item.setContent(getString(R.string.answer_WhycantIdownloadorupdatetheMifiappGlocalmeforHKMwhenconnectedtoHKMswifisignal));
        item.setTitle(getString(R.string.question_WhycantIdownloadorupdatetheMifiappGlocalmeforHKMwhenconnectedtoHKMswifisignal));
        usageFaqs.add(item);

        item = new FaqItem();
        item.setContent(getString(R.string.answer_HowcanIuseaSIMcardandsetupAPN));
        item.setTitle(getString(R.string.question_HowcanIuseaSIMcardandsetupAPN));
        usageFaqs.add(item);

        item = new FaqItem();
        item.setContent(getString(R.string.answer_WhydoesntmySIMcardwork));
        item.setTitle(getString(R.string.question_WhydoesntmySIMcardwork));
        usageFaqs.add(item);

    }

    private void switchTab(int tab) {
        // Tapping the tab that is already active does nothing, so the list is not reloaded. For
        // example, tapping General while curTab is 1 returns here.
        if (tab == curTab) {
            return;
        }
        curTab = tab;

        switch (curTab) {
            case TAB_GENERAL:
                // The active tab's label takes the theme colour and the other label turns gray.
                mAdapter.replaceAll(generalFaqs, true);
                tvGeneral.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                tvUsage.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                break;
            case TAB_USAGE:
                mAdapter.replaceAll(usageFaqs, true);
                tvGeneral.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                tvUsage.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                break;
        }
    }

    @OnClick({R.id.tv_general, R.id.tv_usage})
    public void onViewClicked(View view) {
        // Both tab labels reach this method through the binding class, and the view id picks the
        // tab.
        switch (view.getId()) {
            case R.id.tv_general:
                switchTab(TAB_GENERAL);
                break;
            case R.id.tv_usage:
                switchTab(TAB_USAGE);
                break;
        }
    }
}
