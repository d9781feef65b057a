package com.belrozo.videobox.confapp.new_arc_api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.zimmsg.contacts.MMSelectContactsActivity;
import us.zoom.zimmsg.contacts.MMSelectContactsFragment;

/** CORE-4: the meeting API's "invite app buddies" opens the contact picker listing the user's contacts only. */
@RunWith(RobolectricTestRunner.class)
public class ZmMeetingAPIImplTest {

    @Test
    public void inviteBuddiesOpensTheContactsOnlyPicker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the launcher drops a repeat of the same page within its window; start clear of any earlier start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ZmMeetingAPIImpl.INSTANCE.getInviteAPI().inviteZoomBuddies(activity);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MMSelectContactsActivity.class.getName(), started.getComponent().getClassName());
        SelectContactsParamter parameter =
                (SelectContactsParamter) started.getSerializableExtra(MMSelectContactsFragment.ARG_PARAMETERS);
        assertTrue(parameter.isShowOnlyContacts);
        assertTrue(parameter.mFilterZoomRooms);
    }
}
