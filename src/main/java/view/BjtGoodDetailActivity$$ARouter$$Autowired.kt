/*
 * When ARouter injects the activity, the launching intent's "id" string extra is copied into its
 * id field.
 */
package view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BjtGoodDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as BjtGoodDetailActivity
        // A missing key keeps the current value through getString's default.
        substitute.id =
            if (substitute.intent.extras == null) substitute.id else substitute.intent.extras!!
                .getString("id", substitute.id)
    }
}
