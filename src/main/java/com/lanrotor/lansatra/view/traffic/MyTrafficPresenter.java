/*
 * Loads the user's offers and the goods in use, sorts them into usable, recharge and expired
 * groups, and pushes the result into MyTrafficContact.View. start registers event-bus handlers and
 * then fetches; fetchData and three bus tags all run the same query, while a fourth tag asks the
 * view to toggle the overdue section. The success callback filters offers by region, marks the
 * offer in use, sorts each group with the comparators and calls updateList, or showEmptyView when
 * there are no offers. The loading dialog and the refresh state are closed from onError and
 * onCompleted.
 */
package com.lanrotor.lansatra.view.traffic;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.QueryUsingGoodsInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.ZipUserOffListBean;
import com.lanrotor.lansatra.api.LocalApi;
import com.lanrotor.lansatra.comprator.MyPackageListComprotor;
import com.lanrotor.lansatra.comprator.MyPackageListExpireComprotor;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.util.OrderRelationDataHandlerUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The view reference is kept both in the superclass and in the view field used by the callbacks.
 */
public class MyTrafficPresenter extends MyTrafficContact.Presenter {

    private static final String TAG = "MyTrafficPresenter";
    private MyTrafficContact.View view;
    /**
     * comprotor orders the recharge, DISC and PKAG lists; expiredComprotor orders only the expired
     * list.
     */
    private MyPackageListComprotor comprotor = new MyPackageListComprotor();
    private MyPackageListExpireComprotor expiredComprotor = new MyPackageListExpireComprotor();
    /**
     * An empty value means no region is known: every valid offer is then treated as usable and
     * located is reported as false.
     */
    private String currentIso2 = "";
    private boolean locatedBefore = false;
    /**
     * Passed as the srcMcc argument of every query.
     */
    private final String REQUESTISO2 = "CN";

    public MyTrafficPresenter(MyTrafficContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        // Returns before registering or fetching when the activity is not active.
        if (!isActive(getActivity())) return;
        registerRxBus();
        fetchData();
    }

