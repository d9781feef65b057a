/*
 * Drives a full join from the welcome screen, taps the toolbar's Q&A item and checks which Q&A
 * screen opens in the SimpleActivity that the tap starts. Shadows fake the native core: a
 * conference context, a Q&A component handle of 5, a recorder for asked questions and, for the
 * webinar test only, a webinar flag. openQA does the join and the tap and rebuilds the started
 * activity by hand. find then picks the Q&A fragment out of that activity, and tearDown ends the
 * meeting after each test.
 */
package com.belrozo.videobox.conference.ui.view.topbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfInstNative;
import us.zoom.feature.qa.dialog.QAAskDialog;
import us.zoom.feature.qa.view.ZmQAAnswererFragment;
import us.zoom.feature.qa.view.ZmQAAskerFragment;
import us.zoom.nativecore.ShadowCmmConfInst;
import us.zoom.nativecore.ShadowZmConfInstNative;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.videomeetings.R;

/**
 * Job MEETING_FEATURES-10 (Q&A), from the meeting screen's Q&A button: a participant outside host mode gets the
 * askers' screen, whose question goes to the core; a webinar's panelist side gets the answerers' screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TopToolbarQATest.ShadowConfInst.class, TopToolbarQATest.ShadowQA.class, TopToolbarQATest.ShadowQAComponent.class})
public class TopToolbarQATest {
    /** The native core's main conference has its context (handle 7). */
    @Implements(CmmConfInst.class)
    public static class ShadowConfInst extends ShadowCmmConfInst {
        @Implementation
        protected static long getConfContextImpl(int confInstType) {
            return 7;
        }
    }

    /** The native core: the meeting runs Q&A (its component's handle 5). */
    @Implements(ZmConfInstNative.class)
    public static class ShadowQA extends ShadowZmConfInstNative {
        @Implementation
        protected static long getQAComponentHandleImpl(byte[] confInfo) {
            return 5;
        }
    }

    /** The native core's Q&A: records the questions asked. */
    @Implements(ZoomQAComponent.class)
    public static class ShadowQAComponent {
        /**
         * Static, so its contents carry over from one test to the next unless cleared; each entry
         * is the handle, the text and the anonymous flag joined by spaces.
         */
        static final List<String> asked = new ArrayList<>();

        @Implementation
        protected static boolean addQuestionImpl(long nativeHandle, String text, boolean anonymous) {
            asked.add(nativeHandle + " " + text + " " + anonymous);
            return true;
        }
    }

    @Implements(CmmConfContext.class)
    public static class ShadowWebinar {
        @Implementation
        protected static boolean isWebinarImpl(long nativeHandle) {
            return true;
        }
    }

    @After
    public void tearDown() {
        MeetingSupport.endMeeting();
    }

    @Test
    public void qaButtonOpensAskerScreenWhoseQuestionGoesToTheCore() {
        ShadowQAComponent.asked.clear();
        SimpleActivity page = openQA();
        ZmQAAskerFragment asker = find(page, ZmQAAskerFragment.class);
        assertNotNull(asker);

        // performClick returns true only if a click listener ran, so this also checks that the Ask
        // button is wired.
        assertTrue(asker.requireView().findViewById(R.id.btnAsk).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        QAAskDialog dialog = find(page, QAAskDialog.class);
        assertNotNull(dialog);
        ((EditText) dialog.requireView().findViewById(R.id.edtQuestion)).setText("When is the break?");
        dialog.requireView().findViewById(R.id.btnSend).performClick();

        // One question on handle 5 from ShadowQA, with the typed text and anonymous false;
        // ArrayList.toString adds the brackets.
        assertEquals("[5 When is the break? false]", ShadowQAComponent.asked.toString());
    }

    // Only this test adds ShadowWebinar, so isWebinar answers true here, while the class-level
    // shadows still apply.
    @Test
    @Config(shadows = ShadowWebinar.class)
    public void qaButtonOpensAnswererScreenInAWebinarForANonAttendee() {
        assertNotNull(find(openQA(), ZmQAAnswererFragment.class));
    }

    /** Joins from the welcome screen, taps the toolbar's Q&A button and returns the screen it opens. */
    private static SimpleActivity openQA() {
        ZmMainMeetingActivity meeting = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        // Posts a tap at (10, 10) on the global area, then advances the main looper by 500 ms so
        // its effects settle before the toolbar's visible items are read.
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Invokes the click of every visible item whose id is btn_qa; if none is visible, nothing
        // is clicked and the started-activity assertion below fails.
        for (FeatureItem item : MeetingControllerProvider.INSTANCE.getToolbarPageController().getVisibleItemsFlow().getValue()) {
            if ("btn_qa".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the meeting activity and the SimpleActivity is built from it here.
        Intent opened = shadowOf(meeting).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(SimpleActivity.class.getName(), opened.getComponent().getClassName());
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    // Returns the first top-level fragment of the given type in the page's support fragment
    // manager, or null if there is none; child fragments are not searched.
    private static <T extends Fragment> T find(SimpleActivity page, Class<T> type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }
}
