/*
 * Runs one of four static callbacks, chosen by kind, with the stored target and three arguments.
 * The Object fields are cast to the parameter types that kind expects.
 */
package us.zoom.clinical.notes.metadata.ui.bottomsheet;

import android.content.res.Configuration;
import android.view.View;

import us.zoom.zimmsg.fragment.ZmIMChatInputFragment;
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager;
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr;

public final class BottomSheetActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final  Comparable arg2;
    public final Object arg3;


    public BottomSheetActionRunnable (Object target, Object arg1, Comparable arg2, Object arg3, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    public final void run() {
        // Kinds 0, 1 and 2 have their own cases, and any other value falls to the draft-message
        // callback. The fields must hold the types the chosen branch casts to, or run throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                // For kind 0, arg2 must be a Configuration and arg3 an Integer, even though the
                // constructor types them only as Comparable and Object.
                CNoteBottomSheetFragment.scheduleLayoutListener((View) this.target, (CNoteBottomSheetFragment) this.arg1, (Configuration) this.arg2, (Integer) this.arg3);
                break;
            case 1:
                ZmIMChatInputFragment.onChatInputCallback((ZmIMChatInputFragment) this.target, (String) this.arg1, (String) this.arg2, (Object) this.arg3);
                break;
            case 2:
                DeepLinkV2Manager.onDeepLinkCallback((DeepLinkV2Manager) this.target, (String) this.arg1, (String) this.arg2, (String) this.arg3);
                break;
            default:
                DraftMessageMgr.onDraftCallback((DraftMessageMgr) this.target, (String) this.arg1, (String) this.arg2, (String) this.arg3);
        }
    }
}
