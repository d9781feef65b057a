/*
 * Checks that in a conversation opened through the shared openConversation helper, a message
 * carrying a photo file is drawn as a received multi-part row whose image area is visible and
 * filled. The nested shadow replaces the message session's native lookups, so the one-message
 * store always returns the same message. The message API, data API and line manager shadows from
 * other tests complete the setup. The opened page is kept in a field so tearDown can destroy it
 * and then close the main tabs the helper opened.
 */
package us.zoom.zphone.zpbx.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageMultipleReceiveView;
import us.zoom.zphone.zpbx.ui.sms.PbxSmsRecyleView;
import us.zoom.zphone.zpbx.ui.sms.SmsListAdapter;

/**
 * In a conversation opened from the Phone tab's SMS page after a sign-in from the launcher, a received message with a
 * photo, on a line that may receive attachments, gets the MMS row, which shows the photo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {
        SmsNoticeTest.ShadowMessageAPI.class, PbxSmsSendTest.ShadowDataAPI.class, PbxSmsSendTest.ShadowLineMgr.class,
        PbxMmsRowTest.ShadowSession.class})
public class PbxMmsRowTest {

    /** Session s1 holds m1: "Look" with one photo (file type 1), received from +14085550100. */
    @Implements(IPBXMessageSession.class)
    public static class ShadowSession {
        /**
         * The message is built afresh on each call, so every lookup returns the same serialized m1
         * with one file f1 of type 1 named a.jpg.
         */
        private static byte[] message() {
            return PhoneProtos.PBXMessage.newBuilder().setID("m1").setText("Look").setCreatedTime(1_000L).setDirection(2)
                    .setFromContact(PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber("+14085550100"))
                    .addAllFiles(PhoneProtos.PBXFile.newBuilder().setFileId("f1").setFileType(1).setFileName("a.jpg")
                            .setMessageID("m1"))
                    .build().toByteArray();
        }

        @Implementation
        protected int getTotalCountImpl(long handle) {
            // One message in the session, so the conversation holds m1 only.
            return 1;
        }

        @Implementation
        protected byte[] getMessageAtImpl(long handle, int index) {
            // Every index resolves to m1, and getMessageByIdImpl below does the same for every id,
            // so whatever the adapter asks for, it gets the photo message.
            return message();
        }

        @Implementation
        protected byte[] getMessageByIdImpl(long handle, String messageId) {
            return message();
        }
    }

    // Kept in a field so tearDown can close the conversation after the assertions.
    private ActivityController<PBXSMSActivity> page;

    @After
    public void tearDown() {
        // The conversation is paused, stopped and destroyed before the main tabs are closed,
        // reversing the order in which the helper opened them.
        page.pause().stop().destroy();
        SignInSupport.closeMainTabs();
    }

    @Test
    public void messageWithPhotoShowsItsImageRow() {
        // The helper signs in, switches to the SMS page and taps session s1; the returned page is
        // already set up.
        page = PbxSmsPageTest.openConversation();
        PbxSmsRecyleView list = page.get().findViewById(AppResources.ViewIds.smsRecyleView);
        SmsListAdapter adapter = list.getSmsAdapter();
        // The row is found by message id among the visible items, so the position matches the one
        // the adapter binds.
        int position = adapter.getVisibleItems().indexOf(adapter.findItem("m1"));

        // The row is created and bound by hand with the view type the adapter picks for that
        // position, so the test does not depend on RecyclerView layout passes.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(row, position);

        // The view type chosen for this received message with a file must produce the
        // multiple-receive view.
        assertTrue(row.itemView instanceof PBXMessageMultipleReceiveView);
        ViewGroup images = row.itemView.findViewById(AppResources.ViewIds.multiImageLayout);
        assertEquals(View.VISIBLE, images.getVisibility());
        // At least one child shows the image area actually holds the photo, not just an empty
        // visible container.
        assertTrue(images.getChildCount() > 0);
    }
}
