/*
 * Loads purchasable data goods for one country, one country group or a promotion code, chosen by
 * what the launching Intent carries, and gives the view a list of titled sections. start reads the
 * Intent extras and then calls refreshData, which sets the header and calls exactly one of three
 * fetch methods; each fetch registers its callback through addSubscription. The success callbacks
 * split the returned GoodVo list by goods type, category code and the iso2 coverage list, sort
 * each part with one of the comparator fields, and wrap each non-empty part in a
 * RegionTrafficDataEntity tagged CX, PKG or ACROSS. refreshData sets regionName, and the callbacks
 * read it later for the ACROSS heading.
 */
package com.lanrotor.lansatra.view.region_traffic;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GroupLowPriceData;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.imageloader.RegionImageUtils;
import com.lanrotor.lansatra.model.beans.CountryModel;
import com.lanrotor.lansatra.model.beans.RegionTrafficDataEntity;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 区域流量
 */
public class RegionTrafficPresenter extends RegionTrafficContact.Presenter {
    private static final String TAG = "RegionTrafficPresenter";
    /**
     * Category codes that mark a discount good as a C/X package; the constructor copies them into
     * cxPackageFilter.
     */
    private static final String[] CX_PACKAGE_FILTER_ARRAY = new String[]{"BTTC", "BYTC", "SWBY"};
    private CountryModel countryModel;
    private GroupLowPriceData groupModel;
    private String promotionCode;
    /**
     * Passed as the categoryCodes argument of filterPackage, so only DISC goods whose category
     * code equals one of these entries reach the CX section.
     */
    private LinkedList<String> cxPackageFilter = new LinkedList<>();
    private RegionTrafficContact.View view;
    /**
     * Empty until refreshData runs; it holds the country region or the group key name, and the
     * ACROSS heading shows it.
     */
    private String regionName = "";
    /**
     * Set only for the six countries matched in refreshData, so for any other country, group or
     * promotion code the header gets the empty string, or whatever an earlier country refresh left
     * here.
     */
    private String extraRegionName = "";

    //适用多国/单国及区域折扣商品升序排序，标准按照售卖价格（SP）
    private Comparator goodVoMultiRegionComparator = new Comparator<GoodVo>() {
        @Override
        public int compare(GoodVo o1, GoodVo o2) {
            // Cheapest first, using only the selling price; for example, prices 12.0 and 8.5 sort
            // as 8.5 then 12.0.
            return Double.compare(o1.getGoodsPrice(),o2.getGoodsPrice());
        }
    };
    //默认折扣/流量包/升级包升序，规则：先流量，再SP
    private Comparator goodVoPkgAmoutComparator = new Comparator<GoodVo>() {
        @Override
        public int compare(GoodVo o1, GoodVo o2) {
            // Flow is compared first and price only breaks ties: a 1 GB good at 5.0 sorts after a
            // 1 GB good at 3.0, while a 500 MB good at 9.0 sorts before both.
            if (o1.getFlowByte() == o2.getFlowByte()){
                return Double.compare(o1.getGoodsPrice(),o2.getGoodsPrice());
            }else {
                return Double.compare(o1.getFlowByte(),o2.getFlowByte());
            }
        }
    };
    //C/X区域折扣商品升序；规则：先优先级，再流量，再SP
    private Comparator goodVoCxPackageComparator = new Comparator<GoodVo>() {
        @Override
        public int compare(GoodVo o1, GoodVo o2) {
            // A smaller priority value sorts first; goods with equal priority fall back to the
            // flow-then-price order of goodVoPkgAmoutComparator.
            int o1Priority = GoodsUtil.getCxPackagePriority(o1);
            int o2Priority = GoodsUtil.getCxPackagePriority(o2);
            if (o1Priority == o2Priority){
                return goodVoPkgAmoutComparator.compare(o1,o2);
            }else {
                return o1Priority - o2Priority;
            }
        }
    };

    public RegionTrafficPresenter(RegionTrafficContact.View view) {
        super(view);
        this.view = view;
        // Builds the filter list once here, so every CX filtering step during this presenter's
        // life uses the same codes.
        cxPackageFilter.addAll(Arrays.asList(CX_PACKAGE_FILTER_ARRAY));
    }

