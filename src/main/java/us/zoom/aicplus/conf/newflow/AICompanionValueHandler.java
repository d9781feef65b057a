/*
 * Wraps one MutableState as a one-argument callback used by several screens; kind picks the helper
 * and also decides how the argument is read. Kinds 0, 2, 3, 4 and 5 expect a Boolean, kind 1
 * expects a String and any other kind expects a View. Each helper receives the state and the cast
 * value.
 */
package us.zoom.aicplus.conf.newflow;

import android.view.View;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

import us.zoom.component.features.joinflow.videopreview.page.ZmVideoPreviewPage;
import us.zoom.component.features.plist.controller.ZmPListPageController;
import us.zoom.component.features.plist.ui.ZmPListElementUIKt;
import us.zoom.premeeting.ui.ZmPreMeetingListElementUI;

public final class AICompanionValueHandler implements Function1 {
    public final /* synthetic */ MutableState state;
    public final /* synthetic */ int kind;

    public /* synthetic */ AICompanionValueHandler(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                // The caller must pass a value that matches the kind. For example, a String handed
                // to a kind-0 instance fails with ClassCastException before the helper runs.
                return StopAICompanionUIKt.setStopCheckedState(mutableState, ((Boolean) obj).booleanValue());
            case 1:
                return ZmVideoPreviewPage.setNameStateAction(mutableState, (String) obj);
            case 2:
                return ZmPListPageController.setCheckedState(mutableState, ((Boolean) obj).booleanValue());
            case 3:
                return ZmPListElementUIKt.wrapSetCollapsed(mutableState, ((Boolean) obj).booleanValue());
            case 4:
                return ZmPListElementUIKt.wrapToggleCollapsed(mutableState, ((Boolean) obj).booleanValue());
            case 5:
                return ZmPListElementUIKt.wrapSetExpanded(mutableState, ((Boolean) obj).booleanValue());
            default:
                return ZmPreMeetingListElementUI.showViewState(mutableState, (View) obj);
        }
    }
}
