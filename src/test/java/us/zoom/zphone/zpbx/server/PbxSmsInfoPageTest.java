/*
 * Checks that the info button on an opened conversation starts a SimpleActivity hosting the
 * session info fragment for session s1, and that the started page really builds that fragment. The
 * test reuses the SMS page test's conversation helper and session shadows, so the session id comes
 * from their session list.
 */
package us.zoom.zphone.zpbx.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageSessionInfoFragment;

/** For a user signed in from the launcher, the conversation page's info button opens the session's info page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SmsNoticeTest.ShadowPbxModule.class, SmsNoticeTest.ShadowMessageAPI.class,
        PbxSmsPageTest.ShadowSessionList.class, PbxSmsPageTest.ShadowSession.class})
public class PbxSmsInfoPageTest {

    @Test
    public void infoButtonOpensTheSessionInfoPage() {
        ActivityController<PBXSMSActivity> page = PbxSmsPageTest.openConversation();

        page.get().findViewById(AppResources.ViewIds.btnInfo).performClick();

        // The next intent started by the conversation must be the one for the info page.
        Intent info = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(PBXMessageSessionInfoFragment.class.getName(), info.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        Bundle args = info.getBundleExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS);
        // The id s1 comes from the shared session-list shadow; the fragment must receive it under
        // ARG_SESSION_ID.
        assertEquals("s1", args.getString("ARG_SESSION_ID"));
        // Building an activity from the captured intent shows that the intent alone carries enough
        // for the fragment to be created and set up.
        ActivityController<SimpleActivity> infoPage = Robolectric.buildActivity(SimpleActivity.class, info).setup();
        assertTrue(infoPage.get().findMainFragment() instanceof PBXMessageSessionInfoFragment);
        // Closes the two pages in the reverse order of opening, then the main tabs the helper
        // opened.
        infoPage.pause().stop().destroy();
        page.pause().stop().destroy();
        SignInSupport.closeMainTabs();
    }
}