    @Override
    public void start() {
        // Returns without loading when the activity is not active, so none of the fields below get
        // set.
        if (!isActive(getActivity())) {
            return;
        }
        // The extras must be read before refreshData, because refreshData picks its branch from
        // whichever of countryModel and groupModel is non-null.
        Intent intent = getActivity().getIntent();
        countryModel = (CountryModel) intent.getSerializableExtra("extra_country_model");
        groupModel = (GroupLowPriceData) intent.getSerializableExtra("extra_group_model");
        // Only the third branch of refreshData, taken when neither model extra is present, reads
        // this promotion code.
        promotionCode = intent.getExtras().getString("promotion_code");
        refreshData();
    }

    @Override
    public void refreshData() {
        //单国家
        if (countryModel != null) {
            // The upper-cased region name is compared with each upper-cased localized string, so
            // the match ignores case; the first match sets extraRegionName and the rest are
            // skipped.
            regionName = countryModel.getCountryRegion();
            if (TextUtils.equals(regionName.toUpperCase(), getActivity().getString(R.string.america).toUpperCase())) {
                extraRegionName = getActivity().getString(R.string.america_extra_region);
            } else if (TextUtils.equals(regionName.toUpperCase(), getActivity().getString(R.string.morocco).toUpperCase())) {
                extraRegionName = getActivity().getString(R.string.morocco_extra_region);
            }else if (TextUtils.equals(regionName.toUpperCase(), getActivity().getString(R.string.switzerland).toUpperCase())) {
                extraRegionName = getActivity().getString(R.string.switzerland_extra_region);
            }else if (TextUtils.equals(regionName.toUpperCase(), getActivity().getString(R.string.italy).toUpperCase())) {
                extraRegionName = getActivity().getString(R.string.italy_extra_region);
            }else if (TextUtils.equals(regionName.toUpperCase(), getActivity().getString(R.string.france).toUpperCase())) {
                extraRegionName = getActivity().getString(R.string.france_extra_region);
            }else if (TextUtils.equals(regionName.toUpperCase(), getActivity().getString(R.string.finland).toUpperCase())) {
                extraRegionName = getActivity().getString(R.string.finland_extra_region);
            }
            // The single-country header uses a large image chosen by the iso2 code, with a fixed
            // mipmap as the default image.
            view.updateHeader(countryModel.getCountryRegion(),
                    extraRegionName,
                    RegionImageUtils.getRegionBigImage(countryModel.getIso2()),
                    R.mipmap.icon_region_big_defaut);

            // Empty provider and category code are passed, so the query is narrowed by the iso2
            // code alone.
            getCountryListData(countryModel.getIso2(), "", "");
            //多国家
        } else if (groupModel != null) {
            // This branch never assigns extraRegionName, so the header gets the field's current
            // value.
            regionName = groupModel.getGroupKeyName();
            view.updateHeader(groupModel.getGroupKeyName(),
                    extraRegionName,
                    RegionImageUtils.getGroupAreaBigImage(groupModel.getGroupDicKey()),
                    RegionImageUtils.getLocalGroupAreaBigImage(groupModel.getGroupDicKey()));
            // The group dictionary key goes in as the provider argument and is later passed to the
            // view as the list key.
            getRecommendListData(groupModel.getGroupDicKey());
            //促销码无国家与多国家信息，只显示商品信息
        } else {
            // With no country or group, the header has empty texts and no image address, so only
            // the default mipmap can be shown.
            view.updateHeader("",
                    "",
                    "",
                    R.mipmap.icon_region_big_defaut);
            getGoodsListByPromotionCode(promotionCode);
        }
    }

