/*
 * Lets one Function1 class act as many callbacks: kind picks a branch, dispatchFunction holds the
 * captured receiver or value for that branch, and the argument is cast to the type that branch
 * expects. Most branches pass both to a static helper on another class and return its result. A
 * few act directly, by setting a flag, pausing or stopping a SensorUtilImpl player, or calling a
 * Function0. Both fields are vals, so one instance takes the same branch on every call.
 */
package app.filesystem

import android.graphics.Canvas
import androidx.camera.core.CameraX
import androidx.camera.core.impl.utils.MappingRedirectableLiveData
import androidx.camera.lifecycle.LifecycleCameraProvider
import androidx.camera.lifecycle.LifecycleCameraProviderImpl
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.TextFieldCharSequence
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.unit.Density
import app.media.SensorUtilImpl
import app.update.UpdateScopeLambda
import com.belrozo.annotate.widget.AnnoToolbar
import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareView
import com.belrozo.videobox.conference.ui.fragment.DriveUIFragment
import com.belrozo.videobox.conference.ui.fragment.GalleryUIFragment
import com.belrozo.videobox.conference.ui.fragment.SignLanguageUIFragment
import com.belrozo.videobox.conference.ui.fragment.ZmHostToolsFragment
import com.belrozo.videobox.conference.ui.fragment.ZmMeetingSettingsFragment
import com.belrozo.videobox.conference.ui.fragment.ZmScrollableGalleryFragment
import com.belrozo.videobox.conference.ui.fragment.ZmSignLanguageFragment
import com.belrozo.videobox.conference.ui.fragment.presentmode.fragment.PresentModeFragment
import com.belrozo.videobox.conference.ui.share.view.ShareOutUiFragmentWrapper
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView
import com.belrozo.videobox.dialog.conf.PLinkErrorDialog
import com.belrozo.videobox.meetingreminder.MeetingReminderReceiver
import com.belrozo.videobox.notification.receiver.IMNotificationActionReceiver
import java.io.IOException
import us.zoom.proguard.ac3
import us.zoom.proguard.g11
import us.zoom.proguard.hn1
import us.zoom.proguard.lm1
import us.zoom.proguard.nw3
import us.zoom.proguard.po
import us.zoom.proguard.w60
import us.zoom.proguard.zo1

/**
 * dispatchFunction is typed Any? because its real type differs per kind, and in case 16 it holds a
 * plain Long value rather than a function.
 */
