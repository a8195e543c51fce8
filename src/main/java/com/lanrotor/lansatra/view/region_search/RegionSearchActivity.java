/*
 * Shows a searchable country list grouped by letter, with a header of recent searches, and acts as
 * the view half of the region search contract. initView reads the keyboard extra and wires up the
 * list, the letter bar and the search box. It then creates the presenter and starts loading, and
 * onResume asks the presenter for the history again. Typed text goes to the presenter's filter,
 * which answers through filterCountries, and taps on a row or a history chip go back to
 * presenter.onItemClick. The adapter groups rows by the upper-cased first character of each item's
 * letter, and that character code is the section index for both the row headings and the side
 * letter bar.
 */
package com.lanrotor.lansatra.view.region_search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;

import com.nex3z.flowlayout.FlowLayout;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.commonadapter.BaseAdapterHelper;
import com.lanrotor.lansatra.base_view.commonadapter.CommonAdapter;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.base_view.widget.RightSideLetterBar;
import com.lanrotor.lansatra.model.beans.CountryRateItem;
import com.lanrotor.lansatra.util.AppUtil;
import com.lanrotor.lansatra.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class RegionSearchActivity extends BaseButterKnifeActivity implements RegionSearchContract.View, View.OnClickListener {

    private static final String TAG = "RegionSearchActivity";
    /**
     * Intent extra key; when it is true, the soft keyboard opens once the list has been laid out.
     */
    public static final String EXTRA_BOOLEAN_SHOWINPUTMETHOD = "extra_boolean_showinputmethod";

    @BindView(R.id.et)
    EditText etCountry;
    @BindView(R.id.lv_country)
    ListView lvCountry;
    @BindView(R.id.letter_bar)
    RightSideLetterBar rightSideLetterBar;
    /**
     * These three views are not bound because they live in a separately inflated layout, which is
     * attached to lvCountry as a header only while there is history.
     */
    LinearLayout llSearchHistory;
    TextView tvHistoryClear;
    FlowLayout flowLayout;

    private RegionListAdapter adapter;
    private RegionSearchContract.Presenter presenter;
    /**
     * Stays false unless the launching intent carries this extra set to true.
     */
    private boolean showInputMethod = false;

    /**
     * Puts the keyboard flag into the intent extras, where initView reads it back.
     */
    public static void startActivity(Context context, boolean showinputmethod) {
        Intent intent = new Intent(context, RegionSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_BOOLEAN_SHOWINPUTMETHOD, showinputmethod);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            showInputMethod = bundle.getBoolean(EXTRA_BOOLEAN_SHOWINPUTMETHOD, false);
        }
        initViews();
        // The title depends only on AppUtil.isConnectApp: choose_destination when it is false,
        // global_traffic when it is true.
        if(!AppUtil.isConnectApp(mContext)){
            setCustomTitle(R.string.choose_destination);
        }else{
            setCustomTitle(R.string.global_traffic);
        }

        // The presenter is created after the listeners above are attached; those listeners read
        // the field when they fire, and start() begins the load that ends in showList.
        presenter = new RegionSearchPresenter(this);
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the search history on every return, so a region saved by a row tap before
        // leaving shows up in the header when the user comes back.
        presenter.onResume();
    }

    private void initViews() {
        // Inflated without a parent, so showHistoryList can add it to and remove it from the list
        // as a header again and again.
        llSearchHistory = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.rl_region_search_history_layout, null, true);
        flowLayout = (FlowLayout) llSearchHistory.findViewById(R.id.fl_search_history);
        tvHistoryClear = (TextView) llSearchHistory.findViewById(R.id.tv_history_clear);
        tvHistoryClear.setOnClickListener(this);

        adapter = new RegionListAdapter(this, R.layout.item_country_list);
        lvCountry.setAdapter(adapter);
        lvCountry.setOnItemClickListener(onItemClickListener);
        rightSideLetterBar.setOnTouchingLetterChangedListener(new RightSideLetterBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //String必须是单个字符
                if (s == null || s.length() <= 0) {
                    return;
                }
                // The char is widened to its code and compared with each item's upper-cased first
                // letter, so only an upper-case letter can find a row; -1 means no country starts
                // with it, and the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvCountry.setSelection(position);
                }
            }
        });

        etCountry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke filters the loaded list again from scratch, using the full
                // current text of the box.
                presenter.filterCountries(etCountry.getText().toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Waits for the first layout pass and then another 300 ms before asking for the keyboard,
        // and removes the listener so this runs once.
        if (showInputMethod) {
            lvCountry.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //delayed弹出软件盘
                    etCountry.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showInputMethod(etCountry);
                            // Puts the cursor after any existing text.
                            etCountry.setSelection(etCountry.getText().length());
                        }
                    }, 300);
                    etCountry.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * The item comes from parent.getItemAtPosition with the position the click reported; any
     * failure, such as a bad cast, is logged and the click is dropped.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int positionFrom0, long id) {
            try {
                CountryRateItem item = (CountryRateItem) parent.getItemAtPosition(positionFrom0);
                presenter.onItemClick(item,positionFrom0);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d(e);
            }
        }
    };


    /**
     * A row shows a letter heading only when it is the first row of its letter group, so rows with
     * the same letter must sit next to each other, as the presenter's sort arranges.
     */
    public class RegionListAdapter extends CommonAdapter<CountryRateItem> implements SectionIndexer {
        private final String TAG = RegionListAdapter.class.getSimpleName();

        private RegionListAdapter(@NonNull Context context, int layoutResId) {
            super(context, layoutResId);
        }


        @Override
        public void onUpdate(BaseAdapterHelper helper, CountryRateItem item, int position) {
            // Example: items with letters a, a, b give sections 65, 65, 66;
            // getPositionForSection(65) is 0, so row 0 shows heading A, row 1 shows the divider,
            // and row 2, the first 66, shows B.
            int section = getSectionForPosition(position);
            LogUtils.d(TAG, item.toString());
            if (position == getPositionForSection(section)) {
                helper.setVisible(R.id.layout_letter, true);
                helper.setVisible(R.id.view_divider, false);
                helper.setText(R.id.tv_letter, item.getLetter().toUpperCase());
            } else {
                helper.setVisible(R.id.layout_letter, false);
                helper.setVisible(R.id.view_divider, true);
            }
            helper.setText(R.id.tv_name, item.getCountries());
            if(item.getTicked()){
                helper.setVisible(R.id.tv_tick, true);
            }else{
                helper.setVisible(R.id.tv_tick, false);
            }
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // Scans the current rows, which may be filtered, and returns the first match; onUpdate
            // runs this scan for every row it binds.
            for (int i = 0; i < getCount(); i++) {
                String ch = getItem(i).getLetter().toUpperCase();
                char l = ch.charAt(0);
                if (l == sectionIndex) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // The section index is the character code of the upper-cased first letter, so
            // getLetter must not be empty.
            return getItem(position).getLetter().toUpperCase().charAt(0);
        }

    }

    @Override
    public void showList(ArrayList<CountryRateItem> list) {
        // addAll appends rather than replaces; the presenter calls this once, when the country
        // list has loaded.
        adapter.addAll(list);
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
    public void filterCountries(List<CountryRateItem> list) {
        // Swaps the shown rows for the filter result; the presenter keeps its own source copy.
        adapter.replaceAll(list);
    }

    @Override
    public void showHistoryList(ArrayList<CountryRateItem> countryArrayList) {
        // The old header is removed first so that addHeaderView never adds a second copy, and the
        // chips are then rebuilt from scratch.
        if (!countryArrayList.isEmpty()) {
            if (lvCountry.getHeaderViewsCount() > 0) {
                lvCountry.removeHeaderView(llSearchHistory);
            }
            flowLayout.removeAllViews();
            // Shows at most two rows of chips.
            flowLayout.setMaxRows(2);
            flowLayout.setChildSpacing(UIUtils.getDimens(R.dimen.dp_8));
            flowLayout.setRowSpacing(UIUtils.getDimens(R.dimen.dp_8));
            flowLayout.setFlow(true);

            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < countryArrayList.size(); i++) {
                View view = inflater.inflate(R.layout.item_autolayout_textview,  null, false);
                TextView tvFeatureName = (TextView) view.findViewById(R.id.tv_feature_name);
                tvFeatureName.setText(countryArrayList.get(i).getCountries());
                final CountryRateItem countryItem = countryArrayList.get(i);
                // Copied into finals for the click listener; j is the index in the history list,
                // not a ListView position.
                final int j = i;
                tvFeatureName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onItemClick(countryItem,j);
                    }
                });
                flowLayout.addView(tvFeatureName);

            }
            // Added as not selectable, so the list's item click listener does not fire for the
            // header.
            lvCountry.addHeaderView(llSearchHistory, null, false);
            llSearchHistory.setVisibility(View.VISIBLE);
        } else {
            // Empty history removes and hides the header, for example right after the clear button
            // is pressed.
            if (lvCountry.getHeaderViewsCount() > 0) {
                lvCountry.removeHeaderView(llSearchHistory);
            }
            llSearchHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Focus is forced first because showSoftInput works on the view that has focus.
     */
    public void showInputMethod(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        InputMethodManager imm =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    @Override
    public int tellMeLayout() {
        return R.layout.page_region_search;
    }

    @Override
    public void refreshCountryList(CountryRateItem item) {
        // The item argument goes unused; the whole list is redrawn, which picks up changed tick
        // state.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_history_clear:
                presenter.clearSearchHistory();
                break;
        }
    }

    //隐藏键盘.点击屏幕空白处时，隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a finger-down can dismiss the keyboard; after the check, the event takes the normal
        // Activity route.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    etCountry.clearFocus();
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // Other actions go to the window's views first and then to this activity's onTouchEvent.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * True only when the focused view is an EditText and the touch lies strictly outside its
     * bounds in the window, where edges count as outside. Example: left 20, top 100, width 300,
     * height 50 means inside is 20<x<320 and 100<y<150, so a tap at y = 150 hides the keyboard.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
