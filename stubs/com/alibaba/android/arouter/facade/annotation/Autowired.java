package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * STAND-IN for ARouter's @Autowired: marks a field that the screen's ISyringe
 * (<Class>$$ARouter$$Autowired) fills from the route's extras when ARouter.inject runs.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface Autowired {

    /** The extra's key; the field's name when empty. */
    String name() default "";

    boolean required() default false;
}
