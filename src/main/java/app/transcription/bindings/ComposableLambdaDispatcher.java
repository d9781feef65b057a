/*
 * One Function2 class stands in for 29 composable lambdas, each taking a Composer and an Integer.
 * The constructor captures a target object, a flags int and a kind selector. Later, invoke unpacks
 * the composer and the Integer and passes the target, flags, composer and that int to the static
 * function chosen by kind. Most of these functions render a meeting toolbar, top bar, host tools,
 * settings, scene or dialog page. The dispatcher holds no other state, and each call only reads
 * the three final fields.
 */
package app.transcription.bindings;

import Ma.l;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;

import com.belrozo.videobox.newjoinflow.previewdialog.newui.ZmNewUINJFPreviewVideoDialogOld;

import kotlin.jvm.functions.Function2;

import us.zoom.component.businessline.meeting.feature.bar.tool.menu.info.MeetingInfoMenu;
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.more.MoreMenu;
import us.zoom.component.businessline.meeting.feature.bar.tool.page.ZmToolbarPage;
import us.zoom.component.businessline.meeting.feature.bar.tool.panel.more.MorePanel;
import us.zoom.component.businessline.meeting.feature.bar.top.menu.LayoutModeMenu;
import us.zoom.component.businessline.meeting.feature.bar.top.page.ZmTopbarPage;
import us.zoom.component.businessline.meeting.feature.hosttools.page.ZmHostToolsParticipantsPage;
import us.zoom.component.businessline.meeting.feature.hosttools.page.ZmHostToolsPrimaryPage;
import us.zoom.component.businessline.meeting.feature.invite.page.ZmMainInvitePage;
import us.zoom.component.businessline.meeting.feature.meetingsettings.page.ZmMeetingSettingPrimaryPage;
import us.zoom.component.businessline.meeting.feature.meetingsettings.page.ZmMeetingSettingZoomroomPage;
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.ZmCreateBOElementUIKt;
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.page.ZmShareViewerPage;
import us.zoom.component.businessline.meeting.feature.scene.speaker.page.ZmSpeakerPage;
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingAlertPage;
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingPopupPage;
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingTipPage;
import us.zoom.component.businessline.meeting.layout.phone.page.scene.ZmMeetingScenePage;
import us.zoom.component.businessline.meeting.layout.tablet.page.ZmTabletLayout;
import us.zoom.component.features.transcription.ui.fragment.TranscriptionBottomSheetFragment;
import us.zoom.proguard.BoElementHolder;
import us.zoom.proguard.BoElementConfig;
import us.zoom.proguard.BoSessionInfo;
import us.zoom.proguard.BoItemState;

public final class ComposableLambdaDispatcher implements Function2 {

    // Selects which composable lambda body invoke() runs.
    public final int kind;

    /**
     * Receiver for the chosen function, cast in invoke to the parameter type of the branch that
     * kind selects, so it must match that type or the cast throws ClassCastException.
     */
    public final Object target;
    /**
     * Passed through unchanged as the second argument of every branch, between the target and the
     * composer.
     */
    public final int flags;

