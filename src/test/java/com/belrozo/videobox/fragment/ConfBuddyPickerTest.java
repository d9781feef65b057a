/*
 * Opens the participant picker in SimpleActivity by class name, with the buddy-info flag set in
 * its arguments. The test lays out the list, clicks its first row, and reads the activity result
 * through ConfSelectedBuddyInfo. It expects RESULT_OK, everyone selected, user id 0, and the
 * activity finishing.
 */
package com.belrozo.videobox.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.meeting.buddy.ConfSelectedBuddyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import us.zoom.videomeetings.R;

/**
 * In-meeting participant picker (ConfMeetingSubChatBuddyChooseFragment, opened with the buddy info flag as the app
 * invite opens it): picking "everyone" ends the page with a result ConfSelectedBuddyInfo reads as everyone.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfBuddyPickerTest {

    @Test
    public void pickingEveryoneReturnsIt() {
        Bundle args = new Bundle();
        // The flag travels inside the fragment-arguments bundle, which SimpleActivity passes on to
        // the fragment it creates.
        args.putBoolean(ConfChatBuddyChooseFragment.EXTRA_NEED_BUDDY_INFO, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class)
                .putExtra(SimpleActivity.ARG_FRAGMENT_CLASS, ConfMeetingSubChatBuddyChooseFragment.class.getName())
                .putExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS, args);
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.findViewById(R.id.buddyListView);
        assertNotNull("the picker inflated its participant list", list);
        // RecyclerView creates no child rows until it is measured and laid out; without this,
        // getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // The first row is the "everyone" entry.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ConfSelectedBuddyInfo picked = ConfSelectedBuddyInfo.fromResult(shadow.getResultIntent());
        assertNotNull(picked);
        assertTrue(picked.isAllSelected());
        // Alongside isAllSelected, the user id reads 0 rather than a real participant's id.
        assertEquals(0L, picked.getUserId());
        assertTrue(page.isFinishing());
    }
}
