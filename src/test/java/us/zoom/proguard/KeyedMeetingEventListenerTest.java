/*
 * Registers an anonymous ZmMeetingEventListener under the key 'waiting-room' in ServiceLocator3.
 * It then posts one USER_STATUS_CHANGED UICommand on the event bus, removes the listener and posts
 * the same command again. The recorded list shows the order in which the listener's hooks were
 * reached, and shows that nothing is heard after removal.
 */
package us.zoom.proguard;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A meeting event listener kept under a key in ServiceLocator3 hears the UI commands posted on the bus until removed. */
@RunWith(RobolectricTestRunner.class)
public class KeyedMeetingEventListenerTest {

    @Test
    public void keyedListenerHearsUserStatusUntilRemoved() {
        List<String> heard = new ArrayList<>();
        ZmMeetingEventListener listener = new ZmMeetingEventListener() {
            @Override
            public <T> boolean handleUICommand(@NonNull UICommand<T> command) {
                // Records the command type by its enum name, giving for example 'cmd
                // USER_STATUS_CHANGED'.
                heard.add("cmd " + command.getInfo().getCmdType());
                return true;
            }

            @Override
            public boolean onUserStatusChanged(int confInstType, int cmd, long userId, int userAction) {
                // Both hooks return true, and the expected list shows that both still run for one
                // post.
                heard.add("user " + userId);
                return true;
            }

            @Override
            public boolean onUsersStatusChanged(int confInstType, boolean isLargeGroup, int cmd, @NonNull List<Long> userIds) {
                return false;
            }

            @Override
            public boolean onChatMessagesReceived(int confInstType, boolean isLargeGroup, @NonNull List<ChatMessageInfo> messages) {
                return false;
            }

            @Override
            public boolean onUserEvents(int confInstType, boolean isLargeGroup, int eventType, @NonNull List<ChatMessageItem2> users) {
                return false;
            }
        };
        ServiceLocator3.getInstance().addListener("waiting-room", listener);
        // The event's third argument, 16L, is the user id that the status hook is expected to
        // report.
        UICommand<ConfCmdEvent> command = new UICommand<>(new CmdData(1, ZmConfUICmdType.USER_STATUS_CHANGED),
                new ConfCmdEvent(1, 50, 16L, 0));
        EventBusHolder.getInstance().getBus().post(command);
        ServiceLocator3.getInstance().removeListener("waiting-room");
        // Posting after removal must add nothing; a second 'user 16' would break the exact-list
        // assertion.
        EventBusHolder.getInstance().getBus().post(command);

        // For the single heard post, the status hook fires before the generic command hook.
        assertEquals(List.of("user 16", "cmd USER_STATUS_CHANGED"), heard);
    }
}
