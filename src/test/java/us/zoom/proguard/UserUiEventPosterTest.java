/*
 * UserUiEventPosterTest initializes the event dispatcher and attaches an observer that collects
 * everything posted to the ON_USER_UI_EVENTS live data. It then makes one batch status call on the
 * meeting UI sink, with an encoded conf-instance info of type 4 and event type 1, for users 5 and
 * 6. The finally block detaches the observer and uninitializes the dispatcher, so later tests
 * start without either.
 */
package us.zoom.proguard;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;

/**
 * A batch user status change from the native sink reaches the screens that show users (user menu, user
 * dialog) as a UserUiEvent on the ON_USER_UI_EVENTS live data.
 */
@RunWith(RobolectricTestRunner.class)
public class UserUiEventPosterTest {

    @Test
    public void batchUserStatusBecomesUserUiEvent() {
        ConfEventDispatcher.INSTANCE.initialize();
        List<Object> seen = new ArrayList<>();
        Observer<Object> observer = seen::add;
        ConfLiveDataRegistry.getConfLiveData(ZmConfLiveDataType.ON_USER_UI_EVENTS).observeForever(observer);
        try {
            // The test checks only the first id array (5, 6) as the event's user ids; the second
            // id array and the flag arrays are not asserted on.
            ZmMeetingUISink.INSTANCE.OnBatchUserStatusChanged(ConfInstInfoCodec.Encoder.encode(new ConfInstInfo(4, 0)), 1,
                    new long[]{5L, 6L}, new long[]{15L, 16L}, new int[]{0, 0}, new boolean[]{false, false});

            // One batch call must produce one event, not one event per user.
            assertEquals(1, seen.size());
            UserUiEvent event = (UserUiEvent) seen.get(0);
            assertEquals(4, event.getConfInstType());
            assertEquals(1, event.getEventType());
            assertEquals(List.of(5L, 6L), event.getUserIds());
        } finally {
            ConfLiveDataRegistry.getConfLiveData(ZmConfLiveDataType.ON_USER_UI_EVENTS).removeObserver(observer);
            ConfEventDispatcher.INSTANCE.unInitialize();
        }
    }
}