public class DispatchingFunction1(public val dispatchFunction: Any?, public val kind: Int) : Function1<Any?, Any?> {
    public override fun invoke(p0: Any?): Any? {
        val kind = this.kind
        val function = this.dispatchFunction
        when (kind) {
            0 -> {
                // The IOException is cast but not otherwise used, and an argument of another type
                // fails the cast before the captured DispatchingVarResult1 gets its
                // throwRuntimeException flag set to true.
                val it = p0 as IOException
                (function as DispatchingVarResult1).throwRuntimeException = true
                return Unit
            }
            1 -> {
                val it = p0 as Boolean
                val self = function as SensorUtilImpl
                // true pauses the player only when one is set, so a null player makes this a
                // no-op, while false calls stop() whatever the player is.
                if (it) {
                    val player = self.player
                    if (player != null) {
                        player.pause()
                    }
                }
                else {
                    self.stop()
                }
                return Unit
            }
            2 -> {
                // The argument is ignored, and the captured Function0 is invoked with its value
                // returned as is.
                return (function as Function0<*>).invoke()
            }
            3 -> {
                return MappingRedirectableLiveData.c(function as MappingRedirectableLiveData, p0)
            }
            4 -> {
                // p0 is cast to Void?, and Void has no instances, so this case and case 5 accept
                // only null as the argument.
                return LifecycleCameraProvider.Companion.a(function as LifecycleCameraProviderImpl, p0 as Void?)
            }
            5 -> {
                return LifecycleCameraProviderImpl.b(function as CameraX, p0 as Void?)
            }
            6 -> {
                return androidx.compose.foundation.contextmenu.a(function as ContextMenuState, p0 as Offset)
            }
            7 -> {
                return LazyStaggeredGridIntervalContent.c(function as StaggeredGridItemSpan, p0 as Int)
            }
            8 -> {
                return LazyStaggeredGridState.c(function as LazyStaggeredGridState, p0 as Float)
            }
            9 -> {
                // The argument is unboxed to Int first, so a null or non-Integer value fails here
                // before the helper is reached.
                val i = p0 as Int
                return TextFieldBuffer.a(function as TextFieldCharSequence, i)
            }
            10 -> {
                return PullToRefreshDefaults.c(function as PullToRefreshState, p0 as ContentDrawScope)
            }
            11 -> {
                return androidx.compose.material3.pulltorefresh.a(function as FloatProducer, p0 as SemanticsPropertyReceiver)
            }
            12 -> {
                return SnapshotStateObserver.c(function as SnapshotStateObserver, p0)
            }
            13 -> {
                return androidx.compose.ui.text.font.a(function as Density, p0 as FontVariation.Setting)
            }
            14 -> {
                val it = p0 as Int
                // Whatever the captured UpdateScopeLambda's update returns for this Int is handed
                // straight back to the caller.
                return (function as UpdateScopeLambda).update(it)
            }
            15 -> {
                val it = p0 as Int
                return AnnoToolbar.e(function as AnnoToolbar, it)
            }
            16 -> {
                // The captured value is a Long, not a function, and it is passed along with the
                // g11 argument to the helper.
                return com.belrozo.videobox.channelmeeting.c_2.c(function as Long, p0 as g11)
            }
            17 -> {
                val it = p0 as nw3
                return DriveUIFragment.d(function as DriveUIFragment, it)
            }
            18 -> {
                // Cases 18 to 21 all take an hn1 argument, so only kind decides which fragment's
                // helper handles it.
                return GalleryUIFragment.d(function as ZmScrollableGalleryFragment, p0 as hn1)
            }
            19 -> {
                return SignLanguageUIFragment.d(function as ZmSignLanguageFragment, p0 as hn1)
            }
            20 -> {
                return ZmHostToolsFragment.f(function as ZmHostToolsFragment, p0 as hn1)
            }
            21 -> {
                return ZmMeetingSettingsFragment.g(function as ZmMeetingSettingsFragment, p0 as hn1)
            }
            22 -> {
                return PresentModeFragment.J6(function as PresentModeFragment, p0 as w60)
            }
            23 -> {
                val it = p0 as lm1
                // Cases 22 to 24 all go to PresentModeFragment helpers, but each captures a
                // different object: the fragment itself, a ZmActiveUserVideoView, or a
                // ZmUserShareView.
                return PresentModeFragment.D(function as ZmActiveUserVideoView, it)
            }
            24 -> {
                return PresentModeFragment.v(function as ZmUserShareView, p0 as lm1)
            }
            25 -> {
                return ShareOutUiFragmentWrapper.e(function as po, p0 as zo1)
            }
            26 -> {
                // The captured value here is a Canvas, paired with a zo1 argument as in case 25.
                return ShareOutUiFragmentWrapper.h(function as Canvas, p0 as zo1)
            }
            27 -> {
                return PLinkErrorDialog.h(function as PLinkErrorDialog, p0 as PLinkErrorDialog.a)
            }
            28 -> {
                return MeetingReminderReceiver.b(function as MeetingReminderReceiver, p0 as ac3)
            }
            else -> {
                // This branch handles kind 29 and every other value outside 0 to 28, negatives
                // included. Like case 28 it takes an ac3 argument, but the captured object must be
                // an IMNotificationActionReceiver.
                return IMNotificationActionReceiver.j(function as IMNotificationActionReceiver, p0 as ac3)
            }
        }
    }
}
