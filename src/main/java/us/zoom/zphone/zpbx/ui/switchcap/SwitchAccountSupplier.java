/*
 * A Kotlin Function0 that returns a fragment-supplied object chosen by switching_field: 0 uses
 * SwitchCAUserDoneListener.supply, 1 uses SinkLoginTask.supply, and any other value uses
 * SinkLogoutTask.supply. The codes differ from SwitchAccountRunnable, where 0 means the login
 * task.
 */
package us.zoom.zphone.zpbx.ui.switchcap;

import kotlin.jvm.functions.Function0;

public final class SwitchAccountSupplier implements Function0 {

    @Override
    public final Object invoke() {
        switch (switching_field) {
            case 0:
                return PhoneCAPSwitchAccountFragment.SwitchCAUserDoneListener.supply(fragment);
            case 1:
                return PhoneCAPSwitchAccountFragment.SinkLoginTask.supply(fragment);
            default:
                return PhoneCAPSwitchAccountFragment.SinkLogoutTask.supply(fragment);
        }
    }

    /**
     * The selector and the fragment are fixed at construction, so each call to invoke takes the
     * same branch.
     */
    public SwitchAccountSupplier(PhoneCAPSwitchAccountFragment phoneCAPSwitchAccountFragment, int switching_field) {
        this.switching_field = switching_field;
        this.fragment = phoneCAPSwitchAccountFragment;
    }

    public final int switching_field;
    public final PhoneCAPSwitchAccountFragment fragment;
}
