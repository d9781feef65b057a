/*
 * Function1 that routes events to static SecondaryPageController handlers chosen by caseId. Cases
 * 0 to 3 cast the argument to SecondaryPageEvent for page opened, closed, updated and replaced.
 * Case 4 casts it to Boolean for visibility, and any other value casts it to String for the title.
 * An argument of the wrong type for its caseId throws ClassCastException.
 */
package us.zoom.zimmsg.teamchat;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.SecondaryPageEvent;

public final class SecondaryPageArgFunction implements Function1 {
    public final int caseId;
    public final SecondaryPageController controller;

    public SecondaryPageArgFunction(SecondaryPageController secondaryPageController, int i) {
        this.caseId = i;
        this.controller = secondaryPageController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.caseId;
        SecondaryPageController secondaryPageController = this.controller;
        switch (i) {
            case 0:
                return SecondaryPageController.onPageOpened(secondaryPageController, (SecondaryPageEvent) obj);
            case 1:
                return SecondaryPageController.onPageClosed(secondaryPageController, (SecondaryPageEvent) obj);
            case 2:
                return SecondaryPageController.onPageUpdated(secondaryPageController, (SecondaryPageEvent) obj);
            case 3:
                return SecondaryPageController.onPageReplaced(secondaryPageController, (SecondaryPageEvent) obj);
            case 4:
                return SecondaryPageController.onVisibilityChanged(secondaryPageController, (Boolean) obj);
            default:
                return SecondaryPageController.onTitleChanged(secondaryPageController, (String) obj);
        }
    }
}
