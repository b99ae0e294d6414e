package com.alibaba.android.arouter.facade.service;

/**
 * STAND-IN for ARouter's SerializationService: the provider that injectors ask for to parse object
 * extras. The app provides none and passes no object extras, so ARouter.navigation(this class) gives null.
 */
public interface SerializationService {
}
