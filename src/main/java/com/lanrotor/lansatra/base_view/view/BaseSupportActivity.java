package com.lanrotor.lansatra.base_view.view;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;

import com.lanrotor.lansatra.base_view.util.DialogUtil;

/**
 * Base of the app's screens: a shared loading dialog, and a Back hook (onBackPressedSupport)
 * that screens override.
 */
public class BaseSupportActivity extends AppCompatActivity {
    private Dialog loadingDialog;
    private boolean inSupportBack;

    public void showLoadingDialog() {
        if (isFinishing()) return;
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.createLoadingViewDialog(this, null);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Back goes to onBackPressedSupport; when that calls back into onBackPressed, the system
     * default (finish) runs.
     */
    @Override
    public void onBackPressed() {
        if (inSupportBack) {
            super.onBackPressed();
            return;
        }
        inSupportBack = true;
        try {
            onBackPressedSupport();
        } finally {
            inSupportBack = false;
        }
    }

    public void onBackPressedSupport() {
        onBackPressed();
    }
}
