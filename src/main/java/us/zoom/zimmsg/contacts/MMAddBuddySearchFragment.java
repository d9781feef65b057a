/*
 * Runs a lookup of a single e-mail address through the messenger's asynchronous callbacks.
 * search() validates the address, lowercases it and keeps it in searchedEmail, and keeps the
 * request id. messengerListener is registered only between onStart and onStop; it routes each
 * answer to onSearchAnswered or onAddAnswered, which ignore answers whose id or address does not
 * match. The outcome picks one panel through showState (ADD, CHAT, INVITE or SENT), and any edit
 * of the address returns to the bare search field. addFoundBuddy and inviteByEmail act on
 * searchedEmail rather than on the field's current text.
 */
package us.zoom.zimmsg.contacts;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import java.util.Locale;

import us.zoom.proguard.ChatNavigator;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmMmAddBuddySearchBinding;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Adds a contact by e-mail: the address is looked up; an app user found is shown to be added (a contact
 * request) or, when already a contact, chatted with; an address with no app user can be invited by e-mail,
 * with the note typed under it. On tablets the page shows as a dialog (MMAddBuddySearchDialogFragment).
 */
public class MMAddBuddySearchFragment extends ZMDialogFragment {
    /** The e-mail to fill in when the page opens. */
    public static final String ARG_INVITE_EMAIL = "invite_contact_email";
    /**
     * Context tag sent with every search request made by this page.
     */
    private static final String SEARCH_CONTEXT = "IMClient_MMAddBuddySearchFragment";
    /** Longest note sent with an invitation. */
    private static final int MAX_NOTE_LENGTH = 150;

    @Nullable
    private ZmMmAddBuddySearchBinding binding;
    /**
     * Id of the outstanding search; null when none is pending or once it has been answered.
     */
    @Nullable
    private String searchReqId;
    /** The address searched last (lower case). */
    @Nullable
    private String searchedEmail;
    /**
     * First result of the last search; it is cleared at the start of each new search and used by
     * the chat action.
     */
    @Nullable
    private ZoomBuddy foundBuddy;

    /**
     * Held in a final field so that the same instance is both added in onStart and removed in
     * onStop.
     */
    private final IZoomMessengerUIListener messengerListener = new IZoomMessengerUIListener() {
        @Override
        public void onSearchBuddyByKeyV2(String key, String jid, String reqId, int recalled, MessengerInstance inst) {
            onSearchAnswered(reqId);
        }

        @Override
        public void onAddBuddyByEmail(String email, int result) {
            onAddAnswered(email, result);
        }
    };

    public static void show(@Nullable Fragment from) {
        show(from, null);
    }

