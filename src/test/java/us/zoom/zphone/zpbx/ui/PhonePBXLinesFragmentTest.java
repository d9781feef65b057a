/*
 * Shows the Phone tab's lines page with native line and park data replaced and looks for two texts
 * in its list. The line manager gets handle 3 and the park service handle 4. Users me and u2 map
 * to line handles 10 and 11, and the shared-line shadow maps those to a name. openLinesPage reuses
 * PhonePBXTabFragmentTest to sign in, open the tab and turn to the lines page, then lays out the
 * list. showsText searches the view tree for an exact text.
 */
package us.zoom.zphone.zpbx.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.proguard.SharedLine;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.IPBXParkService;
import us.zoom.zphone.zpbx.server.ISIPLineMgrAPI;

/**
 * The phone tab's lines page, opened from the main tabs after a sign-in from the launcher, lists the lines shared with
 * the user and the park codes calls can be parked on (PHONE-15).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhonePBXLinesFragmentTest.ShadowPbxModule.class, PhonePBXLinesFragmentTest.ShadowLineMgrAPI.class,
        PhonePBXLinesFragmentTest.ShadowSharedLine.class, PhonePBXLinesFragmentTest.ShadowParkService.class})
public class PhonePBXLinesFragmentTest {

    /**
     * The native core: the signed-in user's PBX module (see the core's stand-in), whose line manager shares user u2's
     * line "Sales line" with the user (me), and whose park service has the aimed park code 801 "Lobby".
     */
    @Implements(IPBXModule.class)
    public static class ShadowPbxModule extends ShadowCmmSIPCallManager.ShadowIPBXModule {
        @Implementation
        protected static long getSIPLineMgrAPIImpl(long handle) {
            return 3L;
        }

        @Implementation
        protected long getPBXParkServiceImpl(long handle) {
            return 4L;
        }
    }

    @Implements(ISIPLineMgrAPI.class)
    public static class ShadowLineMgrAPI {
        @Implementation
        protected String[] getSharedLineUserIdsImpl(long handle) {
            // The user's own id comes first; the test checks only that u2's line shows.
            return new String[] {"me", "u2"};
        }

        @Implementation
        protected long getSharedLineHandleImpl(long handle, String userId) {
            // Any id other than me, unknown ones included, gets handle 11.
            return "me".equals(userId) ? 10L : 11L;
        }
    }

    @Implements(SharedLine.class)
    public static class ShadowSharedLine {
        @Implementation
        protected String getUserIdImpl(long handle) {
            // Any handle but 10 reads as u2's Sales line, so handle 11 from
            // getSharedLineHandleImpl gives that line.
            return handle == 10L ? "me" : "u2";
        }

        @Implementation
        protected String getDisplayNameImpl(long handle) {
            return handle == 10L ? "My line" : "Sales line";
        }
    }

    @Implements(IPBXParkService.class)
    public static class ShadowParkService {
        @Implementation
        protected byte[] getAimedCallParkListImpl(long handle) {
            // A single aimed code whose code and alias the page is expected to join, as in 801 •
            // Lobby.
            return PhoneProtos.CmmAimedParkCodeInfoListProto.newBuilder()
                    .addAimedParkCodes(PhoneProtos.CmmAimedParkCodeInfoProto.newBuilder().setParkCode("801").setAlias("Lobby"))
                    .build().toByteArray();
        }
    }

    @After
    public void tearDown() {
        // Closes the main tabs that openPhoneTab opened, so the next test signs in from the start.
        SignInSupport.closeMainTabs();
    }

    @Test
    public void linesPageListsASharedLineAndAnAimedParkCode() {
        View list = openLinesPage();
        assertTrue(showsText(list, "Sales line"));
        assertTrue(showsText(list, "801 \u2022 Lobby"));
    }

    private static View openLinesPage() {
        PhonePBXLinesFragment page = PhonePBXTabFragmentTest.showLinesPage(PhonePBXTabFragmentTest.openPhoneTab());
        // Runs work posted by the page change before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View list = page.requireView().findViewById(us.zoom.videomeetings.R.id.sharedLineRecyclerView);
        // An explicit measure and layout at 1080x1920 makes the list create its rows, so their
        // texts exist in the tree.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static boolean showsText(View view, String text) {
        // contentEquals compares characters, so a styled or non-String text still matches when its
        // characters equal the target.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Depth-first over the children; returns on the first match and false when no TextView in
        // the tree holds exactly the text.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
