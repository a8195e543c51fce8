/*
 * Shows one FAQ entry passed from FaqActivity: the title in a TextView and the answer inside a
 * WebView. init wraps the answer text in a small HTML document and loads it. onDestroy detaches
 * and destroys the WebView before the base teardown runs.
 */
package com.lanrotor.lansatra.view.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.model.beans.FaqItem;

@SuppressLint("SetJavaScriptEnabled")
public class FaqDetailActivity extends BaseButterKnifeActivity {

    public static final String EXTRA_ITEM = "EXTRA_ITEM";

    @BindView(R.id.tv_faq_title)
    TextView tvFaqTitle;
    @BindView(R.id.web_content)
    WebView webContent;

    @Override
    public int tellMeLayout() {
        return R.layout.activity_faq_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.common_problem);
        init();
    }

    protected void init() {
        // Without the extra, item is null and both views are left unset.
        FaqItem item = (FaqItem) getIntent().getSerializableExtra(EXTRA_ITEM);
        if (item != null) {
            tvFaqTitle.setText(item.getTitle());
            // The answer is inserted as raw HTML. The style caps images at the view's width, and
            // the body background colour is fixed.
            String html = "<html><head><meta http-equiv=\'content-type\' content=\'text/html;charset=utf-8\'>" +
                    "<style>img{width:auto;max-width:100%;}</style>" +
                    "</head><body style=\'background-color:#f1f1f1;\'>"
                    + item.getContent()
                    + "</body></html>";
            WebSettings settings = webContent.getSettings();
            settings.setAllowFileAccess(true);
            settings.setJavaScriptEnabled(true);
            settings.setDefaultFontSize(13);
            settings.setDefaultTextEncodingName("utf-8");
            // Base URL and history URL are null; the page comes only from the string built above.
            webContent.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void onDestroy() {
        if (webContent != null) {
            // The WebView is destroyed only while it still has a parent. The parent's children are
            // removed first, so the view is detached before destroy runs.
            ViewGroup parent = (ViewGroup) webContent.getParent();
            if (parent != null) {
                parent.removeAllViews();
                webContent.removeAllViews();
                webContent.destroy();
            }
        }
        super.onDestroy();
    }
}
