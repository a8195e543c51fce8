/*
 * Holds process-wide push state: the current push account built from login data, a region flag,
 * whether the push service was set up, and when the network was last turned off.
 * getCurrentPushAccount lazily builds the account and is how the message screens get the customer
 * id and user code. startPushService and stopPushService start and stop the daemon service, and
 * stopping also clears notification 1.
 */
package com.lanrotor.lansatra.view.newscenter;

import android.content.Context;
import android.text.TextUtils;

import com.sunfusheng.daemon.DaemonHolder;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.view.notify.PushNotificationUtils;

public class PushDataManager {

    /**
     * Volatile so the double-checked lock in getInstance sees a fully built instance.
     */
    private static volatile PushDataManager instance;
    private PushAccount currentPushAccount;
    private boolean inChina = true;
    private boolean hasInitPushService;//是否初始化推送服务
    private long lastNetworkTurnoffTimeMillis;

    public static PushDataManager getInstance() {
        if (instance == null) {
            synchronized (PushDataManager.class) {
                if (instance == null) {
                    instance = new PushDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * After destroy, the next getInstance builds a new manager with default state and no account.
     */
    public static void destroy() {
        if (instance != null) {
            synchronized (PushDataManager.class) {
                instance = null;
            }
        }
    }

    private PushDataManager() {
    }

    public void setIsInChain(Boolean b) {
        inChina = b;
    }

    /**
     * Goes through getCurrentPushAccount, so it may build the account first.
     */
    public void updateLastMessageId(String lastMessageId) {
        getCurrentPushAccount().setLastMessageId(lastMessageId);
    }

    public boolean isHasInitPushService() {
        return hasInitPushService;
    }

    public void setHasInitPushService(boolean hasInitPushService) {
        this.hasInitPushService = hasInitPushService;
    }

    public void setLastNetworkTurnoffTimeMillis(long lastNetworkTurnoffTimeMillis) {
        this.lastNetworkTurnoffTimeMillis = lastNetworkTurnoffTimeMillis;
    }

    public long getLastNetworkTurnoffTimeMillis() {
        return lastNetworkTurnoffTimeMillis;
    }

    public PushAccount getCurrentPushAccount() {
        // Rebuilt when absent or when its customer id is empty, so while logged out a new empty
        // account is made on each call.
        if (currentPushAccount == null || TextUtils.isEmpty(currentPushAccount.getCustomerId())) {
            currentPushAccount = new PushAccount();
            if (UserDataManager.getLoginIdVo() != null) {
                String customerId = UserDataManager.getLoginIdVo().getUserId();
                currentPushAccount.setCustomerId(customerId);
                // When login id info exists, getUserInfo is expected to be non-null here.
                currentPushAccount.setUserCode(UserDataManager.getInstance().getUserInfo().getUserCode());
                currentPushAccount.setMvnoCode(UserDataManager.getInstance().getUserInfo().getMvnoCode());
                currentPushAccount.setImei("");
                currentPushAccount.setIso(UserDataManager.getInstance().getCurrentLocationISO2());

                if (!TextUtils.isEmpty(customerId)) {
                    // The last message id is looked up only for a non-empty customer id.
                    String lastMessageId = DatabaseManager.getInstance().queryLastMessageId(customerId);
                    LogUtils.d("lastMessageId:" + lastMessageId);
                    currentPushAccount.setLastMessageId(lastMessageId);
                }
            }
        }

        return currentPushAccount;
    }

    /**
     * 停止推送服务
     */
    public synchronized void stopPushService(final Context context) {
        LogUtils.d("stopPushService  停止service");
        DaemonHolder.stopService();
        new PushNotificationUtils(context).getManager().cancel(1);
    }

    /**
     * 启动推送服务
     */
    public synchronized void startPushService(Context context) {
        LogUtils.d("startPushService 开始service");
        DaemonHolder.startService();
    }
}