    /**
     * Parameter order is (target, flags, kind), not field order. For example, new
     * ComposableLambdaDispatcher(page, 5, 13).invoke(composer, 0) calls
     * ZmTopbarPage.invokeMainPage(page, 5, composer, 0).
     */
    public ComposableLambdaDispatcher(Object target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The fields are copied into locals once, so every branch reads the same values.
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // Unboxing a null changedArg throws NullPointerException, and a non-Integer throws
        // ClassCastException, before any branch runs.
        int intValue = ((Integer) changedArg).intValue();
        int flags = this.flags;
        Object target = this.target;
        // Kinds 0 through 28 each map to a single call. Every other value, including negative
        // ones, falls to the ZmTabletLayout branch.
        switch (kind) {
            case 0:
                return TranscriptionBottomSheetFragment.invokeSheetWrapper((TranscriptionBottomSheetFragment) target, flags, composer, intValue);
            case 1:
                return InfiniteTransition.a((InfiniteTransition) target, flags, composer, intValue);
            case 2:
                return LazySaveableStateHolderKt.b((l) target, flags, composer, intValue);
            case 3:
                return CoreTextFieldKt.d((TextFieldSelectionManager) target, flags, composer, intValue);
            case 4:
                return TextLinkScope.l((TextLinkScope) target, flags, composer, intValue);
            case 5:
                return DialogHostKt.b((DialogNavigator) target, flags, composer, intValue);
            case 6:
                return ZmNewUINJFPreviewVideoDialogOld.renderContent((ZmNewUINJFPreviewVideoDialogOld) target, flags, composer, intValue);
            case 7:
                return MeetingInfoMenu.recomposeMainPageEntry((MeetingInfoMenu) target, flags, composer, intValue);
            case 8:
                return MoreMenu.recomposeMainPageEntry((MoreMenu) target, flags, composer, intValue);
            case 9:
                return ZmToolbarPage.redrawMainPageFromScope((ZmToolbarPage) target, flags, composer, intValue);
            case 10:
                return MorePanel.renderMainPageEntry((MorePanel) target, flags, composer, intValue);
            case 11:
                return LayoutModeMenu.invokeMainPage((LayoutModeMenu) target, flags, composer, intValue);
            case 12:
                // Fully qualified because the imported MeetingInfoMenu is the toolbar one from
                // case 7, while this branch takes the top-bar class of the same simple name.
                return us.zoom.component.businessline.meeting.feature.bar.top.menu.info.MeetingInfoMenu.mainPageEntry((us.zoom.component.businessline.meeting.feature.bar.top.menu.info.MeetingInfoMenu) target,
                        flags, composer, intValue);
            case 13:
                return ZmTopbarPage.invokeMainPage((ZmTopbarPage) target, flags, composer, intValue);
            case 14:
                return ZmHostToolsParticipantsPage.recomposeMainPageEntry((ZmHostToolsParticipantsPage) target, flags, composer, intValue);
            case 15:
                return ZmHostToolsPrimaryPage.renderPageEntry((ZmHostToolsPrimaryPage) target, flags, composer, intValue);
            case 16:
                return ZmMainInvitePage.onRenderMainPage((ZmMainInvitePage) target, flags, composer, intValue);
            case 17:
                return ZmMeetingSettingPrimaryPage.recomposeMainPageEntry((ZmMeetingSettingPrimaryPage) target, flags, composer, intValue);
            case 18:
                return ZmMeetingSettingZoomroomPage.renderMainPage((ZmMeetingSettingZoomroomPage) target, flags, composer, intValue);
            case 19:
                // Cases 19 to 22 all call functions in ZmCreateBOElementUIKt, and each casts the
                // target to a different Bo type instead of a page class.
                return ZmCreateBOElementUIKt.createHeaderContent((BoItemState) target, flags, composer, intValue);
            case 20:
                return ZmCreateBOElementUIKt.ElementHolderContent((BoElementHolder) target, flags, composer, intValue);
            case 21:
                return ZmCreateBOElementUIKt.SessionInfoItem((BoSessionInfo) target, flags, composer, intValue);
            case 22:
                return ZmCreateBOElementUIKt.createActionButton((BoElementConfig) target, flags, composer, intValue);
            case 23:
                return ZmShareViewerPage.renderShareViewerEntry((ZmShareViewerPage) target, flags, composer, intValue);
            case 24:
                return ZmSpeakerPage.mainPageRestart((ZmSpeakerPage) target, flags, composer, intValue);
            case 25:
                return ZmMeetingAlertPage.invokeRenderMainPage((ZmMeetingAlertPage) target, flags, composer, intValue);
            case 26:
                return ZmMeetingPopupPage.invokeRenderPopup((ZmMeetingPopupPage) target, flags, composer, intValue);
            case 27:
                return ZmMeetingTipPage.renderMainPageForward((ZmMeetingTipPage) target, flags, composer, intValue);
            case 28:
                return ZmMeetingScenePage.renderScenePageEntry((ZmMeetingScenePage) target, flags, composer, intValue);
            // For example, kind 29 or -1 lands here, so target must be a ZmTabletLayout for those
            // values.
            default:
                return ZmTabletLayout.invokeMainPageStatic((ZmTabletLayout) target, flags, composer, intValue);
        }
    }
}
