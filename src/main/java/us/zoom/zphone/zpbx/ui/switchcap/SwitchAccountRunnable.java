/*
 * A Runnable that dispatches on switching_field: 0 runs SinkLoginTask.runTask, and any other value
 * runs SinkLogoutTask.runTask. Both receive the stored long and fragment.
 */
package us.zoom.zphone.zpbx.ui.switchcap;

public final class SwitchAccountRunnable implements Runnable {

    @Override
    public final void run() {
        switch (switching_field) {
            case 0:
                PhoneCAPSwitchAccountFragment.SinkLoginTask.runTask(this.value, this.fragment);
                return;
            default:
                PhoneCAPSwitchAccountFragment.SinkLogoutTask.runTask(this.value, this.fragment);
                return;
        }
    }

    /**
     * All three values are fixed at construction, so each instance always runs the same task with
     * the same arguments.
     */
    public SwitchAccountRunnable(long value, PhoneCAPSwitchAccountFragment phoneCAPSwitchAccountFragment, int switching_field) {
        this.switching_field = switching_field;
        this.value = value;
        this.fragment = phoneCAPSwitchAccountFragment;
    }

    public final int switching_field;
    public final long value;
    public final PhoneCAPSwitchAccountFragment fragment;
}
