package com.obtaza

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.brv.utils.BRV
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.litepal.LitePal

/**
 * The Application. Holds the app context for the code that reads it statically, and starts the
 * SDKs: at once when the user agreed to the privacy terms on an earlier run, otherwise after the
 * privacy dialog is accepted (GuideActivity calls [initSdk]).
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        ARouter.init(this)
        LitePal.initialize(this)
        BRV.modelId = 1 // "model", the variable of the data-binding list rows (MineGridItemBinding)
        // The header and footer of the pull-to-refresh lists whose layout has none
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> MaterialHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }

    companion object {
        private lateinit var app: App

        @JvmStatic
        fun getContext(): Context = app

        /** The SDKs that may start only after the privacy terms are accepted. */
        @JvmStatic
        fun initSdk(context: Context) {
        }
    }
}
