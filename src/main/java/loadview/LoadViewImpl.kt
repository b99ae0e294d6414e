/*
 * Shows the load states over a content view. The content is moved into a frame that also holds the
 * widget_load_view layout; a content view inside a SmartRefreshLayout is wrapped with its refresh
 * layout, which lays out only its own content. Each state shows one of the two.
 */
package loadview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obtaza.R
import com.obtaza.databinding.WidgetLoadViewBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * The constructor rewires the view tree right away, so the view, or its refresh layout, must
 * already have a ViewGroup parent; otherwise the cast throws.
 */
class LoadViewImpl(view: View) : LoadService {
    /**
     * If the direct parent both implements RefreshLayout and is a View, the refresh layout is
     * wrapped instead of the view. Otherwise the view itself is wrapped.
     */
    private val content: View = (view.parent as? RefreshLayout as? View) ?: view
    private val binding: WidgetLoadViewBinding

    init {
        val parent = content.parent as ViewGroup
        val frame = FrameLayout(content.context)
        // The frame takes the content's id, its child index and its layout params, so the parent
        // lays out the frame exactly where the content was.
        frame.id = content.id
        val index = parent.indexOfChild(content)
        parent.removeViewAt(index)
        parent.addView(frame, index, content.layoutParams)
        // The content fills the frame, now with FrameLayout params in place of the ones it gave
        // up.
        frame.addView(content, FrameLayout.LayoutParams(MATCH, MATCH))
        // With attachToRoot true, the load layout is added after the content, so it is drawn above
        // it.
        binding = WidgetLoadViewBinding.inflate(LayoutInflater.from(content.context), frame, true)
        // The first state is the content, with the load layout hidden.
        showContent()
    }

    /**
     * An iconRes of 0 leaves the icon unchanged; it is hidden while loading anyway.
     */
    override fun showLoading() = show(loading = true, iconRes = 0, message = R.string.loading, button = false)

    override fun showContent() {
        content.visibility = View.VISIBLE
        binding.root.visibility = View.GONE
    }

    override fun showEmpty(onRetryAction: View.OnClickListener?) {
        // A null action keeps the retry action set before.
        onRetryAction?.let(::setRetryListener)
        show(loading = false, iconRes = R.drawable.icon_load_empty, message = R.string.load_empty, button = true)
    }

    override fun showError(code: Int, message: String?, onRetryAction: View.OnClickListener?) {
        onRetryAction?.let(::setRetryListener)
        show(loading = false, iconRes = R.drawable.icon_load_error, message = R.string.load_error, button = true)
        // A non-empty message replaces the default text and adds the code: "超时" with code 500
        // reads "超时 (500)". Otherwise the load_error text stays and the code is not shown.
        if (!message.isNullOrEmpty()) binding.loadViewMessage.text = "$message ($code)"
    }

    override fun setRetryListener(onRetryAction: View.OnClickListener) =
        binding.loadViewBtn.setOnClickListener(onRetryAction)

    /**
     * The empty, error and loading states all go through here: the content is hidden, and the
     * spinner and icon exclude each other.
     */
    private fun show(loading: Boolean, iconRes: Int, message: Int, button: Boolean) {
        content.visibility = View.GONE
        binding.root.visibility = View.VISIBLE
        binding.loadViewProgress.visibility = if (loading) View.VISIBLE else View.GONE
        binding.loadViewIcon.visibility = if (loading) View.GONE else View.VISIBLE
        if (iconRes != 0) binding.loadViewIcon.setImageResource(iconRes)
        binding.loadViewMessage.setText(message)
        binding.loadViewBtn.visibility = if (button) View.VISIBLE else View.GONE
    }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
