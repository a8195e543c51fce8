/*
 * Simple screen that shows the new guidelines layout with its title set and closes when the back
 * icon is tapped; startActivity opens it from any context.
 */
package com.lanrotor.lansatra.view.new_guidelines;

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

public class NewGuidelinesActivity extends BaseSupportActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, NewGuidelinesActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the views exist, and initView must follow
        // bind, because tvTitle is null until then.
        super.onCreate(savedInstanceState);
        setContentView(com.lanrotor.lansatra.R.layout.page_new_guidelines);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        tvTitle.setText(com.lanrotor.lansatra.R.string.new_guidelines_title);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
