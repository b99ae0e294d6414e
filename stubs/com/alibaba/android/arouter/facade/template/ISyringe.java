package com.alibaba.android.arouter.facade.template;

/** STAND-IN for ARouter's ISyringe: the injector that copies a route's extras into a target's fields. */
public interface ISyringe {

    void inject(Object target);
}
