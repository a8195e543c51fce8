/*
 * Shows contact entries and one device IMEI line through a presenter that is created and started
 * in initView. Contact data arrives as a dictionary list and is turned into rows with an icon and
 * text. An IMEI or a no-device notice then fills the same text view. Loading dialogs and
 * destruction are passed straight through to the base activity and the presenter.
 */
package com.lanrotor.lansatra.view.settings;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvonia.glocalmesdk.business_app.appmodol.DictionaryValueListInfoVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.model.beans.ContactUsItem;
import com.lanrotor.lansatra.view.adapter.ContactUsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact ways (from the server dictionary) and the IMEI of the bound device.
 */
public class ContactUsActivity extends BaseButterKnifeActivity implements ContactUsContact.View {

    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.tv_imei)
    TextView tvImei;

    private ContactUsContact.Presenter presenter;

    @Override
    public int tellMeLayout() {
        return R.layout.page_contact_us;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.contact_us);
        // Only the layout manager is set here; the adapter is attached once contact data arrives.
        rvContact.setLayoutManager(new LinearLayoutManager(this));
        presenter = new ContactUsPresenter(this);
        presenter.start();
    }

    @Override
    public void setContactData(List<DictionaryValueListInfoVo> list) {
        // Each entry becomes "key: value" with the same icon; for example, key Phone with value
        // 123 shows "Phone: 123". An empty list gives an empty adapter.
        List<ContactUsItem> items = new ArrayList<>();
        for (DictionaryValueListInfoVo vo : list) {
            items.add(new ContactUsItem(R.mipmap.icon_contact_way, vo.getKey() + ": " + vo.getValue()));
        }
        // Each call replaces any earlier adapter instead of updating it.
        rvContact.setAdapter(new ContactUsAdapter(this, items));
    }

    @Override
    public void setImei(String imei) {
        // The IMEI is formatted into a string resource, which must therefore hold one argument
        // placeholder.
        tvImei.setText(getString(R.string.contact_us_imei, imei));
    }

    @Override
    public void showNoDevice() {
        // Writes to the same view as setImei, so whichever of the two is called last wins.
        tvImei.setText(R.string.contact_us_no_device);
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
        presenter.onDestroy();
    }
}
