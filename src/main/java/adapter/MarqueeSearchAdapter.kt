/*
 * The search hints of a search bar's ticker, one line each (item_home_marquee_search).
 */
package adapter

import android.app.Activity
import android.view.View
import com.obtaza.databinding.ItemHomeMarqueeSearchBinding
import com.obtaza.widget.marqueeView.MarqueeView
import com.obtaza.widget.marqueeView.MarqueeViewAdapter

/**
 * The list is handed to MarqueeViewAdapter, and onBindView reads rows back from it by position.
 */
class MarqueeSearchAdapter(data: MutableList<String>, private val activity: Activity) : MarqueeViewAdapter<String>(data) {

    /**
     * attachToParent is false: the marquee view adds the row itself.
     */
    override fun onCreateView(parent: MarqueeView): View =
        ItemHomeMarqueeSearchBinding.inflate(activity.layoutInflater, parent, false).root

    override fun onBindView(view: View, position: Int) {
        // bind() finds the text view on the row view passed in, whether new or reused.
        ItemHomeMarqueeSearchBinding.bind(view).marqueeSearchText.text = items[position]
    }
}
