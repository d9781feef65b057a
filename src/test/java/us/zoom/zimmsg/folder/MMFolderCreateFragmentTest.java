package us.zoom.zimmsg.folder;

import static org.junit.Assert.assertEquals;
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

/** CHAT-11: a new folder's name goes to the chat picker, which makes the folder with the chats picked. */
@RunWith(RobolectricTestRunner.class)
public class MMFolderCreateFragmentTest {

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(ActivityLauncher.class, "sLastComponent", null);
    }

    @Test
    public void nextOpensThePickerForTheNewFolder() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MMFolderCreateFragment page = new MMFolderCreateFragment();
        Bundle args = new Bundle();
        args.putInt("max_index", 2);
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        ((EditText) page.requireView().findViewById(R.id.edtFolderName)).setText("Projects");
        page.requireView().findViewById(R.id.btnNext).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MMSelectRecentSessionAndBuddyFragment.class.getName(), next.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        SelectRecentSessionParameter parameter = (SelectRecentSessionParameter) next
                .getBundleExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS).getSerializable("recent_session_parameter");
        assertTrue(parameter.isCreateFolder);
        assertEquals("Projects", parameter.createFolderName);
        assertEquals(2, parameter.maxFolderIndex);
    }
}
