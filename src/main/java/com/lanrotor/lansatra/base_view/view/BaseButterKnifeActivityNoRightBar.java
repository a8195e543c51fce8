/*
 * Supplies an abstract base activity that uses the page_base_no_right_bar layout as its frame and
 * inflates the subclass content into that layout's ViewStub. onCreate inflates the layout from
 * tellMeLayout, binds the header views with ButterKnife and then calls initView, in that order.
 * Header clicks reach backDown, textRightDown and imageRightDown, which defer to an optional
 * OnBackListener or OnRightListener. The back key replays a btnBack click, while
 * onBackPressedSupport picks its route depending on whether a back listener is registered.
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

public abstract class BaseButterKnifeActivityNoRightBar extends BaseSupportActivity {

    protected Context mContext;
    /**
     * Result that backDown sets before finishing when no OnBackListener is registered.
     */
    protected static final short RESULT_CODE_BACK = 9999;
    /**
     * Binding from ButterKnife.bind; it stays null if useButterKnife returns false, and onDestroy
     * checks for that.
     */
    private Unbinder bindLayoutContent;

    public static String EXTRA_TYPE_FROM = "intent_from";

    protected Activity mActivity;

    /**
     * Null until getVaryViewHelper creates it.
     */
    protected VaryViewHelper viewHelper;

    /**
     * Header views live in the base page layout and are filled in only by ButterKnife.bind in
     * onCreate.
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
    private static final String TAG = BaseButterKnifeActivityNoRightBar.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lanrotor.lansatra.R.layout.page_base_no_right_bar);
        mContext = this;
        mActivity = this;
        ToastUtil.clear(this, null);

        // A layout id of 0 means there is no content and the stub is left alone; tellMeLayout is
        // read twice here.
        if (tellMeLayout() != 0) {
            ViewStub vsContent = findViewById(R.id.layout_base_content);
            vsContent.setLayoutResource(tellMeLayout());
            // Must come before binding so that views from the inflated content exist in the window
            // when ButterKnife searches it.
            vsContent.inflate();
        }
        // Without binding, the header fields remain null and the click handlers are never
        // attached.
        if (useButterKnife()) {
            bindLayoutContent = ButterKnife.bind(this);
        }
        // Called only after inflation and binding, so the subclass can use both.
        initView(savedInstanceState);
    }

    protected boolean useButterKnife() {
        return true;
    }

    /**
     * Subclass setup hook, called at the end of onCreate with the saved state.
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * Layout resource for the content stub, or 0 to inflate nothing.
     */
    public abstract int tellMeLayout();

    /**
     * A registered OnBackListener takes over completely and the activity is not finished here.
     * Otherwise the result becomes RESULT_CODE_BACK and the activity finishes.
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
     * Both right-side controls forward to the same OnRightListener; with no listener set, the
     * click is ignored.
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
     * Lazily creates the helper under a class-level lock, checking null before and after taking
     * the lock, and sends its retry clicks to onRefresh.
     */
    public VaryViewHelper getVaryViewHelper() {
        if (viewHelper == null) {
            synchronized (BaseButterKnifeActivityNoRightBar.class) {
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
     * Shows the header and then sets the text; tvTitle is null-checked because binding is
     * optional.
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
     * Unlike the title setters, this does not check for null, so it requires the header to have
     * been bound.
     */
    protected void showTitle() {
        viewTitle.setVisibility(View.VISIBLE);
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
     * Shows the text and hides the image, keeping only one right control visible.
     */
    protected void showTextRight(String text) {
        showTitle();
        btnRight.setVisibility(View.VISIBLE);
        imgRight.setVisibility(View.GONE);
        btnRight.setText(text);
    }

    /**
     * Shows the image and hides the text control, the reverse of showTextRight.
     */
    public void showImgRight(@DrawableRes int id) {
        showTitle();
        imgRight.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.GONE);
        imgRight.setImageResource(id);
    }

    /**
     * Clearing the listener removes the handler that binding attached, so textRightDown stops
     * firing for this control.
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
     * Back key presses are consumed and turned into a btnBack click; other keys fall through to
     * the superclass.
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

    /**
     * With an OnBackListener, this hands off to backDown, which calls only the listener. Otherwise
     * it runs the superclass back handling, replays a btnBack click and then calls finish.
     */
    @Override
    public void onBackPressedSupport() {
        if (mOnBackListener != null) {
            backDown(btnBack);
            return;
        }
        super.onBackPressed();
        LogUtils.d(TAG, "onBackPressedSupport");
        btnBack.performClick();
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Hides the loading dialog and then releases the bindings if binding took place.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoadingDialog();
        if (bindLayoutContent != null) {
            bindLayoutContent.unbind();
        }
    }

    /**
     * The default retry switches the helper back to its data view.
     */
    protected void onRefresh() {
        getVaryViewHelper().showDataView();
    }

    protected void redirectActivity(Class<? extends Activity> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    /**
     * Extras are added only when the bundle is non-null.
     */
    protected void redirectActivityWithData(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Starts the target and then finishes, so this screen is not returned to.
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
     * The target's result comes back to onActivityResult under requestCode.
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
}
