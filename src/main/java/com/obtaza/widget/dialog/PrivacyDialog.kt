/*
 * The privacy consent dialog of the launch screen (layout dialog_privacy_show): a title, the
 * message with the user agreement and privacy policy links, and a refuse and an accept button,
 * built through its Builder like CommonDialog.
 */
package com.obtaza.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.obtaza.R
import com.obtaza.business.mine.PrivacyPolicySpan
import com.obtaza.business.mine.UserAgreementSpan
import com.obtaza.databinding.DialogPrivacyShowBinding

/**
 * The private constructor leaves Builder.create as the only way to build it; content, texts and
 * click handling are all set in create.
 */
class PrivacyDialog private constructor(context: Context) : Dialog(context) {

    /**
     * Inflated when the dialog is constructed and public. Inside create's apply, binding refers to
     * the new dialog's instance.
     */
    val binding = DialogPrivacyShowBinding.inflate(LayoutInflater.from(context))

    class Builder(private val context: Context) {
        // Unlike CommonDialog, empty texts are shown as they are, with no 取消 or 确定 fallback, and
        // the title is always set.
        private var title = ""
        private var negativeText = ""
        private var positiveText = ""
        private var negativeListener: DialogInterface.OnClickListener? = null
        private var positiveListener: DialogInterface.OnClickListener? = null

        fun setTitle(title: String) = apply { this.title = title }

        fun setNegativeButton(text: String, listener: DialogInterface.OnClickListener) = apply {
            negativeText = text
            negativeListener = listener
        }

        fun setPositiveButton(text: String, listener: DialogInterface.OnClickListener) = apply {
            positiveText = text
            positiveListener = listener
        }

        // Each call builds a new dialog from the builder's current fields.
        fun create(): PrivacyDialog = PrivacyDialog(context).apply {
            setContentView(binding.root)
            binding.title.text = title
            val text = context.getString(R.string.privacy_message)
            val color = ContextCompat.getColor(context, R.color.color_theme)
            val message = SpannableString(text)
            // The privacy_message string must contain both titles. indexOf returns -1 when one is
            // missing, and setSpan then throws for the negative start.
            val agreement = text.indexOf("《用户协议》")
            val policy = text.indexOf("《隐私政策》")
            // 6 is the length of each title including its brackets: 《, the four characters, 》.
            // Both titles have that length.
            message.setSpan(UserAgreementSpan(color), agreement, agreement + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            message.setSpan(PrivacyPolicySpan(color), policy, policy + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.message.text = message
            // Without LinkMovementMethod the TextView does not pass taps to the clickable spans.
            binding.message.movementMethod = LinkMovementMethod.getInstance()
            binding.negativeButton.text = negativeText
            binding.positiveButton.text = positiveText
            // Inside the click lambda, this is the dialog, which is handed to the listener. The
            // buttons do not dismiss, so the listener has to close the dialog.
            binding.negativeButton.setOnClickListener { negativeListener?.onClick(this, DialogInterface.BUTTON_NEGATIVE) }
            binding.positiveButton.setOnClickListener { positiveListener?.onClick(this, DialogInterface.BUTTON_POSITIVE) }
        }
    }
}
