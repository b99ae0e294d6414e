/*
 * About: the app's name and version.
 */
package com.obtaza.business.mine

import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.obtaza.R
import com.obtaza.base.MyBaseActivity

@Route(path = "/appRouter/mine/about")
class AboutActivity : MyBaseActivity() {
    override fun setLayoutId(): Int = R.layout.activity_about

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.toolbar_title).text = "关于我们"
        // The label comes from the application info, so it matches the launcher name.
        findViewById<TextView>(R.id.about_tv_name).text = applicationInfo.loadLabel(packageManager)
        // versionName comes from the installed package info; flags 0 asks for nothing extra.
        findViewById<TextView>(R.id.about_tv_version).text = "v " + packageManager.getPackageInfo(packageName, 0).versionName
    }
}
