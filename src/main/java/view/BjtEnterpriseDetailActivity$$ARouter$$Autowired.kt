/*
 * Copies the route extras id, enterpriseName and tagsList from the activity's launch intent into
 * its fields, keeping each field's current value when its extra is missing.
 */
package view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BjtEnterpriseDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A ClassCastException is thrown if the target is any other type.
        val substitute = target as BjtEnterpriseDetailActivity
        // The current value is used both as the getString default and as the fallback when extras
        // is null, so an intent without extras leaves id as "".
        substitute.id = substitute.intent.extras?.getString("id", substitute.id) ?: substitute.id
        substitute.enterpriseName = substitute.intent.extras?.getString("enterpriseName", substitute.enterpriseName) ?: substitute.enterpriseName
        substitute.tagsList = substitute.intent.extras?.getString("tagsList", substitute.tagsList) ?: substitute.tagsList
    }
}
