/*
 * Adds Activity helpers that point an Intent at a class before starting it, and a toast that skips
 * finishing activities and blank text.
 */
package helpers

import android.app.Activity
import android.content.Intent
import android.widget.Toast

fun Activity.startActivity(cls: Class<*>, intent: Intent = Intent()) {
    intent.setClass(this, cls)
    startActivity(intent)
}


/**
 * The request code is passed on unchanged, so the result comes back to this activity's
 * onActivityResult.
 */
fun Activity.startActivityForResult(
    requestCode: Int,
    cls: Class<*>,
    intent: Intent = Intent()
) {
    intent.setClass(this, cls)
    startActivityForResult(intent, requestCode)
}

fun Activity.showToast(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    if (this.isFinishing) {
        return
    }
    if (!text.isNullOrBlank()) {
        // Any text containing 500, 404 or 400 is replaced with a generic failure message, so "code
        // 4001" is replaced too.
        if (text.contains("500") || text.contains("404") || text.contains("400")) {
            Toast.makeText(this, "请求接口失败，请稍后重试", duration).show()
        } else {
            Toast.makeText(this, text, duration).show()
        }
    }
}
