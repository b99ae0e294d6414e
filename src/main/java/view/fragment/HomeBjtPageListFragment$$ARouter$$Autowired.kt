/*
 * Copies the "fragmentMessage" route argument into HomeBjtPageListFragment; a missing argument
 * keeps the field's value.
 */
package view.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The route argument is copied into the fragment's fragmentMessage field by inject.
 */
class `HomeBjtPageListFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the target is not a HomeBjtPageListFragment.
        val substitute = target as HomeBjtPageListFragment
        // The current value is the default, so it stays when the argument is absent or null. The
        // elvis keeps it when the fragment has no arguments.
        substitute.fragmentMessage = substitute.arguments?.getString("fragmentMessage", substitute.fragmentMessage) ?: substitute.fragmentMessage
    }
}
