/*
 * Lets two Compose content bodies of EndMeetingMenu share one Function2 class. Each instance keeps
 * the menu, an int argument and an operation index. invoke forwards these, plus the Composer and
 * changed-flags Integer, to the chosen static Content body.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class EndMeetingMenuComposeAdapter implements Function2 {
    public final int opIndex;
    public final EndMeetingMenu owner;
    public final int param;

    public EndMeetingMenuComposeAdapter(EndMeetingMenu endMeetingMenu, int param, int opIndex) {
        this.opIndex = opIndex;
        this.owner = endMeetingMenu;
        this.param = param;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int op = this.opIndex;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        EndMeetingMenu endMeetingMenu = this.owner;
        int param = this.param;
        switch (op) {
            case 0:
                return EndMeetingMenu.Content$lambda_2(endMeetingMenu, param, composer, intValue);
            default:
                return EndMeetingMenu.Content$lambda_1(endMeetingMenu, param, composer, intValue);
        }
    }
}
