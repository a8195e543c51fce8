/*
 * Base activity that wraps each page in a shared page_base frame with a header, inflating the
 * subclass layout into a ViewStub inside it. It overrides setBaseView, so BaseAppActivity's
 * onCreate order still holds: initArgs check, frame inflation, header shown, then initView,
 * initData and initListener. initListener wires the header's back button, right text button and
 * right image button to optional listeners; with no back listener, back finishes with
 * RESULT_CODE_BACK. varyViewHelper creates a VaryViewHelper on first use, and its retry click
 * calls onRefresh.
 */
package com.lanrotor.lansatra.base_view.view

import android.support.annotation.StringRes
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvonia.utils.utilcode.LogUtils
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.base_view.util.ToastUtil
import com.lanrotor.lansatra.base_view.widget.varyview.VaryViewHelper

abstract class BaseBackActivity : BaseAppActivity() {

    override fun setBaseView(layId: Int) {
        val initArgs = initArgs(intent)
        if (initArgs) {
            // Unlike the parent, page_base is set as content before the layId check, so a zero
            // layId throws after setContentView.
            mContentView = LayoutInflater.from(this).inflate(R.layout.page_base, null)
            setContentView(mContentView)

            //初始化懒加载框架控件
            if (layId == 0) {
                throw RuntimeException("布局文件id初始化错误")
            }
            // The stub needs its layoutResource before inflate(); if page_base has no such stub,
            // both blocks are skipped and only the frame shows.
            findViewById<ViewStub>(R.id.layout_base_content)?.let {
                it.layoutResource = layId
            }

            findViewById<ViewStub>(R.id.layout_base_content)?.let {
                it.inflate()
            }

            // The header is visible by default; shouldShowTitleTools(false) sets it GONE, so it
            // also takes no space.
            shouldShowTitleTools()
        } else {
            LogUtils.e("初始化Args返回false，初始化失败")
            finish()
        }
    }

    fun shouldShowTitleTools(shouldShow: Boolean = true) {
        if (shouldShow) {
            findViewById<RelativeLayout>(R.id.layout_header)?.let {
                it.visibility = View.VISIBLE
            }
        } else {
            findViewById<RelativeLayout>(R.id.layout_header)?.let {
                it.visibility = View.GONE
            }
        }
    }

    fun setToolsTitle(title: String) {
        // The !! throws NullPointerException if the content has no tv_title, for example when this
        // is called before setBaseView.
        findViewById<AppCompatTextView>(R.id.tv_title)!!.apply {
            text = title
        }
    }

    fun setToolsTitle(@StringRes title: Int) {
        findViewById<AppCompatTextView>(R.id.tv_title)!!.apply {
            text = getText(title)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // home is the action bar up button; the page finishes, and the item still goes to
            // super for the return value.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun initListener() {
        super.initListener()
        // find the back button and set back pressed also
        findViewById<ImageView>(R.id.iv_back)?.let {
            it.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    // A set OnBackListener fully replaces the default, so it must finish the page
                    // itself if that is wanted; otherwise toasts are cleared and the result code
                    // is 9999.
                    if (mOnBackListener != null && mOnBackListener != null) {
                        mOnBackListener?.onBackClick(view)
                    } else {
                        ToastUtil.clear(this@BaseBackActivity, null)
                        setResult(RESULT_CODE_BACK.toInt())
                        finish()
                    }
                }
            })

        }

        findViewById<TextView>(R.id.btn_right)?.let {
            it.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    // The text and image right buttons share one listener; with none set, their
                    // clicks do nothing.
                    mOnRightListener?.onRightClick(view)
                }
            })
        }
        findViewById<ImageView>(R.id.img_right)?.let {
            it.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    mOnRightListener?.onRightClick(view)
                }
            })
        }
    }



    /**
     * Both listeners are read at click time, so setting them after initListener still takes
     * effect.
     */
    private var mOnRightListener: OnRightListener? = null
    private var mOnBackListener: OnBackListener? = null

    fun setOnRightListener(listener: OnRightListener?) {
        mOnRightListener = listener
    }

    fun setOnBackListener(listener: OnBackListener?) {
        mOnBackListener = listener
    }

    interface OnRightListener {
        fun onRightClick(v: View)
    }
    interface OnBackListener {
        fun onBackClick(v: View)
    }


    /**
     * Created on first read with mContext, so reading it before onCreate sets mContext throws; the
     * lock is the class object of BaseButterKnifeActivity.
     */
    val varyViewHelper: VaryViewHelper
        get() {
            if (viewHelper == null) {
                synchronized(BaseButterKnifeActivity::class.java) {
                    if (viewHelper == null) {
                        viewHelper = VaryViewHelper(mContext)
                        viewHelper?.setOnRetryClickListener(object :VaryViewHelper.OnRetryClickListener{
                            override fun onRetryClick() {
                                onRefresh()
                            }
                        })
                    }
                }
            }
            return viewHelper!!
        }

    /**
     * Retry returns the helper to the data view; this is not open, so subclasses cannot change
     * what retry does.
     */
    protected fun onRefresh() {
        varyViewHelper.showDataView()
    }
}