    private void registerRxBus() {
        addSubscription(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg eventMsg) throws Exception {
                // Unsubscribe, top and activate package events all reload the list with the same
                // arguments as fetchData; tags not checked here are ignored.
                if ("EVENT_UNSUBSCRIBEPKG".equals(eventMsg.getTag())) {
                    queryUserOfferListAndUsingGoodsInfo(null, REQUESTISO2, currentIso2);
                } else if ("EVENT_TOP_PACKAGE".equals(eventMsg.getTag())) {
                    queryUserOfferListAndUsingGoodsInfo(null, REQUESTISO2, currentIso2);
                } else if ("EVENT_ACTIVE_PACKAGE".equals(eventMsg.getTag())) {
                    queryUserOfferListAndUsingGoodsInfo(null, REQUESTISO2, currentIso2);
                } else if("TRAFFIC_OVER_DUE_LIST_EXPAND".equals(eventMsg.getTag())) {
                    view.openOrCloseOverDueList();
                }
            }
        });
    }

    private void queryUserOfferListAndUsingGoodsInfo(String imsiStr, String srcMcc, final String currentIso2) {
        // The dialog opened here is closed only in onError or onCompleted; onSuccess itself does
        // not hide it.
        view.showLoading();
        //请求用户的产品
        addSubscription(LocalApi.queryUserOfferListAndUsingGoodsInfo(imsiStr,
                "2",
                srcMcc, new LansaTraCallback<>(new HttpCallback<ZipUserOffListBean>() {

                    @Override
                    public void onSuccess(ZipUserOffListBean zipUserOffListBean) {
                        // A null bean leaves the view unchanged here; an offer list that is null
                        // or empty leads to showEmptyView.
                        if (zipUserOffListBean != null) {
                            List<OrderRelationVo> rechargeOffers = new ArrayList<>();
                            List<OrderRelationVo> packageList = zipUserOffListBean.getOrderRelationVoList();
                            QueryUsingGoodsInfoVo queryUsingGoodsInfo = zipUserOffListBean.getQueryUsingGoodsInfoVo();
                            boolean isUsingPkg = false;
                            //用户有数据
                            final boolean packageExist = (packageList != null && packageList.size() > 0);
                            if (packageExist) {
                                // Offers are grouped by OrderRelationDataHandlerUtil using
                                // FILTERS, and the valid and expired lists are then read back from
                                // that map.
                                ArrayMap<String, List<OrderRelationVo>> filterLists = OrderRelationDataHandlerUtil.filterPackage(packageList, OrderRelationDataHandlerUtil.FILTERS);

                                //取出可用的计时和流量
                                List<OrderRelationVo> validDateList = OrderRelationDataHandlerUtil.getListFromMapByFilterArray(filterLists,  OrderRelationDataHandlerUtil.VALIDFILTER);
                                List<OrderRelationVo> packageLists = new ArrayList<>();
                                if (TextUtils.isEmpty(currentIso2)) {//当没有位置信息时，可用流量、可用计时变不可用
                                    packageLists.addAll(validDateList);
                                } else {//有地域信息时
                                    // With a region, an offer whose non-empty iso2 list contains
                                    // "ALL" or the current code is usable, and one whose list
                                    // lacks both goes to rechargeOffers. Example: list ["X","Y"]
                                    // with region "Y" is usable, with region "Z" it is a recharge
                                    // offer. Offers with a null or empty iso2 list land in neither
                                    // group.
                                    for (OrderRelationVo orderRelationVo : validDateList) {
                                        if (orderRelationVo.getIso2List() != null && orderRelationVo.getIso2List().size() > 0) {
                                            //有地域信息且在产品地域列表中，是可用
                                            if (orderRelationVo.getIso2List().contains("ALL") || orderRelationVo.getIso2List().contains(currentIso2)) {
                                                packageLists.add(orderRelationVo);
                                            } else {
                                                rechargeOffers.add(orderRelationVo);
                                            }
                                        }
                                    }
                                }

                                //正在使用的产品是计时或流量且终端为MIFI时才标记为正在使用
                                if ((queryUsingGoodsInfo != null) &&
                                        !TextUtils.isEmpty(queryUsingGoodsInfo.getGoodsName()) &&
                                        ("DISC".equals(queryUsingGoodsInfo.getGoodsType()) || "PKAG".equals(queryUsingGoodsInfo.getGoodsType())) && //当正在使用的产品是计时或者流量是才可以高亮显示
                                        //是否是mifi
                                        (queryUsingGoodsInfo.getTerminalType() == null ||
                                                queryUsingGoodsInfo.getTerminalType().equalsIgnoreCase("MIFI") ||
                                                queryUsingGoodsInfo.getTerminalType().equalsIgnoreCase("null"))) {//有正在使用的产品，在计时包中进行处理，正在使用的产品是可用计时流量
                                    //找到对应的可用计时产品，置状态为正在使用
                                    for (OrderRelationVo orderRelationVo : packageLists) {
                                        //判断开通时间和名称是否相同
                                        if (orderRelationVo.getGoodsName().equals(queryUsingGoodsInfo.getGoodsName()) &&
                                                orderRelationVo.getCreateTime() == queryUsingGoodsInfo.getCreateTime()) {
                                            // Only a usable offer with the same goods name and an
                                            // identical create time as the goods in use is marked,
                                            // and only the first match; the guard above requires
                                            // goods type DISC or PKAG, a non-empty name, and a
                                            // terminal type that is null, "MIFI" or "null"
                                            // ignoring case.
                                            orderRelationVo.setRealUsing(true);
                                            // Records whether the marked offer is a PKAG package,
                                            // which decides the swap below.
                                            isUsingPkg = "PKAG".equals(orderRelationVo.getGoodsType());
                                            break;
                                        }
                                    }
                                }

                                Collections.sort(rechargeOffers, comprotor);

                                //再排列过期的套餐
                                List<OrderRelationVo> expiredList = OrderRelationDataHandlerUtil.getListFromMapByFilterArray(filterLists, OrderRelationDataHandlerUtil.EXPIREFILTER);
                                Collections.sort(expiredList, expiredComprotor);

                                //可用计时和流量按照计时流量的样式区分
                                List<OrderRelationVo> discList = new ArrayList<>();
                                List<OrderRelationVo> pkgList = new ArrayList<>();
                                // Usable offers are split by goods type; types other than DISC and
                                // PKAG fall into neither list and are not shown.
                                for (OrderRelationVo orderRelationVo : packageLists) {
                                    if ("DISC".equals(orderRelationVo.getGoodsType())) {
                                        discList.add(orderRelationVo);
                                    } else if ("PKAG".equals(orderRelationVo.getGoodsType())) {
                                        pkgList.add(orderRelationVo);
                                    }
                                }
                                Collections.sort(discList, comprotor);
                                Collections.sort(pkgList, comprotor);
                                //如果有在使用的套餐，那么将正在使用的套餐置顶显示
                                if (isUsingPkg) {
                                    // The view shows the first list as its first section, so when
                                    // the offer in use is a package the lists are swapped and
                                    // packages come first. Example: with 2 DISC and 3 PKAG offers
                                    // and a PKAG in use, updateList gets the 3 PKAG offers first.
                                    List<OrderRelationVo> pkgListTemp = pkgList;
                                    pkgList = discList;
                                    discList = pkgListTemp;
                                }
                                final boolean located = !TextUtils.isEmpty(currentIso2);

                                boolean online = zipUserOffListBean.getTerminalOnLineInfo().isOnline();
                                // Lists go in the order the view expects: first available, second
                                // available, recharge, expired.
                                view.updateList(discList, pkgList, rechargeOffers, expiredList, online, located);
                            }else {
                                view.showEmptyView();
                            }
                        }
                    }

                    @Override
                    public void onError(String message, Throwable e) {
                        // A failed request clears the loading dialog, shows the retry placeholder
                        // and stops the refresh animation.
                        view.hideLoading();
                        view.showNetErrorView();
                        view.updateRequestResult(false);
                    }

                    @Override
                    public void onCompleted() {
                        // Closes the loading dialog and ends the pull-down refresh.
                        view.hideLoading();
                        view.updateRequestResult(true);
                    }
                })));
    }

    @Override
    public void fetchData() {
        // Same query as the bus-triggered reloads, run on first start, on pull-down and from the
        // retry button.
        queryUserOfferListAndUsingGoodsInfo(null, REQUESTISO2, currentIso2);
    }
}
