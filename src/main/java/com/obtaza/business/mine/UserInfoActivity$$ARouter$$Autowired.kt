/*
 * Copies the isFirstEdit intent extra into UserInfoActivity during ARouter injection. When the
 * extra is absent, the field keeps its current value, false by default.
 */
package com.obtaza.business.mine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter 注入
 */
class `UserInfoActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        // Fetched from ARouter on every inject call, but not used by this injector.
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )

        // A target that is not a UserInfoActivity throws ClassCastException.
        val instance = target as UserInfoActivity

        instance.isFirstEdit = instance.intent.getBooleanExtra(
            "isFirstEdit", instance.isFirstEdit
        )
    }
}
