package us.zoom.premeeting.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrozo.videobox.ptapp.PTUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;
import us.zoom.proguard.ComposeEnvironment;
import us.zoom.proguard.MeetingLabelGroup;
import us.zoom.proguard.MeetingListRepository;

/**
 * The meeting list the list page is built with: the real repository, which publishes the core's
 * meetings once the core answers a list request (PTUI's onListMeetingResult), and stops listening
 * when released.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmMeetingListRepositoryImplTest {

    @Test
    public void theCoresListAnswerPublishesTheMeetingGroups() {
        // The environment keeps its repository for the process: an earlier page may have filled it.
        ReflectionHelpers.setField(ComposeEnvironment.INSTANCE, "meetingListRepository", null);
        MeetingListRepository repository = ComposeEnvironment.INSTANCE.getMeetingListRepository(false);
        assertTrue(repository instanceof ZmMeetingListRepositoryImpl);
        @SuppressWarnings("unchecked")
        StateFlow<List<MeetingLabelGroup>> groups = (StateFlow<List<MeetingLabelGroup>>) repository.getMeetingStateFlow();
        assertNull(groups.getValue());
        assertFalse(repository.isReady());

        PTUI.getInstance().onListMeetingResult(0);

        assertNotNull(groups.getValue());
        assertEquals(0, groups.getValue().size()); // the core's stand-in holds no meetings
        assertTrue(repository.isReady());
        assertTrue(repository.getLastRefreshTime() > 0);

        repository.clearUserData2();
        repository.release();
        PTUI.getInstance().onListMeetingResult(0);
        assertFalse(repository.isReady());
    }
}
