/*
 * Stateless one-argument callback that dispatches on kind to static helpers across the page, its
 * list element UI, the action sheet, the unite logic, the navigation handler and the app
 * components. Each case casts the argument to the type its helper expects and returns the helper's
 * result unchanged. Kinds 0 to 10 go to the page and 11 to 17 to the list element UI. Kind 18 goes
 * to the action sheet, 19 to the unite logic and 20 to 25 to the navigation handler. Kinds 26 and
 * above go to the app launcher and UI components.
 */
package us.zoom.premeeting.page;

import android.content.Context;
import android.view.View;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

import us.zoom.premeeting.ui.ZmPreMeetingListElementUI;
import us.zoom.prism.datetimepicker.ZMPrismDatePickerView;
import us.zoom.proguard.DocsUniteParams;
import us.zoom.proguard.MeetingLabelGroup;
import us.zoom.proguard.NavigationSearchHandler;
import us.zoom.proguard.FloatingActionHandler;
import us.zoom.proguard.ZappComponentData;
import us.zoom.uinova.compose.BaseActionSheetKt;
import us.zoom.unite.logic.UniteBaseLogic2;
import us.zoom.unite.navigation.NavigationHandler;
import us.zoom.unite.navigation.NavigationUiCallback;
import us.zoom.zapp.fragment.ZappLauncherComponent;
import us.zoom.zapp.fragment.ZappUIComponent;

/** Stateless one-argument callback, picked by {@code kind}. */
public final class PreMeetingSemanticsLambda implements Function1 {
    /**
     * The only field, so two instances with the same kind behave identically.
     */
    public final int kind;

    public PreMeetingSemanticsLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument type depends on kind. Most cases expect a SemanticsPropertyReceiver, but 8
        // takes a Context, 10 a date picker view, 12 a label group and 13 a View. Kinds 19 and 26
        // take docs parameters, 20, 21 and 24 a search handler, 22 and 23 a navigation callback,
        // and 25 a floating action handler. Kind 27 takes component data, and 28 onward take a
        // Boolean. A mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ZmPreMeetingPage.applyHeadingSemantics((SemanticsPropertyReceiver) arg);
            case 1:
                return ZmPreMeetingPage.applyButtonSemantics((SemanticsPropertyReceiver) arg);
            case 2:
                return ZmPreMeetingPage.applyTitleSemantics((SemanticsPropertyReceiver) arg);
            case 3:
                return ZmPreMeetingPage.applyListSemantics((SemanticsPropertyReceiver) arg);
            case 4:
                return ZmPreMeetingPage.applyTabSemantics((SemanticsPropertyReceiver) arg);
            case 5:
                return ZmPreMeetingPage.applyBannerSemantics((SemanticsPropertyReceiver) arg);
            case 6:
                return ZmPreMeetingPage.applyMenuSemantics((SemanticsPropertyReceiver) arg);
            case 7:
                return ZmPreMeetingPage.applyDateSemantics((SemanticsPropertyReceiver) arg);
            case 8:
                // Unlike its neighbours, kind 8 creates a date picker view from the Context and
                // returns that view.
                return ZmPreMeetingPage.createDatePickerView((Context) arg);
            case 9:
                return ZmPreMeetingPage.applyEmptySemantics((SemanticsPropertyReceiver) arg);
            case 10:
                return ZmPreMeetingPage.updateDatePicker((ZMPrismDatePickerView) arg);
            case 11:
                return ZmPreMeetingListElementUI.applyItemSemantics((SemanticsPropertyReceiver) arg);
            case 12:
                return ZmPreMeetingListElementUI.onLabelGroupClick((MeetingLabelGroup) arg);
            case 13:
                return ZmPreMeetingListElementUI.updateItemView((View) arg);
            case 14:
                return ZmPreMeetingListElementUI.applyTimeSemantics((SemanticsPropertyReceiver) arg);
            case 15:
                return ZmPreMeetingListElementUI.applyTopicSemantics((SemanticsPropertyReceiver) arg);
            case 16:
                return ZmPreMeetingListElementUI.applyStatusSemantics((SemanticsPropertyReceiver) arg);
            case 17:
                return ZmPreMeetingListElementUI.applyActionSemantics((SemanticsPropertyReceiver) arg);
            case 18:
                return BaseActionSheetKt.applySheetSemantics((SemanticsPropertyReceiver) arg);
            case 19:
                return UniteBaseLogic2.applyDocsParams((DocsUniteParams) arg);
            case 20:
                return NavigationHandler.onSearchOpened((NavigationSearchHandler) arg);
            case 21:
                return NavigationHandler.onSearchClosed((NavigationSearchHandler) arg);
            case 22:
                return NavigationHandler.onNavigateBack((NavigationUiCallback) arg);
            case 23:
                return NavigationHandler.onNavigateUp((NavigationUiCallback) arg);
            case 24:
                return NavigationHandler.onSearchCleared((NavigationSearchHandler) arg);
            case 25:
                return NavigationHandler.onFloatingAction((FloatingActionHandler) arg);
            case 26:
                return ZappLauncherComponent.applyLaunchParams((DocsUniteParams) arg);
            case 27:
                return ZappUIComponent.onComponentData((ZappComponentData) arg);
            case 28:
                // Kind 28 and the default branch both cast to Boolean, so mixing up these two
                // kinds calls the wrong handler without any cast error.
                return ZappUIComponent.onVisibilityChanged((Boolean) arg);
            default:
                // Every kind above 28, and any negative kind, lands here.
                return ZappUIComponent.onLoadingChanged((Boolean) arg);
        }
    }
}
