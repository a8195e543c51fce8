/*
 * Shows a static page from the page_goods_not_found layout with an empty title, and its back icon
 * closes the page. The layout must be set before ButterKnife.bind, which fills the view fields.
 */
package com.lanrotor.lansatra.view.good_not_found;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.intertec.xlgo.R;
import com.lanrotor.lansatra.base_view.view.BaseSupportActivity;

public class GoodsNotFoundActivity extends BaseSupportActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Launches the page with a plain explicit intent and no extras, so nothing is passed to it.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, GoodsNotFoundActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lanrotor.lansatra.R.layout.page_goods_not_found);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle("");
    }

    /**
     * Reached through the iv_back click binding; finishing returns to whichever screen started
     * this page.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
