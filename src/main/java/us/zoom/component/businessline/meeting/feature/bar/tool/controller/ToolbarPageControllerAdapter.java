/*
 * Lets two one-argument functions of ZmToolbarPageController share one Function1 class. The stored
 * index decides whether the incoming value is treated as a List for an event dispatcher or as a
 * String tag lookup.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.controller;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ToolbarPageControllerAdapter implements Function1 {
    public final int opIndex;
    public final ZmToolbarPageController owner;

    public ToolbarPageControllerAdapter(ZmToolbarPageController zmToolbarPageController, int opIndex) {
        this.opIndex = opIndex;
        this.owner = zmToolbarPageController;
    }

    @Override
    public final Object invoke(Object value) {
        int op = this.opIndex;
        ZmToolbarPageController zmToolbarPageController = this.owner;
        switch (op) {
            case 0:
                return ZmToolbarPageController.setupEventDispatchers$lambda_2$lambda_0(zmToolbarPageController, (List) value);
            default:
                return ZmToolbarPageController.findItemForTag$lambda_5(zmToolbarPageController, (String) value);
        }
    }
}
