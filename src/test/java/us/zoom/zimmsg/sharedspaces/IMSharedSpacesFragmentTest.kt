package us.zoom.zimmsg.sharedspaces

import android.os.Bundle
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/** The shared spaces tab page opened with its sub top bar shows the bar titled with the page's name. */
@RunWith(RobolectricTestRunner::class)
class IMSharedSpacesFragmentTest {

    @Test
    fun subTopBarShowsSharedSpacesTitle() {
        val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        val page = IMSharedSpacesFragment().apply {
            arguments = Bundle().apply { putBoolean("show_sub_topbar", true) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        val bar = page.topBar!!
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(
            activity.getString(R.string.zm_mm_cl_tab_item_shared_spaces_868475),
            bar.findViewById<TextView>(R.id.title)!!.text.toString()
        )
    }
}
