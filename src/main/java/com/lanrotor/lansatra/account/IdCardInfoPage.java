/*
 * Shows the signed-in user's name, ID number, account and registration country, and lets the user
 * edit name and ID number in place. initView fills masked values from UserDataManager and starts
 * an async country lookup. The title-bar right button switches between view and edit mode, and its
 * label holds the current mode. In edit mode setEnableState(true) loads the unmasked stored
 * values. A second press calls updateIdCardInfo, which returns to view mode without a request when
 * nothing changed; otherwise it sends the fields to the server and masks them again on success.
 * onDestroy cancels the country subscription.
 */
package com.lanrotor.lansatra.account;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.beans.CountryRateItem;
import com.lanrotor.lansatra.model.util.CountryUtil;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.PrivacyStringUtil;
import com.lanrotor.lansatra.util.RxBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 身份信息
 */

public class IdCardInfoPage extends BaseButterKnifeActivity implements BaseButterKnifeActivity.OnRightListener{
    /**
     * Bound to the edit_surname view, but its text is sent and compared as firstname.
     */
    @BindView(R.id.edit_surname)
    EditText editFirstName;
    /**
     * Bound to the edit_forename view, but its text is sent and compared as lastname.
     */
    @BindView(R.id.edit_forename)
    EditText editLastName;
    //证件号码
    @BindView(R.id.edit_id_card)
    EditText editIdCard;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    /**
     * Combined name line, visible only in view mode while layoutName is shown.
     */
    @BindView(R.id.edit_name)
    TextView editName;

    /**
     * layoutName is shown in view mode; layoutSurname and layoutForename are shown only in edit
     * mode.
     */
    @BindView(R.id.layout_name)
    LinearLayout layoutName;
    @BindView(R.id.layout_surname)
    LinearLayout layoutSurname;
    @BindView(R.id.layout_forename)
    LinearLayout layoutForename;
    /**
     * Cached profile, read again from UserDataManager on each setEnableState call.
     */
    private UserInfo userInfo;
    /**
     * Kept so onDestroy can cancel the country lookup.
     */
    private UCSubscription mCoverCountryRateItemListUC;

