package com.alibaba.android.arouter.facade.enums;

/**
 * STAND-IN for ARouter's TypeKind: the type of a route parameter (its ordinal in a RouteMeta's
 * paramsType), so a Uri query value reaches the screen as that type.
 */
public enum TypeKind {
    BOOLEAN,
    INT,
    LONG,
    STRING
}
