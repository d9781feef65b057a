/*
 * One callback object that implements nine listener interfaces for unrelated screens and
 * libraries: fragment results, dialog dismissals, swipe refresh, action menus, item actions, touch
 * exploration, XMPP equality checks, plus the E4.m and z2.p interfaces. Each instance holds one
 * untyped target and a kind. The framework calls whichever interface method the instance was
 * registered for, and that method casts the target to the type it expects. Some methods branch on
 * kind and others ignore it, so a target of the wrong type shows up only as a ClassCastException
 * when the callback fires.
 */
package us.zoom.zphone.zpbx.ui.chatmail.thread;

import J3.t;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.norroria.shadow.xmpp.smack.roster.packet.RosterPacket;
import com.norroria.shadow.xmpp.smack.util.EqualsUtil;
import com.norroria.shadow.xmpp.smackx.disco.packet.DiscoverInfo;

import app.analytics3.I_2;

import us.zoom.prism.dialog.DialogListeners;
import us.zoom.prism.dialog.ZMPrismDialog;
import us.zoom.proguard.ActionMenu;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.PrismMenuItem;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxCreateFragment;
import us.zoom.zphone.zpbx.ui.p2t.PhonePbxPTTFragment;
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardFragment;
import us.zoom.zphone.zpsi.ui.PSICallHistoryFragment;
import us.zoom.zphone.zpsi.ui.mitel.MitelEndCallContextMenuDialog;
import us.zoom.zphone.zpsi.ui.mitel.MitelSelectVoicemailContextMenuDialog;
import us.zoom.zphone.zpsi.ui.mitel.MitelVoicemailDetailFragment;

import z2.p;

public final class ThreadMultiCallback implements FragmentResultListener, DialogListeners.OnDialogDismissListener, SwipeRefreshLayout.OnRefreshListener, ActionMenu.ActionMenuCallback, OnItemClickListener, E4.m, AccessibilityManagerCompat.TouchExplorationStateChangeListener, EqualsUtil.EqualsComperator, p {

    /**
     * Shared selector across all interface methods. Each method compares it only to the single
     * value it handles (0, 4, 5 or 10) and sends every other value to its default branch.
     */
    public final int kind;

    /**
     * Kept as Object so one class can carry any owner. Each method casts it to the type that
     * method expects.
     */
    public final Object target;

    public ThreadMultiCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // Ignores kind. When field h is non-null and t.m returns false for it, view d is set not
        // important for accessibility (2) while touch exploration is on and important (1) while it
        // is off. Otherwise nothing changes.
        w4.h delegate = (w4.h) this.target;
        AutoCompleteTextView autoCompleteTextView = delegate.h;
        if (autoCompleteTextView != null && !t.m(autoCompleteTextView)) {
            ViewCompat.setImportantForAccessibility(delegate.d, enabled ? 2 : 1);
        }
    }

    @Override // us.zoom.proguard.ActionMenu.ActionMenuCallback
    public final void onCallEvent(PrismMenuItem prismMenuItem) {
        int i = this.kind;
        Object obj = this.target;
        // Kind 4 routes the menu item to PSICallHistoryFragment and any other kind to
        // MitelVoicemailDetailFragment.
        switch (i) {
            case 4:
                PSICallHistoryFragment.onActionMenuItemClick((PSICallHistoryFragment) obj, prismMenuItem);
                return;
            default:
                MitelVoicemailDetailFragment.onActionMenuItemClick((MitelVoicemailDetailFragment) obj, prismMenuItem);
                return;
        }
    }

    @Override // com.norroria.shadow.xmpp.smack.util.EqualsUtil.EqualsComperator
    public final void compare(EqualsUtil.Builder builder, Object obj) {
        int i = this.kind;
        Object self = this.target;
        // Kind 10 compares two RosterPacket.Item objects and any other kind two
        // DiscoverInfo.Feature objects. The target is passed first and obj last, with the builder
        // between them, to that type's static a method.
        switch (i) {
            case 10:
                RosterPacket.Item.a((RosterPacket.Item) self, builder, (RosterPacket.Item) obj);
                return;
            default:
                DiscoverInfo.Feature.a((DiscoverInfo.Feature) self, builder, (DiscoverInfo.Feature) obj);
                return;
        }
    }

    @Override // z2.p
    public final Object apply(Object obj) {
        // Ignores kind and returns its input cast to v2.p, unchanged. The getClass call on the
        // target throws NullPointerException if the target is null.
        v2.p value = (v2.p) obj;
        ((v2.j) this.target).getClass();
        return value;
    }

    @Override // E4.m
    public final int getScore(Object obj) {
        // Ignores kind and scores obj against the stored target: 1 when c returns true, 0 when it
        // returns false, and -1 when it throws DecoderQueryException. A failed query therefore
        // scores below a rejection.
        I_2 format = (I_2) this.target;
        z2.j info = (z2.j) obj;
        try {
            if (info.c(format)) {
                return 1;
            }
            return 0;
        } catch (MediaCodecUtil.DecoderQueryException unused) {
            return -1;
        }
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        int i = this.kind;
        Object obj = this.target;
        // Kind 0 passes the result key and bundle to CmmChatMailSessionThreadFragment's contact
        // edit handler, and any other kind to PBXVoicemailForwardFragment.
        switch (i) {
            case 0:
                CmmChatMailSessionThreadFragment.editContactsResult((CmmChatMailSessionThreadFragment) obj, str, bundle);
                return;
            default:
                PBXVoicemailForwardFragment.deliverContactsStatic((PBXVoicemailForwardFragment) obj, str, bundle);
                return;
        }
    }

    @Override // us.zoom.proguard.OnItemClickListener
    public final void onItemAction(View view, int i) {
        int kind = this.kind;
        Object obj = this.target;
        // Kind 5 targets MitelEndCallContextMenuDialog and any other kind
        // MitelSelectVoicemailContextMenuDialog. Each gets the view and the position.
        switch (kind) {
            case 5:
                MitelEndCallContextMenuDialog.onContextMenuItemClick((MitelEndCallContextMenuDialog) obj, view, i);
                return;
            default:
                MitelSelectVoicemailContextMenuDialog.onContextMenuItemClick((MitelSelectVoicemailContextMenuDialog) obj, view, i);
                return;
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // Ignores kind. A refresh gesture calls PhonePbxPTTFragment.stopRefreshing on the target.
        PhonePbxPTTFragment.stopRefreshing((PhonePbxPTTFragment) this.target);
    }

    @Override // us.zoom.prism.dialog.DialogListeners.OnDialogDismissListener
    public final void onDismiss(ZMPrismDialog dialog) {
        // Ignores kind and passes the dismissed dialog to PBXFaxCreateFragment's handler.
        PBXFaxCreateFragment.onPrismDialogDismiss((PBXFaxCreateFragment) this.target, dialog);
    }
}
