/*
 * Lets several Compose content bodies of ZmMainMeetingActivity share one Function2 class. Each
 * instance stores its activity and an operation index. Compose calls invoke with a Composer and a
 * changed-flags Integer, and the index picks which static body of the activity receives them along
 * with the stored activity.
 */
package us.zoom.component.businessline.meeting;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MainMeetingComposeAdapter implements Function2 {
    public final int opIndex;
    public final ZmMainMeetingActivity owner;

    public MainMeetingComposeAdapter(ZmMainMeetingActivity zmMainMeetingActivity, int opIndex) {
        this.opIndex = opIndex;
        this.owner = zmMainMeetingActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int op = this.opIndex;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        ZmMainMeetingActivity zmMainMeetingActivity = this.owner;
        switch (op) {
            case 0:
                return ZmMainMeetingActivity.invoke_fun$lambda_0(zmMainMeetingActivity, composer, intValue);
            case 1:
                return ZmMainMeetingActivity.invoke_fun$lambda_7(zmMainMeetingActivity, composer, intValue);
            case 2:
                return ZmMainMeetingActivity.invoke_fun$lambda_8(zmMainMeetingActivity, composer, intValue);
            case 3:
                return ZmMainMeetingActivity.invoke_fun$lambda_9$lambda_6(zmMainMeetingActivity, composer, intValue);
            case 4:
                return ZmMainMeetingActivity.invoke_fun$lambda_9$lambda_7(zmMainMeetingActivity, composer, intValue);
            default:
                return ZmMainMeetingActivity.invoke_fun$lambda_1(zmMainMeetingActivity, composer, intValue);
        }
    }
}
