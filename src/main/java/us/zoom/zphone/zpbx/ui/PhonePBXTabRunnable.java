/*
 * Wraps a PhonePBXTabFragment and a mode so that one of three fragment actions can be posted to
 * run later.
 */
package us.zoom.zphone.zpbx.ui;

public final class PhonePBXTabRunnable implements Runnable {
    public final int mode;
    public final PhonePBXTabFragment owner;

    public PhonePBXTabRunnable(PhonePBXTabFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    // Runs one of the fragment's posted actions, selected by mode.
    @Override
    public final void run() {
        int mode = this.mode;
        PhonePBXTabFragment fragment = this.owner;
        switch (mode) {
            case 0:
                PhonePBXTabFragment.triggerPendingRefresh(fragment);
                return;
            case 1:
                PhonePBXTabFragment.triggerPendingUpdate(fragment);
                return;
            // Every mode other than 0 and 1 falls through to selecting the SMS tab, so an unknown
            // mode is never ignored.
            default:
                PhonePBXTabFragment.invokeSelectSmsTab(fragment);
                return;
        }
    }
}
