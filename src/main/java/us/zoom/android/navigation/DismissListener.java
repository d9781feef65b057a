/*
 * Sends a popup window's dismiss event to one of six static handlers, chosen by the kind tag. The
 * onDismiss callback carries no arguments. The single captured target is therefore the only
 * context each handler gets, and it is cast to the type that handler expects.
 */
package us.zoom.android.navigation;

import android.widget.PopupWindow;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.zmsg.list.AbsMMListFragment;
import us.zoom.zmsg.list.AbsMultiModeFragment;
import us.zoom.zmsg.list.MMListFilterBar;
import us.zoom.zphone.zpbx.ui.efax.view.FaxCoverFragment;
import us.zoom.zphone.zpbx.ui.efax.view.FaxNoteFragment;
import us.zoom.zphone.zpsi.ui.mitel.MitelVoicemailDetailFragment;

/**
 * One class serves popups in the navigation, message list, fax and voicemail screens. The kind
 * value passed to the constructor alone picks the screen.
 */
public final class DismissListener implements PopupWindow.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        // Kinds 0 to 4 map one-to-one to the cases below. Kind 5 and any other value fall through
        // to the voicemail detail handler.
        switch (this.kind) {
            case 0:
                ZmNavigationParentFragment.onPopupDismissed((ZmNavigationParentFragment) this.target);
                break;
            case 1:
                // Here the target is the filter bar, not a fragment. The static handler lives on
                // the list fragment class but is given only the bar.
                AbsMMListFragment.onFilterPopupDismissed((MMListFilterBar) this.target);
                break;
            case 2:
                // The target for this kind is a button rather than a fragment.
                AbsMultiModeFragment.onModePopupDismissed((ZMPrismButton) this.target);
                break;
            case 3:
                FaxCoverFragment.onCoverPopupDismissed((FaxCoverFragment) this.target);
                break;
            case 4:
                FaxNoteFragment.onNotePopupDismissed((FaxNoteFragment) this.target);
                break;
            default:
                MitelVoicemailDetailFragment.onMorePopupDismissed((MitelVoicemailDetailFragment) this.target);
                break;
        }
    }
}