    @Override
    public void getCountryListData(String iso2, String provider, String categoryCode) {
        // Builds up to three sections in a fixed order, CX, then PKG, then ACROSS, and each one is
        // added only if non-empty; a failed query shows the error view.
        addSubscription(LansaTraClient.APP.queryOfferList(iso2, provider, categoryCode,
                new LansaTraCallback<>(new HttpCallback<List<GoodVo>>() {
            @Override
            public void onSuccess(List<GoodVo> goodVos) {
                Log.d("queryOfferList", "goodVos=" + goodVos.size());
                // The result of this call is ignored, so every list below is built from goodVos as
                // it stands after the call returns.
                GoodsUtil.filterOutGoodsListData(goodVos);
                List<GoodVo> discoutCountryPackageList = filterPackage(goodVos, "DISC", null);
                List<GoodVo> packageCountryPackageList = filterPackage(goodVos, "PKAG", null);
                //适用多国/区域折扣商品
                List<GoodVo> acrossRegionDiscoutCountryPackageList = new ArrayList<>();
                // This combined list is a separate ArrayList, so the later removal of multi-region
                // goods from packageCountryPackageList does not reach it and those goods can still
                // land in the ACROSS section.
                acrossRegionDiscoutCountryPackageList.addAll(discoutCountryPackageList);
                acrossRegionDiscoutCountryPackageList.addAll(packageCountryPackageList);

                //过滤C/X区域折扣商品
                List<GoodVo> cxDisCountryPackageList = filterPackage(discoutCountryPackageList, "DISC", cxPackageFilter);
                // filterPackage returned a new list, so removing here leaves
                // discoutCountryPackageList unchanged; goods covering more than one country or ALL
                // are dropped, while goods with a null iso2 list stay.
                Iterator<GoodVo> iterator = cxDisCountryPackageList.iterator();
                while (iterator.hasNext()) {
                    GoodVo goodVo = iterator.next();
                    if (goodVo.getIso2List() != null){
                        if (goodVo.getIso2List().size() > 1 || goodVo.getIso2List().contains("ALL")){
                            iterator.remove();
                        }
                    }
                }
                //排序C/X区域折扣商品
                Collections.sort(cxDisCountryPackageList, goodVoCxPackageComparator);

                // Goods are split among the sections by coverage: single-country C/X discounts go
                // to CX, single-country packages to PKG, and goods covering ALL or several
                // countries to ACROSS. A DISC good with a one-entry iso2 list and a category
                // outside cxPackageFilter matches none of these, so it appears in no section.
                ArrayList<RegionTrafficDataEntity> datas = new ArrayList<>();
                if (!cxDisCountryPackageList.isEmpty()) {
                    RegionTrafficDataEntity cxRegionEntity = new RegionTrafficDataEntity();
                    cxRegionEntity.goodVos = new ArrayList<>();
                    cxRegionEntity.goodVos.addAll(cxDisCountryPackageList);
                    cxRegionEntity.headName = UIUtils.getString(R.string.region_cx_package);
                    cxRegionEntity.regionType = "CX";
                    datas.add(cxRegionEntity);
                }

                //去掉多区域的流量包、升级包，再按流量升序排列
                Iterator<GoodVo> pkgIterator = packageCountryPackageList.iterator();
                // Same coverage rule as the CX loop above: a PKAG good covering ALL or more than
                // one country leaves the PKG section, and the ACROSS section can pick it up
                // instead.
                while (pkgIterator.hasNext()) {
                    GoodVo goodVo = pkgIterator.next();
                    if (goodVo.getIso2List() != null){
                        if ((goodVo.getIso2List().size() > 1) || (goodVo.getIso2List().contains("ALL"))){
                            pkgIterator.remove();
                        }
                    }
                }
                // PKG goods use flow then price, not the priority order used for CX.
                Collections.sort(packageCountryPackageList, goodVoPkgAmoutComparator);

                //单区域流量
                if (!packageCountryPackageList.isEmpty()) {
                    RegionTrafficDataEntity countryPackageEntity = new RegionTrafficDataEntity();
                    countryPackageEntity.goodVos = new ArrayList<>();
                    countryPackageEntity.goodVos.addAll(packageCountryPackageList);
                    countryPackageEntity.headName = UIUtils.getString(R.string.region_traffic_package);
                    countryPackageEntity.regionType = "PKG";
                    datas.add(countryPackageEntity);
                }

                //过滤多区域流量
                List<GoodVo> acrossRegionPackageCountryPackageList = filterAcrossRegion(acrossRegionDiscoutCountryPackageList, iso2);
                //适用多国/区域折扣商品升序排序，标准按照售卖价格（SP）
                Collections.sort(acrossRegionPackageCountryPackageList, goodVoMultiRegionComparator);
                //其它套餐
                if (!acrossRegionPackageCountryPackageList.isEmpty()) {
                    // The ACROSS section uses goods that filterAcrossRegion kept for this iso2
                    // code, sorted by price alone.
                    RegionTrafficDataEntity otherPackageEntity = new RegionTrafficDataEntity();
                    otherPackageEntity.goodVos = new ArrayList<>();
                    otherPackageEntity.goodVos.addAll(acrossRegionPackageCountryPackageList);
                    // The heading is formatted with regionName, which refreshData set before this
                    // query was made.
                    otherPackageEntity.headName = UIUtils.getString(R.string.region_include_package, regionName);
                    otherPackageEntity.regionType = "ACROSS";
                    datas.add(otherPackageEntity);
                }

                // The empty view is shown only when all three sections are empty; otherwise it is
                // hidden and the sections are passed together with the iso2 code.
                if (cxDisCountryPackageList.isEmpty() && packageCountryPackageList.isEmpty() && acrossRegionPackageCountryPackageList.isEmpty()) {
                    view.showEmptyView(true);
                } else {
                    view.showEmptyView(false);
                    view.updateRegionPackageList(datas, iso2);
                }

            }

            @Override
            public void onError(String errorMessage, Throwable e) {
                // Only this country query switches to the error view on failure; the group and
                // promotion code queries show a toast instead.
                Log.d("queryOfferList", "e.getMessage()=" + e.getMessage());
                view.showErrorView();
            }

            @Override
            public void onCompleted() {
                Log.d("queryOfferList", "onCompleted");
            }
        })));
    }