    @Override
    public int tellMeLayout() {
        return R.layout.page_idcard_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.id_card_info);
        showTextRight(R.string.edit);
        btnRight.setTextColor(ContextCompat.getColor(this,R.color.text_normal));
        setOnRightListener(this);
        // initData must run first because the country callback reads userInfo, which initData
        // assigns.
        initData();
        getCountryRateList();
    }

    private void initData() {
        userInfo = UserDataManager.getInstance().getUserInfo();
        // The first name is shown as stored, while the last name and ID number are masked; any
        // empty value shows the unfilled string.
        editFirstName.setText(TextUtils.isEmpty(userInfo.getFirstname())?getString(R.string.unfilled):userInfo.getFirstname());
        editLastName.setText(TextUtils.isEmpty(userInfo.getLastname())?getString(R.string.unfilled):PrivacyStringUtil.getPrivacyLastName(userInfo.getLastname()));
        editIdCard.setText(TextUtils.isEmpty(userInfo.getIdentification())?getString(R.string.unfilled):PrivacyStringUtil.getPrivacyIdentification(userInfo.getIdentification()));
        // Both names empty shows unfilled; otherwise the first name and masked last name are
        // joined with no separator.
        if(TextUtils.isEmpty(userInfo.getFirstname()) && TextUtils.isEmpty(userInfo.getLastname())){
            editName.setText(R.string.unfilled);
        }else{
            editName.setText(userInfo.getFirstname() + PrivacyStringUtil.getPrivacyLastName(userInfo.getLastname()));
        }
        // 1: phone login, 2: e-mail login
        switch (UserDataManager.getInstance().getLoginData().getLoginType()){
            case 1:
                tvAccount.setText(PrivacyStringUtil.getPrivacyPhone(userInfo.getUserCode()));
                break;
            case 2:
                tvAccount.setText(PrivacyStringUtil.getPrivacyEmail(userInfo.getUserCode()));
                break;
        }

        // The page opens read-only until the edit button is pressed.
        editFirstName.setEnabled(false);
        editLastName.setEnabled(false);
        editIdCard.setEnabled(false);

        layoutName.setVisibility(View.VISIBLE);
        layoutSurname.setVisibility(View.GONE);
        layoutForename.setVisibility(View.GONE);
    }

    private void getCountryRateList() {
        mCoverCountryRateItemListUC = CountryUtil.getAllCoverCountryRateItemList(new UCCallback<List<CountryRateItem>>() {
                    @Override
                    public void onSuccess(List<CountryRateItem> itemList) {
                        // The loop does not break, so when several entries share the ISO code the
                        // last one wins; no match leaves tvCountry unchanged.
                        for (CountryRateItem countryRateItem: itemList){
                            if (countryRateItem.getIso2().equals(userInfo.getRegisterCountry())){
                                tvCountry.setText(countryRateItem.getCountries());
                            }
                        }
                    }

                    // Errors are ignored, so the country keeps its layout text.
                    @Override
                    public void onError(String errorCode, Throwable e) {
                    }

                    @Override
                    public void onCompleted() {

                    }
                }
        );
    }

    /**
     * The getters return whatever the field holds, which in view mode is masked or unfilled text.
     */
    private String getFirstName(){
        return editFirstName.getText().toString();
    }

    private String getLastName(){
        return editLastName.getText().toString();
    }

    private String getIdCard(){
        return editIdCard.getText().toString();
    }

    /**
     * 更新身份信息
     */
    private void updateIdCardInfo() {
        // A null stored value never equals the field text, so a user with an unset field always
        // triggers a request.
        if (getFirstName().equals(userInfo.getFirstname())
                && getLastName().equals(userInfo.getLastname())
                && getIdCard().equals(userInfo.getIdentification())) {
            // Nothing changed: switch back to view mode without a network call.
            setEnableState(false);
            btnRight.setTextColor(ContextCompat.getColor(this,R.color.text_normal));
            btnRight.setText(R.string.edit);
            return;
        }

        // All three fields are sent even if only one changed; identificationType is always
        // IDENTITY.
        Map<String, String> map = new HashMap<>();
        map.put("firstname",getFirstName());
        map.put("lastname",getLastName());
        map.put("identification",getIdCard());
        map.put("identificationType","IDENTITY");
        showLoadingDialog();
        LansaTraClient.APP.updateUserInfo(map, new LansaTraCallback<>(new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                // Success: reset the button, post EVENT_USER_INFO for subscribers, then leave edit
                // mode, which masks the newly entered field text.
                btnRight.setTextColor(ContextCompat.getColor(IdCardInfoPage.this,R.color.text_normal));
                btnRight.setText(R.string.edit);
                RxBus.getInstance().post(new EventMsg<>("EVENT_USER_INFO"));
                setEnableState(false);
                ToastUtil.showTipsDefault(mActivity,getString(R.string.reset_succeed));
                hideLoadingDialog();
            }

            @Override
            public void onError(String errCode, Throwable e) {
                // On failure the page stays in edit mode with the complete label, so pressing
                // again retries.
                ToastUtil.showCommonTips(mActivity,e);
                hideLoadingDialog();
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    @Override
    public void onRightClick(View view) {
        // The mode is read from the button label, so the label and the edit string must stay
        // identical for the toggle to work.
        if(TextUtils.equals(btnRight.getText().toString(),getString(R.string.edit))){
            btnRight.setTextColor(ContextCompat.getColor(this,R.color.theme_color));
            btnRight.setText(R.string.complete);
            setEnableState(true);
        }else {
            updateIdCardInfo();
        }
    }

    private void setEnableState(boolean state) {
        userInfo = UserDataManager.getInstance().getUserInfo();
        editFirstName.setEnabled(state);
        editLastName.setEnabled(state);
        editIdCard.setEnabled(state);

        // Edit mode replaces the masked text with the raw stored values and moves each cursor to
        // the end.
        if (state){
            editIdCard.setText(userInfo.getIdentification());
            editLastName.setText(userInfo.getLastname());
            editFirstName.setText(userInfo.getFirstname());
            editFirstName.setSelection(editFirstName.getText().length());
            editIdCard.setSelection(editIdCard.getText().length());
            editLastName.setSelection(editLastName.getText().length());

            layoutName.setVisibility(View.GONE);
            layoutSurname.setVisibility(View.VISIBLE);
            layoutForename.setVisibility(View.VISIBLE);
        }else {

            // The name line is built from the just-entered field text before the last-name field
            // is masked; reversing these steps would mask an already masked value.
            if(TextUtils.isEmpty(getFirstName()+getLastName())){
                editName.setText(R.string.unfilled);
            }else {
                editName.setText(getFirstName() + PrivacyStringUtil.getPrivacyLastName(getLastName()));
            }
            // The first-name field is left as typed; only the ID number and last name are masked
            // or set to unfilled.
            editIdCard.setText(TextUtils.isEmpty(getIdCard())?getString(R.string.unfilled):PrivacyStringUtil.getPrivacyIdentification(getIdCard()));
            editLastName.setText(TextUtils.isEmpty(getLastName())?getString(R.string.unfilled):PrivacyStringUtil.getPrivacyLastName(getLastName()));
            layoutName.setVisibility(View.VISIBLE);
            layoutSurname.setVisibility(View.GONE);
            layoutForename.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the lookup started in getCountryRateList before the base teardown.
        if(mCoverCountryRateItemListUC!=null){
            mCoverCountryRateItemListUC.cancel();
        }
        super.onDestroy();
    }
}
