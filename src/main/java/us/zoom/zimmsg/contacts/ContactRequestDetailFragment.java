/*
 * Shows one contact request, passed in the arguments as a serialized item, and lets the user act
 * on it. open() shows the page as a dialog under TAG; onViewCreated reads the item, wires the top
 * bar and the three buttons, then bindItem fills in the fields and decides which panels are
 * visible. Accept and decline go through the messenger's ackBuddySubscribe; on success they update
 * the item's status and post an event. Cancel goes through the external buddy group's
 * deleteContactRequest. The binding lives from onCreateView to onDestroyView, and the handlers
 * copy the nullable fields into locals before using them.
 */
package us.zoom.zimmsg.contacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.AvatarHelper;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.ContactRequestEvent;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.ZmEventBus;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ContactRequestDetailsBinding;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.ptapp.trigger.ZoomMessengerExternalBuddyGroup;
import us.zoom.zmsg.view.AvatarController;

/**
 * One contact request (the item a request row hands over): who asked, their note and the request's state. A
 * received pending request is accepted or declined here, a sent pending one cancelled.
 */
public class ContactRequestDetailFragment extends ZMDialogFragment {
    public static final String TAG = "ContactRequestDetailFragment";

    /** args: the item under ZoomContactRequestItem's class name, the dismiss route of the requests page. */
    public static void open(@Nullable FragmentManager fragmentManager, @NonNull Bundle args) {
        // A null manager shows nothing, and no fragment is created.
        if (fragmentManager == null) {
            return;
        }
        ContactRequestDetailFragment fragment = new ContactRequestDetailFragment();
        fragment.setArguments(args);
        // Adds the dialog under TAG, so the manager can find it by that tag later.
        fragment.show(fragmentManager, TAG);
    }

    @Nullable
    private ContactRequestDetailsBinding binding;
    @Nullable
    private ZoomContactRequestItem item;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Keeps the binding in a local so that the non-null root is returned without a null check
        // on the field.
        ContactRequestDetailsBinding binding = ContactRequestDetailsBinding.inflate(inflater, container, false);
        this.binding = binding;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The field is nullable and is cleared in onDestroyView; the local copy lets the rest of
        // the method use it without checking again.
        ContactRequestDetailsBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        Bundle args = getArguments();
        // With no arguments or no item, item stays null: bindItem leaves the layout as inflated,
        // and accept, decline and cancel all return at once.
        item = args == null ? null
                : (ZoomContactRequestItem) args.getSerializable(ZoomContactRequestItem.class.getName());
        binding.topBar.setTitle(getString(R.string.zm_lbl_contact_requests_14291));
        binding.topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onBack() {
                dismiss();
            }
        });
        // All three buttons are wired here, but only the panels that bindItem makes visible can be
        // tapped.
        binding.btnAccept.setOnClickListener(v -> answer(true));
        binding.btnDecline.setOnClickListener(v -> answer(false));
        binding.btnCancel.setOnClickListener(v -> cancelRequest());
        bindItem(binding);
    }

    private void bindItem(@NonNull ContactRequestDetailsBinding binding) {
        ZoomContactRequestItem item = this.item;
        if (item == null) {
            return;
        }
        ZmBuddyMetaInfo contact = item.getIMAddrBookItem();
        String screenName = contact != null ? contact.getScreenName() : null;
        // Falls back to the item's e-mail when there is no contact or its screen name is empty.
        binding.txtScreenName.setText(StringUtils.isEmpty(screenName) ? item.getEmail() : screenName);
        // Prefers the contact's account e-mail; a contact whose account e-mail is empty shows the
        // item's e-mail instead.
        String email = contact != null && !StringUtils.isEmpty(contact.getAccountEmail())
                ? contact.getAccountEmail() : item.getEmail();
        // The e-mail row is hidden only when both sources are empty.
        binding.txtEmail.setVisibility(StringUtils.isEmpty(email) ? View.GONE : View.VISIBLE);
        binding.txtEmail.setText(email);
        binding.txtExternalUser.setVisibility(contact != null && contact.isExternalUserForUi() ? View.VISIBLE : View.GONE);
        String note = item.getNote();
        // The note is trimmed, so a whitespace-only note such as "   " hides the message row.
        binding.txtRequestMessage.setVisibility(note == null || note.trim().isEmpty() ? View.GONE : View.VISIBLE);
        binding.txtRequestMessage.setText(note == null ? null : note.trim());
        binding.txtSource.setText(item.isReceivedInvitation() ? R.string.zm_mm_lbl_contact_request_receive_781428
                : R.string.zm_mm_lbl_contact_request_send_781428);
        // No avatar is loaded without a contact or in the layout editor's edit mode; extended
        // e-mail contacts get pending-style avatar parameters.
        if (contact != null && !binding.avatarView.isInEditMode()) {
            AvatarHelper.getAvatarController(binding.avatarView).applyParamsBuilder(contact.ismIsExtendEmailContact()
                    ? AvatarUtils.buildPendingAvatarParams(contact) : AvatarController.buildParamsBuilder(contact));
        }
        binding.txtPending.setVisibility(item.isPendingRequest() ? View.VISIBLE : View.GONE);
        binding.txtAccepted.setVisibility(item.isAcceptedRequest() ? View.VISIBLE : View.GONE);
        binding.txtDeclined.setVisibility(item.isDeclinedRequest() ? View.VISIBLE : View.GONE);
        // The chat label needs both an accepted request and permission to chat.
        binding.txtChat.setVisibility(item.isAcceptedRequest() && item.isCanChat() ? View.VISIBLE : View.GONE);
        // Only a pending request offers an action: accept or decline when it was received, cancel
        // when it was sent. Accepted or declined requests show only their state label.
        boolean pending = item.isPendingRequest();
        binding.panelAccept.setVisibility(pending && item.isReceivedInvitation() ? View.VISIBLE : View.GONE);
        binding.panelCancel.setVisibility(pending && item.isSendInvitation() ? View.VISIBLE : View.GONE);
    }

    /** Answers a received request; the request lists hear the answer (ContactRequestEvent) and the page closes. */
    private void answer(boolean accept) {
        ZoomContactRequestItem item = this.item;
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        // Answering needs the item, a messenger and a non-empty jid; without any of them the tap
        // does nothing.
        if (item == null || zoomMessenger == null || StringUtils.isEmpty(item.getJid())) {
            return;
        }
        // On failure the page stays open, and only a failed accept shows a toast; a failed decline
        // gives no message.
        if (!zoomMessenger.ackBuddySubscribe(item.getJid(), accept)) {
            if (accept) {
                ToastUtils.show(R.string.zm_contact_request_err_receive_accept_858508, 1);
            }
            return;
        }
        // The item's status is updated before the event is posted, so listeners receive the item
        // already in its new state.
        item.upDateStatusOnUserAction(accept);
        ZmEventBus.getInstance().post(new ContactRequestEvent(item, accept));
        dismiss();
    }

    /** Withdraws a request the user sent; the requests page drops its row when the core reports it deleted. */
    private void cancelRequest() {
        ZoomContactRequestItem item = this.item;
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomMessengerExternalBuddyGroup buddyGroup =
                zoomMessenger == null ? null : zoomMessenger.getZoomMessengerExternalBuddyGroup();
        if (item == null || buddyGroup == null) {
            return;
        }
        // If the delete returns false, the page stays open and no message is shown.
        if (buddyGroup.deleteContactRequest(item.asProto())) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
