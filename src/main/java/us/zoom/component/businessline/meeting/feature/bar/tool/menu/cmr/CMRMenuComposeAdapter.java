/*
 * Lets two Compose content bodies of CMRMenu share one Function2 class. An instance holds the
 * menu, an int argument and an operation index. invoke passes them, with the Composer and
 * changed-flags Integer, to the selected static Content body.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.cmr;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class CMRMenuComposeAdapter implements Function2 {
    public final int opIndex;
    public final CMRMenu owner;
    public final int param;

    public CMRMenuComposeAdapter(CMRMenu cMRMenu, int param, int opIndex) {
        this.opIndex = opIndex;
        this.owner = cMRMenu;
        this.param = param;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int op = this.opIndex;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        CMRMenu cMRMenu = this.owner;
        int param = this.param;
        switch (op) {
            case 0:
                return CMRMenu.Content$lambda_2(cMRMenu, param, composer, intValue);
            default:
                return CMRMenu.Content$lambda_1(cMRMenu, param, composer, intValue);
        }
    }
}
