/*
 * Copies the route extras type (Int) and title from the launching intent into
 * SiKuEnterpriseListActivity; a missing extra keeps the field's value.
 */
package com.obtaza.business.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SiKuEnterpriseListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SiKuEnterpriseListActivity
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
        substitute.title = substitute.intent.extras?.getString("title", substitute.title) ?: substitute.title
    }
}
