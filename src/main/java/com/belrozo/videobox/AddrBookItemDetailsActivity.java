/*
 * Opens a contact's details page in one of two forms. A fragment caller gets the dialog form
 * through AddrBookItemDetailsDialogFragment. An activity caller gets this activity, whose onCreate
 * copies the contact, the one-to-one flag and the session id from its intent into the arguments of
 * a new AddrBookItemDetailsFragment. The keys written in show and read back in onCreate are the
 * same constants, so they change together.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.AddrBookItemDetailsFragment;
import com.belrozo.videobox.fragment.tablet.chats.AddrBookItemDetailsDialogFragment;

import java.io.Serializable;

import us.zoom.proguard.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * Full-screen host of a contact's details page ({@link AddrBookItemDetailsFragment}) on phones; from a fragment
 * (tablets) the page opens in its dialog form over the caller.
 */
public class AddrBookItemDetailsActivity extends ZMActivity {
    /**
     * Serves as both the intent extra key in show and the fragment argument key in onCreate.
     */
    private static final String ARG_FROM_ONE_TO_ONE_CHAT = "isFromOneToOneChat";
    private static final String ARG_SESSION_ID = "sessionIdFromMentionGroup";

    /** The dialog form over the fragment; its answer goes to resultTargetId under requestCode. */
    public static void show(@Nullable Fragment fragment, @Nullable String resultTargetId, @Nullable ZmBuddyMetaInfo contact,
            boolean isFromOneToOneChat, int requestCode, @Nullable String sessionId) {
        // This overload always passes false for the two flags after isFromOneToOneChat, so a
        // fragment caller cannot set them. It hands on resultTargetId and requestCode so the
        // dialog can address its answer.
        AddrBookItemDetailsDialogFragment.showFromMentionGroup(fragment, contact, isFromOneToOneChat, false, false,
                resultTargetId, requestCode, sessionId);
    }

    /** The full-screen page, answering the activity under requestCode. */
    public static void show(@Nullable ZMActivity activity, @Nullable ZmBuddyMetaInfo contact, boolean isFromOneToOneChat,
            int requestCode, @Nullable String sessionId) {
        // With a null activity, no page opens and nothing is reported.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AddrBookItemDetailsActivity.class);
        intent.putExtra(AddrBookItemDetailsFragment.ARG_CONTACT, contact);
        intent.putExtra(ARG_FROM_ONE_TO_ONE_CHAT, isFromOneToOneChat);
        intent.putExtra(ARG_SESSION_ID, sessionId);
        // The page is started for a result, so the caller later receives whatever it answers under
        // the same requestCode.
        ActivityLauncher.startActivityForResult(activity, intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the earlier fragment, and adding again would stack a second copy over
        // android.R.id.content.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Bundle args = new Bundle();
            Serializable contact = intent.getSerializableExtra(AddrBookItemDetailsFragment.ARG_CONTACT);
            args.putSerializable(AddrBookItemDetailsFragment.ARG_CONTACT, contact);
            // A missing flag extra reads as false, and a missing session id becomes a null string
            // argument.
            args.putBoolean(ARG_FROM_ONE_TO_ONE_CHAT, intent.getBooleanExtra(ARG_FROM_ONE_TO_ONE_CHAT, false));
            args.putString(ARG_SESSION_ID, intent.getStringExtra(ARG_SESSION_ID));
            AddrBookItemDetailsFragment fragment = new AddrBookItemDetailsFragment();
            fragment.setArguments(args);
            // The fragment is tagged with its class name, so it can be looked up later by that
            // tag.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment,
                    AddrBookItemDetailsFragment.class.getName()).commit();
        }
    }
}
