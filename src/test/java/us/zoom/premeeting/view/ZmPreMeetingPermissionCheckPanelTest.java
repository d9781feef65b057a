package us.zoom.premeeting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.belrozo.videobox.fragment.ReminderPermissionDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The pre-meeting reminder panel: its message opens the reminder permission check, and its close
 * button hides the panel and, for a permanent close, turns the reminder off.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmPreMeetingPermissionCheckPanelTest {

    @Test
    public void messageOpensThePermissionCheckAndCloseTurnsTheReminderOff() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZmPreMeetingPermissionCheckPanel panel = new ZmPreMeetingPermissionCheckPanel(activity, true, false);
        activity.setContentView(panel);

        panel.getChildAt(1).performClick(); // the message
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager()
                .findFragmentByTag(ReminderPermissionDialogFragment.class.getName()));

        panel.getChildAt(2).performClick(); // close
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(PreferenceUtil.readBooleanValue("meeting_reminder_permission_check", true));
    }
}
