/*
 * Copies the launching intent's "id" extra into the activity's id field when the routing library
 * injects it; with no extras or no "id" key, the field keeps its current value.
 */
package view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BjtMechanicalGoodsDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: BjtMechanicalGoodsDetailActivity = target as BjtMechanicalGoodsDetailActivity
    substitute.id = if (substitute.intent.extras == null) substitute.id
    else substitute.intent.extras!!.getString("id", substitute.id)
  }
}
