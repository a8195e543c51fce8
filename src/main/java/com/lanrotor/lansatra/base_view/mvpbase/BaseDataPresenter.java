/*
 * Base presenter that keeps the host Activity, when the view is one, and collects event-bus
 * subscriptions so they can all be cancelled together. Subclasses register handlers through
 * addSubscription while they are alive, and onDestroy cancels each stored subscription.
 */
package com.lanrotor.lansatra.base_view.mvpbase;

import android.app.Activity;

import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.util.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * ================================================
 * BasePresenter基类
 * 抽离出activity中Subscriber公共方法
 * <p>
 * subscriber list manager,use RxBus
 * ================================================
 */
public abstract class BaseDataPresenter  implements BasePresenter {
    private static final String TAG = "BaseDataPresenter";

    private ArrayList<UCSubscription> ucSubscriptions;
    private Activity activity;

    /**
     * Only a view that is itself an Activity is kept; for a null or non-Activity view, getActivity
     * returns null.
     */
    public BaseDataPresenter(BaseView baseView) {
        if (baseView != null && baseView instanceof Activity) {
            this.activity = (Activity) baseView;
            LogUtils.d(TAG, "activity=" + activity);
        }
        ucSubscriptions = new ArrayList<>();
    }


    @Override
    public void onDestroy() {
        // Null entries are skipped and each remaining subscription is cancelled; the list itself
        // keeps its entries.
        if (ucSubscriptions != null && ucSubscriptions.size() != 0) {
            for (UCSubscription ucSubscription : ucSubscriptions) {
                if (ucSubscription != null) {
                    ucSubscription.cancel();
                }
            }
        }

    }


    public Activity getActivity() {
        return activity;
    }


    /**
     * save the RxBus onSubscribers
     * all subscribers are cancelled on onDestroy
     *
     * @param ucSubscription UC subscription
     */
    public void addSubscription(UCSubscription ucSubscription) {
        if (ucSubscriptions == null) {
            ucSubscriptions = new ArrayList<>();
        }
        ucSubscriptions.add(ucSubscription);
    }

    /**
     * Checks the Activity passed in, not the stored one, and returns false for null or for an
     * Activity that is finishing.
     */
    public boolean isActive(Activity activity) {
        return (activity != null && !activity.isFinishing());
    }

    /**
     * Subscribes onNext to RxBus events of eventType, passing the main-thread scheduler for both
     * scheduler arguments, and stores the wrapped result so onDestroy cancels it.
     */
    public  <T> void addSubscription(Class<T> eventType, final Consumer<T> onNext) {
        addSubscription(new UCSubscriptionImpl(RxBus.getInstance().toObservable(eventType, AndroidSchedulers.mainThread(), AndroidSchedulers.mainThread(), onNext)));
    }
}
