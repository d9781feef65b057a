/*
 * Lets several Compose content bodies of ZmMainMeetingActivity that also take an int share one
 * Function2 class. Each instance stores the activity, that int, and an operation index. invoke
 * forwards the stored values plus the Composer and changed-flags Integer to the static body the
 * index selects.
 */
package us.zoom.component.businessline.meeting;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MainMeetingIndexedComposeAdapter implements Function2 {
    public final int opIndex;
    public final ZmMainMeetingActivity owner;
    /**
     * Extra int handed to the selected body as its second argument. It is fixed at construction,
     * so each distinct value needs its own adapter.
     */
    public final int param;

    public MainMeetingIndexedComposeAdapter(ZmMainMeetingActivity zmMainMeetingActivity, int param, int opIndex) {
        this.opIndex = opIndex;
        this.owner = zmMainMeetingActivity;
        this.param = param;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int op = this.opIndex;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        ZmMainMeetingActivity zmMainMeetingActivity = this.owner;
        int param = this.param;
        switch (op) {
            case 0:
                return ZmMainMeetingActivity.invoke_fun$lambda_2(zmMainMeetingActivity, param, composer, intValue);
            case 1:
                return ZmMainMeetingActivity.invoke_fun$lambda_3(zmMainMeetingActivity, param, composer, intValue);
            case 2:
                return ZmMainMeetingActivity.invoke_fun$lambda_4(zmMainMeetingActivity, param, composer, intValue);
            case 3:
                return ZmMainMeetingActivity.invoke_fun$lambda_5(zmMainMeetingActivity, param, composer, intValue);
            default:
                return ZmMainMeetingActivity.invoke_fun$lambda_6(zmMainMeetingActivity, param, composer, intValue);
        }
    }
}
