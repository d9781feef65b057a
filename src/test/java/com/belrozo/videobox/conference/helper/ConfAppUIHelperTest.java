/*
 * Builds ConfAppItem protos and checks how ZmConfAppUIHelper.AppItemHelper reads them. Scope flags
 * come from the scope list. The approved-by text comes from the user count and the first user,
 * with an underline over the people-count phrase when several users approved.
 */
package com.belrozo.videobox.conference.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Spanned;
import android.text.style.UnderlineSpan;

import com.belrozo.videobox.confapp.ConfAppProtos.ConfAppItem;
import com.belrozo.videobox.confapp.ConfAppProtos.ConfAppUserItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.videomeetings.R;

/** The apps-with-real-time-access list: an app's access scopes and who approved it. */
@RunWith(RobolectricTestRunner.class)
public class ConfAppUIHelperTest {

    @Test
    public void scopesAreReadUpToTheFirstEmptyOne() {
        // The empty third entry ends the reading, so video, listed after it, must not count as a
        // scope.
        ConfAppItem item = ConfAppItem.newBuilder()
                .addAppAccessScops("Audio").addAppAccessScops("zmsg").addAppAccessScops("").addAppAccessScops("video")
                .build();

        ZmConfAppUIHelper.AppItemHelper helper = new ZmConfAppUIHelper.AppItemHelper(item);

        assertTrue(helper.hasAudioScope());
        assertTrue(helper.hasZmsgScope());
        assertFalse(helper.hasVideoScope());
        // Files does not appear in the list at all.
        assertFalse(helper.hasFilesScope());
    }

    @Test
    public void approversAreNamedOrCounted() {
        Context context = RuntimeEnvironment.getApplication();
        // A count of 1 with one host user gives the named form of the approved-by text.
        ConfAppItem one = ConfAppItem.newBuilder().setUsedUserGuidsCount(1)
                .addUsers(ConfAppUserItem.newBuilder().setName("Ann").setIsHost(true).build()).build();
        ZmConfAppUIHelper.AppItemHelper single = new ZmConfAppUIHelper.AppItemHelper(one);
        String host = context.getString(R.string.zm_lbl_waiting_room_chat_title_host);
        // Name and role are formatted with the host label, and that result is wrapped in the
        // approved-by sentence.
        String ann = context.getString(R.string.zm_name_with_role_224697, "Ann", host);
        assertEquals(context.getString(R.string.zm_third_app_notice_list_approved_by_start_285462, ann),
                single.getUsedByInfo().toString());
        assertFalse(single.hasMultipleUsers());

        // A count of 3 with no user entries gives the counted form, so the helper builds it from
        // the count alone.
        ZmConfAppUIHelper.AppItemHelper several = new ZmConfAppUIHelper.AppItemHelper(
                ConfAppItem.newBuilder().setUsedUserGuidsCount(3).build());
        CharSequence usedBy = several.getUsedByInfo();
        String people = context.getString(R.string.zm_third_app_notice_list_people_133459, 3);
        assertEquals(context.getString(R.string.zm_third_app_notice_list_approved_by_start_285462, people), usedBy.toString());
        assertTrue(several.hasMultipleUsers());
        // Only the people phrase is underlined: exactly one span, starting where the formatted
        // count text begins inside the whole sentence.
        UnderlineSpan[] spans = ((Spanned) usedBy).getSpans(0, usedBy.length(), UnderlineSpan.class);
        assertEquals(1, spans.length);
        assertEquals(usedBy.toString().indexOf(people), ((Spanned) usedBy).getSpanStart(spans[0]));
    }
}
