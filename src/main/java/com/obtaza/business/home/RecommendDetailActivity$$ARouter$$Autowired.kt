package com.obtaza.business.home

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills RecommendDetailActivity's tenderingCode from its intent's extras (ARouter's injector form). */
class `RecommendDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as RecommendDetailActivity
        substitute.tenderingCode = substitute.intent.extras?.getString("tenderingCode") ?: substitute.tenderingCode
    }
}
