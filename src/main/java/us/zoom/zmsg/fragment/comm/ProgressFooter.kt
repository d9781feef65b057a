/*
 * Classic refresh footer that hides its title text at construction and lets the fragment adjust
 * the layout params of its progress and arrow images, so only the images remain.
 */
package us.zoom.zmsg.fragment.comm

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.scwang.smart.refresh.footer.ClassicsFooter

class ProgressFooter(fragment: MMCommMsgListFragment, context: Context) : ClassicsFooter(context) {
    init {
        val tv = findViewById<TextView>(ClassicsFooter.ID_TEXT_TITLE)
        tv.visibility = View.GONE
        val progress = findViewById<ImageView>(ClassicsFooter.ID_IMAGE_PROGRESS).layoutParams
        fragment.adjustLayoutParams(progress)
        val arrow = findViewById<ImageView>(ClassicsFooter.ID_IMAGE_ARROW).layoutParams
        fragment.adjustLayoutParams(arrow)
    }
}
