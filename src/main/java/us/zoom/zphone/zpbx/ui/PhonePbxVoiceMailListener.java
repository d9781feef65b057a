/*
 * Adapts two callback interfaces to static dispatch methods on PhonePBXVoiceMailFragment. The
 * integer mode fixed at construction decides which menu's handler a selected item goes to.
 * refresh() always asks the fragment to schedule focus, whatever the mode.
 */
package us.zoom.zphone.zpbx.ui;

import us.zoom.proguard.ActionMenu;
import us.zoom.proguard.PrismMenuItem;
import us.zoom.proguard.RefreshListener;

public final class PhonePbxVoiceMailListener implements RefreshListener, ActionMenu.ActionMenuCallback {
    /**
     * Final and set once, so one instance always serves the same menu kind.
     */
    public final int mode;
    public final PhonePBXVoiceMailFragment fragment;

    public PhonePbxVoiceMailListener(PhonePBXVoiceMailFragment phonePBXVoiceMailFragment, int i) {
        this.mode = i;
        this.fragment = phonePBXVoiceMailFragment;
    }

    @Override // us.zoom.proguard.RefreshListener
    public void refresh() {
        PhonePBXVoiceMailFragment.scheduleFocusStatic(this.fragment);
    }

    @Override // us.zoom.proguard.ActionMenu.ActionMenuCallback
    public void onResult(PrismMenuItem prismMenuItem) {
        // Mode 1 goes to the line filter, 2 to the priority filter and 3 to the more menu; any
        // other value, for example 0, falls through to the general filter menu click.
        switch (this.mode) {
            case 1:
                PhonePBXVoiceMailFragment.dispatchLineFilterSelected(this.fragment, prismMenuItem);
                return;
            case 2:
                PhonePBXVoiceMailFragment.dispatchPriorityFilterSelected(this.fragment, prismMenuItem);
                return;
            case 3:
                PhonePBXVoiceMailFragment.dispatchMoreMenuAction(this.fragment, prismMenuItem);
                return;
            default:
                PhonePBXVoiceMailFragment.dispatchFilterMenuClick(this.fragment, prismMenuItem);
                return;
        }
    }
}
