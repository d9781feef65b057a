/*
 * Drives the Files tab factory end to end: it resolves the fragment class name, creates the
 * fragment with a bundle, then attaches it to a bare FragmentActivity to inspect the inflated
 * view. The commitNow and main-looper idle must run before requireView, which throws while the
 * fragment has no view.
 */
package us.zoom.proguard

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zimmsg.filecontentv2.MMContentAllFilesListView
import us.zoom.zimmsg.filecontentv2.MMContentFragment

/** The team chat's Files tab: its factory builds the Files page with the tab's arguments, and the page shows its two file lists. */
@RunWith(RobolectricTestRunner::class)
class FilesSubpageFactoryTest {

    @Test
    fun filesTabPageShowsFileLists() {
        val factory = FilesSubpageFactory()
        val args = Bundle().apply { putString("tab", "Files") }
        // classNameProvider is given null here; the next assertion shows that createFragment keeps
        // the bundle's 'tab' value.
        val fragment = factory.createFragment(factory.classNameProvider(null), args)
        assertEquals("Files", fragment.requireArguments().getString("tab"))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // android.R.id.content is the activity's own content frame, so the host needs no layout
        // resource.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The cast fails with a ClassCastException if the factory produced another fragment type.
        val view = (fragment as MMContentFragment).requireView()
        assertNotNull(view.findViewById<MMContentAllFilesListView>(R.id.listViewPersonalFiles))
        assertNotNull(view.findViewById<MMContentAllFilesListView>(R.id.listViewSharedFiles))
    }
}
