/*
 * Supplies an abstract base activity that places each screen inside a shared page with a header
 * bar. onCreate sets the base layout and inflates the subclass layout from tellMeLayout into the
 * content ViewStub. It then binds the header views with ButterKnife and finally calls initView.
 * Header clicks go to backDown, textRightDown and imageRightDown, which defer to an optional
 * OnBackListener or OnRightListener. Both the hardware back key and onBackPressedSupport replay a
 * click on btnBack, so they end up in backDown, and onDestroy releases the binding.
 */
package com.lanrotor.lansatra.base_view.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.intertec.xlgo.R;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.widget.varyview.VaryViewHelper;

public abstract class BaseButterKnifeActivity extends BaseSupportActivity {

    protected Context mContext;
    /**
     * Result that backDown sets when no OnBackListener is registered, so a caller that used
     * redirectActivityForResult can tell the screen was left by going back.
     */
    protected static final short RESULT_CODE_BACK = 9999;
    /**
     * Holds the binding returned by ButterKnife.bind; it stays null when useButterKnife returns
     * false, which is why onDestroy checks it.
     */
    private Unbinder unbinder;

    public static String EXTRA_TYPE_FROM = "intent_from";

    protected Activity mActivity;

    /**
     * Built lazily by getVaryViewHelper and null until that first call, so read it through that
     * method.
     */
    protected VaryViewHelper viewHelper;

    /**
     * Header views come from the base page layout, not from the subclass layout, and stay null
     * until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.layout_header)
    protected View viewTitle;
    @BindView(R.id.iv_back)
    public ImageView btnBack;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.btn_right)
    public TextView btnRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    private static final String TAG = BaseButterKnifeActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base page holds the header and a ViewStub, and the subclass content is swapped into
        // that stub below.
        setContentView(com.lanrotor.lansatra.R.layout.page_base);
        mContext = this;
        mActivity = this;
        ToastUtil.clear(this, null);
        // A layout id of 0 leaves the stub uninflated. tellMeLayout is called twice, so it must
        // return the same id each time.
        if (tellMeLayout() != 0) {
            ViewStub vsContent = (ViewStub) findViewById(R.id.layout_base_content);
            vsContent.setLayoutResource(tellMeLayout());
            // Inflation replaces the stub in the hierarchy, and this has to happen before binding
            // so that the inflated views are present when the window is searched.
            vsContent.inflate();
        }

        // Binding searches the whole window, so it reaches both the header and the inflated
        // content. When it is skipped, the header fields stay null and no click handlers are
        // attached.
        if (useButterKnife()) {
            unbinder = ButterKnife.bind(this);
        }
        // Runs last, once the content is inflated and the views are bound.
        initView(savedInstanceState);
    }

    /**
     * Override to return false to skip ButterKnife binding entirely.
     */
    protected boolean useButterKnife() {
        return true;
    }

    public abstract void initView(Bundle savedInstanceState);

    /**
     * Returns the layout resource to inflate into the content stub, or 0 for none.
     */
    public abstract int tellMeLayout();

    /**
     * Runs on header back clicks and also through performClick from onKeyDown and
     * onBackPressedSupport. A registered OnBackListener replaces the default completely, so the
     * listener must finish the activity itself if that is wanted. Without a listener, the result
     * is set to RESULT_CODE_BACK and the activity finishes.
     */
    @OnClick(R.id.iv_back)
    public void backDown(View view) {
        if (mOnBackListener != null) {
            mOnBackListener.onBackClick(view);
        } else {
            ToastUtil.clear(this, null);
            setResult(RESULT_CODE_BACK);
            finish();
        }
    }

    /**
     * Both right-side controls share the one OnRightListener; when none is set, a click does
     * nothing.
     */
    @OnClick(R.id.btn_right)
    public void textRightDown(View view) {
        if (mOnRightListener != null) {
            mOnRightListener.onRightClick(view);
        }
    }

    @OnClick(R.id.img_right)
    public void imageRightDown(View view) {
        if (mOnRightListener != null) {
            mOnRightListener.onRightClick(view);
        }
    }

    public interface OnBackListener {
        void onBackClick(View view);
    }

