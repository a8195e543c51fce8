/*
 * Shows the splash layout and leaves the choice of next screen to SplashPresenter, which calls
 * back one of the three navigation methods. The presenter is created and started in initView and
 * is told about destruction before the activity itself is torn down.
 */
package com.lanrotor.lansatra.view.splash;

import android.content.Intent;
import android.os.Bundle;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.view.home.HomeActivity;
import com.lanrotor.lansatra.view.login.LoginActivity;

public class SplashActivity extends BaseButterKnifeActivity implements SplashContract.View{


    private SplashContract.Presenter splashPresenter;

    @Override
    public int tellMeLayout() {
        return R.layout.page_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        splashPresenter = new SplashPresenter(this);
        splashPresenter.start();
    }

    public void toLoginPage(){
        redirectActivityThenFinish(LoginActivity.class);
    }

    public void toGuidePage(){
        redirectActivityThenFinish(GuideActivity.class);
    }

    @Override
    public void autoLoginToHomePage() {
        startActivity(new Intent(this, HomeActivity.class));
        // Called right after startActivity so the slide animation applies to this transition.
        overridePendingTransition(R.anim.slide_right_in,R.anim.slide_left_out);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Presenter cleanup runs before super.onDestroy.
        splashPresenter.onDestroy();
        super.onDestroy();
    }
}
