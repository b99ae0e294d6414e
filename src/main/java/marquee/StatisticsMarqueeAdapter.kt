/*
 * The home page's statistics ticker (item_home_marquee): each line "name total" shows the name on
 * the left and the total on the right.
 */
package marquee

import android.app.Activity
import android.view.View
import com.obtaza.databinding.ItemHomeMarqueeBinding
import com.obtaza.widget.marqueeView.MarqueeView
import com.obtaza.widget.marqueeView.MarqueeViewAdapter

class StatisticsMarqueeAdapter(data: MutableList<String>, private val activity: Activity) : MarqueeViewAdapter<String>(data) {

    override fun onCreateView(parent: MarqueeView): View =
        ItemHomeMarqueeBinding.inflate(activity.layoutInflater, parent, false).root

    override fun onBindView(view: View, position: Int) {
        val binding = ItemHomeMarqueeBinding.bind(view)
        binding.itemHomeMarqueeTvLeftText.text = items[position].substringBefore(' ')
        binding.itemHomeMarqueeTvRightText.text = items[position].substringAfter(' ', "")
    }
}
