/*
 * Copies the "key" route extra from the launching intent into SearchPersonListActivity;
 * a missing extra keeps the field's value.
 */
package com.obtaza.business.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SearchPersonListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SearchPersonListActivity
        substitute.key = substitute.intent.extras?.getString("key", substitute.key) ?: substitute.key
    }
}
