/*
 * Drives the coupon selection screen. start() reads the coupon lists, goods id and current
 * promotion code from the launching intent, checks the matching available coupon and hands both
 * lists to the view; if both lists are empty, it shows the empty view instead. exchangeCoupon()
 * asks the server for promotion info on an entered code, limited to the goods id that start()
 * stored, so start() must run first. scanCoupon() gets camera permission before the view opens the
 * scan page.
 */
package com.lanrotor.lansatra.view.coupon;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.CustPromotionVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.util.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponPresenter extends SelectCouponContact.Presenter{

    /**
     * Set by start() and null when the intent has no coupon extra; in that case the view receives
     * no lists.
     */
    private CustPromotionVo mCustPromotionVo;
    /**
     * Filled by start() and sent with every exchange request.
     */
    private List<String> goodsList = new ArrayList<>();

    SelectCouponContact.View view;
    public SelectCouponPresenter(SelectCouponContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {

        Intent intent = getActivity().getIntent();
        mCustPromotionVo = (CustPromotionVo)intent.getSerializableExtra("extra_coupon");
        String goodsId = intent.getStringExtra("extra_goods_id");
        String promotionCode = intent.getStringExtra("extra_promotion_code");
        goodsList.add(goodsId);
        if(mCustPromotionVo != null){
            // Both lists are read without null checks, so the extra must carry non-null lists. For
            // example, two empty lists show the empty view and skip the setup below.
            if(mCustPromotionVo.getAvailableList().isEmpty() && mCustPromotionVo.getUnAvailableList().isEmpty()){
                view.showEmptyView();
                return;
            }

            //查找默认的选中项
            if (!TextUtils.isEmpty(promotionCode)) {
                // Only available coupons can be preselected. Every coupon whose code equals
                // promotionCode is checked, and no existing check is cleared.
                for(PromotionVo vo : mCustPromotionVo.getAvailableList()){
                    if (TextUtils.equals(vo.getPromotionCode(), promotionCode)) {
                        vo.setChecked(true);
                    }
                }
            }

            view.initValidCoupon(mCustPromotionVo.getAvailableList());
            view.initInvalidCoupon(mCustPromotionVo.getUnAvailableList());

        }
    }

    @Override
    public void exchangeCoupon(String couponCode) {

        // goodsList scopes the code lookup. On success the returned PromotionVo goes to the view
        // unchanged; on failure the user sees a tip built from the throwable.
        addSubscription(LansaTraClient.APP.getPromotionInfo(goodsList, couponCode,
                new LansaTraCallback<>(new HttpCallback<PromotionVo>() {
                    @Override
                    public void onSuccess(PromotionVo resultBean) {
                        view.setCouponCodeResult(resultBean);
                    }

                    @Override
                    public void onError(String message, Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showCommonTips(getActivity(), e);
                    }

                    @Override
                    public void onCompleted() {

                    }
                })));
    }

    @Override
    public void scanCoupon() {
        // On denial the user only sees a tip asking to enable the camera, and the scan page is not
        // opened.
        PermissionUtil.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, new PermissionUtil.PermissionCallback() {
            @Override
            public void onPermissionSuccess(List<String> permissions) {
                view.toScanPage();
            }

            @Override
            public void onPermissionFail(List<String> permissions) {
                ToastUtil.showTipsDefault(getActivity(), R.string.plz_open_camera);
            }
        });
    }
}
