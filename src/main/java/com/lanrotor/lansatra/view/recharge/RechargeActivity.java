/*
 * Builds the top-up screen: a balance header and a two-column grid of top-up offers. Both are
 * filled by a RechargePresenter that onCreate creates and starts once the views are bound and the
 * grid is configured. Tapping an offer opens the payment screen for a "TOPUP" order, and the card
 * link opens RechargeCardActivity. Each balance the presenter delivers is cached in
 * UserDataManager as well as shown. onDestroy passes teardown on to the presenter.
 */
package com.lanrotor.lansatra.view.recharge;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.intertec.xlgo.R;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.lanrotor.lansatra.base_view.view.BaseSupportActivity;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.adapter.RechargeAdapter;
import com.lanrotor.lansatra.view.pay.OrderPayActivity;
import com.lanrotor.lansatra.view.recharge_card.RechargeCardActivity;

import java.util.List;

/**
 * RechargeActivity(Top Up)
 */
public class RechargeActivity extends BaseSupportActivity implements RechargeContact.View {

    private static final String TAG = RechargeActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_recharge_card)
    TextView tvRechargeCard;
    @BindView(R.id.sv_content)
    ScrollView scrollView;

    @BindView(R.id.tv_balance_key)
    TextView tvBalanceKey;
    @BindView(R.id.tv_balance_value)
    TextView tvBalanceValue;
    @BindView(R.id.tv_user_account)
    TextView tvUserAccount;

    @BindView(R.id.rv_offer_list)
    RecyclerView rvOfferList;
    private RechargeAdapter rechargeAdapter;
    private RechargeContact.Presenter presenter;

    private static final int REQUEST_CODE = 10001;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_recharge);
        ButterKnife.bind(this);
        initBalanceView();
        initOfferListView();

        // Must come after initOfferListView: updateRechargeList writes into rechargeAdapter, which
        // would still be null if the presenter delivered offers earlier.
        presenter = new RechargePresenter(this);
        presenter.start();
    }

    /**
     * Only applies the transparent status bar; the balance text itself is written later by
     * updateBalance.
     */
    public void initBalanceView() {
        delStatusBar();
    }


    private void initOfferListView() {
        // Two columns, with vertical scrolling switched off here and nested scrolling below, so
        // the grid leaves scrolling to its parent.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        final int space = UIUtils.getDimens(R.dimen.dp_8);

        rvOfferList.setLayoutManager(gridLayoutManager);
        rvOfferList.setHasFixedSize(true);
        rvOfferList.setNestedScrollingEnabled(false);

        // Spreads the column gap so items share width evenly. With space = 16 px and 2 spans,
        // totalSpace = 16 and left = 8. Column 0 gets 0 left and 8 right, and column 1 gets 8 left
        // and 0 right. That gives a 16 px gap between the columns and none at the outer edges.
        // Every item also gets space below it.
        rvOfferList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                parent.getLayoutManager().getChildCount();
                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                int totalSpace = space * (spanCount - 1); // 总的水平间距
                int left = totalSpace / spanCount;//每个item的左右边距之和
                int rightPos = (childAdapterPosition % spanCount) * (space - left);//每个item的左边距，右边距为两者之差


                outRect.set(rightPos, 0, left - rightPos, space);
            }
        });

        rechargeAdapter = new RechargeAdapter(this);
        // The tapped offer is handed to the payment screen as a "TOPUP" order with request code 1.
        rechargeAdapter.setOnItemClickListener(goodVo -> {
            OrderPayActivity.startForResult(this, goodVo, "TOPUP", 1);
        });
        rvOfferList.setAdapter(rechargeAdapter);
    }

    protected void delStatusBar() {
        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void updateBalance(BalanceInfo balanceInfo) {
        UserDataManager.getInstance().setBalanceInfo(balanceInfo);
        tvBalanceKey.setText(UIUtils.getString(R.string.current_balance, balanceInfo.getCurrencyType()));
        tvBalanceValue.setText(GoodsUtil.parseCommMoney(balanceInfo.getBalance()));
    }

    @Override
    public void updateRechargeList(List<GoodVo> goodVoList) {
        if (null != goodVoList && goodVoList.size() > 0) {
            rechargeAdapter.updateData(goodVoList);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_recharge_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_recharge_card:
                RechargeCardActivity.startActivity(this);
                break;
        }
    }
}
