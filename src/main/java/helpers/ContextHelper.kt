/*
 * Adds Context helpers that start a class-targeted Intent and show a toast that hides blank text
 * and masks messages containing error codes.
 */
package helpers

import android.content.Context
import android.content.Intent
import android.widget.Toast

fun Context.startActivity(cls: Class<*>, intent: Intent = Intent()) {
    intent.setClass(this, cls)
    startActivity(intent)
}

fun Context.showToast(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    // Blank or whitespace-only text shows no toast.
    if (!text.isNullOrBlank()) {
        if (text.contains("500") || text.contains("404") || text.contains("400")) {
            Toast.makeText(this, "请求接口失败，请稍后重试", duration).show()
        } else {
            Toast.makeText(this, text, duration).show()
        }
    }
}
