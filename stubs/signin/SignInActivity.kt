/*
 * STAND-IN for the sign-in service the app hands its users to (a sign-in service is not rebuilt):
 * a plain page that takes a phone number, gets a token for it from the backend's sign-in endpoint
 * and returns both to the caller as RESULT_OK.
 */
package signin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import com.obtaza.PermissionCodes
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

class SignInActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val phone = EditText(this).apply { hint = "手机号"; inputType = InputType.TYPE_CLASS_PHONE }
        val button = Button(this).apply { text = "登录" }
        button.setOnClickListener { signIn(phone.text.toString().trim()) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(phone)
            addView(button)
        })
    }

    private fun signIn(phone: String) {
        Observable.fromCallable {
            val body = RequestBody.create(MediaType.parse("application/json"), JSONObject().put("phone", phone).toString())
            val request = Request.Builder().url(PermissionCodes.currentBaseUrl() + PATH).post(body).build()
            OkHttpClient().newCall(request).execute().use { JSONObject(it.body()!!.string()) }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ answer ->
            val token = answer.optString("data")
            if (answer.optInt("code") != 200 || token.isEmpty()) {
                Toast.makeText(this, answer.optString("msg", "登录失败"), Toast.LENGTH_SHORT).show()
            } else {
                setResult(RESULT_OK, Intent().putExtra(EXTRA_TOKEN, token).putExtra(EXTRA_PHONE, phone))
                finish()
            }
        }, { Toast.makeText(this, "登录失败：${it.message}", Toast.LENGTH_SHORT).show() })
    }

    companion object {
        const val PATH = "api/user/login"
        const val EXTRA_TOKEN = "token"
        const val EXTRA_PHONE = "phone"
    }
}
