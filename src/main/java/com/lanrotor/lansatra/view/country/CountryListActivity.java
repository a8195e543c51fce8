/*
 * Shows countries in a ListView grouped by letter. A side letter bar jumps to a letter, and a text
 * field filters the list. Taps and typed text are passed to CountryListPresenter, which calls back
 * into the View methods here to fill or redraw the rows, ask for confirmation and report success.
 * Confirming the dialog asks the presenter to update the user info, and on success the screen
 * returns RESULT_OK and closes. The presenter is created last in initView and released in
 * onDestroy.
 */
package com.lanrotor.lansatra.view.country;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.commonadapter.BaseAdapterHelper;
import com.lanrotor.lansatra.base_view.commonadapter.CommonAdapter;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.base_view.widget.RightSideLetterBar;
import com.lanrotor.lansatra.model.beans.CountryRateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Country / dialling-code picker. The caller names its mode in "COUNTRY_LIST_EXTRA_FROM"; the
 * register modes receive the choice under that same key, while Home's mode saves the user's
 * country here and returns RESULT_OK alone.
 */
public class CountryListActivity extends BaseButterKnifeActivity implements CountryListContract.View {

    private CountryListAdapter adapter;
    private ListView lvCountry;
    private CountryListContract.Presenter presenter;

    @Override
    public int tellMeLayout() {
        return R.layout.page_region_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.choose_country);
        lvCountry = findViewById(R.id.lv_country);
        EditText etCountry = findViewById(R.id.et);
        adapter = new CountryListAdapter(this);
        lvCountry.setAdapter(adapter);
        // The tapped row's item is taken from the adapter and passed on together with its
        // position.
        lvCountry.setOnItemClickListener((parent, view, position, id) ->
                presenter.onItemClick((CountryRateItem) parent.getItemAtPosition(position), position));
        ((RightSideLetterBar) findViewById(R.id.letter_bar)).setOnTouchingLetterChangedListener(s -> {
            if (s != null && s.length() > 0) {
                // The upper-case first character serves as the section index. Touching "b" looks
                // up 'B' and gets the first row whose letter starts with B. It gets -1 when there
                // is none, and then the list does not move.
                int position = adapter.getPositionForSection(s.toUpperCase().charAt(0));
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
                // The filter runs on every change, including when the field becomes empty.
                presenter.filterCountries(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The presenter is created after the adapter and listeners exist, so callbacks such as
        // showList find them ready. The listeners read the field only when an event fires.
        presenter = new CountryListPresenter(this);
        presenter.start();
    }

    @Override
    public void showList(ArrayList<CountryRateItem> list) {
        adapter.replaceAll(list);
    }

    @Override
    public void filterCountries(List<CountryRateItem> list) {
        adapter.replaceAll(list);
    }

    @Override
    public void refreshCountryList(CountryRateItem item) {
        // Only redraws rows from the items the adapter already holds. No items are replaced.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void reloadSelectCountryList(List<CountryRateItem> list) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSelectCountry(CountryRateItem item) {
        // The tip text is filled with the item's country name, and the same item goes on to the
        // confirmation dialog.
        showRateInfo(getString(R.string.register_tip, item.getCountries()), item);
    }

    @Override
    public void showRateInfo(String tips, CountryRateItem item) {
        // The lambda given last runs presenter.updateUserInfo(item). The argument before it is
        // null.
        DialogUtil.createTextQADialog(this, getString(R.string.warm_tips), tips,
                getString(R.string.confirm), getString(R.string.cancel),
                null, () -> presenter.updateUserInfo(item));
    }

    @Override
    public void showSelectSucceedTips(CountryRateItem item) {
        ToastUtil.showSuccessTips(this, getString(R.string.select_country_currency_tip, item.getCurrencyType()));
        // No Intent is attached, so the caller gets RESULT_OK without data.
        setResult(Activity.RESULT_OK);
        finish();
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
        // The presenter is released after the activity's own teardown.
        presenter.onDestroy();
    }

    /**
     * Rows with a letter header at the first country of each letter and a tick on chosen ones.
     */
    private static class CountryListAdapter extends CommonAdapter<CountryRateItem> implements SectionIndexer {

        CountryListAdapter(@NonNull Context context) {
            super(context, R.layout.item_country_list);
        }

        @Override
        public void onUpdate(BaseAdapterHelper helper, CountryRateItem item, int position) {
            // A row is the first of its letter when the first position with the same letter is the
            // row itself. For rows Albania, Algeria, Belgium, position 1 maps to 'A', whose first
            // position is 0, so it shows no header. Position 2 maps to 'B', whose first position
            // is 2, so it shows one. Headers appear correctly only if the items are sorted by
            // letter.
            boolean first = position == getPositionForSection(getSectionForPosition(position));
            helper.setVisible(R.id.layout_letter, first);
            // The letter header and the divider are mutually exclusive, so exactly one of them
            // shows on each row.
            helper.setVisible(R.id.view_divider, !first);
            helper.setText(R.id.tv_letter, item.getLetter().toUpperCase());
            helper.setText(R.id.tv_name, item.getCountries());
            helper.setVisible(R.id.tv_tick, item.getTicked());
        }

        @Override
        public Object[] getSections() {
            // Sections are identified by character codes rather than by indexes into an array, so
            // no section objects are returned.
            return null;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // The scan runs from the top, so it returns the earliest matching row. Each call costs
            // a pass over the list, and onUpdate calls this method for every row it draws.
            for (int i = 0; i < getCount(); i++) {
                if (getItem(i).getLetter().toUpperCase().charAt(0) == sectionIndex) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // The section is the upper-case first character of the item's letter. Every item needs
            // a non-empty letter, because charAt(0) throws otherwise.
            return getItem(position).getLetter().toUpperCase().charAt(0);
        }
    }
}
