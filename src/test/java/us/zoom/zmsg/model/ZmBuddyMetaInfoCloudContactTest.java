/*
 * Builds a cloud contact feed proto, turns it into a buddy meta info through the cloud-contact
 * factory with no messenger instance, and checks the row's id, display name, cloud flag and phone
 * numbers. It then checks that a feed without a user id gives null instead of a row.
 */
package us.zoom.zmsg.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrozo.videobox.ptapp.IMProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import us.zoom.proguard.MessengerInstance;

/** A cloud address-book contact becomes a list row keyed by its user id, with its name and numbers. */
@RunWith(RobolectricTestRunner.class)
public class ZmBuddyMetaInfoCloudContactTest {

    @Test
    public void cloudContactRow() {
        IMProtos.CmmIntegrationContactFeed feed = IMProtos.CmmIntegrationContactFeed.newBuilder()
                .setUserID("u1").setFirstName("Ada").setLastName("Lovelace")
                .addPhoneNumbers(IMProtos.CmmIntegrationContactNumber.newBuilder().setNumber("+15550001"))
                .addCustomizedNumbers(IMProtos.CmmIntegrationContactNumber.newBuilder().setNumber("+15550002"))
                .build();
        // The cast gives the null argument the MessengerInstance type, and every expectation below
        // holds with no messenger instance at all.
        ZmBuddyMetaInfo info = ZmBuddyMetaInfo.fromCloudContactInfo(feed, (MessengerInstance) null);
        assertEquals("u1", info.getJid());
        // The screen name is expected to be the first and last name joined by one space: "Ada" and
        // "Lovelace" give "Ada Lovelace".
        assertEquals("Ada Lovelace", info.getScreenName());
        assertTrue(info.isCloudContact());
        // Phone numbers and customized numbers land in different places: the phone number is the
        // primary number and the customized one is the only additional number.
        assertEquals("+15550001", info.getBuddyExtendInfo().getBuddyPhoneNumber());
        assertEquals(List.of("+15550002"), info.getBuddyExtendInfo().getCompletedAdditionalNumbers());
        // a text message can go to every number of the cloud entry
        assertEquals(List.of("+15550001", "+15550002"), info.getBuddyExtendInfo().getExternalCloudNumbers());

        // The feed has a first name but no user id, so the factory is expected to return null.
        IMProtos.CmmIntegrationContactFeed noKey = IMProtos.CmmIntegrationContactFeed.newBuilder().setFirstName("X").build();
        assertNull(ZmBuddyMetaInfo.fromCloudContactInfo(noKey, (MessengerInstance) null));
    }
}
