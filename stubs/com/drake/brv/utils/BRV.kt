/* STAND-IN for BRV's com.drake.brv.utils.BRV settings (BRV is served only by JitPack). */
package com.drake.brv.utils

object BRV {
    /** The variable id a data-binding row's model is set under (the app's BR id of "model"). */
    var modelId = 0
}
