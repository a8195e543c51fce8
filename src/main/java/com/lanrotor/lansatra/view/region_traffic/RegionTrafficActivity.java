/*
 * Shows a header and a sectioned goods list for one of three launch inputs, each put under its own
 * intent extra by a startActivity overload. onCreate finds the views, sets the adapter, then
 * creates and starts the presenter. The presenter reports back through updateHeader,
 * updateRegionPackageList, the empty and error views and the loading dialog.
 * updateRegionPackageList flattens the sections into two parallel lists, rows and rowTypes. The
 * inner SectionAdapter reads both by position to pick a title row or a goods row.
 */
package com.lanrotor.lansatra.view.region_traffic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GroupLowPriceData;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseSupportActivity;
import com.lanrotor.lansatra.model.beans.CountryModel;
import com.lanrotor.lansatra.model.beans.RegionTrafficDataEntity;
import com.lanrotor.lansatra.view.viewholder.RegionItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Packages of one country, one region group, or the goods a promotion code unlocks, in sections.
 */
public class RegionTrafficActivity extends BaseSupportActivity implements RegionTrafficContact.View {

    private ImageView ivRegion;
    private TextView tvRegionName;
    private TextView tvExtraName;
    private TextView tvEmpty;
    private RecyclerView rvContent;
    /** Section titles (String) and goods rows; rowTypes holds null for a title, else the section type. */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Always the same length as rows, since both are cleared and appended together, so one
     * position indexes both.
     */
    private final List<String> rowTypes = new ArrayList<>();
    private RegionTrafficContact.Presenter presenter;

    /**
     * Each overload uses a different extra key, and each puts exactly one extra on the intent.
     */
    public static void startActivity(Context context, CountryModel countryModel) {
        context.startActivity(new Intent(context, RegionTrafficActivity.class).putExtra("extra_country_model", countryModel));
    }

    public static void startActivity(Context context, GroupLowPriceData groupModel) {
        context.startActivity(new Intent(context, RegionTrafficActivity.class).putExtra("extra_group_model", groupModel));
    }

    public static void startActivity(Context context, String promotionCode) {
        context.startActivity(new Intent(context, RegionTrafficActivity.class).putExtra("promotion_code", promotionCode));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_region_traffic);
        ivRegion = findViewById(R.id.iv_region);
        tvRegionName = findViewById(R.id.tv_region_name);
        tvExtraName = findViewById(R.id.tv_region_extra_name);
        tvEmpty = findViewById(R.id.tv_empty);
        rvContent = findViewById(R.id.rv_content);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        // One text view serves both the empty and the error message, so a tap retries from either
        // state.
        tvEmpty.setOnClickListener(v -> presenter.refreshData());
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before any data arrives; it reads the shared lists and starts
        // with zero items.
        rvContent.setAdapter(new SectionAdapter());
        // Created only after every view is found, so any view callback during start finds the
        // views ready.
        presenter = new RegionTrafficPresenter(this);
        presenter.start();
    }

    @Override
    public void updateHeader(String name, String extraName, String imageUrl, int placeholder) {
        tvRegionName.setText(name);
        tvExtraName.setText(extraName);
        // TextUtils.isEmpty covers both null and "", so either one hides the line instead of
        // leaving a blank gap.
        tvExtraName.setVisibility(TextUtils.isEmpty(extraName) ? View.GONE : View.VISIBLE);
        // The one placeholder resource is shown while the image loads and again if the load fails.
        Glide.with(this).load(imageUrl).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(ivRegion);
    }

    @Override
    public void updateRegionPackageList(ArrayList<RegionTrafficDataEntity> datas, String key) {
        // Rebuilds from scratch on each call. For example, sections A with goods g1 and g2 and B
        // with g3 give rows [A title, g1, g2, B title, g3] and rowTypes [null, typeA, typeA, null,
        // typeB].
        rows.clear();
        rowTypes.clear();
        for (RegionTrafficDataEntity entity : datas) {
            rows.add(entity.headName);
            // null marks a title row; getItemViewType depends on it to return 0.
            rowTypes.add(null);
            for (GoodVo goodVo : entity.goodVos) {
                rows.add(goodVo);
                // Each goods row carries its section's regionType, which is later passed to the
                // row holder's bind.
                rowTypes.add(entity.regionType);
            }
        }
        // A full refresh, because the whole list may have changed.
        rvContent.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showEmptyView(boolean empty) {
        tvEmpty.setText(R.string.no_data);
        // With empty set to false, the text hides and the list shows again, so this also clears an
        // earlier error view.
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        rvContent.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showErrorView() {
        // The error state only shows the text; only showEmptyView brings the list back.
        tvEmpty.setText(R.string.error_please_check_network);
        tvEmpty.setVisibility(View.VISIBLE);
        rvContent.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter hears of the teardown after the base class has run its own.
        presenter.onDestroy();
    }

    /**
     * Two view types over the shared rows and rowTypes lists; item count and content come straight
     * from them.
     */
    private class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // 0 for a section title and 1 for every goods row, whatever its region type.
            return rowTypes.get(position) == null ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 0) {
                // Title rows use a plain anonymous holder. The header layout's root must be a
                // TextView, because onBindViewHolder casts itemView to one.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_region_section_header, parent, false)) {
                };
            }
            return new RegionItemViewHolder(inflater.inflate(R.layout.item_recommand_package, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Dispatches on the holder class, not the view type. A goods row casts its item to
            // GoodVo and a title row casts it to String, matching what updateRegionPackageList
            // stored.
            if (holder instanceof RegionItemViewHolder) {
                ((RegionItemViewHolder) holder).bind((GoodVo) rows.get(position), rowTypes.get(position));
            } else {
                ((TextView) holder.itemView).setText((String) rows.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