    @Override
    public void getRecommendListData(String provider) {
        // The first argument is null and the provider is the group key; the result can only
        // produce one section, ACROSS.
        addSubscription(LansaTraClient.APP.queryRecommendOfferList(null, provider,
                new LansaTraCallback<>(new HttpCallback<List<GoodVo>>() {
                    @Override
                    public void onSuccess(List<GoodVo> goodVos) {
                        Log.d("queryOfferList", "goodVos=" + goodVos.size());
                        GoodsUtil.filterOutGoodsListData(goodVos);
                        // There is no single country to match here, so the filter keeps goods that
                        // cover ALL or more than one country, whatever their goods type.
                        List<GoodVo> acrossRegionDiscoutCountryPackageList = filterCouponAcrossRegion(goodVos);
                        // This inline comparator orders by price exactly like
                        // goodVoMultiRegionComparator.
                        Collections.sort(acrossRegionDiscoutCountryPackageList, new Comparator<GoodVo>() {
                            @Override
                            public int compare(GoodVo o1, GoodVo o2) {
                                return Double.compare(o1.getGoodsPrice(),o2.getGoodsPrice());
                            }
                        });
                        ArrayList<RegionTrafficDataEntity> datas = new ArrayList<>();
                        //其它套餐
                        if (!acrossRegionDiscoutCountryPackageList.isEmpty()) {
                            RegionTrafficDataEntity otherPackageEntity = new RegionTrafficDataEntity();
                            otherPackageEntity.goodVos = new ArrayList<>();
                            otherPackageEntity.goodVos.addAll(acrossRegionDiscoutCountryPackageList);
                            otherPackageEntity.headName = UIUtils.getString(R.string.region_include_package, regionName);
                            otherPackageEntity.regionType = "ACROSS";
                            datas.add(otherPackageEntity);
                        }

                        // The empty case depends only on the ACROSS list; unlike the other two
                        // callbacks, the list is passed to the view before the empty view is
                        // hidden.
                        if (acrossRegionDiscoutCountryPackageList.isEmpty()) {
                            view.showEmptyView(true);
                        } else {
                            view.updateRegionPackageList(datas, provider);
                            view.showEmptyView(false);
                        }
                    }

                    @Override
                    public void onError(String errorMessage, Throwable e) {
                        // A failure shows a toast built from the throwable and changes neither the
                        // empty view nor the error view.
                        ToastUtil.showCommonTips(getActivity(), e);
                    }

                    @Override
                    public void onCompleted() {
                        Log.d("queryOfferList", "onCompleted");
                    }
                })));
    }