    public interface OnRightListener {
        void onRightClick(View view);
    }

    private OnBackListener mOnBackListener;
    private OnRightListener mOnRightListener;

    /**
     * Creates the helper on the first call, using double-checked locking on the class object. Its
     * retry click is wired to onRefresh, so a subclass override of onRefresh receives retries.
     */
    public VaryViewHelper getVaryViewHelper() {
        if (viewHelper == null) {
            synchronized (BaseButterKnifeActivity.class) {
                if (viewHelper == null) {
                    viewHelper = new VaryViewHelper(mContext);
                    viewHelper.setOnRetryClickListener(new VaryViewHelper.OnRetryClickListener() {
                        @Override
                        public void onRetryClick() {
                            onRefresh();
                        }
                    });
                }
            }
        }
        return viewHelper;
    }

    /**
     * Makes the header visible before setting the text; tvTitle is null-checked because binding
     * may have been skipped.
     */
    public void setCustomTitle(String text) {
        showTitle();
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
    }

    public void setCustomTitle(@StringRes int id) {
        showTitle();
        if (tvTitle != null) {
            tvTitle.setText(id);
        }
    }

    /**
     * The null check keeps the title setters usable when the header was never bound.
     */
    protected void showTitle() {
        if (viewTitle != null) {
            viewTitle.setVisibility(View.VISIBLE);
        }
    }

    protected void hideTitle() {
        viewTitle.setVisibility(View.GONE);
    }

    protected void hideLeft() {
        btnBack.setVisibility(View.GONE);
    }

    protected void showTextRight(@StringRes int id) {
        showTextRight(getString(id));
    }

    /**
     * Shows the text and hides the image, so only one right control is visible at a time; the
     * header is forced visible as well.
     */
    protected void showTextRight(String text) {
        showTitle();
        btnRight.setVisibility(View.VISIBLE);
        imgRight.setVisibility(View.GONE);
        btnRight.setText(text);
    }

    /**
     * The reverse of showTextRight: the image is shown and the text control is hidden.
     */
    public void showImgRight(@DrawableRes int id) {
        showTitle();
        imgRight.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.GONE);
        imgRight.setImageResource(id);
    }

    /**
     * Removing the click listener also drops the one attached by binding, so this control stops
     * calling textRightDown even if it is shown again later.
     */
    protected void hideTextRight() {
        btnRight.setVisibility(View.GONE);
        btnRight.setOnClickListener(null);
    }

    public void setOnBackListener(OnBackListener onBackListener) {
        this.mOnBackListener = onBackListener;
    }

    public void setOnRightListener(OnRightListener onRightListener) {
        this.mOnRightListener = onRightListener;
    }

    /**
     * Consumes the back key by replaying a btnBack click, so it follows the same route as the
     * header button; any other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("onKeyDown", "onKeyDown: "+keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            btnBack.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressedSupport() {
        LogUtils.d(TAG, "onBackPressedSupport");
        btnBack.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Calls hideLoadingDialog and then releases the view bindings; unbinder is null when binding
     * was skipped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoadingDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The default retry action only switches the helper back to its data view; override it to
     * reload data.
     */
    protected void onRefresh() {
        getVaryViewHelper().showDataView();
    }

    protected void redirectActivity(Class<? extends Activity> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    /**
     * A null bundle starts the target with no extras rather than failing.
     */
    protected void redirectActivityWithData(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * finish runs after startActivity, so this screen is removed as the next one opens.
     */
    protected void redirectActivityThenFinish(Class<? extends Activity> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        finish();
    }

    protected void redirectActivityWithDataThenFinish(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }

    /**
     * The result arrives in onActivityResult with this requestCode; a target built on this class
     * that closes through backDown reports RESULT_CODE_BACK.
     */
    protected void redirectActivityForResult(Class<? extends Activity> cls, int requestCode) {
        Intent intent = new Intent(this, cls);
        startActivityForResult(intent, requestCode);
    }

    protected void redirectActivityForResultWithData(Class<? extends Activity> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public AppCompatTextView getTvTitle() {
        return tvTitle;
    }
}
