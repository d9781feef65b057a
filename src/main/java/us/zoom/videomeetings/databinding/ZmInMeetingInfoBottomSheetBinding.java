/*
 * Holds typed references to the views of the zm_in_meeting_info_bottom_sheet layout, whose root is
 * a NestedScrollView, so callers skip repeated findViewById calls and casts. An instance comes
 * either from inflate, which builds the layout and hands its root to bind, or from calling bind
 * directly on a tree already inflated from that layout. bind finds each of the twenty-five child
 * views by ID and passes them all to the private constructor, and the instance keeps no other
 * state. If any required view is absent, bind throws instead of returning a partly filled binding,
 * so every public field of a returned instance is non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * The public view fields are there for callers to read, and unused-declaration warnings are
 * silenced because no caller has to reference every one of them.
 */
@SuppressWarnings("UnusedDeclaration")
public final class ZmInMeetingInfoBottomSheetBinding implements ViewBinding {

    /**
     * Root of the bound tree, exposed through getRoot; it is typed as NestedScrollView because
     * bind casts the view it receives to that type.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Each public field below refers to the view that bind found under the ID of the same name in
     * AppResources.ViewIds; each is final and set once in the constructor.
     */
    @NonNull
    public final LinearLayout authContainer;

    @NonNull
    public final ZMCommonTextView authType;

    @NonNull
    public final ZMCommonTextView authVerifyBtn;

    @NonNull
    public final LinearLayout e2eContainer;

    @NonNull
    public final ZMCommonTextView e2eLearnMoreBtn;

    @NonNull
    public final ZMCommonTextView e2eVerifyBtn;

    @NonNull
    public final ZMCommonTextView encryptionExceptions;

    @NonNull
    public final ZMCommonTextView encryptionType;

    @NonNull
    public final LinearLayout eventPageContainer;

    @NonNull
    public final LinearLayout inviteLinkContainer;

    @NonNull
    public final ZMCommonTextView lowVersionClients;

    @NonNull
    public final LinearLayout meetingIdContainer;

    @NonNull
    public final LinearLayout participantIdContainer;

    @NonNull
    public final LinearLayout passwordContainer;

    @NonNull
    public final ZMCommonTextView txtDataCenter;

    @NonNull
    public final ZMCommonTextView txtEventPageContent;

    @NonNull
    public final ZMCommonTextView txtHostContent;

    @NonNull
    public final ZMCommonTextView txtHostTitle;

    @NonNull
    public final ZMCommonTextView txtInviteLinkContent;

    @NonNull
    public final ZMCommonTextView txtMeetingIdContent;

    @NonNull
    public final ZMCommonTextView txtMeetingIdTitle;

    @NonNull
    public final ZMCommonTextView txtMeetingTtitle;

    @NonNull
    public final ZMCommonTextView txtParticipantIdContent;

    @NonNull
    public final ZMCommonTextView txtPasswordContent;

    @NonNull
    public final ZMCommonTextView txtSecuritySettingOverview;

