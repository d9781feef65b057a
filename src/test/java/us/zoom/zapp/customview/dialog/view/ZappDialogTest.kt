/*
 * Shows a ZappDialog with only first-level text and a positive button, then finds it by TAG. The
 * second-level text and the negative button, left unset, must be GONE. Clicking the positive
 * button must run its callback and remove the dialog fragment.
 */
package us.zoom.zapp.customview.dialog.view

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.AppResources

/**
 * The apps' dialog: a line or button without text is hidden, and a button runs its callback and
 * then closes the dialog.
 */
@RunWith(RobolectricTestRunner::class)
class ZappDialogTest {

    @Test
    fun theButtonRunsItsCallbackAndClosesTheDialog() {
        val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        var clicked = false
        // The builder block sets only three fields; every text left unset must leave its view
        // hidden.
        ZappDialog.showZappDialog(activity) {
            firstLevelContent = "Leave the app?"
            positiveButtonText = "Leave"
            positiveClickListener = { _, _ -> clicked = true }
        }
        // Idle so the dialog fragment is added and its view is created.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(ZappDialog.TAG) as ZappDialog
        val view = dialog.requireView()
        assertEquals(View.GONE, view.findViewById<View>(AppResources.ViewIds.secondLevelContentText)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(AppResources.ViewIds.negative_button)!!.visibility)

        // performClick calls the button's click handler; the idle after it lets the fragment
        // removal finish.
        view.findViewById<View>(AppResources.ViewIds.positiveButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(clicked)
        // A null lookup means the fragment was removed, not just hidden.
        assertNull(activity.supportFragmentManager.findFragmentByTag(ZappDialog.TAG))
    }
}
