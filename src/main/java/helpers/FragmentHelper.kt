/*
 * Adds Fragment helpers that route starts and toasts through the fragment's context. When the
 * fragment has no context, the start and the toast do nothing, while a start for result still goes
 * through the fragment.
 */
package helpers

import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment

fun Fragment.startActivity(cls: Class<*>, intent: Intent = Intent()) {
    // When context is null, nothing starts.
    intent.setClass(context ?: return, cls)
    context?.startActivity(intent)
}

fun Fragment.startActivityForResult(
    requestCode: Int,
    cls: Class<*>,
    intent: Intent = Intent()
) {
    intent.setClass(context, cls)
    // Starting through the fragment itself sends the result to the fragment's onActivityResult
    // instead of the host activity's.
    this.startActivityForResult(intent, requestCode)
}

fun Fragment.showToast(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    if (!text.isNullOrBlank()) {
        if (text.contains("500") || text.contains("404") || text.contains("400")) {
            // Both branches check for a null context first, so a detached fragment shows no toast.
            context?.let { Toast.makeText(it, "请求接口失败，请稍后重试", duration).show() }
        } else {
            context?.let { Toast.makeText(it, text, duration).show() }
        }

    }
}