    /**
     * Inflates with no parent and does not attach, so the root gets no layout params from a
     * container and the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static ZmInMeetingInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static ZmInMeetingInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, because LayoutInflater.inflate would
        // otherwise return the parent instead of the new root. Passing parent still lets the root
        // take layout params generated by that parent.
        View root = inflater.inflate(AppResources.layout.zm_in_meeting_info_bottom_sheet, parent, false);
        if (attachToParent) {
            // The root is added after inflation, so bind below still receives the layout's own
            // root view and not the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Meets the ViewBinding contract with a narrower return type, so callers get the
     * NestedScrollView without casting.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Private, so instances come only from bind, which has already checked every argument. It only
     * stores each reference in its matching field.
     */
    private ZmInMeetingInfoBottomSheetBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout authContainer, @NonNull ZMCommonTextView authType, @NonNull ZMCommonTextView authVerifyBtn, @NonNull LinearLayout e2eContainer, @NonNull ZMCommonTextView e2eLearnMoreBtn, @NonNull ZMCommonTextView e2eVerifyBtn, @NonNull ZMCommonTextView encryptionExceptions, @NonNull ZMCommonTextView encryptionType, @NonNull LinearLayout eventPageContainer, @NonNull LinearLayout inviteLinkContainer, @NonNull ZMCommonTextView lowVersionClients, @NonNull LinearLayout meetingIdContainer, @NonNull LinearLayout participantIdContainer, @NonNull LinearLayout passwordContainer, @NonNull ZMCommonTextView txtDataCenter, @NonNull ZMCommonTextView txtEventPageContent, @NonNull ZMCommonTextView txtHostContent, @NonNull ZMCommonTextView txtHostTitle, @NonNull ZMCommonTextView txtInviteLinkContent, @NonNull ZMCommonTextView txtMeetingIdContent, @NonNull ZMCommonTextView txtMeetingIdTitle, @NonNull ZMCommonTextView txtMeetingTtitle, @NonNull ZMCommonTextView txtParticipantIdContent, @NonNull ZMCommonTextView txtPasswordContent, @NonNull ZMCommonTextView txtSecuritySettingOverview) {
        this.rootView = rootView;
        this.authContainer = authContainer;
        this.authType = authType;
        this.authVerifyBtn = authVerifyBtn;
        this.e2eContainer = e2eContainer;
        this.e2eLearnMoreBtn = e2eLearnMoreBtn;
        this.e2eVerifyBtn = e2eVerifyBtn;
        this.encryptionExceptions = encryptionExceptions;
        this.encryptionType = encryptionType;
        this.eventPageContainer = eventPageContainer;
        this.inviteLinkContainer = inviteLinkContainer;
        this.lowVersionClients = lowVersionClients;
        this.meetingIdContainer = meetingIdContainer;
        this.participantIdContainer = participantIdContainer;
        this.passwordContainer = passwordContainer;
        this.txtDataCenter = txtDataCenter;
        this.txtEventPageContent = txtEventPageContent;
        this.txtHostContent = txtHostContent;
        this.txtHostTitle = txtHostTitle;
        this.txtInviteLinkContent = txtInviteLinkContent;
        this.txtMeetingIdContent = txtMeetingIdContent;
        this.txtMeetingIdTitle = txtMeetingIdTitle;
        this.txtMeetingTtitle = txtMeetingTtitle;
        this.txtParticipantIdContent = txtParticipantIdContent;
        this.txtPasswordContent = txtPasswordContent;
        this.txtSecuritySettingOverview = txtSecuritySettingOverview;
    }

    /**
     * Looks up each required child view in a fixed order and builds the binding only when all of
     * them are found. rootView must be the root of this layout: the final cast to NestedScrollView
     * throws ClassCastException for any other view type.
     */
    @NonNull
    public static ZmInMeetingInfoBottomSheetBinding bind(@NonNull View rootView) {
        // Holds the ID of the view being looked up, so after an early exit from the block below it
        // names the view that was missing.
        int id;
        // A labeled block gives every failed lookup a single exit. A break skips the return at the
        // end of the block and lands on the error path after it, so no view needs its own throw.
        missingId: {
        // id is assigned before each lookup, not after it, so it already holds the right value
        // when the null check breaks out.
        id = AppResources.ViewIds.authContainer;
        // The cast assumes this ID belongs to a LinearLayout in the layout. A view of another type
        // with the same ID would make it throw ClassCastException, while a null result passes the
        // cast and reaches the check below.
        LinearLayout authContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        // Checking stops at the first absent view. For example, if authContainer is found but
        // authType is not, the break leaves id equal to AppResources.ViewIds.authType and none of
        // the later views are searched.
        if (authContainer == null) {
            break missingId;
        }

        id = AppResources.ViewIds.authType;
        ZMCommonTextView authType = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (authType == null) {
            break missingId;
        }

        id = AppResources.ViewIds.authVerifyBtn;
        ZMCommonTextView authVerifyBtn = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (authVerifyBtn == null) {
            break missingId;
        }

        id = AppResources.ViewIds.e2eContainer;
        LinearLayout e2eContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (e2eContainer == null) {
            break missingId;
        }

        id = AppResources.ViewIds.e2eLearnMoreBtn;
        ZMCommonTextView e2eLearnMoreBtn = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (e2eLearnMoreBtn == null) {
            break missingId;
        }

        id = AppResources.ViewIds.e2eVerifyBtn;
        ZMCommonTextView e2eVerifyBtn = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (e2eVerifyBtn == null) {
            break missingId;
        }

        id = AppResources.ViewIds.encryptionExceptions;
        ZMCommonTextView encryptionExceptions = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (encryptionExceptions == null) {
            break missingId;
        }

        id = AppResources.ViewIds.encryptionType;
        ZMCommonTextView encryptionType = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (encryptionType == null) {
            break missingId;
        }

        id = AppResources.ViewIds.eventPageContainer;
        LinearLayout eventPageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (eventPageContainer == null) {
            break missingId;
        }

        id = AppResources.ViewIds.inviteLinkContainer;
        LinearLayout inviteLinkContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (inviteLinkContainer == null) {
            break missingId;
        }

        id = AppResources.ViewIds.lowVersionClients;
        ZMCommonTextView lowVersionClients = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (lowVersionClients == null) {
            break missingId;
        }

        id = AppResources.ViewIds.meetingIdContainer;
        LinearLayout meetingIdContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (meetingIdContainer == null) {
            break missingId;
        }

        id = AppResources.ViewIds.participantIdContainer;
        LinearLayout participantIdContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (participantIdContainer == null) {
            break missingId;
        }

        id = AppResources.ViewIds.passwordContainer;
        LinearLayout passwordContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (passwordContainer == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtDataCenter;
        ZMCommonTextView txtDataCenter = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtDataCenter == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtEventPageContent;
        ZMCommonTextView txtEventPageContent = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtEventPageContent == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtHostContent;
        ZMCommonTextView txtHostContent = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtHostContent == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtHostTitle;
        ZMCommonTextView txtHostTitle = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtHostTitle == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtInviteLinkContent;
        ZMCommonTextView txtInviteLinkContent = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtInviteLinkContent == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtMeetingIdContent;
        ZMCommonTextView txtMeetingIdContent = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtMeetingIdContent == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtMeetingIdTitle;
        ZMCommonTextView txtMeetingIdTitle = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtMeetingIdTitle == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtMeetingTtitle;
        ZMCommonTextView txtMeetingTtitle = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtMeetingTtitle == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtParticipantIdContent;
        ZMCommonTextView txtParticipantIdContent = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtParticipantIdContent == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtPasswordContent;
        ZMCommonTextView txtPasswordContent = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtPasswordContent == null) {
            break missingId;
        }

        // This is the last lookup; once it succeeds, control falls through to the constructor
        // call.
        id = AppResources.ViewIds.txtSecuritySettingOverview;
        ZMCommonTextView txtSecuritySettingOverview = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtSecuritySettingOverview == null) {
            break missingId;
        }

        // Reached only when all twenty-five lookups have succeeded. The argument order must match
        // the constructor's parameter order, because many arguments share the type
        // ZMCommonTextView and a swapped pair would still compile while binding the wrong views.
        return new ZmInMeetingInfoBottomSheetBinding((NestedScrollView) rootView, authContainer, authType, authVerifyBtn, e2eContainer, e2eLearnMoreBtn, e2eVerifyBtn, encryptionExceptions, encryptionType, eventPageContainer, inviteLinkContainer, lowVersionClients, meetingIdContainer, participantIdContainer, passwordContainer, txtDataCenter, txtEventPageContent, txtHostContent, txtHostTitle, txtInviteLinkContent, txtMeetingIdContent, txtMeetingIdTitle, txtMeetingTtitle, txtParticipantIdContent, txtPasswordContent, txtSecuritySettingOverview);
        }
        // Turns the numeric ID that failed into its full resource name, in the package:type/entry
        // form, so the exception message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, which keeps the @NonNull return contract of bind and
        // of both inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
