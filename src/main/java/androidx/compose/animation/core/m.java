/*
 * Adapts a single two-argument callback shape to many different composable and navigation bodies.
 * The constructor stores a case number, a main object, an int and one extra argument. `invoke`
 * then switches on the case number and calls the matching static method with those captured values
 * plus the two call-time arguments. In every case except 10, the first call argument is cast to
 * `Composer` and the second is unboxed from a `Number` to an int; case 10 instead expects a
 * `NavigationHost` and a `NavigationItemData`. All fields are final and set once, so one instance
 * always routes to the same body.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.belrozo.videobox.ConfSettingsUtil;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import us.zoom.aicplus.conf.newflow.AICompanionState;
import us.zoom.aicplus.conf.newflow.ZmStartAICompanionContentKt;
import us.zoom.android.navigation.NavigationItemData;
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.ZmCreateBOElementUIKt;
import us.zoom.component.businessline.meeting.feature.share.sheet.view.ShareActionSheetPanelKt;
import us.zoom.component.businessline.meeting.layout.phone.page.scene.ZmMeetingScenePage;
import us.zoom.component.clientbase.uicore.compose.ZmAbsFragmentComposePage;
import us.zoom.component.features.landavio.page.ZmAanBottomSheetPage;
import us.zoom.component.features.landavio.page.ZmAanPage;
import us.zoom.feature.videoeffects.ui.ZmVideoEffectsHomePage;
import us.zoom.meeting.inperson.page.ZmPersonalMeetingPage;
import us.zoom.module.api.zmail.IZMailService;
import us.zoom.premeeting.ui.ZmPreMeetingListElementUI;
import us.zoom.prism.badge.NotifierBadgeStyle;
import us.zoom.proguard.AanBottomSheetModel;
import us.zoom.proguard.AccessibilityInfo;
import us.zoom.proguard.BoElementState;
import us.zoom.proguard.BottomBarState;
import us.zoom.proguard.ComposeSlotRegistry;
import us.zoom.proguard.MeetingJoinersInfo;
import us.zoom.proguard.MeetingListItem;
import us.zoom.proguard.NavigationHost;
import us.zoom.proguard.SheetContentModel;
import us.zoom.proguard.ShareActionSheetController;

/** Two-argument callback that forwards to one of several bodies, selected by {@link #p}. */
public final class m implements Function2 {

    /**
     * Main captured object, usually passed first to the target; the type it must hold depends on
     * `p`, for example a `Transition` for case 0 or a `Modifier` for case 1, where it is passed
     * last before the call arguments.
     */
    public final Object G;
    /**
     * Int captured at construction and passed unchanged to the target; its position in the
     * argument list varies by case, for example third for case 0 but first for case 1.
     */
    public final int B;
    /**
     * Second captured object, cast to whatever type the selected case expects; a mismatched value
     * only shows up as a `ClassCastException` when `invoke` runs.
     */
    public final Object H;
    /**
     * Selects the target body in `invoke`; values 0 through 28 name specific cases, and any other
     * value falls through to the default branch.
     */
    public final int p;

    /**
     * Stores the four values; the other constructor has the same effect and differs only in
     * whether the int comes before or after the extra object in the signature.
     */
    public m(Object obj, int changed, Object argument, int caseIndex) {
        this.p = caseIndex;
        this.G = obj;
        this.B = changed;
        this.H = argument;
    }

