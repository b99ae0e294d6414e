package com.alibaba.android.arouter.facade.model;

import com.alibaba.android.arouter.facade.enums.RouteType;
import java.util.Map;

/**
 * STAND-IN for ARouter's RouteMeta: one row of a route table. The destination is named by class
 * name and resolved when navigated, so a table may list screens that are not (yet) in the build.
 */
public final class RouteMeta {

    private final RouteType type;
    private final String destination;
    private final Map<String, Integer> paramsType;

    private RouteMeta(RouteType type, String destination, Map<String, Integer> paramsType) {
        this.type = type;
        this.destination = destination;
        this.paramsType = paramsType;
    }

    /**
     * As in the generated tables; paramsType maps the parameters that are not Strings to their
     * TypeKind ordinal. Priority and extra serve interceptors, which the app has none of.
     */
    public static RouteMeta build(RouteType type, String destination, String path, String group,
                                  Map<String, Integer> paramsType, int priority, int extra) {
        return new RouteMeta(type, destination, paramsType);
    }

    public RouteType getType() {
        return type;
    }

    public String getDestination() {
        return destination;
    }

    public Map<String, Integer> getParamsType() {
        return paramsType;
    }
}
