package us.zoom.zimmsg.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.IMProtos;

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

import java.util.List;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.proguard.CloudContactConfig;
import us.zoom.proguard.ServiceHub;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * A new personal contact with a billing client code: the contact is created, then the code is set on the new
 * contact's id qualified with the account's domain.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MMNewPersonalContactFragmentTest.ShadowMessenger.class, MMNewPersonalContactFragmentTest.ShadowConfig.class})
public class MMNewPersonalContactFragmentTest {

    // Static because the test cannot reach the shadow instances; it only reads these values after
    // the calls.
    static String createdName;
    static String codeJid;
    static Object codeValues;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected boolean createPersonalContactImpl(byte[] data) throws Exception {
            // The request arrives as protobuf bytes, so it is parsed to check that the name typed
            // on the form is the name sent.
            createdName = IMProtos.PersonalContactRequest.parseFrom(data).getName();
            return true;
        }

        @Implementation
        protected String getXmppDomainImpl() {
            return "xmpp.example.com";
        }

        @Implementation
        protected boolean setContactClientCodeImpl(String jid, int code, Object extra) {
            codeJid = jid;
            // Kept as a plain Object; the test compares it with List.of("C-123"), so only the
            // equality of the list matters.
            codeValues = extra;
            return true;
        }
    }

    @Implements(CloudContactConfig.class)
    public static class ShadowConfig {
        @Implementation
        protected boolean enableClientCode() {
            // Reports the client code option as enabled for every config made while this shadow is
            // active.
            return true;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Opened before each test and closed in tearDown, so every test starts from the same
        // signed-in main screen.
        SignInSupport.openMainTabs();
        createdName = null;
        codeJid = null;
        codeValues = null;
        // The hub's config object is made under this test's shadow (an earlier test may have made it under another).
        java.lang.reflect.Field config = ServiceHub.class.getDeclaredField("cloudContactConfig");
        // The field is private, so access must be forced before a fresh config can be set on the
        // singleton.
        config.setAccessible(true);
        config.set(ServiceHub.INSTANCE, new CloudContactConfig());
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void createsContactThenSetsClientCodeOnDomainId() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MMNewPersonalContactFragment page = new MMNewPersonalContactFragment();
        // commitNow attaches the fragment synchronously, so requireView below already has a view
        // to return.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.requireView();

        ((EditText) root.findViewById(R.id.edtName)).setText("Ann Lee");
        ((EditText) root.findViewById(R.id.edtClientCode)).setText("C-123");
        // The shadow records the name synchronously during the click, so the assertion needs no
        // looper idle.
        root.findViewById(R.id.btnDone).performClick();
        assertEquals("Ann Lee", createdName);

        // The response carries request type 0 and contact id "p1", and the expected jid is built
        // from that id.
        IMProtos.PersonalContactResponse response = IMProtos.PersonalContactResponse.newBuilder()
                .setBoolResult(true).setRequestType(0)
                .setPersonalContact(IMProtos.PersonalContact.newBuilder().setPersonalContactId("p1")).build();
        ZmMessengerUISink.INSTANCE.Indicate_PersonalContactResponse(response.toByteArray());
        // The response is only handled once the tasks posted to the main looper have run.
        ShadowLooper.idleMainLooper();

        // The "p1" from the response joined to the shadow's domain.
        assertEquals("p1@xmpp.example.com", codeJid);
        assertEquals(List.of("C-123"), codeValues);
    }

    @Test
    public void failedCreateKeepsTheFormOpen() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MMNewPersonalContactFragment page = new MMNewPersonalContactFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.requireView();

        ((EditText) root.findViewById(R.id.edtName)).setText("Ann Lee");
        root.findViewById(R.id.btnDone).performClick();

        // A failed response that carries no contact.
        IMProtos.PersonalContactResponse response = IMProtos.PersonalContactResponse.newBuilder()
                .setBoolResult(false).setRequestType(0).build();
        ZmMessengerUISink.INSTANCE.Indicate_PersonalContactResponse(response.toByteArray());
        ShadowLooper.idleMainLooper();

        // The activity is still not finishing, so the form stays open for the user to try again.
        assertFalse(activity.isFinishing());
    }
}