    /**
     * A null bundle is replaced by an empty one, and SimpleActivity is given this class's name to
     * host the page.
     */
    public static void show(@Nullable Fragment from, @Nullable Bundle args) {
        SimpleActivity.show(from, MMAddBuddySearchFragment.class.getName(), args == null ? new Bundle() : args, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = ZmMmAddBuddySearchBinding.inflate(inflater, container, false);
        binding.txtTitle.setText(R.string.zm_lbl_add_contacts_79032);
        binding.btnBack.setOnClickListener(v -> close());
        binding.actionPanel.setOnClickListener(v -> search());
        binding.addPanel.setOnClickListener(v -> addFoundBuddy());
        binding.chatPanel.setOnClickListener(v -> chatWithFoundBuddy());
        binding.actionSharePanel.setOnClickListener(v -> inviteByEmail());
        // Any edit of the address hides the outcome panels and the error and shows the search
        // action again, so a result is not left on screen next to a different address.
        binding.editText.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                showState(null);
            }
        });
        binding.editText2.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Caps the note at MAX_NOTE_LENGTH characters: pasting 200 characters keeps the
                // first 150. The delete fires this watcher again, which then only updates the
                // counter.
                if (s.length() > MAX_NOTE_LENGTH) {
                    s.delete(MAX_NOTE_LENGTH, s.length());
                }
                updateNoteCounter();
            }
        });
        Bundle args = getArguments();
        String email = args == null ? null : args.getString(ARG_INVITE_EMAIL);
        if (!StringUtils.isEmpty(email)) {
            // Filling in the address fires the watcher above, but does not start a search; the
            // user still taps the search action.
            binding.editText.setText(email);
        }
        binding.newMessageBanner.setVisibility(View.GONE);
        updateNoteCounter();
        showState(null);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Search and add answers reach the page only while it is started.
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(messengerListener);
    }

    @Override
    public void onStop() {
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(messengerListener);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /** Looks the typed address up; an address that is not one is told at once. */
    private void search() {
        if (binding == null) {
            return;
        }
        String email = binding.editText.getText().toString().trim().toLowerCase(Locale.US);
        // A malformed address is reported without any request being sent.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showError(getString(R.string.zm_lbl_invalid_email_112365));
            return;
        }
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        // No request is sent without a messenger or a good connection.
        if (messenger == null || !messenger.isConnectionGood()) {
            showError(getString(R.string.zm_alert_network_disconnected));
            return;
        }
        // The address is stored before the request so that add and invite later use exactly this
        // address, and the previous result is dropped.
        searchedEmail = email;
        foundBuddy = null;
        searchReqId = messenger.searchBuddyByKeyV2(email, SEARCH_CONTEXT);
        // An empty id means the request was not sent, and the user sees the same disconnected
        // message.
        if (StringUtils.isEmpty(searchReqId)) {
            showError(getString(R.string.zm_alert_network_disconnected));
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.errorText.setVisibility(View.GONE);
    }

    private void onSearchAnswered(@Nullable String reqId) {
        // Ignores answers that arrive after the view is gone or that belong to any other request
        // id.
        if (binding == null || reqId == null || !reqId.equals(searchReqId)) {
            return;
        }
        // Clearing the id makes a repeated callback with the same id a no-op.
        searchReqId = null;
        binding.progressBar.setVisibility(View.GONE);
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomBuddySearchData data = messenger == null ? null : messenger.getBuddySearchData();
        // Only the first search result is used; with no result, the address can be invited by
        // e-mail.
        foundBuddy = data == null ? null : data.getBuddyAt(0);
        if (foundBuddy == null) {
            showState(Panel.INVITE);
            return;
        }
        binding.screenName.setText(foundBuddy.getScreenName());
        binding.emailText.setText(foundBuddy.getEmail());
        String jid = foundBuddy.getJid();
        // CHAT is shown only for a known jid that is already a contact and not pending; a pending
        // contact gets ADD.
        showState(jid != null && messenger.isMyContact(jid) && !foundBuddy.isPending() ? Panel.CHAT : Panel.ADD);
    }

    /** Sends the contact request to the address found. */
    private void addFoundBuddy() {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (messenger == null || StringUtils.isEmpty(searchedEmail)) {
            return;
        }
        // A false return is an immediate failure; true means waiting for onAddBuddyByEmail, with
        // the progress bar shown until then.
        if (!messenger.addBuddyByEmail(searchedEmail)) {
            showError(getString(R.string.zm_mm_lbl_cannot_add_contact_48295));
            return;
        }
        if (binding != null) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void onAddAnswered(@Nullable String email, int result) {
        // Compared without regard to case, because searchedEmail is lowercased while the
        // callback's address may not be.
        if (binding == null || email == null || !email.equalsIgnoreCase(searchedEmail)) {
            return;
        }
        binding.progressBar.setVisibility(View.GONE);
        // A result of 0 shows the sent panel; any other value shows the cannot-add error.
        if (result == 0) {
            showState(Panel.SENT);
        } else {
            showError(getString(R.string.zm_mm_lbl_cannot_add_contact_48295));
        }
    }

    private void chatWithFoundBuddy() {
        if (foundBuddy != null) {
            ChatNavigator.openChat(this, null, foundBuddy, false);
            // The page closes once the chat has been opened.
            close();
        }
    }

    /** Opens the mail app with an invitation to the address, carrying the note. */
    private void inviteByEmail() {
        if (binding == null || StringUtils.isEmpty(searchedEmail)) {
            return;
        }
        // ACTION_SENDTO with a mailto URI is offered only to apps that handle mailto links; the
        // typed note becomes the body.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + searchedEmail));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.zm_title_invite_email_topic));
        intent.putExtra(Intent.EXTRA_TEXT, binding.editText2.getText().toString());
        try {
            startActivity(intent);
            // SENT means the mail app was launched, not that a message was sent.
            showState(Panel.SENT);
        } catch (ActivityNotFoundException e) {
            // With no mail app, only a toast is shown and the invite panel stays as it was.
            ToastUtils.show(getString(R.string.zm_mm_share_invite_link_adding_a_new_email_sms_app_not_found_459929), 1);
        }
    }

    private enum Panel { ADD, CHAT, INVITE, SENT }

    /** Shows the panel of the search's outcome (none: only the search field). */
    private void showState(@Nullable Panel panel) {
        if (binding == null) {
            return;
        }
        // The name and e-mail block is shown only when a user was found (ADD or CHAT).
        boolean found = panel == Panel.ADD || panel == Panel.CHAT;
        binding.contentPanel.setVisibility(found ? View.VISIBLE : View.GONE);
        binding.addPanel.setVisibility(panel == Panel.ADD ? View.VISIBLE : View.GONE);
        binding.chatPanel.setVisibility(panel == Panel.CHAT ? View.VISIBLE : View.GONE);
        binding.actionSharePanel.setVisibility(panel == Panel.INVITE ? View.VISIBLE : View.GONE);
        binding.emailPanel.setVisibility(panel == Panel.INVITE ? View.VISIBLE : View.GONE);
        binding.sentPanel.setVisibility(panel == Panel.SENT ? View.VISIBLE : View.GONE);
        // The search action is visible only in the empty state, with no outcome shown.
        binding.actionPanel.setVisibility(panel == null ? View.VISIBLE : View.GONE);
        if (panel == Panel.INVITE) {
            binding.actionShareText.setText(R.string.zm_mm_share_invite_link_invite_invite_by_email_459929);
        }
        // Every change of state also hides any earlier error.
        binding.errorText.setVisibility(View.GONE);
    }

    private void showError(@NonNull String message) {
        if (binding == null) {
            return;
        }
        // An error also stops the progress bar, because errors end a pending search or add.
        binding.progressBar.setVisibility(View.GONE);
        binding.errorText.setText(message);
        binding.errorText.setVisibility(View.VISIBLE);
    }

    private void updateNoteCounter() {
        if (binding != null) {
            // Shows the count against the cap, for example "37/150".
            binding.noteCharCounter.setText(binding.editText2.length() + "/" + MAX_NOTE_LENGTH);
        }
    }

    private void close() {
        // When shown as a tablet dialog, the dialog is dismissed; otherwise the hosting page is
        // finished.
        if (getShowsDialog()) {
            dismissAllowingStateLoss();
        } else {
            finishFragment(true);
        }
    }

    /**
     * Leaves the two other callbacks empty, so each watcher implements only afterTextChanged.
     */
    private abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
