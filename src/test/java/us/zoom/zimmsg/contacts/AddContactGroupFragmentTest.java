/*
 * Shows the add-contact-group dialog on behalf of a headless fragment and checks the whole round
 * trip. The messenger shadow records the name the dialog asks to create and answers with a single
 * request id. Asker is registered under asker-id with FragmentResultHelper, and the dialog is
 * shown for that id with request code 7. The result must therefore reach Asker.onActivityResult
 * carrying that code. createdName is static because Robolectric makes the shadow instances, and
 * setUp clears it for each test.
 */
package us.zoom.zimmsg.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.fragment.tablet.chats.AddContactGroupDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The add-contact-group dialog: Next stays off until a name is typed, then creates the group and hands its name back
 * to the page that asked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AddContactGroupFragmentTest.ShadowMessenger.class})
public class AddContactGroupFragmentTest {

    static String createdName;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected Object createPersonalBuddyGroupImpl(String name, Object emails) {
            // Records the requested name for the test to check, then answers with a one-element
            // list holding req-1.
            createdName = name;
            return Collections.singletonList("req-1");
        }
    }

    // Stands in for the page asking for a group; it only keeps what onActivityResult receives, for
    // the assertions.
    public static class Asker extends Fragment {
        int requestCode;
        Intent data;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.data = data;
        }
    }

    @Before
    public void setUp() {
        SignInSupport.openMainTabs();
        createdName = null;
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void createsTheNamedGroupAndAnswersTheAsker() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        Asker asker = new Asker();
        // Added with a tag and no container, so Asker has no view.
        activity.getSupportFragmentManager().beginTransaction().add(asker, "asker").commitNow();
        FragmentResultHelper.register(asker, "asker-id");

        AddContactGroupDialogFragment.show(activity.getSupportFragmentManager(), "asker-id", 7);
        ShadowLooper.idleMainLooper();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("AddContactGroupFragment");
        // The name field starts empty, and Next is off until something is typed.
        assertFalse(page.requireView().findViewById(R.id.btnNext).isEnabled());

        ((EditText) page.requireView().findViewById(R.id.edtName)).setText(" Family ");
        // The typed name has a space on each side; both the created and the returned name are
        // expected as Family, so the name is trimmed before use.
        page.requireView().findViewById(R.id.btnNext).performClick();

        assertEquals("Family", createdName);
        // 7 is the request code given to show, so the result reached the registered asker.
        assertEquals(7, asker.requestCode);
        assertEquals("Family", asker.data.getStringExtra(AddContactGroupFragment.RESULT_GROUP_NAME));
    }
}
