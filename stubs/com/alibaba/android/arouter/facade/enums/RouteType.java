package com.alibaba.android.arouter.facade.enums;

/** STAND-IN for ARouter's RouteType: what a route opens. */
public enum RouteType {
    ACTIVITY,
    FRAGMENT
}
