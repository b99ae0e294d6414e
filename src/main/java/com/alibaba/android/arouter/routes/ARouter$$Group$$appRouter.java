/*
 * Registers the paths of the "appRouter" group with ARouter. loadInto fills the atlas map ARouter
 * keeps, keyed by full path, with one RouteMeta per screen. ARouter calls it the first time a path
 * of this group is looked up, then serves later lookups from the atlas. Each RouteMeta carries the
 * route type, destination, path, group, typed parameters, a priority of -1 and an extra int.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Collections;
import java.util.Map;

/**
 * The routes of group "appRouter": every @Route of the app, in the form ARouter's compiler would
 * write. Screens are named by class name and resolved when navigated.
 */
public class ARouter$$Group$$appRouter implements IRouteGroup {

    /**
     * A path's group is its first segment, so a new route must start with /appRouter/ and pass
     * "appRouter" as its group, or ARouter searches another group and misses it. Map.put keeps one
     * entry per path, so a repeated path would replace the earlier one.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The arguments are, in order: route type, destination class name, path, group, parameter
        // types (null for none), priority and extra. ARouter exposes the extra to interceptors
        // through the postcard. Here 17 routes set 8888 and 9 set Integer.MIN_VALUE.
        atlas.put("/appRouter/enterprise/businessInfo", RouteMeta.build(RouteType.ACTIVITY, "view.BjtEnterpriseDetailActivity", "/appRouter/enterprise/businessInfo", "appRouter", null, -1, 8888));
        atlas.put("/appRouter/enterprise/goodsDetail", RouteMeta.build(RouteType.ACTIVITY, "view.BjtGoodDetailActivity", "/appRouter/enterprise/goodsDetail", "appRouter", null, -1, 8888));
        atlas.put("/appRouter/enterprise/mechanicalGoodsDetail", RouteMeta.build(RouteType.ACTIVITY, "view.BjtMechanicalGoodsDetailActivity", "/appRouter/enterprise/mechanicalGoodsDetail", "appRouter", null, -1, 8888));
        // This and the next two are the only FRAGMENT routes: navigating one returns a new
        // fragment instance instead of starting a screen. The other 23 routes are activities.
        atlas.put("/appRouter/home/bjtHomePageListFragment", RouteMeta.build(RouteType.FRAGMENT, "view.fragment.HomeBjtPageListFragment", "/appRouter/home/bjtHomePageListFragment", "appRouter", null, -1, Integer.MIN_VALUE));
        atlas.put("/appRouter/home/bjtMineFragment", RouteMeta.build(RouteType.FRAGMENT, "view.fragment.BjtMineFragment", "/appRouter/home/bjtMineFragment", "appRouter", null, -1, Integer.MIN_VALUE));
        atlas.put("/appRouter/home/bjtSortFragment", RouteMeta.build(RouteType.FRAGMENT, "view.fragment.SortBjtFragment", "/appRouter/home/bjtSortFragment", "appRouter", null, -1, Integer.MIN_VALUE));
        atlas.put("/appRouter/home/homeAct", RouteMeta.build(RouteType.ACTIVITY, "com.obtaza.business.home.HomeActivity", "/appRouter/home/homeAct", "appRouter", null, -1, Integer.MIN_VALUE));
        atlas.put("/appRouter/home/news/detail", RouteMeta.build(RouteType.ACTIVITY, "com.obtaza.business.home.HomeBbtPageDetailActivity", "/appRouter/home/news/detail", "appRouter", null, -1, 8888));
        atlas.put("/appRouter/home/recommendDetail", RouteMeta.build(RouteType.ACTIVITY, "com.obtaza.business.home.RecommendDetailActivity", "/appRouter/home/recommendDetail", "appRouter", null, -1, 8888));
        atlas.put("/appRouter/home/recommendNoticeDetail", RouteMeta.build(RouteType.ACTIVITY, "com.obtaza.business.home.RecommendNoticeDetailActivity", "/appRouter/home/recommendNoticeDetail", "appRouter", null, -1, 8888));
        atlas.put("/appRouter/mine/about", RouteMeta.build(RouteType.ACTIVITY, "com.obtaza.business.mine.AboutActivity", "/appRouter/mine/about", "appRouter", null, -1, Integer.MIN_VALUE));
        atlas.put("/appRouter/mine/feedBack", RouteMeta.build(RouteType.ACTIVITY, "com.obtaza.business.mine.FeedBackActivity", "/appRouter/mine/feedBack", "appRouter", null, -1, Integer.MIN_VALUE));
        atlas.put("/appRouter/mine/myCollect", RouteMeta.build(RouteType.ACTIVITY, "com.obtaza.business.mine.MyCollectActivity", "/appRouter/mine/myCollect", "appRouter", null, -1, 8888));
        atlas.put("/appRouter/mine/setting", RouteMeta.build(RouteType.ACTIVITY, "com.obtaza.business.mine.SettingActivity", "/appRouter/mine/setting", "appRouter", null, -1, Integer.MIN_VALUE));
        // The map gives each parameter's name and TypeKind ordinal. When the path is opened by
        // URI, ARouter puts the query value under that name as that type, so ?isFirstEdit=true
        // arrives as a boolean. Only this route and the showNav, removeTags and type routes
        // declare parameters.
        atlas.put("/appRouter/mine/userInfoEdit", RouteMeta.build(RouteType.ACTIVITY, "com.obtaza.business.mine.UserInfoActivity", "/appRouter/mine/userInfoEdit", "appRouter", Collections.singletonMap("isFirstEdit", TypeKind.BOOLEAN.ordinal()), -1, 8888));
        atlas.put("/appRouter/other/dsBridgeWeb", RouteMeta.build(RouteType.ACTIVITY, "com.obtaza.business.webview.DsBridgeWebActivity", "/appRouter/other/dsBridgeWeb", "appRouter", Collections.singletonMap("showNav", TypeKind.BOOLEAN.ordinal()), -1, Integer.MIN_VALUE));
        atlas.put("/appRouter/other/scanQR", RouteMeta.build(RouteType.ACTIVITY, "com.obtaza.business.scan.ScanActivity", "/appRouter/other/scanQR", "appRouter", null, -1, Integer.MIN_VALUE));
        atlas.put("/appRouter/other/waterMarkCamera", RouteMeta.build(RouteType.ACTIVITY, "com.obtaza.business.myCamera.MyCameraActivity", "/appRouter/other/waterMarkCamera", "appRouter", null, -1, 8888));
        atlas.put("/appRouter/search/bjtSearch", RouteMeta.build(RouteType.ACTIVITY, "view.BjtSearchActivity", "/appRouter/search/bjtSearch", "appRouter", null, -1, 8888));
        atlas.put("/appRouter/search/enterpriseConstruction", RouteMeta.build(RouteType.ACTIVITY, "com.obtaza.business.search.SearchConstructionEnterpriseListActivity", "/appRouter/search/enterpriseConstruction", "appRouter", Collections.singletonMap("removeTags", TypeKind.BOOLEAN.ordinal()), -1, 8888));
        atlas.put("/appRouter/search/enterpriseCreditScore", RouteMeta.build(RouteType.ACTIVITY, "com.obtaza.business.search.EnterpriseCreditScoreListActivity", "/appRouter/search/enterpriseCreditScore", "appRouter", null, -1, 8888));
        atlas.put("/appRouter/search/enterpriseIntegrity", RouteMeta.build(RouteType.ACTIVITY, "com.obtaza.business.search.SearchIntegrityListActivity", "/appRouter/search/enterpriseIntegrity", "appRouter", null, -1, 8888));
        atlas.put("/appRouter/search/enterpriseRecord", RouteMeta.build(RouteType.ACTIVITY, "com.obtaza.business.search.EnterpriseRecordListActivity", "/appRouter/search/enterpriseRecord", "appRouter", null, -1, 8888));
        atlas.put("/appRouter/search/personList", RouteMeta.build(RouteType.ACTIVITY, "com.obtaza.business.search.SearchPersonListActivity", "/appRouter/search/personList", "appRouter", null, -1, 8888));
        atlas.put("/appRouter/search/projectList", RouteMeta.build(RouteType.ACTIVITY, "com.obtaza.business.search.SearchProjectListActivity", "/appRouter/search/projectList", "appRouter", null, -1, 8888));
        // type is INT, so a URI with ?type=2 reaches the activity as the int 2 rather than the
        // string "2".
        atlas.put("/appRouter/search/sikuEnterpriseList", RouteMeta.build(RouteType.ACTIVITY, "com.obtaza.business.search.SiKuEnterpriseListActivity", "/appRouter/search/sikuEnterpriseList", "appRouter", Collections.singletonMap("type", TypeKind.INT.ordinal()), -1, 8888));
    }
}
