/*
 * Builds two dialogs that send the user to an app store, plus static helpers that form and start
 * store or browser intents. The update dialog shows a version line, an optional tip and one or two
 * buttons whose taps go to the caller's listener. The store dialog lists store entries in a grid
 * and, on a tap, opens this app's detail page in the chosen store or falls back to the official
 * link. Both dialogs are shown only when the context is an Activity that is not finishing, and are
 * returned whether shown or not.
 */
package com.lanrotor.lansatra.base_view.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.commonadapter.BaseAdapterHelper;
import com.lanrotor.lansatra.base_view.commonadapter.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 从应用商店更新工具类
 */

public class UpdateFromMarketUtil {
    /**
     * 自定义提示框
     *
     * @param context        上下文
     * @param versionName    版本号
     * @param updateTip      更新提示语，可以为null
     * @param listener       按钮监听器
     * @param mustUpdate     是否强制更新
     */
    public static Dialog createUpdateDialog(Context context, String versionName, String updateTip, final UpdateDialogClickListener listener, final boolean mustUpdate) {
        // The new metrics object is replaced at once by the resources' metrics; only the width is
        // used below.
        DisplayMetrics metrics = new DisplayMetrics();
        metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        final Dialog dialog = new Dialog(context, R.style.Dialog_update);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update,null);
        TextView tv_version = (TextView) view.findViewById(R.id.tv_version);
        TextView tv_update_tip =(TextView) view.findViewById(R.id.tv_update_tip);
        TextView tv_left = (TextView)view.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) view.findViewById(R.id.tv_right);
        View centerView = view.findViewById(R.id.centerView);

        // The version name is formatted into the version_name string resource.
        tv_version.setText(context.getString(R.string.version_name,versionName));

        if (!TextUtils.isEmpty(updateTip)){
            tv_update_tip.setText(updateTip);
        } else {
            tv_update_tip.setVisibility(View.GONE);
        }

        // A forced update hides the cancel button and the divider view between the buttons,
        // leaving only the right button.
        if (mustUpdate){
            tv_left.setVisibility(View.GONE);
            centerView.setVisibility(View.GONE);
        } else {
            tv_left.setVisibility(View.VISIBLE);
            centerView.setVisibility(View.VISIBLE);
            tv_left.setText(context.getString(R.string.cancel));
        }

        // The listener is called before the dialog closes, so its callback runs while the dialog
        // is still showing.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLeft();
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRight();
                }
                // In a forced update the right button never dismisses, so the dialog stays up
                // after onRight.
                if (dialog != null && dialog.isShowing() && !mustUpdate) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setContentView(view);
        // Back press can close the dialog only when the update is optional.
        dialog.setCancelable(!mustUpdate);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 70 percent of the screen width: on a 1080-pixel screen, 1080 * 0.7 = 756
        // pixels.
        layoutParams.width = (int) (screenWidth * 0.7);
        layoutParams.alpha = 1.0f;
        dialog.getWindow().setAttributes(layoutParams);
        // With any context other than a running Activity the dialog is returned unshown, for the
        // caller to handle.
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity != null && !activity.isFinishing()) {
                dialog.show();
            }
        }

        return dialog;
    }


    /**
     * 显示应用商店弹框
     *
     * @param context
     * @param officialUrl 品牌官网地址
     */
    public static Dialog createMarketDialog(final Context context, final String officialUrl) {
        DisplayMetrics metrics = new DisplayMetrics();
        metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_market, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        // Three entries per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        rv.setLayoutManager(layoutManager);

        ArrayList<MarketItem> marketItems = new ArrayList<>();
        // Holds a single entry, so the grid has one cell.
        marketItems.add(new MarketItem(R.mipmap.store_google, R.string.open_method_google, MarketUtil.Market.GOOGLE));

        rv.setAdapter(new MarketAdapter(context, R.layout.item_market, marketItems, new OnMarketClickListener() {
            @Override
            public void onClick(MarketItem item) {
                // An entry with a store package opens this app's page in that store; an entry
                // without one opens officialUrl when it is not empty. The dialog is dismissed
                // after every tap, including one on a null item.
                if (item != null) {
                    if (!TextUtils.isEmpty(item.getMarket())) {
                        MarketUtil.launchAppDetail(context, context.getPackageName(), item.getMarket());
                    } else {
                        if (!TextUtils.isEmpty(officialUrl)) {
                            MarketUtil.openLinkBySystem(context, officialUrl);
                        }
                    }
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }));

        dialog.setContentView(view);
        dialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full screen width, anchored to the bottom edge.
        layoutParams.width = screenWidth;
        layoutParams.alpha = 1.0f;
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(layoutParams);

        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity != null && !activity.isFinishing()) {
                dialog.show();
            }
        }

        return dialog;
    }


    /**
     * 应用商店Item
     */
    private static class MarketItem {
        /**
         * name holds a string resource id, resolved to text when the item is bound.
         */
        private int imageId;
        private int name;
        private String market;

        /**
         * This form leaves market null, which sends a tap to the official-link branch.
         */
        public MarketItem(int imageId, int name) {
            this.imageId = imageId;
            this.name = name;
        }

        public MarketItem(int imageId, int name, String market) {
            this.imageId = imageId;
            this.name = name;
            this.market = market;
        }

        public String getMarket() {
            return market;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public int getImageId() {
            return imageId;
        }

        public void setImageId(int imageId) {
            this.imageId = imageId;
        }

        public int getName() {
            return name;
        }

        public void setName(int name) {
            this.name = name;
        }
    }

    private static class MarketAdapter extends CommonRecyclerAdapter<MarketItem> {
        private Context context;
        private OnMarketClickListener listener;

        public MarketAdapter(@NonNull Context context, int layoutId, List<MarketItem> data, OnMarketClickListener listener) {
            super(context, layoutId, data);
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onUpdate(BaseAdapterHelper helper, final MarketItem item, int position) {
            // Binds the icon and the resolved name, and routes a tap on the item view to the
            // listener with this row's item.
            helper.setImageResource(R.id.iv, item.getImageId());
            helper.setText(R.id.tv_name, context.getString(item.getName()));
            helper.setOnClickListener(R.id.item, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(item);
                    }
                }
            });
        }
    }

    private interface OnMarketClickListener {
        void onClick(MarketItem item);
    }

    public interface UpdateDialogClickListener {
        void onLeft();
        void onRight();
    }


    public static class MarketUtil {
        /**
         * 获取当前系统安装的市场
         */
        public static ArrayList<String> queryInstalledMarketPkgs(Context context) {
            ArrayList<String> pkgs = new ArrayList<String>();
            if (context == null) {
                return pkgs;
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.APP_MARKET");

            PackageManager pManager = context.getPackageManager();
            List<ResolveInfo> infos = pManager.queryIntentActivities(intent, 0);
            if (infos == null || infos.size() == 0) {
                return pkgs;
            }
            int size = infos.size();
            for (int i = 0; i < size; i++) {
                String pkgName = "";
                try {
                    ResolveInfo info = infos.get(i);
                    pkgName = info.activityInfo.packageName;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(pkgName)) {
                    pkgs.add(pkgName);
                }
            }
            return pkgs;
        }

        /**
         * Opens the store detail page for appPkg; an empty marketPkg lets the system choose any
         * handler of market links. NEW_TASK is added so a non-Activity context can start it, and
         * failures to start, such as no matching activity, are printed and dropped.
         */
        public static void launchAppDetail(Context context, String appPkg,String marketPkg) {
            try {
                if (TextUtils.isEmpty(appPkg)) {
                    return;
                }
                Uri uri = Uri.parse("market://details?id=" + appPkg);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (!TextUtils.isEmpty(marketPkg)) {
                    intent.setPackage(marketPkg);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (context != null) {
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 获取应用自身详情页面Intent
         */
        public static Intent getIntent(Context context) {
            // Targets this app's own package with no store restriction; the intent is only built,
            // not started.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            return new Intent(Intent.ACTION_VIEW, uri);
        }

        public static Intent getIntent(String pkg) {
            // An empty package throws; null is returned only if building the intent fails.
            if (TextUtils.isEmpty(pkg)) {
                throw new NullPointerException("pkg is null");
            }

            try {
                Uri uri = Uri.parse("market://details?id=" + pkg);
                return new Intent(Intent.ACTION_VIEW, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        public static boolean hasMarket(Context context, Intent intent) {
            try {
                // True when at least one activity can handle the intent; any error counts as
                // false.
                List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_SIGNATURES);
                if (infos != null && infos.size() > 0) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Tries the store page without restricting the store; if starting it throws, backupUrl is
         * opened through whatever app handles it instead.
         */
        public static void openApplicationMarket(Context context, String packageName,String backupUrl) {
            try {
                String str = "market://details?id=" + packageName;
                Intent localIntent = new Intent(Intent.ACTION_VIEW);
                localIntent.setData(Uri.parse(str));
                context.startActivity(localIntent);
            } catch (Exception localException) {
                localException.printStackTrace();
                openLinkBySystem(context,backupUrl);
            }
        }

        /**
         * Errors, such as no app handling the link, are printed and not rethrown.
         */
        public static void openLinkBySystem(Context context, String link) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                context.startActivity(intent);
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }


        /**
         * Package names of store apps, passed to launchAppDetail as marketPkg to target one store.
         */
        public static class Market {
            public static String GOOGLE = "com.android.vending";
            public static String KUAN = "com.coolapk.market";
            public static String BAIDU = "com.baidu.appsearch";
            public static String ANZHI = "com.hiapk.marketpho";
            public static String TENCENT = "com.tencent.android.qqdownloader";
            public static String HUAWEI = "com.huawei.appmarket";
            public static String OPPO = "com.oppo.market";
            public static String XIAOMI = "com.xiaomi.market";
            public static String TAOBAO = "com.taobao.appcenter";
            public static String WANDOUJIA = "com.wandoujia.phoenix2";
            public static String JIFENG = "com.mappn.gfan";
            public static String QIHOO = "com.qihoo.appstore";
            public static String LENOVO = "com.lenovo.leos.appstore";
            public static String NINE_ONE = "com.dragon.android.pandaspace";
            public static String PP = "com.pp.assistant";
            public static String YINGYONGHUI = "com.yingyonghui.market";
            public static String YULONG = "com.yulong.android.coolmart";
            public static String ZTE = "zte.com.market";
        }

    }

}
