package com.belrozo.videobox.fragment.tablet.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.premeeting.joinscene.ZMJoinById;
import com.belrozo.videobox.confapp.meeting.premeeting.joinscene.ZMJoinByUrl;
import com.belrozo.videobox.view.ConfNumberAutoCompleteTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

/**
 * ACCOUNT-9: the home screen's join dialog turns what its meeting page holds (number, screen name, audio/video
 * choices, or a pasted join link) into the join request and closes; without a number and name it cannot join.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ZmJoinConfDialogTest.ShadowJoinById.class, ZmJoinConfDialogTest.ShadowJoinByUrl.class})
public class ZmJoinConfDialogTest {

    /** Records the join request by number as the page builds it (the request then goes to the core). */
    @Implements(ZMJoinById.class)
    public static class ShadowJoinById {
        static String request;

        @Implementation
        protected void __constructor__(long meetingNo, String screenName, String vanityUrl, String password,
                boolean noAudio, boolean noVideo) {
            request = meetingNo + "|" + screenName + "|" + vanityUrl + "|" + noAudio;
        }
    }

    /** Records the join request by link. */
    @Implements(ZMJoinByUrl.class)
    public static class ShadowJoinByUrl {
        static String request;

        @Implementation
        protected void __constructor__(String url, String screenName, boolean confidence) {
            request = url + "|" + screenName + "|" + confidence;
        }
    }

    @Before
    public void reset() {
        ShadowJoinById.request = null;
        ShadowJoinByUrl.request = null;
    }

    @Test
    public void joinsTypedMeetingNumberAndCloses() {
        FragmentManager fm = showDialog("123456789", null);
        View root = fm.findFragmentByTag("ZmJoinConfDialogFragment").getView();

        // The number came from the caller; with no screen name the page cannot join yet.
        View join = root.findViewById(AppResources.ViewIds.btnJoin);
        ConfNumberAutoCompleteTextView number = root.findViewById(AppResources.ViewIds.edtConfNumber);
        assertEquals("123456789", number.getConfNumberText());
        assertFalse(join.isEnabled());

        ((EditText) root.findViewById(AppResources.ViewIds.edtScreenName)).setText("Jane");
        root.findViewById(AppResources.ViewIds.optionNoAudio).performClick();
        assertTrue(join.isEnabled());
        join.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("123456789|Jane|null|true", ShadowJoinById.request);
        assertNull(fm.findFragmentByTag("ZmJoinConfDialogFragment"));
    }

    /** A join link pasted into the personal-link field joins by the link, not as a personal link name. */
    @Test
    public void pastedJoinLinkJoinsByUrl() {
        FragmentManager fm = showDialog(null, "Jane");
        View root = fm.findFragmentByTag("ZmJoinConfDialogFragment").getView();

        root.findViewById(AppResources.ViewIds.btnGotoVanityUrl).performClick();
        ((EditText) root.findViewById(AppResources.ViewIds.edtConfVanityUrl)).setText("https://example.com/j/123456789");
        root.findViewById(AppResources.ViewIds.btnJoin).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ShadowJoinById.request);
        assertEquals("https://example.com/j/123456789|Jane|false", ShadowJoinByUrl.request);
    }

    private static FragmentManager showDialog(String number, String screenName) {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        ZmJoinConfDialogFragment.showJoinDialog(fm, number, screenName);
        shadowOf(Looper.getMainLooper()).idle();
        ZmJoinConfDialogFragment dialog = (ZmJoinConfDialogFragment) fm.findFragmentByTag("ZmJoinConfDialogFragment");
        assertNotNull(dialog);
        View root = dialog.getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 800, 1200);
        shadowOf(Looper.getMainLooper()).idle();
        return fm;
    }
}
