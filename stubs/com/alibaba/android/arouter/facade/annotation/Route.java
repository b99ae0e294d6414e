package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * STAND-IN for ARouter's @Route (arouter-annotation is not used here): marks a screen with its
 * path. The app's route tables (com.alibaba.android.arouter.routes) list every such path.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Route {

    String path();

    /** Extra flags of the route, kept in its RouteMeta. */
    int extras() default Integer.MIN_VALUE;
}
