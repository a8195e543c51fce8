/*
 * Pairs the login screen's View interface with an abstract Presenter, and holds the Bundle key and
 * values LoginActivity uses when opening ForgetPwdActivity.
 */
package com.lanrotor.lansatra.view.login;

import android.content.Intent;
import android.os.Bundle;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;
import com.lanrotor.lansatra.model.beans.LoginBean;

public class LoginContract {
    /**
     * Key under which LoginActivity stores FORGET_PWD_BY_MOBILE or FORGET_PWD_BY_EMAIL.
     */
    public static String FORGET_PWD_TYPE = "ForgetType";
    //通过电话号码找回密码
    public static String FORGET_PWD_BY_MOBILE = "mobile";
    //通过邮箱找回密码
    public static String FORGET_PWD_BY_EMAIL = "email";

    /**
     * LoginActivity's getLoginType returns 1 while the phone panel shows and 2 otherwise.
     */
    public interface View extends BaseLoadingView<Presenter> {
        //加载保存的登录数据
        void initLoginData(LoginBean loginBean);
        //加载保存的国家编号
        void initCountryCode(String countryCode);
        //获取登录方式
        int getLoginType();
        //获取国家编号
        String getCountryCode();
        //获取用户输入的手机号
        String getPhone();
        //获取用户输入的手机号密码
        String getPhonePwd();
        //获取用户输入的邮箱
        String getEmail();
        //获取用户输入的邮箱密码
        String getEmailPwd();
        //显示国家编号
        void showCountryCode(String countryCode);
        //打开国家列表选择国家编号
        void requestCountryCode(int requestCode,Bundle bundle);
        //显示未激活dialog
        void showNoActiveDialog();
        //进入首页
        void toHomePage();
        //设置手机号登录按钮是否可点击
        void btPhoneClickable(boolean isClickable);
        //设置邮箱登录按钮是否可点击
        void btEmailClickable(boolean isClickable);
    }

    /**
     * LoginActivity constructs its presenter with itself as the view.
     */
    public abstract static class Presenter extends BaseDataPresenter {
        public Presenter(BaseView view) {
            super(view);
        }

        //重新发送激活邮件
        public abstract void resend();
        //手机号登录
        public abstract void loginPhone();
        //邮箱登录
        public abstract void loginEmail();
        //获取国家编号
        public abstract void requestCountryCode();
        //输入内容变化后更新登录按钮的可点击状态
        public abstract void changePhoneLoginType();
        /**
         * LoginActivity's text watcher calls this after every edit, before changePhoneLoginType.
         */
        public abstract void changeEmailLoginType();
        //回调处理
        public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
