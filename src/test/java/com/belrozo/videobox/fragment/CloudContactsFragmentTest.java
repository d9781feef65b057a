/*
 * Adds a cloud-contacts page for "folder-1" to a bare activity, feeds the contacts helper one
 * contact in that folder, then reports a deletion in "folder-2". The list must stay shown and the
 * empty view hidden, so deletions are matched by folder.
 */
package com.belrozo.videobox.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import com.belrozo.videobox.ptapp.IMProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelperUI;

/** A cloud-contact folder's list shows its contacts until its own contacts are deleted. */
@RunWith(RobolectricTestRunner.class)
public class CloudContactsFragmentTest {

    @Test
    public void deletionsInAnotherFolderKeepTheList() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        CloudContactsFragment page = new CloudContactsFragment();
        Bundle args = new Bundle();
        args.putString(CloudContactsFragment.FOLDER_ID_KEY, "folder-1");
        page.setArguments(args);
        // commitNow creates the page's view at once, before the helper's callbacks arrive.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ContactsIntegrationServiceHelperUI contacts = ContactsIntegrationServiceHelperUI.getInstance();
        IMProtos.CmmIntegrationContactFeedList feeds = IMProtos.CmmIntegrationContactFeedList.newBuilder()
                .addInfos(IMProtos.CmmIntegrationContactFeed.newBuilder().setUserID("cloud-1").setFolderID("folder-1"))
                .build();
        // The feed holds one contact, "cloud-1", in "folder-1", sent as protobuf bytes with result
        // 0.
        contacts.OnRetrieveAllContacts(0, feeds.toByteArray());

        // Both the deleted id "cloud-9" and the folder "folder-2" differ from the page's, so the
        // page's one contact stays.
        contacts.OnDeleteContacts(0, "req-1", new String[] {"cloud-9"}, "folder-2");
        ShadowLooper.idleMainLooper();

        View root = page.requireView();
        // The empty view is GONE and the list VISIBLE after the idle, so the deletion did not
        // clear the list.
        assertEquals(View.GONE, root.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.cloud_contacts_recyclerview).getVisibility());
    }
}
