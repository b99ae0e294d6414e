/*
 * The load states of a page's content: loading, the content itself, empty and error, the last two
 * with a button that retries (the action given, or the one set before when none is given).
 */
package loadview

import android.view.View

interface LoadService {
    fun showLoading()

    fun showContent()

    fun showEmpty(onRetryAction: View.OnClickListener?)

    fun showError(code: Int, message: String?, onRetryAction: View.OnClickListener?)

    /** The action of the retry button from now on. */
    fun setRetryListener(onRetryAction: View.OnClickListener)
}
