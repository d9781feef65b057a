/*
 * Fills in the new cloud contact form with a client code and checks both calls it leads to. The
 * contacts helper shadow parses the bytes sent to createContactImpl back into a
 * ContactRequestFeed. The messenger shadow records the jid, type and values passed to
 * setContactClientCodeImpl, and the config shadow switches the client code on. The client code
 * call is checked only after the test delivers OnCreateContacts to the UI helper singleton,
 * reporting one created contact. setUp swaps in a fresh contact app and CloudContactConfig so they
 * are built under this test's shadows, and tearDown puts the contact app back.
 */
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
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.CloudContactConfig;
import us.zoom.proguard.ServiceHub;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zcontacts.ZmContactApp;
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelper;
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelperUI;

/**
 * A new cloud contact with a billing client code: the form's fields go to the cloud contacts service, and when it
 * reports the one contact created the code is set on that contact.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MMNewCloudContactFragmentTest.ShadowContactApp.class, MMNewCloudContactFragmentTest.ShadowContacts.class,
        MMNewCloudContactFragmentTest.ShadowMessenger.class, MMNewCloudContactFragmentTest.ShadowConfig.class})
public class MMNewCloudContactFragmentTest {

    // Written by the shadows and read by the test; static because Robolectric makes the shadow
    // instances.
    static IMProtos.ContactRequestFeed created;
    static String codeJid;
    static int codeType;
    static Object codeValues;

    @Implements(ZmContactApp.class)
    public static class ShadowContactApp {
        @Implementation
        protected long getContactsIntegrationServiceHelperImpl() {
            // A non-zero helper handle, so the create call reaches ShadowContacts.
            return 1L;
        }
    }

    @Implements(ContactsIntegrationServiceHelper.class)
    public static class ShadowContacts {
        @Implementation
        protected boolean createContactImpl(long handle, byte[] data) throws Exception {
            // Parsing the request bytes back lets the test assert on the fields the form sent.
            created = IMProtos.ContactRequestFeed.parseFrom(data);
            return true;
        }
    }

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected boolean setContactClientCodeImpl(String jid, int type, Object extra) {
            codeJid = jid;
            codeType = type;
            codeValues = extra;
            return true;
        }
    }

    @Implements(CloudContactConfig.class)
    public static class ShadowConfig {
        @Implementation
        protected boolean enableClientCode() {
            return true;
        }
    }

    /** The contact app as this test found it (or the lazy's "not made yet"): put back, so later tests make their own. */
    private Object foundContactApp;

    @Before
    public void setUp() throws Exception {
        SignInSupport.openMainTabs();
        // A contact app an earlier test made under its own shadows would not take this test's.
        foundContactApp = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(ZmContactApp.class, "sInstance$delegate"),
                "_value");
        // A new instance made by reflection replaces it for the length of this test.
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(ZmContactApp.class, "sInstance$delegate"), "_value",
                ReflectionHelpers.callConstructor(ZmContactApp.class));
        created = null;
        codeJid = null;
        codeValues = null;
        // The hub's config object is made under this test's shadow (an earlier test may have made it under another).
        java.lang.reflect.Field config = ServiceHub.class.getDeclaredField("cloudContactConfig");
        // cloudContactConfig on the ServiceHub singleton is private, so it is opened with
        // setAccessible before the fresh config is set.
        config.setAccessible(true);
        config.set(ServiceHub.INSTANCE, new CloudContactConfig());
    }

    @After
    public void tearDown() {
        // Putting the found value back, even the not-made-yet one, leaves the contact app as this
        // test found it.
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(ZmContactApp.class, "sInstance$delegate"), "_value",
                foundContactApp);
        SignInSupport.closeMainTabs();
    }

    @Test
    public void createsCloudContactThenSetsClientCodeOnIt() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MMNewCloudContactFragment page = new MMNewCloudContactFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.requireView();

        ((EditText) root.findViewById(R.id.edtFirstName)).setText("Ann");
        ((EditText) root.findViewById(R.id.edtPhoneNumber)).setText("2025550123");
        ((EditText) root.findViewById(R.id.edtClientCode)).setText("C-123");
        // Done sends the form as a ContactRequestFeed holding the first name, the phone number and
        // CLOUD_MOBILE as phone type, although no type was picked on the form.
        root.findViewById(R.id.btnDone).performClick();
        assertEquals("Ann", created.getFirstName());
        assertEquals("2025550123", created.getPhoneNumber());
        assertEquals(ContactPhoneType.CLOUD_MOBILE.getValue(), created.getPhoneType());

        // One created contact with user id cloud-1, serialized as the report's payload.
        IMProtos.CmmIntegrationContactFeedList feeds = IMProtos.CmmIntegrationContactFeedList.newBuilder()
                .addInfos(IMProtos.CmmIntegrationContactFeed.newBuilder().setUserID("cloud-1")).build();
        // The report goes straight to the UI helper singleton with result 0 and request id req-1;
        // idling runs the work it posts.
        ContactsIntegrationServiceHelperUI.getInstance().OnCreateContacts(0, "req-1", feeds.toByteArray());
        ShadowLooper.idleMainLooper();

        // The client code lands on the created contact's id, with type 33 and the typed code as a
        // one-element list.
        assertEquals("cloud-1", codeJid);
        assertEquals(33, codeType);
        assertEquals(List.of("C-123"), codeValues);
    }

    @Test
    public void doneCannotBeTappedOnAnEmptyForm() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MMNewCloudContactFragment page = new MMNewCloudContactFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // With every field empty, Done is not clickable.
        assertFalse(page.requireView().findViewById(R.id.btnDone).isClickable());
    }
}
