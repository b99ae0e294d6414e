/*
 * Copies the "key" intent extra into EnterpriseRecordListActivity for ARouter autowiring, and
 * keeps the field's current value when the extra or bundle is absent.
 */
package com.obtaza.business.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `EnterpriseRecordListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws if target is not this activity.
    val substitute = target as EnterpriseRecordListActivity
    substitute.key = substitute.intent.extras?.getString("key") ?: substitute.key
  }
}
