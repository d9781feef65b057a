/*
 * Runs the share-out fragment inside a real FragmentActivity and watches it through two recording
 * hooks on the activity's ShareOutManager. A UI callback keeps every content info it receives, and
 * an annotation handler logs draw calls and the simple class names of capture state changes.
 * Sharing starts through the render API holder's share-out API with a small PNG written to the
 * cache dir. The meeting's demand for frames is simulated by writing Available or Unavailable into
 * the holder's feed data state, and tearDown releases the holder.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.ui.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import us.zoom.proguard.BaseShareOutView
import us.zoom.proguard.CapturingFrameState
import us.zoom.proguard.ImageShareView
import us.zoom.proguard.RenderApiHolder
import us.zoom.proguard.ShareOutAnnotationHandler
import us.zoom.proguard.ShareOutContentInfo
import us.zoom.proguard.ShareOutFeedDataState
import us.zoom.proguard.ShareOutManager
import us.zoom.proguard.ShareOutUiCallback
import us.zoom.uicommon.widget.view.TouchImageView
import us.zoom.videomeetings.R

/** What this device shares out shows in the share-out screen, and its frames are captured while the meeting takes them. */
@RunWith(RobolectricTestRunner::class)
class ShareOutUiFragmentTest {

    /**
     * Lets tests pause and resume the activity and lets tearDown destroy it; it stays null until
     * openScreen runs.
     */
    private var controller: ActivityController<FragmentActivity>? = null
    private val shown = mutableListOf<ShareOutContentInfo>()
    /**
     * Ordered log: the draw hooks add bitmap or canvas, and state changes add names such as
     * Started, Paused, Resumed or Stopped.
     */
    private val drawn = mutableListOf<String>()

    /** The share-out screen as its host adds it, with a screen around it and an annotation layer following it. */
    private fun openScreen(): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { controller = it }.setup().get()
        // commitNow runs the transaction at once instead of queueing it, so the fragment is added
        // before the manager is fetched and the hooks are set.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ShareOutUiFragment()).commitNow()
        val manager = ShareOutManager.from(activity)
        manager.addUiCallback(object : ShareOutUiCallback {
            override fun onShareOutInfoChanged(info: ShareOutContentInfo, baseShareOutView: BaseShareOutView) { shown.add(info) }
            override fun onToolbarVisibilityChanged(isVisible: Boolean) {}
            override fun onToolbarHeightChanged(height: Int) {}
            override fun onFlashLightButtonNeedRefresh() {}
        })
        manager.setAnnotationHandler(object : ShareOutAnnotationHandler {
            override fun onDrawBitmap(bitmap: Bitmap, canvas: Canvas) { drawn.add("bitmap") }
            override fun onDrawCanvas(canvas: Canvas?) { drawn.add("canvas") }
            override fun onStateChanged(state: CapturingFrameState) { drawn.add(state.javaClass.simpleName) }
            override fun disableAnnotation() {}
            override fun isAnnotationEnabled() = true
            override fun isAnnotationSupported() = true
            override fun attachAnnotationView(container: FrameLayout, lifecycleOwner: LifecycleOwner, context: Context) {}
        })
        return activity
    }

    private fun pickedImage(context: Context): Uri {
        val file = File(context.cacheDir, "picked.png")
        // An 8 by 8 ARGB bitmap compressed as PNG at quality 100; use closes the stream, so the
        // file is complete before its Uri is returned.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() {
        // The ?. chain does nothing if openScreen never ran; otherwise it moves the activity
        // through pause, stop and destroy.
        controller?.pause()?.stop()?.destroy()
        RenderApiHolder.release()
    }

    @Test
    fun sharedImageShowsAndCapturesWhileTheMeetingTakesFrames() {
        val activity = openScreen()
        val image = pickedImage(activity)

        RenderApiHolder.di.getShareOutApi().shareImage(image)
        idle()

        val container = activity.findViewById<FrameLayout>(R.id.shareOutUiContainer)
        val view = container!!.getChildAt(0) as ImageShareView
        assertNotNull(view.findViewById<TouchImageView>(R.id.imageview)!!.drawable)
        assertEquals(listOf<ShareOutContentInfo>(ShareOutContentInfo.ImageContent(image)), shown)
        // Showing the image records no draw or state entry; capture waits for the feed to become
        // available.
        assertTrue(drawn.isEmpty())

        RenderApiHolder.uiState.feedDataState.value = ShareOutFeedDataState.Available()
        idle()
        // The Available feed starts capture, which logs the Started state, then one bitmap draw,
        // then one canvas draw.
        assertEquals(listOf("Started", "bitmap", "canvas"), drawn)

        RenderApiHolder.uiState.feedDataState.value = ShareOutFeedDataState.Unavailable
        idle()
        assertEquals("Stopped", drawn.last())
    }

    /** Leaving and coming back to the screen pauses and resumes the capture, but only while the meeting takes frames. */
    @Test
    fun captureFollowsTheScreenOnlyWhileFramesAreTaken() {
        val activity = openScreen()
        RenderApiHolder.di.getShareOutApi().shareImage(pickedImage(activity))
        idle()

        // Pausing and resuming before any feed is available logs nothing, because no capture has
        // been started.
        controller!!.pause().resume()
        idle()
        assertTrue(drawn.isEmpty())

        RenderApiHolder.uiState.feedDataState.value = ShareOutFeedDataState.Available()
        idle()
        // Cleared once capture has started, so only the entries caused by the lifecycle calls are
        // compared.
        drawn.clear()
        controller!!.pause()
        idle()
        assertEquals(listOf("Paused"), drawn)
        controller!!.resume()
        idle()
        // Resuming draws the canvas once before Resumed is reported; the earlier Paused entry
        // remains because the log was not cleared again.
        assertEquals(listOf("Paused", "canvas", "Resumed"), drawn)
    }

    /** When the meeting stops taking frames and then takes them again, capture starts again. */
    @Test
    fun captureStartsAgainWhenTheSameFeedComesBack() {
        val activity = openScreen()
        RenderApiHolder.di.getShareOutApi().shareImage(pickedImage(activity))
        idle()
        // The same Available instance is set again after Unavailable, so the state flow sees a
        // change each time and capture is expected to start over.
        val feed = ShareOutFeedDataState.Available()
        RenderApiHolder.uiState.feedDataState.value = feed
        idle()
        RenderApiHolder.uiState.feedDataState.value = ShareOutFeedDataState.Unavailable
        idle()
        drawn.clear()

        RenderApiHolder.uiState.feedDataState.value = feed
        idle()
        assertEquals(listOf("Started", "bitmap", "canvas"), drawn)
    }
}