    /**
     * Same assignments as the constructor above; because the int and the second `Object` swap
     * places, the order of the call's arguments decides which overload is used.
     */
    public m(Object obj, Object argument, int changed, int caseIndex) {
        this.p = caseIndex;
        this.G = obj;
        this.H = argument;
        this.B = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Call-time arguments are cast per case: a wrong type throws `ClassCastException`, and a
        // null `p2` in any `Composer` case throws `NullPointerException` when `intValue` is
        // called.
        switch (this.p) {
            case 0:
                // Example: an instance built with case 0 passes `G` as the `Transition`, `H`, then
                // `B`, then the `Composer` and the unboxed int from `p2`.
                return Transition.b((Transition) this.G, this.H, this.B, (Composer) p1, ((Number) p2).intValue());
            case 1:
                return CanvasKt.b(this.B, (Function1) this.H, (Modifier) this.G, (Composer) p1, ((Number) p2).intValue());
            case 2:
                return ContextMenuScope.a((ContextMenuScope) this.G, (ContextMenuColors) this.H, this.B, (Composer) p1, ((Number) p2).intValue());
            case 3:
                // Cases 3 to 5 share one shape: the provided value, the array of values, or the
                // context in `G`, a `Function2` content body in `H`, then `B`.
                return CompositionLocalKt.a((ProvidedValue) this.G, (Function2) this.H, this.B, (Composer) p1, ((Number) p2).intValue());
            case 4:
                return CompositionLocalKt.c((ProvidedValue[]) this.G, (Function2) this.H, this.B, (Composer) p1, ((Number) p2).intValue());
            case 5:
                return CompositionLocalKt.b((CompositionLocalContext) this.G, (Function2) this.H, this.B, (Composer) p1, ((Number) p2).intValue());
            case 6:
                return ComposableLambdaImpl.o((ComposableLambdaImpl) this.G, this.H, this.B, (Composer) p1, ((Number) p2).intValue());
            case 7:
                // Here `G` holds the `Object` array and `H` the lambda implementation, the reverse
                // of case 6, with the int placed between them.
                return ComposableLambdaNImpl.a((Object[]) this.G, this.B, (ComposableLambdaNImpl) this.H, (Composer) p1, ((Number) p2).intValue());
            case 8:
                return DialogHostKt.e((List) this.G, (Collection) this.H, this.B, (Composer) p1, ((Number) p2).intValue());
            case 9:
                return NavBackStackEntryProviderKt.b((SaveableStateHolder) this.G, (Function2) this.H, this.B, (Composer) p1, ((Number) p2).intValue());
            case 10:
                // The only branch that takes no `Composer`: both call-time arguments are passed
                // through as a navigation host and item data without unboxing.
                return ConfSettingsUtil.createMailNavigationEntry((NotifierBadgeStyle) this.G, this.B, (IZMailService) this.H, (NavigationHost) p1, (NavigationItemData) p2);
            case 11:
                return ZmStartAICompanionContentKt.startAICompanionContent((AICompanionState) this.G, (Function0) this.H, this.B, (Composer) p1, ((Number) p2).intValue());
            case 12:
                return ZmCreateBOElementUIKt.createFocusableField((BoElementState) this.G, (FocusRequester) this.H, this.B, (Composer) p1, ((Number) p2).intValue());
            case 13:
                return ShareActionSheetPanelKt.renderShareActionSheetPanel((ShareActionSheetController) this.G, (Function0) this.H, this.B, (Composer) p1, ((Number) p2).intValue());
            case 14:
                // The int is placed before the `State` here, unlike the neighbouring cases where
                // it follows `H`; case 19 uses the same order.
                return ZmMeetingScenePage.renderSceneContent((ZmMeetingScenePage) this.G, this.B, (State) this.H, (Composer) p1, ((Number) p2).intValue());
            case 15:
                return ZmAbsFragmentComposePage.renderContent((ZmAbsFragmentComposePage) this.G, (Modifier) this.H, this.B, (Composer) p1, ((Number) p2).intValue());
            case 16:
                return ZmAanBottomSheetPage.recomposeItemDetailsContent((ZmAanBottomSheetPage) this.G, (AanBottomSheetModel) this.H, this.B, (Composer) p1, ((Number) p2).intValue());
            case 17:
                return ZmAanPage.recomposeContentPanel((ZmAanPage) this.G, (LazyListState) this.H, this.B, (Composer) p1, ((Number) p2).intValue());
            case 18:
                return ZmAanPage.recomposeRequestingPanel((ZmAanPage) this.G, (List) this.H, this.B, (Composer) p1, ((Number) p2).intValue());
            case 19:
                return ZmVideoEffectsHomePage.renderHomeContent((ZmVideoEffectsHomePage) this.G, this.B, (State) this.H, (Composer) p1, ((Number) p2).intValue());
            case 20:
                // Cases 20 to 24 all expect the same page type in `G` and differ only in the state
                // type or string held in `H`.
                return ZmPersonalMeetingPage.renderMiniBottomBar((ZmPersonalMeetingPage) this.G, (BottomBarState.MiniBottomState) this.H, this.B, (Composer) p1, ((Number) p2).intValue());
            case 21:
                return ZmPersonalMeetingPage.renderBottomBar((ZmPersonalMeetingPage) this.G, (BottomBarState) this.H, this.B, (Composer) p1, ((Number) p2).intValue());
            case 22:
                return ZmPersonalMeetingPage.renderTextContent((ZmPersonalMeetingPage) this.G, (String) this.H, this.B, (Composer) p1, ((Number) p2).intValue());
            case 23:
                return ZmPersonalMeetingPage.renderFilter((ZmPersonalMeetingPage) this.G, (BottomBarState.PersonalMeetingFilter) this.H, this.B, (Composer) p1, ((Number) p2).intValue());
            case 24:
                return ZmPersonalMeetingPage.renderDefaultBottomBar((ZmPersonalMeetingPage) this.G, (BottomBarState.DefaultBottomState) this.H, this.B, (Composer) p1, ((Number) p2).intValue());
            case 25:
                // Cases 25 to 28 likewise share the element UI in `G`, with `H` holding a string
                // or one of three info types.
                return ZmPreMeetingListElementUI.showStringItem((ZmPreMeetingListElementUI) this.G, (String) this.H, this.B, (Composer) p1, ((Number) p2).intValue());
            case 26:
                return ZmPreMeetingListElementUI.showMeetingListItem((ZmPreMeetingListElementUI) this.G, (MeetingListItem) this.H, this.B, (Composer) p1, ((Number) p2).intValue());
            case 27:
                return ZmPreMeetingListElementUI.showMeetingJoinersInfo((ZmPreMeetingListElementUI) this.G, (MeetingJoinersInfo) this.H, this.B, (Composer) p1, ((Number) p2).intValue());
            case 28:
                return ZmPreMeetingListElementUI.showAccessibilityInfo((ZmPreMeetingListElementUI) this.G, (AccessibilityInfo) this.H, this.B, (Composer) p1, ((Number) p2).intValue());
            default:
                // Any `p` outside 0 to 28, including negative values, is routed here, so the
                // switch itself never rejects a case number.
                return ComposeSlotRegistry.renderSheetContent((SheetContentModel) this.G, (Function1) this.H, this.B, (Composer) p1, ((Number) p2).intValue());
        }
    }
}
