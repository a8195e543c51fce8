/*
 * Turns LansaTraClient.APP requests into callback-style calls that the caller can cancel through
 * the returned UCSubscription. Most queries build an RxJava Observable, log it, apply
 * RxUtil.retryWhenTokenTimeOut and then pass through io_main_withDoOnNext. That transformer runs a
 * side-effect consumer on the background side before delivery moves to the Android main thread,
 * where the UCCallbackWrapper's onNext, onError and onComplete handlers receive the result. The
 * side effects filter and sort the offer list inside the response, and two queries also store
 * results in UserDataManager's cache under string keys. Two queries merge separate requests with
 * Observable.zip into one bundled object.
 */
package com.lanrotor.lansatra.api;

import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.QueryUsingGoodsInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.ZipHomeCardData;
import com.ixvonia.glocalmesdk.business_app.appmodol.ZipUserBalance;
import com.ixvonia.glocalmesdk.business_app.appmodol.ZipUserOffListBean;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCCallbackWrapper;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;
import com.ixvonia.glocalmesdk.common.http.utils.HttpLog;
import com.ixvonia.glocalmesdk.common.http.utils.RxUtil;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.comprator.OrderRelationVoComprator;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.OrderRelationDataHandlerUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalApi {

    /**
     * Passes straight through to the client with no threading or logging added here, and returns
     * the client's subscription as is.
     */
    public static UCSubscription feedBack(String emailAddress,String content, String terminal,String chip,String os,String version,String areaCode,String logTime,String contact,String logName,
                                          UCCallback ucCallback) {
        return LansaTraClient.APP.feedBack(emailAddress, content, terminal,chip,os,version,areaCode,logTime,contact,logName,
                ucCallback);

    }

    /**
     * Fetches offers and in-use goods in one request. Before the callback sees the data, its offer
     * list has been passed through filterOutData and sorted, and the response has been cached.
     */
    public static UCSubscription queryUserOfferListAndUsingGoodsInfo(String countryCode,String obtainType,final String uiIso2, LansaTraCallback<ZipUserOffListBean> callback) {
        UCCallbackWrapper<ZipUserOffListBean> wrapper = new UCCallbackWrapper<>(callback);

        Disposable disposable = LansaTraClient.APP.queryUserOfferListAndUsingGoodsInfo(countryCode,obtainType,uiIso2)
                .doOnNext(new Consumer<ZipUserOffListBean>() {
                    @Override
                    public void accept(ZipUserOffListBean data) throws Exception {
                        LogUtils.d(data);
                    }
                })
                .compose(RxUtil.retryWhenTokenTimeOut())
                .compose(io_main_withDoOnNext(new Consumer<ZipUserOffListBean>() {
                    @Override
                    public void accept(ZipUserOffListBean zipUserOffListBean) throws Exception {
                        List<OrderRelationVo> allOrderRelationVoList = zipUserOffListBean.getOrderRelationVoList();
                        // filterOutData is skipped for a null or empty list. The sort below still
                        // runs for any non-null list.
                        if (allOrderRelationVoList != null && allOrderRelationVoList.size() > 0){
                            LogUtils.d(allOrderRelationVoList.size());
                            OrderRelationDataHandlerUtil.filterOutData(allOrderRelationVoList);
                        }

                        if (allOrderRelationVoList != null) {
                            // The sort reorders the list inside the response object in place, so
                            // the cache and the main-thread callback both get the sorted order.
                            Collections.sort(allOrderRelationVoList, new OrderRelationVoComprator());
                        }

                        // The cache keys are plain strings, so readers must use the same spelling.
                        // The refresh time is System.currentTimeMillis, in milliseconds since the
                        // epoch.
                        UserDataManager.getInstance().putCache("KEY_CACHE_ZIPUSEROFFLISTBEAN",zipUserOffListBean);
                        UserDataManager.getInstance().putCache("KEY_CACHE_LASTREFRESHTIME", System.currentTimeMillis());
                    }
                }))
                .subscribe(wrapper.getOnNext(),wrapper.getOnError(),wrapper.getOnComplete());

        return new UCSubscriptionImpl(disposable);
    }

    /**
     * Returns the same result type as queryUserOfferListAndUsingGoodsInfo, but builds it from two
     * separate requests and caches nothing.
     */
    public static UCSubscription queryZipUserOfferList(String countryCode,String obtainType,final String uiIso2, LansaTraCallback<ZipUserOffListBean> callback) {
        UCCallbackWrapper<ZipUserOffListBean> wrapper = new UCCallbackWrapper<>(callback);

        Observable<List<OrderRelationVo>> orderRelationVoObservable = LansaTraClient.APP.queryUserOfferList(countryCode, obtainType);

        Observable<QueryUsingGoodsInfoVo> queryUsingGoodsInfoVoObservable = LansaTraClient.APP.queryUsingGoodsInfo(uiIso2);

        // zip emits only once both requests have produced a value, pairing them in order, and an
        // error from either ends the combined stream. The zipped stream goes through
        // RxUtil.getDeferObserver before logging.
        Disposable disposable = RxUtil.getDeferObserver(Observable.zip(orderRelationVoObservable, queryUsingGoodsInfoVoObservable, new BiFunction<List<OrderRelationVo>, QueryUsingGoodsInfoVo, ZipUserOffListBean>() {
            @Override
            public ZipUserOffListBean apply(List<OrderRelationVo> orderRelationVoList, QueryUsingGoodsInfoVo queryUsingGoodsInfoVo) throws Exception {
                ZipUserOffListBean zipUserOffListBean = new ZipUserOffListBean();
                zipUserOffListBean.setOrderRelationVoList(orderRelationVoList);
                zipUserOffListBean.setQueryUsingGoodsInfoVo(queryUsingGoodsInfoVo);
                return zipUserOffListBean;
            }
        }))
                .doOnNext(new Consumer<ZipUserOffListBean>() {
                    @Override
                    public void accept(ZipUserOffListBean data) throws Exception {
                        LogUtils.d(data);
                    }
                })
                .compose(RxUtil.retryWhenTokenTimeOut())
                .compose(io_main_withDoOnNext(new Consumer<ZipUserOffListBean>() {
                    @Override
                    public void accept(ZipUserOffListBean zipUserOffListBean) throws Exception {
                        List<OrderRelationVo> allOrderRelationVoList = zipUserOffListBean.getOrderRelationVoList();
                        // Uses the same filter-then-sort order as
                        // queryUserOfferListAndUsingGoodsInfo, and runs on the background thread
                        // before the callback sees the data.
                        if (allOrderRelationVoList != null && allOrderRelationVoList.size() > 0) {
                            LogUtils.d(allOrderRelationVoList.size());
                            OrderRelationDataHandlerUtil.filterOutData(allOrderRelationVoList);
                        }
                        if (allOrderRelationVoList != null) {
                            Collections.sort(allOrderRelationVoList, new OrderRelationVoComprator());
                        }
                    }
                }))
                .subscribe(wrapper.getOnNext(), wrapper.getOnError(), wrapper.getOnComplete());

        return new UCSubscriptionImpl(disposable);
    }

    /**
     * The balance is cached under its key on the background thread before the callback receives
     * it.
     */
    public static UCSubscription queryZipUserBalance(LansaTraCallback<ZipUserBalance> callback){
        UCCallbackWrapper<ZipUserBalance> wrapper = new UCCallbackWrapper<>(callback);

        Disposable disposable = LansaTraClient.APP.queryZipUserBalance()
                .doOnNext(new Consumer<ZipUserBalance>() {
                    @Override
                    public void accept(ZipUserBalance data) throws Exception {
                        LogUtils.d(data);
                    }
                })
                .compose(RxUtil.retryWhenTokenTimeOut())
                .compose(io_main_withDoOnNext(new Consumer<ZipUserBalance>() {
                    @Override
                    public void accept(ZipUserBalance zipUserBalance) throws Exception {
                        UserDataManager.getInstance().putCache("KEY_CACHE_ZIPUSERBALANCE",zipUserBalance);
                    }
                }))
                .subscribe(wrapper.getOnNext(),wrapper.getOnError(),wrapper.getOnComplete());

        return new UCSubscriptionImpl(disposable);
    }


    public static UCSubscription queryZipHomeCardData(final String countryCode, String uiIso2, String orderObtain, LansaTraCallback<ZipHomeCardData> callback) {
        UCCallbackWrapper<ZipHomeCardData> wrapper = new UCCallbackWrapper<>(callback);

        // o1 already carries the io and main-thread scheduling, so its value reaches zip on the
        // main thread. o2 has no scheduling of its own and is subscribed from the io thread set up
        // by the outer transformer.
        Observable<ZipUserOffListBean> o1 = LansaTraClient.APP.queryUserOfferListAndUsingGoodsInfo(countryCode, orderObtain, uiIso2)
                .compose(io_main_withDoOnNext(new Consumer<ZipUserOffListBean>() {
                    @Override
                    public void accept(final ZipUserOffListBean zipUserOffListBean) throws Exception {

                        zipUserOffListBean.getQueryUsingGoodsInfoVo();

                        zipUserOffListBean.getOrderRelationVoList();

                        zipUserOffListBean.getTerminalOnLineInfo();

                    }
                }));


        Observable<ZipUserBalance> o2 = LansaTraClient.APP.queryZipUserBalance();


        // zip emits once both sides have produced a value, on the thread of whichever arrives
        // second. The outer transformer then moves delivery to the main thread again.
        Disposable disposable = Observable.zip(o1, o2, new BiFunction<ZipUserOffListBean, ZipUserBalance, ZipHomeCardData>() {
            @Override
            public ZipHomeCardData apply(ZipUserOffListBean zipUserOffListBean, ZipUserBalance zipUserBalance) throws Exception {
                ZipHomeCardData zipHomeCardData = new ZipHomeCardData();
                zipHomeCardData.setZipUserBalance(zipUserBalance);
                zipHomeCardData.setZipUserOffListBean(zipUserOffListBean);
                return zipHomeCardData;
            }
        }).compose(io_main_withDoOnNext(new Consumer<ZipHomeCardData>() {
            @Override
            public void accept(ZipHomeCardData zipHomeCardData) throws Exception {
                // A null offer list is not logged, so the result still reaches the callback.
                if (zipHomeCardData.getZipUserOffListBean().getOrderRelationVoList() != null) {
                    LogUtils.d(zipHomeCardData.getZipUserOffListBean().getOrderRelationVoList().size());
                }
            }
        }))
                .subscribe(
                        wrapper.getOnNext(), wrapper.getOnError(), wrapper.getOnComplete());

        return new UCSubscriptionImpl(disposable);
    }


    /**
     * Picks the package in use from the offer list. After filtering and sorting, an entry is
     * marked as really in use only if it matches the in-use goods record; otherwise the first
     * sorted entry becomes the fallback choice.
     */
    private static void handleUserOfferListAndUsingGoodsInfo(ZipUserOffListBean zipUserOffListBean){

        List<OrderRelationVo> remainingOrderRelationVoList = new ArrayList<>();
        List<OrderRelationVo> allOrderRelationVoList = zipUserOffListBean.getOrderRelationVoList();
        QueryUsingGoodsInfoVo queryUsingGoodsInfoVo = zipUserOffListBean.getQueryUsingGoodsInfoVo();

        if (allOrderRelationVoList != null && allOrderRelationVoList.size() > 0) {
            LogUtils.d(allOrderRelationVoList.size());
            OrderRelationDataHandlerUtil.filterOutData(allOrderRelationVoList);

            // filterPackage with FILTERS, then getListFromMapByFilterArray with VALIDFILTER,
            // select the entries. They are added to a separate list, so the response's own list is
            // not replaced.
            remainingOrderRelationVoList.addAll(OrderRelationDataHandlerUtil.getListFromMapByFilterArray(
                    OrderRelationDataHandlerUtil.filterPackage(allOrderRelationVoList, OrderRelationDataHandlerUtil.FILTERS),
                    OrderRelationDataHandlerUtil.VALIDFILTER));

            remainingOrderRelationVoList.size();
        }

        // Sorting happens before matching so that, when nothing matches, the fallback at the end
        // is the first entry in comparator order.
        Collections.sort(remainingOrderRelationVoList, new OrderRelationVoComprator());

        OrderRelationVo realUsingPkg = null;
        if (queryUsingGoodsInfoVo != null) {
            // A match is attempted only when the terminal type is null, "MIFI" or the text "null"
            // in any case, and only for named goods of type "DISC" or "PKAG". Any other terminal
            // leaves realUsingPkg null.
            if ((queryUsingGoodsInfoVo.getTerminalType() == null
                    || queryUsingGoodsInfoVo.getTerminalType().equalsIgnoreCase("MIFI")
                    || queryUsingGoodsInfoVo.getTerminalType().equalsIgnoreCase("null"))) {
                if (!TextUtils.isEmpty(queryUsingGoodsInfoVo.getGoodsName()) && ("DISC".equals(queryUsingGoodsInfoVo.getGoodsType()) || "PKAG".equals(queryUsingGoodsInfoVo.getGoodsType()))) {
                    for (OrderRelationVo orderRelationVo : remainingOrderRelationVoList) {
                        // An entry must agree on both goods name and creation time. The first such
                        // entry in sorted order is flagged and the loop stops, so at most one
                        // entry is marked.
                        if (orderRelationVo.getGoodsName().equals(queryUsingGoodsInfoVo.getGoodsName()) && orderRelationVo.getCreateTime() == queryUsingGoodsInfoVo.getCreateTime()) {
                            orderRelationVo.setRealUsing(true);
                            realUsingPkg = orderRelationVo;
                            break;
                        }
                    }
                }
            }

        }

        OrderRelationVo usingPkg = null;

        // As a fallback, when nothing matched and the list is non-empty, the first sorted entry is
        // taken. With an empty list, both stay null.
        if (realUsingPkg == null && remainingOrderRelationVoList.size() > 0) {
            usingPkg = remainingOrderRelationVoList.get(0);
        }
    }


    /**
     * Builds a transformer that subscribes upstream on Schedulers.io, runs consumer on each value
     * before observeOn switches to the main thread, and logs subscription and termination through
     * HttpLog.
     */
    public static <T> ObservableTransformer<T, T> io_main_withDoOnNext(final Consumer<T> consumer) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                // The order matters. doOnNext sits before observeOn, so consumer runs on the
                // emitting background thread and can change the value before the main thread sees
                // it. If consumer throws, the value is dropped and the error goes to onError
                // instead. doFinally logs after completion, error or disposal.
                return upstream
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .doOnNext(consumer)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(@NonNull Disposable disposable) throws Exception {
                                HttpLog.i("+++doOnSubscribe+++" + disposable.isDisposed());
                            }
                        }).doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                HttpLog.i("+++doFinally+++");
                            }
                        });
            }
        };
    }

}
