package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.belrozo.videobox.SimpleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.business.model.SelectRecentSessionParameter;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.session.MMSelectRecentSessionAndBuddyFragment;

/** CHAT-10: a new channel's name and type go to the member picker, which makes the channel. */
@RunWith(RobolectricTestRunner.class)
public class MMCreateGroupFragmentTest {

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(ActivityLauncher.class, "sLastComponent", null);
    }

    @Test
    public void nextOpensThePickerWithTheChannelsSettings() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MMCreateGroupFragment page = new MMCreateGroupFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        assertFalse(page.requireView().findViewById(R.id.btnNext).isEnabled());
        ((EditText) page.requireView().findViewById(R.id.edtGroupName)).setText("design");
        page.requireView().findViewById(R.id.panelPublicGroup).performClick();
        page.requireView().findViewById(R.id.btnNext).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MMSelectRecentSessionAndBuddyFragment.class.getName(), next.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        Bundle args = next.getBundleExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS);
        SelectRecentSessionParameter parameter = (SelectRecentSessionParameter) args.getSerializable("recent_session_parameter");
        assertTrue(parameter.isCreateChannelGroup);
        assertEquals("design", parameter.createChannelName);
        assertFalse(parameter.isPrivateGroup);
    }
}
