/*
 * Fills each row of a connected-devices list with a device's MAC address, a vendor name and logo,
 * and an add-to-blacklist action. The vendor comes from looking up the MAC prefix through
 * MacCompanyMapHelper. The returned company name is then matched against brand words in a fixed
 * order, and the first match chooses the string and icon. The row whose MAC equals this phone's
 * own hides the blacklist action and shows a marker instead. Taps on the blacklist text go, with
 * the row position, to the listener set through setOnItemClickListener.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixvonia.glocalmesdk.common.mina.msg.DeviceInfoBean;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.commonadapter.BaseAdapterHelper;
import com.lanrotor.lansatra.base_view.commonadapter.CommonRecyclerAdapter;
import com.lanrotor.lansatra.util.MacCompanyMapHelper;
import com.lanrotor.lansatra.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceListAdapter extends CommonRecyclerAdapter<DeviceInfoBean> {
    private final String TAG = DeviceListAdapter.class.getSimpleName();

    private static final String COMPANY_APPALE = "apple";
    private static final String COMPANY_HTC = "htc";
    private static final String COMPANY_HUAWEI = "huawei";
    private static final String COMPANY_LENOVO = "lenovo";
    private static final String COMPANY_LG = "lg";
    private static final String COMPANY_MEIZU = "meizu";
    private static final String COMPANY_NOKIA = "nokia";
    private static final String COMPANY_OPPO = "oppo";
    private static final String COMPANY_SAMSUNG = "samsung";
    private static final String COMPANY_SMARTISAN = "Smartisan";
    private static final String COMPANY_SONY = "sony";
    private static final String COMPANY_VIVO = "vivo";
    private static final String COMPANY_XIAOMI = "xiaomi";
    private static final String COMPANY_ZTE = "zte";

    private static final String DEVICE_ANDROID = "android";

    /**
     * Label for the blacklist action, passed in by the caller and written into every row on
     * update.
     */
    private String blacklistText; //加入黑名单

    Context context;

    public DeviceListAdapter(Context context, String blacklistText, int layoutId) {
        super(context, layoutId);
        this.blacklistText = blacklistText;
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, DeviceInfoBean item, final int position) {
        helper.setText(R.id.tv_mac, item.getMac()); //mac

        setClientName(helper, item); //设备

        helper.setText(R.id.tv_add_blacklist, blacklistText); //黑名单文字

        // Only this phone's MAC is upper-cased before comparing, so a match also needs the item's
        // MAC to be in upper case.
        if (StringUtils.getMac(context).toUpperCase().equals(item.getMac())) {
            helper.setVisible(R.id.tv_add_blacklist, View.GONE);
            helper.setVisible(R.id.tv_myself_phone, View.VISIBLE);
        } else {
            helper.setVisible(R.id.tv_myself_phone, View.GONE); //隐藏本机
            helper.setVisible(R.id.tv_add_blacklist, View.VISIBLE);
        }

        //点击加入黑名单
        helper.setOnClickListener(R.id.tv_add_blacklist, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });

    }

    /**
     * 获取mac对应设备商信息
     */
    private String getCompany(String mac) {
        String company = "";
        // Opens a new helper for each lookup and closes it afterwards. If the lookup throws,
        // company stays empty, which setClientName treats as an unknown vendor.
        try {
            MacCompanyMapHelper macCompanyMapHelper = new MacCompanyMapHelper(context);
            company = macCompanyMapHelper.getCompanyByMac(mac);
            macCompanyMapHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return company;
    }

    /**
     * 根据mac显示设备商名称以及对应logo
     */
    private void setClientName(BaseAdapterHelper helper, DeviceInfoBean item) {
        // mac地址前6位代表设备商，通过数据库匹配获取到设备商
        String company = getCompany(item.getMac().substring(0, 8));

        // Defaults only; every branch below sets both values again.
        String phoneName = "";//phoneName:设备商名称 logoId:设备商logo
        int logoId = R.mipmap.icon_phone_other;

        // A null or empty company shows the generic others name and icon. This happens when the
        // eight-character MAC prefix, such as "AA:BB:CC" from "AA:BB:CC:DD:EE:FF", has no entry or
        // the lookup failed.
        if (!TextUtils.isEmpty(company)) {
            // Lowercased so the lowercase brand words can match. Brands are tried in this order
            // and the first whole-word hit wins, so "huawei device co" picks Huawei.
            company = company.toLowerCase();
            if (strMatch(company, COMPANY_APPALE)) {
                phoneName = context.getString(R.string.connected_devices_apple);
                logoId = R.mipmap.icon_phone_apple;
            } else if (strMatch(company, COMPANY_HUAWEI)) {
                phoneName = context.getString(R.string.connected_devices_huawei);
                logoId = R.mipmap.icon_phone_huawei;
            } else if (strMatch(company, COMPANY_XIAOMI)) {
                phoneName = context.getString(R.string.connected_devices_xiaomi);
                logoId = R.mipmap.icon_phone_xiaomi;
            } else if (strMatch(company, COMPANY_SAMSUNG)) {
                phoneName = context.getString(R.string.connected_devices_samsung);
                logoId = R.mipmap.icon_phone_samsung;
            } else if (strMatch(company, COMPANY_SONY)) {
                phoneName = context.getString(R.string.connected_devices_sony);
                logoId = R.mipmap.icon_phone_sony;
            } else if (strMatch(company, COMPANY_LG)) {
                phoneName = context.getString(R.string.connected_devices_lg);
                logoId = R.mipmap.icon_phone_lg;
            } else if (strMatch(company, COMPANY_HTC)) {
                phoneName = context.getString(R.string.connected_devices_htc);
                logoId = R.mipmap.icon_phone_htc;
            } else if (strMatch(company, COMPANY_LENOVO)) {
                phoneName = context.getString(R.string.connected_devices_lenovo);
                logoId = R.mipmap.icon_phone_lenovo;
            } else if (strMatch(company, COMPANY_ZTE)) {
                phoneName = context.getString(R.string.connected_devices_zte);
                logoId = R.mipmap.icon_phone_zte;
            } else if (strMatch(company, COMPANY_MEIZU)) {
                phoneName = context.getString(R.string.connected_devices_meizu);
                logoId = R.mipmap.icon_phone_meizu;
            } else if (strMatch(company, COMPANY_OPPO)) {
                phoneName = context.getString(R.string.connected_devices_oppo);
                logoId = R.mipmap.icon_phone_oppo;
            } else if (strMatch(company, COMPANY_VIVO)) {
                phoneName = context.getString(R.string.connected_devices_vivo);
                logoId = R.mipmap.icon_phone_vivo;
            } else if (strMatch(company, COMPANY_NOKIA)) {
                phoneName = context.getString(R.string.connected_devices_nokia);
                logoId = R.mipmap.icon_phone_nokia;
            } else if (strMatch(company, COMPANY_SMARTISAN)) {
                phoneName = context.getString(R.string.connected_devices_smartisan);
                logoId = R.mipmap.icon_phone_smartisan;
            } else if (company.toLowerCase().contains(DEVICE_ANDROID.toLowerCase())) {
                phoneName = context.getString(R.string.connected_devices_android);
                logoId = R.mipmap.icon_phone_android;
            } else {
                phoneName = context.getString(R.string.connected_devices_others);
                logoId = R.mipmap.icon_phone_other;
            }
        } else {
            phoneName = context.getString(R.string.connected_devices_others);
            logoId = R.mipmap.icon_phone_other;
        }
        helper.setImageResource(R.id.img_device, logoId);
        helper.setText(R.id.tv_company_name, phoneName);
    }

    /**
     * 正则判断设备商名称与实际匹配的MAC地址对应的设备商名称相同
     */
    private boolean strMatch(String macCompanyName, String operatorName) {
        // Wraps the brand word in word boundaries, so "lg" matches "lg electronics" but not "lge".
        // The brand word goes into the pattern unquoted.
        Pattern pattern = Pattern.compile("\\b" + operatorName + "\\b");
        Matcher matcher = pattern.matcher(macCompanyName);
        return matcher.find();
    }

    /**
     * Registers the receiver for blacklist taps, replacing any earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Receives the tapped view and the adapter position captured when the row was last updated.
     */
    public interface OnItemClickListener {

        void onItemClick(View v, int position);
    }

}
