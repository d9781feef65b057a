/*
 * Runs on a plain ZMActivity with the native core reporting no breakout rooms. showIfNeeded is
 * expected to add no picker fragment. A BOViewModel scoped to the activity then receives sink
 * callbacks, and the looper is idled before its LiveData is read.
 */
package us.zoom.feature.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.sink.bo.ZmBOControlSink;
import us.zoom.feature.bo.view.ZmBORoomSelectFragment;
import us.zoom.uicommon.activity.ZMActivity;

/** MEETING_FEATURES-6: the breakout-room picker follows the session the native core reports. */
@RunWith(RobolectricTestRunner.class)
public class BORoomSelectTest {

    @Test
    public void pickerClosesWithoutRoomsAndViewModelFollowsSink() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();

        // The session has no rooms (the core reports none), so there is nothing to pick.
        ZmBORoomSelectFragment.showIfNeeded(fm);
        // Idling lets any pending fragment transaction commit, so a null lookup means no picker
        // was ever added, not that one is still queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("ZmBORoomSelectFragment"));

        // The view model has to exist before the sink calls below, or it would miss them.
        // NewInstanceFactory builds it through its no-argument constructor.
        BOViewModel viewModel = new ViewModelProvider(host, new ViewModelProvider.NewInstanceFactory()).get(BOViewModel.class);
        ZmBOControlSink.INSTANCE.OnBOListReady();
        // All three flags are passed straight in; the assertions expect the co-host and moderator
        // values to end up true.
        ZmBOControlSink.INSTANCE.OnControlChanged(true, false, true);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rooms = viewModel.getBOListLiveData().getValue();
        // The list is empty rather than null after OnBOListReady, so size() is safe to call.
        assertEquals(0, rooms.size());
        assertTrue(viewModel.getAssignCoHost().getValue());
        assertTrue(viewModel.getModeratorChanged().getValue());
    }
}
