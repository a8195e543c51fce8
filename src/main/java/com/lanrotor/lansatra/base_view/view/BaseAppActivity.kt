/*
 * Base activity that runs a fixed startup order: window setup, field setup, layout inflation
 * through setBaseView, then the subclass hooks initView, initData and initListener. initArgs lets
 * a subclass reject the launching intent, in which case the activity finishes before any hook sees
 * a view. mCompositeDisposable is created in onCreate and disposed in onDestroy, so subscriptions
 * added to it end with the activity.
 */
package com.lanrotor.lansatra.base_view.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.annotation.Nullable
import android.view.LayoutInflater
import android.view.View

import com.ixvonia.utils.utilcode.LogUtils
import com.lanrotor.lansatra.base_view.widget.varyview.VaryViewHelper

import io.reactivex.disposables.CompositeDisposable

abstract class BaseAppActivity : BaseSupportActivity(){
    protected lateinit var TAG: String

    protected lateinit var mContext: Context
    protected lateinit var mActivity: Activity
    protected lateinit var mCompositeDisposable: CompositeDisposable

    protected var mContentView: View? = null

    protected var viewHelper:VaryViewHelper? = null

    /**
     * 9999 fits in a Short (max 32767); BaseBackActivity turns it into an Int for setResult.
     */
    protected val RESULT_CODE_BACK: Short = 9999
    protected var EXTRA_TYPE_FROM = "intent_from"

    @LayoutRes
    abstract fun bindLayout(): Int

    abstract fun initView(savedInstanceState: Bundle?, contentView: View?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before TAG, mContext, mActivity and mCompositeDisposable are set, so an override
        // that reads them gets UninitializedPropertyAccessException.
        initWidows()
        TAG = this::class.java.simpleName
        mContext = this
        mActivity = this
        mCompositeDisposable = CompositeDisposable()

        // If initArgs returned false, finish() does not end onCreate, so return here before
        // initView, initData and initListener run with mContentView left null.
        setBaseView(bindLayout())
        if (isFinishing) return
        initView(savedInstanceState, mContentView)
        initData()
        initListener()
    }

    /**
     * 将 [layId] 对应的布局作为页面内容
     */
    protected open fun setBaseView(layId: Int) {
        val initArgs = initArgs(intent)
        if (initArgs) {
            if (layId == 0) {
                throw RuntimeException("布局文件id初始化错误")
            }
            // Inflated with a null parent, so the layout_ attributes on the root of layId have no
            // parent to apply them.
            mContentView = LayoutInflater.from(this).inflate(layId, null)
            setContentView(mContentView)
        } else {
            LogUtils.e("初始化Args返回false，初始化失败")
            finish()
        }
    }

    protected open fun initArgs(@Nullable intent: Intent):Boolean {
        return true
    }

    open protected fun initListener() {

    }

    /**
     * Restarts this page with the same intent; zero transitions around finish and start, plus
     * FLAG_ACTIVITY_NO_ANIMATION, hide the exit and enter animations so it looks like an in-place
     * refresh.
     */
    fun reload(){
        val intent = intent
        overridePendingTransition(0, 0)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        finish()
        overridePendingTransition(0, 0)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once disposed, a CompositeDisposable disposes any Disposable added later at once, so
        // late subscriptions do not outlive the page.
        mCompositeDisposable.dispose()
    }


    protected open fun initWidows(){

    }

}
