package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import java.util.Map;

/**
 * STAND-IN for ARouter's IRouteGroup: a route table of one group (the path's first segment),
 * named com.alibaba.android.arouter.routes.ARouter$$Group$$<group>.
 */
public interface IRouteGroup {

    void loadInto(Map<String, RouteMeta> atlas);
}