    @Override
    public void getGoodsListByPromotionCode(String promoCode) {
        // Follows the same section steps as getCountryListData, except that ACROSS goods are
        // picked without an iso2 code and its heading carries no region name.
        addSubscription(LansaTraClient.APP.getGoodsListByPromotionCode(promoCode,
                new LansaTraCallback<>(new HttpCallback<List<GoodVo>>() {
            @Override
            public void onSuccess(List<GoodVo> goodVos) {
                Log.d("queryOfferList", "goodVos=" + goodVos.size());
                GoodsUtil.filterOutGoodsListData(goodVos);
                // The promotion code result goes through the same DISC and PKAG split, so goods of
                // any other type are dropped from every section.
                List<GoodVo> discoutCountryPackageList = filterPackage(goodVos, "DISC", null);
                List<GoodVo> packageCountryPackageList = filterPackage(goodVos, "PKAG", null);
                //适用多国/区域折扣商品
                List<GoodVo> acrossRegionDiscoutCountryPackageList = new ArrayList<>();
                acrossRegionDiscoutCountryPackageList.addAll(discoutCountryPackageList);
                acrossRegionDiscoutCountryPackageList.addAll(packageCountryPackageList);

                //过滤C/X区域折扣商品
                List<GoodVo> cxDisCountryPackageList = filterPackage(discoutCountryPackageList, "DISC", cxPackageFilter);
                // Drops C/X discounts that cover ALL or several countries, leaving those goods for
                // the ACROSS section.
                Iterator<GoodVo> iterator = cxDisCountryPackageList.iterator();
                while (iterator.hasNext()) {
                    GoodVo goodVo = iterator.next();
                    if (goodVo.getIso2List() != null){
                        if (goodVo.getIso2List().size() > 1 || goodVo.getIso2List().contains("ALL")){
                            iterator.remove();
                        }
                    }
                }
                //排序C/X区域折扣商品
                Collections.sort(cxDisCountryPackageList, goodVoCxPackageComparator);

                ArrayList<RegionTrafficDataEntity> datas = new ArrayList<>();
                if (!cxDisCountryPackageList.isEmpty()) {
                    RegionTrafficDataEntity cxRegionEntity = new RegionTrafficDataEntity();
                    cxRegionEntity.goodVos = new ArrayList<>();
                    cxRegionEntity.goodVos.addAll(cxDisCountryPackageList);
                    cxRegionEntity.headName = UIUtils.getString(R.string.region_cx_package);
                    cxRegionEntity.regionType = "CX";
                    datas.add(cxRegionEntity);
                }

                //去掉多区域的流量包、升级包，再按流量升序排列
                Iterator<GoodVo> pkgIterator = packageCountryPackageList.iterator();
                while (pkgIterator.hasNext()) {
                    GoodVo goodVo = pkgIterator.next();
                    if (goodVo.getIso2List() != null){
                        if ((goodVo.getIso2List().size() > 1) || (goodVo.getIso2List().contains("ALL"))){
                            pkgIterator.remove();
                        }
                    }
                }
                Collections.sort(packageCountryPackageList, goodVoPkgAmoutComparator);

                //单区域流量
                if (!packageCountryPackageList.isEmpty()) {
                    RegionTrafficDataEntity countryPackageEntity = new RegionTrafficDataEntity();
                    countryPackageEntity.goodVos = new ArrayList<>();
                    countryPackageEntity.goodVos.addAll(packageCountryPackageList);
                    countryPackageEntity.headName = UIUtils.getString(R.string.region_traffic_package);
                    countryPackageEntity.regionType = "PKG";
                    datas.add(countryPackageEntity);
                }

                //过滤多区域流量
                List<GoodVo> acrossRegionPackageCountryPackageList = filterCouponAcrossRegion(acrossRegionDiscoutCountryPackageList);
                //适用多国/区域折扣商品升序排序，标准按照售卖价格（SP）
                Collections.sort(acrossRegionPackageCountryPackageList, goodVoMultiRegionComparator);
                //其它套餐
                if (!acrossRegionPackageCountryPackageList.isEmpty()) {
                    // The ACROSS list here comes from filterCouponAcrossRegion applied to DISC
                    // plus PKAG goods, so any good covering ALL or more than one country is kept.
                    RegionTrafficDataEntity otherPackageEntity = new RegionTrafficDataEntity();
                    otherPackageEntity.goodVos = new ArrayList<>();
                    otherPackageEntity.goodVos.addAll(acrossRegionPackageCountryPackageList);
                    // A fixed heading is used here because this branch has no region name;
                    // regionName keeps its initial empty string.
                    otherPackageEntity.headName = UIUtils.getString(R.string.region_across_region_package);
                    otherPackageEntity.regionType = "ACROSS";
                    datas.add(otherPackageEntity);
                }

                if (cxDisCountryPackageList.isEmpty() && packageCountryPackageList.isEmpty() && acrossRegionPackageCountryPackageList.isEmpty()) {
                    view.showEmptyView(true);
                } else {
                    view.showEmptyView(false);
                    // An empty string is passed where the other queries pass an iso2 code or a
                    // group key.
                    view.updateRegionPackageList(datas, "");
                }

            }

            @Override
            public void onError(String errorMessage, Throwable e) {
                ToastUtil.showCommonTips(getActivity(), e);
            }

            @Override
            public void onCompleted() {
                Log.d("getGoodsListByPCode", "onCompleted");
            }
        })));
    }


