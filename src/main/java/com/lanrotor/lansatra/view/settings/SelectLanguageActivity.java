/*
 * Lets the user pick the app language from two radio options, English (US) and Indonesian, and
 * then applies it. On start, init builds one LanguageView per option and wires both its row and
 * its radio to onClick. It then checks the option closest to the saved locale, or to the system
 * preferred locale when none is saved. Each selection runs switchRadioByCountry, which stores the
 * chosen item as the submit button's tag. The submit click reads that tag, saves and applies the
 * locale, resets language-dependent config and cached data, and restarts into HomeActivity.
 */
package com.lanrotor.lansatra.view.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.model.util.LocalLanguageManager;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.InitUtil;
import com.lanrotor.lansatra.util.LanguageUtil;
import com.lanrotor.lansatra.view.home.HomeActivity;

import java.util.Locale;

public class SelectLanguageActivity extends BaseButterKnifeActivity implements View.OnClickListener {

    /**
     * Intent extra key, set to true on the HomeActivity launch that follows a language change.
     */
    public final static String RESTART = "restart";
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private LanguageView mDefaultView;
    private LanguageView[] languageViews;

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.language);
        init();
    }

    protected void init() {
        // The first item also serves as the fallback when no option matches the locale.
        mDefaultView = new LanguageView(R.id.layout_en, R.id.rb_en, "en", "US");
        languageViews = new LanguageView[]{
                mDefaultView,
                new LanguageView(R.id.layout_id, R.id.rb_id, "in", "ID"),
        };
        for (LanguageView view : languageViews) {
            view.group.setOnClickListener(this);
            view.radio.setOnClickListener(this);
        }
        // A null user locale means none was saved, so the system preferred locale is used instead.
        Locale locale = LocalLanguageManager.getUserLocale(this);
        if (locale == null) {
            locale = LocalLanguageManager.getSysPreferredLocale();
        }
        String country = locale.getCountry();
        String language = locale.getLanguage();
        switchRadioByCountry(country, language);
    }

    /**
     * Unchecks every option, then picks a match. An item qualifies when its country or its
     * language equals the target, ignoring case. The first qualifier is kept unless a later one
     * matches both values exactly, and that exact check is case-sensitive. Example: with country
     * "ID" and language "en", en/US qualifies first on language; in/ID qualifies on country but is
     * not an exact match, so English stays. With no qualifier the default item is used. The chosen
     * item is saved as the submit button's tag, which onViewClicked relies on.
     */
    private void switchRadioByCountry(String country, String language) {
        LanguageView current = null;
        for (LanguageView item : languageViews) {
            item.radio.setChecked(false);
            boolean matchCtry = item.getCountry().equalsIgnoreCase(country);
            boolean matchLang = item.getLanguage().equalsIgnoreCase(language);
            if ((matchCtry || matchLang)) {
                if (current == null || (country.equals(item.getCountry()) && language.equals(item.getLanguage()))) {
                    current = item;
                }
            }
        }
        if (current == null) {
            current = mDefaultView;
        }
        btnSubmit.setTag(current);
        current.radio.setChecked(true);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        // The tag is always set by switchRadioByCountry during init, so it holds the currently
        // checked item.
        LanguageView currItem = (LanguageView) view.getTag();
        setAppLanguage(currItem.getLanguage(), currItem.getCountry());
    }

    private void setAppLanguage(String language, String country) {
        LogUtils.d("setAppLanguage language = " + language + " country = " + country);
        // The SDK config below is updated after setUserLocale, so getLangType and getUserLocale
        // are called only after the new locale is stored.
        LocalLanguageManager.setUserLocale(language, country);
        LocalLanguageManager.setAppLanguageWithPrefs(this);
        LocalLanguageManager.setConfiguration(this);
        UserDataManager.getInstance().setErrorDescMap(null);
        InitUtil.getLansaTraConfig(getApplication())
                .setLangType(LanguageUtil.getLangType())
                .setLocale(LocalLanguageManager.getUserLocale(SelectLanguageActivity.this));
        InitUtil.initLansaTraApp(getApplication());
        UserDataManager.getInstance().clearCountryData();
        restart();
    }

    private void restart(){
        // After 100 ms this activity finishes and HomeActivity starts with CLEAR_TASK and
        // NEW_TASK, so the old task's activities are removed and the screens are recreated.
        new Handler().postDelayed(() -> {
            finish();
            Intent intent = new Intent(SelectLanguageActivity.this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(RESTART, true);
            startActivity(intent);
        }, 100);
    }

    @Override
    public void onClick(View v) {
        // Both a row and its radio carry the LanguageView as their tag, so either view maps to the
        // same item; the arguments go country first, matching the method's signature.
        LanguageView currItem = (LanguageView) v.getTag();
        switchRadioByCountry(currItem.getCountry(), currItem.getLanguage());
    }

    @Override
    public int tellMeLayout() {
        return R.layout.page_select_language;
    }

    /**
     * Pairs a row layout and its radio button with a language code and a country code. Views are
     * looked up with findViewById, so instances must be built after the layout is set, as init
     * does from initView.
     */
    private class LanguageView {
        View group;
        RadioButton radio;
        private final String mLang;
        private final String mCountry;

        private LanguageView(@IdRes int grp, @IdRes int rb, String lang, String country) {
            mLang = lang;
            mCountry = country;
            View group = findViewById(grp);
            RadioButton radio = findViewById(rb);
            group.setTag(this);
            radio.setTag(this);
            this.group = group;
            this.radio = radio;
        }

        public String getLanguage() {
            return mLang;
        }

        public String getCountry() {
            return mCountry;
        }
    }
}
