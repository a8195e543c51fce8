/*
 * Lets the user pick a coupon to apply and returns it to the calling activity as a result.
 * SelectCouponPresenter fills two lists, usable and unusable, through initValidCoupon and
 * initInvalidCoupon, or calls showEmptyView. The user can pick a usable coupon, choose none,
 * redeem a typed code, or scan one. A scan result is written into the code field, where the
 * exchange button can then redeem it. Picking a coupon or choosing none goes through
 * setCouponCodeResult, which finishes this activity.
 */
package com.lanrotor.lansatra.view.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.view.adapter.SelectCouponAdapter;
import com.lanrotor.lansatra.view.scan.ZbarScanPage;

import java.util.List;

public class SelectCouponActivity extends BaseButterKnifeActivity implements SelectCouponContact.View {

    @BindView(R.id.layout_valid)
    LinearLayout layoutValid;
    @BindView(R.id.layout_invalid)
    LinearLayout layoutInvalid;
    @BindView(R.id.layout_data_empty)
    LinearLayout layoutDataEmpty;
    @BindView(R.id.rvValidCoupon)
    RecyclerView rvValidCoupon;
    @BindView(R.id.rvInValidCoupon)
    RecyclerView rvInValidCoupon;
    @BindView(R.id.edt_couponCode)
    EditText edtCouponCode;

    public static final String EXTRA_COUPON = "extra_coupon";
    public static final String EXTRA_GOODS_ID = "extra_goods_id";
    public static final String EXTRA_PROMOTION_CODE = "extra_promotion_code";
    /**
     * Key for the returned coupon object, and also for the scanned code string read back from the
     * scan page.
     */
    public static final String EXTRA_COUPON_CODE_DATA = "extra_coupon_code_data";
    public static final int EXTRA_COUPON_CODE = 0x100;
    /**
     * Request code matched in onActivityResult to recognise the scan page's reply.
     */
    public static final int REQUEST_TO_SCAN_CODE = 0x101;

    public static final int STATUS_VALID = 1;
    public static final int STATUS_INVALID = 2;

    private SelectCouponAdapter validAdapter;
    private SelectCouponAdapter invalidAdapter;

    SelectCouponContact.Presenter presenter;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.my_coupon);
        initRecyclerView();
        presenter = new SelectCouponPresenter(this);
        presenter.start();
    }

    private void initRecyclerView() {

        rvValidCoupon.setLayoutManager(new LinearLayoutManager(this));
        rvInValidCoupon.setLayoutManager(new LinearLayoutManager(this));

        validAdapter = new SelectCouponAdapter(this, STATUS_VALID);
        invalidAdapter = new SelectCouponAdapter(this, STATUS_INVALID);

        rvValidCoupon.setAdapter(validAdapter);
        rvInValidCoupon.setAdapter(invalidAdapter);
    }

    @OnClick({R.id.tv_unused_coupon, R.id.tv_exchange_coupon, R.id.img_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_unused_coupon:
                // A null coupon is returned, still with RESULT_OK, so the caller finds no coupon
                // in the extra.
                setCouponCodeResult(null); //不使用优惠券
                break;

            case R.id.tv_exchange_coupon:

                // A blank code shows a tip and returns without calling the presenter.
                if(TextUtils.isEmpty(getEditCode())){
                    ToastUtil.showTipsDefault(this, R.string.promotion_code_tips);
                    return;
                }

                presenter.exchangeCoupon(getEditCode());
                break;

            case R.id.img_scan:

                presenter.scanCoupon();
                break;
        }
    }

    @Override
    public void initValidCoupon(List<PromotionVo> availableList) {

        // The empty layout is hidden whenever data arrives, even if both lists then stay hidden.
        layoutDataEmpty.setVisibility(View.GONE);

        // null and an empty list are handled alike: the whole usable section is hidden.
        if (availableList == null || availableList.isEmpty()){
            layoutValid.setVisibility(View.GONE);
        }else {
            layoutValid.setVisibility(View.VISIBLE);
            validAdapter.setData(availableList);
            validAdapter.setOnItemClick(new SelectCouponAdapter.OnItemClick() {
                @Override
                public void onClick(int index) {
                    // The listener captures this list, so index refers to the data given to the
                    // adapter in this call.
                    setCouponCodeResult(availableList.get(index));
                }
            });
        }
    }

    @Override
    public void initInvalidCoupon(List<PromotionVo> invalidList) {
        // Unusable coupons are listed but get no click listener, so they cannot be chosen.
        if (invalidList == null || invalidList.isEmpty()){
            layoutInvalid.setVisibility(View.GONE);
        }else {
            layoutInvalid.setVisibility(View.VISIBLE);
            invalidAdapter.setData(invalidList);
        }
    }

    @Override
    public void showEmptyView() {
        layoutInvalid.setVisibility(View.GONE);
        layoutValid.setVisibility(View.GONE);
        layoutDataEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void toScanPage() {
        Intent intent = new Intent(this, ZbarScanPage.class);
        intent.putExtra("EXTRA_SCAN_TYPE", 3);
        startActivityForResult(intent, REQUEST_TO_SCAN_CODE);
    }

    @Override
    public String getEditCode() {
        return edtCouponCode.getText().toString();
    }

    @Override
    public void setCouponCodeResult(PromotionVo promotionVo) {
        Intent intent = new Intent();
        // putExtra accepts the coupon object only because PromotionVo can be stored in an Intent,
        // as Serializable or Parcelable.
        intent.putExtra(EXTRA_COUPON_CODE_DATA, promotionVo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showNetErrorView() {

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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful scan fills the field; a cancelled scan leaves the typed code as it
        // was.
        if (requestCode == REQUEST_TO_SCAN_CODE && resultCode == RESULT_OK){
            // The scanned text is read as a string under the same key that carries the coupon
            // result.
            String codeDetail = data.getStringExtra(EXTRA_COUPON_CODE_DATA);
            edtCouponCode.setText(codeDetail);
        }
    }

    @Override
    public int tellMeLayout() {
        return R.layout.page_select_coupon;
    }
}
