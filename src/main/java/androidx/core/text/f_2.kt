/*
 * Exposes a Locale extension that returns the layout direction TextUtils derives for that locale,
 * on API 17 and above.
 */
@file:SuppressLint("ClassVerificationFailure")
@file:JvmName("f_2")

package androidx.core.text

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import java.util.Locale

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
@Suppress("NOTHING_TO_INLINE")
inline fun Locale.a(): Int = TextUtils.getLayoutDirectionFromLocale(this)
