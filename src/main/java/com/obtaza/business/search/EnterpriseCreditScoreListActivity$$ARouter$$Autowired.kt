/*
 * Copies the "key" extra from the launching intent into the activity's key field. The field keeps
 * its current value when there are no extras or no such key, because getString falls back to the
 * given default.
 */
package com.obtaza.business.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `EnterpriseCreditScoreListActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        // Unchecked cast: a target of any other type throws ClassCastException.
        val substitute = target as EnterpriseCreditScoreListActivity
        substitute
            .key = if (substitute.intent
                .extras == null
        ) substitute
            .key else substitute
            .intent
            .extras!!
            .getString(
                "key",
                substitute
                    .key
            )
    }
}