    /**
     * Filter goods
     */
    private List<GoodVo> filterPackage(@NonNull List<GoodVo> goodVos,
                                       @LansaTraConstants.GoodsType String goodsType,
                                       @LansaTraConstants.CategoryCode List<String> categoryCodes) {
        // Always returns a new list, so callers can remove items from the result without touching
        // the input.
        List<GoodVo> list = new ArrayList<>();
        // An empty goods type matches nothing and gives an empty list.
        if (TextUtils.isEmpty(goodsType)) {
            return list;
        }

        for (GoodVo goodVo : goodVos) {
            if (goodVo.getGoodsType().equals(goodsType)) {
                // A null or empty category list turns off the category check; for example, type
                // DISC with null keeps every DISC good, while type DISC with the C/X codes keeps
                // only DISC goods whose category code is one of them.
                if (categoryCodes != null && categoryCodes.size() > 0) {
                    boolean flag = false;
                    for (String categoryCode : categoryCodes) {
                        if (goodVo.getCategoryCode().equals(categoryCode)) {
                            flag = true;
                            break;
                        }
                    }
                    if (flag) {
                        list.add(goodVo);
                    }
                } else {
                    list.add(goodVo);
                }
            }
        }
        return list;
    }

    /**
     * 过滤多区域商品
     */
    private List<GoodVo> filterAcrossRegion(@NonNull List<GoodVo> goodVos, String iso2) {
        // Keeps goods that cover ALL, plus goods that name iso2 and at least one other country;
        // goods with a null iso2 list are dropped.
        List<GoodVo> list = new ArrayList<>();
        for (GoodVo goodVo : goodVos) {
            List<String> currentIso = goodVo.getIso2List();
            if (currentIso != null) {
                boolean containAll = false;
                boolean containIso2 = false;
                // The scan stops at the first entry equal to iso2 or to ALL, so only that first
                // match sets a flag.
                for (String iso : currentIso) {
                    if (iso.equals(iso2)) {
                        containIso2 = true;
                        break;
                    } else if (iso.equals("ALL")) {
                        containAll = true;
                        break;
                    }
                }
                // The && binds tighter than ||, so ALL alone is enough. With iso2 FR: [FR, DE] is
                // kept, [FR] is dropped, [ALL] is kept, [DE, IT] is dropped, and [FR, ALL] is kept
                // through the size check, since the scan stopped at FR.
                if (containAll || containIso2 && (currentIso.size() > 1)) {
                    list.add(goodVo);
                }
            }
        }
        return list;
    }

    /**
     * 过滤适用多国/区域商品,券包专用
     */
    private List<GoodVo> filterCouponAcrossRegion(@NonNull List<GoodVo> goodVos){
        // Keeps goods that cover ALL or more than one country, and never looks at which countries
        // are listed; goods with a null iso2 list are dropped.
        List<GoodVo> list = new ArrayList<>();
        for (GoodVo goodVo : goodVos) {
            List<String> currentIso = goodVo.getIso2List();
            if (currentIso != null) {
                boolean containAll = false;
                for (String iso : currentIso) {
                     if (iso.equals("ALL")) {
                         containAll = true;
                        break;
                    }
                }
                // For example, [ALL] and [DE, IT] are kept, while [DE] and an empty list are
                // dropped.
                if (containAll || (currentIso.size() > 1)) {
                    list.add(goodVo);
                }
            }
        }
        return list;
    }
}
