/*
 * Copies the "key" intent extra into BjtSearchActivity.key and looks up the router's
 * SerializationService when injection runs.
 */
package view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BjtSearchActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as BjtSearchActivity
        val extras = substitute.intent.extras
        // If there are no extras or no "key" entry, the field keeps its current value.
        substitute.key = extras?.getString("key", substitute.key) ?: substitute.key

    }
}
