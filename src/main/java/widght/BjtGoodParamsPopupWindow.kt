/*
 * The bottom sheet of a goods or machinery detail that lists its specification parameters, one
 * "name: value" line each.
 */
package widght

import android.content.Context
import android.widget.TextView
import com.obtaza.R
import razerdp.basepopup.BasePopupWindow

class BjtGoodParamsPopupWindow(context: Context) : BasePopupWindow(context) {
    init {
        setContentView(R.layout.popup_bjt_good_params)
        findViewById<TextView>(R.id.popup_params_close).setOnClickListener { dismiss() }
    }

    fun setParamsText(text: String) {
        findViewById<TextView>(R.id.popup_params_text).text = text
    }
}
