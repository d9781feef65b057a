/*
 * Holds direct, typed references to every view with an id that the comment layout needs, so
 * callers skip repeated findViewById calls. The inflate methods build the layout tree and pass it
 * to bind. bind looks up each required child by id in a fixed order. It then either builds the
 * binding through the private constructor or throws an exception naming the first id it could not
 * find. Once built, the binding does not change: every field is final and set once, and getRoot
 * returns the tree's top view, a ZmTrackFrameLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.ZmTrackFrameLayout;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.AppResources;

public final class ZmMmCommentMetaBinding implements ViewBinding {
    /**
     * Top view of the tree. bind casts the view it receives to this type only after all child
     * lookups succeed, so a tree whose top view is another class fails with ClassCastException at
     * that last step.
     */
    @NonNull
    private final ZmTrackFrameLayout rootView;

    /**
     * Every public view field is marked non-null because bind reaches the constructor only after
     * each lookup has returned a view. So no field of an existing binding is null.
     */
    @NonNull
    public final ZMAlertView alertView;

    @NonNull
    public final ZMPrismButton btnAicPlus;

    @NonNull
    public final ImageView btnCloseReminder;

    @NonNull
    public final ZMPrismButton btnJump;

    @NonNull
    public final ImageButton btnShortcutOne;

    @NonNull
    public final ImageButton btnShortcutTwo;

    @NonNull
    public final ImageView icExternal;

    @NonNull
    public final ZMKeyboardDetector keyboardDetector;

    @NonNull
    public final FrameLayout panelActions;

    @NonNull
    public final View panelActionsSpace;

    @NonNull
    public final LinearLayout panelBottomHint;

    @NonNull
    public final ZMAlertView panelCSEHint;

    @NonNull
    public final ZMAlertView panelE2EHint;

    @NonNull
    public final LinearLayout panelExternalUser;

    @NonNull
    public final LinearLayout panelPersonalNoteReminder;

    /**
     * Holds the ViewStub placeholder itself. Calling inflate on it replaces the stub in the
     * hierarchy and returns the new view, which this field does not track.
     */
    @NonNull
    public final ViewStub subCommentsRecyclerView;

    @NonNull
    public final ViewStub subConnectionAlert;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final TextView txtAnnouncement;

    @NonNull
    public final ZMPrismButton txtBottomHint;

    @NonNull
    public final TextView txtDisableMsg;

    @NonNull
    public final TextView txtExternalUser;

    @NonNull
    public final ZMPrismButton txtMarkUnread;

    @NonNull
    public final ZMPrismButton txtMention;

    @NonNull
    public final TextView txtMioMsg;

    @NonNull
    public final ZMPrismButton txtNewMsgMark;

    @NonNull
    public final TextView txtReminder;

    @NonNull
    public final TextView txtReminder2;

    /**
     * Meets the ViewBinding contract with the narrower ZmTrackFrameLayout return type, so callers
     * can use the root's own methods without a cast.
     */
    @NonNull
    @Override
    public ZmTrackFrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ZmMmCommentMetaBinding(@NonNull ZmTrackFrameLayout rootView, @NonNull ZMAlertView alertView,
            @NonNull ZMPrismButton btnAicPlus, @NonNull ImageView btnCloseReminder, @NonNull ZMPrismButton btnJump,
            @NonNull ImageButton btnShortcutOne, @NonNull ImageButton btnShortcutTwo, @NonNull ImageView icExternal,
            @NonNull ZMKeyboardDetector keyboardDetector, @NonNull FrameLayout panelActions,
            @NonNull View panelActionsSpace, @NonNull LinearLayout panelBottomHint, @NonNull ZMAlertView panelCSEHint,
            @NonNull ZMAlertView panelE2EHint, @NonNull LinearLayout panelExternalUser,
            @NonNull LinearLayout panelPersonalNoteReminder, @NonNull ViewStub subCommentsRecyclerView,
            @NonNull ViewStub subConnectionAlert, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtAnnouncement,
            @NonNull ZMPrismButton txtBottomHint, @NonNull TextView txtDisableMsg, @NonNull TextView txtExternalUser,
            @NonNull ZMPrismButton txtMarkUnread, @NonNull ZMPrismButton txtMention, @NonNull TextView txtMioMsg,
            @NonNull ZMPrismButton txtNewMsgMark, @NonNull TextView txtReminder, @NonNull TextView txtReminder2) {
        // Only stores references and changes no view, so building a binding has no visible effect
        // on the tree.
        this.rootView = rootView;
        this.alertView = alertView;
        this.btnAicPlus = btnAicPlus;
        this.btnCloseReminder = btnCloseReminder;
        this.btnJump = btnJump;
        this.btnShortcutOne = btnShortcutOne;
        this.btnShortcutTwo = btnShortcutTwo;
        this.icExternal = icExternal;
        this.keyboardDetector = keyboardDetector;
        this.panelActions = panelActions;
        this.panelActionsSpace = panelActionsSpace;
        this.panelBottomHint = panelBottomHint;
        this.panelCSEHint = panelCSEHint;
        this.panelE2EHint = panelE2EHint;
        this.panelExternalUser = panelExternalUser;
        this.panelPersonalNoteReminder = panelPersonalNoteReminder;
        this.subCommentsRecyclerView = subCommentsRecyclerView;
        this.subConnectionAlert = subConnectionAlert;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.topBar = topBar;
        this.txtAnnouncement = txtAnnouncement;
        this.txtBottomHint = txtBottomHint;
        this.txtDisableMsg = txtDisableMsg;
        this.txtExternalUser = txtExternalUser;
        this.txtMarkUnread = txtMarkUnread;
        this.txtMention = txtMention;
        this.txtMioMsg = txtMioMsg;
        this.txtNewMsgMark = txtNewMsgMark;
        this.txtReminder = txtReminder;
        this.txtReminder2 = txtReminder2;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and stays detached
     * until the caller adds it somewhere.
     */
    @NonNull
    public static ZmMmCommentMetaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Layout params come from parent when one is given. When attachToParent is true the code calls
     * parent.addView, so a parent is needed in that case.
     */
    @NonNull
    public static ZmMmCommentMetaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view separately keeps root pointing at the layout's
        // own top view. With true, LayoutInflater would return parent instead, and bind would then
        // search and cast the wrong view.
        View root = inflater.inflate(AppResources.layout.zm_mm_comment_meta, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding follows inflation on both paths, so a layout that lacks any required id fails
        // here with the exception that bind throws.
        return bind(root);
    }

    /**
     * Works on any existing tree, not only one made by inflate. Lookups search the descendants of
     * rootView, and the checks run in field order, so the first absent id is the one reported.
     */
    @NonNull
    public static ZmMmCommentMetaBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the last id
        // tried, which is what the error message names.
        int id;
        // Breaking out of this block is the only failure path, and the block otherwise ends in a
        // return. For example, if btnJump is absent, alertView, btnAicPlus and btnCloseReminder
        // resolve, id is set to btnJump, the null check breaks, and the message names btnJump.
        missingId: {
            // Each step sets id before its lookup, so when a null check breaks, id matches the
            // view that was being checked.
            id = AppResources.ids.alertView;
            ZMAlertView alertView = ViewBindings.findChildViewById(rootView, id);
            if (alertView == null) {
                break missingId;
            }

            id = AppResources.ids.btnAicPlus;
            ZMPrismButton btnAicPlus = ViewBindings.findChildViewById(rootView, id);
            if (btnAicPlus == null) {
                break missingId;
            }

            id = AppResources.ids.btnCloseReminder;
            ImageView btnCloseReminder = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseReminder == null) {
                break missingId;
            }

            id = AppResources.ids.btnJump;
            ZMPrismButton btnJump = ViewBindings.findChildViewById(rootView, id);
            if (btnJump == null) {
                break missingId;
            }

            id = AppResources.ids.btnShortcutOne;
            ImageButton btnShortcutOne = ViewBindings.findChildViewById(rootView, id);
            if (btnShortcutOne == null) {
                break missingId;
            }

            id = AppResources.ids.btnShortcutTwo;
            ImageButton btnShortcutTwo = ViewBindings.findChildViewById(rootView, id);
            if (btnShortcutTwo == null) {
                break missingId;
            }

            id = AppResources.ids.icExternal;
            ImageView icExternal = ViewBindings.findChildViewById(rootView, id);
            if (icExternal == null) {
                break missingId;
            }

            id = AppResources.ids.keyboardDetector;
            ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, id);
            if (keyboardDetector == null) {
                break missingId;
            }

            id = AppResources.ids.panelActions;
            FrameLayout panelActions = ViewBindings.findChildViewById(rootView, id);
            if (panelActions == null) {
                break missingId;
            }

            id = AppResources.ids.panelActionsSpace;
            View panelActionsSpace = ViewBindings.findChildViewById(rootView, id);
            if (panelActionsSpace == null) {
                break missingId;
            }

            id = AppResources.ids.panelBottomHint;
            LinearLayout panelBottomHint = ViewBindings.findChildViewById(rootView, id);
            if (panelBottomHint == null) {
                break missingId;
            }

            id = AppResources.ids.panelCSEHint;
            ZMAlertView panelCSEHint = ViewBindings.findChildViewById(rootView, id);
            if (panelCSEHint == null) {
                break missingId;
            }

            id = AppResources.ids.panelE2EHint;
            ZMAlertView panelE2EHint = ViewBindings.findChildViewById(rootView, id);
            if (panelE2EHint == null) {
                break missingId;
            }

            id = AppResources.ids.panelExternalUser;
            LinearLayout panelExternalUser = ViewBindings.findChildViewById(rootView, id);
            if (panelExternalUser == null) {
                break missingId;
            }

            id = AppResources.ids.panelPersonalNoteReminder;
            LinearLayout panelPersonalNoteReminder = ViewBindings.findChildViewById(rootView, id);
            if (panelPersonalNoteReminder == null) {
                break missingId;
            }

            id = AppResources.ids.subCommentsRecyclerView;
            ViewStub subCommentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (subCommentsRecyclerView == null) {
                break missingId;
            }

            id = AppResources.ids.subConnectionAlert;
            ViewStub subConnectionAlert = ViewBindings.findChildViewById(rootView, id);
            if (subConnectionAlert == null) {
                break missingId;
            }

            id = AppResources.ids.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = AppResources.ids.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = AppResources.ids.txtAnnouncement;
            TextView txtAnnouncement = ViewBindings.findChildViewById(rootView, id);
            if (txtAnnouncement == null) {
                break missingId;
            }

            id = AppResources.ids.txtBottomHint;
            ZMPrismButton txtBottomHint = ViewBindings.findChildViewById(rootView, id);
            if (txtBottomHint == null) {
                break missingId;
            }

            id = AppResources.ids.txtDisableMsg;
            TextView txtDisableMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtDisableMsg == null) {
                break missingId;
            }

            id = AppResources.ids.txtExternalUser;
            TextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
            if (txtExternalUser == null) {
                break missingId;
            }

            id = AppResources.ids.txtMarkUnread;
            ZMPrismButton txtMarkUnread = ViewBindings.findChildViewById(rootView, id);
            if (txtMarkUnread == null) {
                break missingId;
            }

            id = AppResources.ids.txtMention;
            ZMPrismButton txtMention = ViewBindings.findChildViewById(rootView, id);
            if (txtMention == null) {
                break missingId;
            }

            id = AppResources.ids.txtMioMsg;
            TextView txtMioMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtMioMsg == null) {
                break missingId;
            }

            id = AppResources.ids.txtNewMsgMark;
            ZMPrismButton txtNewMsgMark = ViewBindings.findChildViewById(rootView, id);
            if (txtNewMsgMark == null) {
                break missingId;
            }

            id = AppResources.ids.txtReminder;
            TextView txtReminder = ViewBindings.findChildViewById(rootView, id);
            if (txtReminder == null) {
                break missingId;
            }

            id = AppResources.ids.txtReminder2;
            TextView txtReminder2 = ViewBindings.findChildViewById(rootView, id);
            if (txtReminder2 == null) {
                break missingId;
            }

            // Reached only when all twenty-nine lookups found a view. The cast of rootView comes
            // last, so a wrong root type is reported only for trees that contain every child id.
            return new ZmMmCommentMetaBinding((ZmTrackFrameLayout) rootView, alertView, btnAicPlus,
                    btnCloseReminder, btnJump, btnShortcutOne, btnShortcutTwo, icExternal,
                    keyboardDetector, panelActions, panelActionsSpace, panelBottomHint, panelCSEHint,
                    panelE2EHint, panelExternalUser, panelPersonalNoteReminder, subCommentsRecyclerView,
                    subConnectionAlert, swipeRefreshLayout, topBar, txtAnnouncement, txtBottomHint,
                    txtDisableMsg, txtExternalUser, txtMarkUnread, txtMention, txtMioMsg, txtNewMsgMark,
                    txtReminder, txtReminder2);
        }
        // Turns the failing numeric id into its full resource name, so the message identifies the
        // view without anyone having to look up the number.
        String missingId = rootView.getResources().getResourceName(id);
        // bind has no other failure result and never returns a partial binding, so this exception
        // is the only signal that a view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
