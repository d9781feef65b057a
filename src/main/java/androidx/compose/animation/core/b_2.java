/*
 * Packs a mode number and up to two captured objects into a no-argument Function0, so one class
 * can stand for many different deferred calls. The constructor only stores the values. Each later
 * invoke() switches on mode, casts receiver and argument to the types that branch expects, and
 * forwards them in fixed order to one static helper, returning its result. Mode 12 differs: it
 * builds a Main coroutine dispatcher from a factory and a list. It throws IllegalStateException
 * when creation fails or yields the missing-Main placeholder.
 */
package androidx.compose.animation.core;

import androidx.collection.MutableScatterSet;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.tooling.CompositionErrorContextImpl;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;

import com.norroria.shadow.stetho.inspector.protocol.module.t;
import com.belrozo.annotate.enums.AnnotateUIState;
import com.belrozo.annotate.widget.AnnoToolbar;
import com.belrozo.videobox.confapp.meeting.buddy.ConfSelectedBuddyInfo;
import com.belrozo.videobox.ConfSettingsUtil;
import com.belrozo.videobox.fragment.selectrecord.ZmSelectRecordFragment;

import concurrent.CoroutineContext2;

import java.util.ArrayList;

import coroutines.internal.MainDispatcherFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.test.internal.TestMainDispatcherFactory;

import us.zoom.component.businessline.meeting.feature.bar.tool.menu.cmr.CMRMenu;
import us.zoom.component.businessline.meeting.feature.bar.tool.panel.more.MoreElementUIKt;
import us.zoom.component.businessline.meeting.feature.hosttools.controller.ZmHostToolsParticipantsPageController;
import us.zoom.component.businessline.meeting.feature.hosttools.data.ChatWithMode;
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.ZmCreateBOElementUIKt;
import us.zoom.component.features.joinflow.videopreview.page.ZmVideoPreviewPage;
import us.zoom.component.features.plist.ui.ZmPListElementUIKt;
import us.zoom.component.sdk.annotatedef.def.AnnoUIState;
import us.zoom.feature.annotate.toolbar.toolbar.AnnoToolbarContainer;
import us.zoom.premeeting.ui.ZmPreMeetingListElementUI;
import us.zoom.proguard.AicMenuOption;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.SettingsCallback;
import us.zoom.proguard.MenuItemModel;
import us.zoom.proguard.RecordEventItem;
import us.zoom.proguard.PListElementItem;
import us.zoom.proguard.PListElementData;
import us.zoom.proguard.BoItemState;
import us.zoom.proguard.PListElementState;
import us.zoom.proguard.ReactionItem2;
import us.zoom.proguard.ChannelListItem;
import us.zoom.proguard.CmrMenuItem;
import us.zoom.zapp.fragment.ZappAppComponent;
import us.zoom.zapp.fragment.ZappUIComponent;
import us.zoom.zapp.protos.ZappProtos;
import us.zoom.zimmsg.teamchat.IMTeamChatFragment;
import us.zoom.zimmsg.teamchat.chatlist.comm.menu.CSLBizvMenuViewModel;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardSelectFragment;
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardSelectListView;

import lang.Unit;

/* Runs one of several captured calls, chosen by mode. */
public final class b_2 implements Function0 {
    /**
     * Selects the branch in invoke(). Values 0 to 28 each have their own case. Any other value,
     * including negatives, falls through to the default voicemail list binding.
     */
    public final int mode;
    /**
     * First object handed to the chosen helper. Its real type depends on mode and is checked only
     * by the cast in invoke(), so a mismatch shows up as ClassCastException when the function
     * runs, not when it is built.
     */
    public final Object receiver;
    /**
     * Second object for the helper. Cases 0 and 6 pass it on uncast, so any value is accepted
     * there; every other case casts it the same way as receiver.
     */
    public final Object argument;

    /**
     * General constructor: each caller chooses the mode and must supply a receiver and argument of
     * the types that case casts to, since nothing is validated here.
     */
    public b_2(int mode, Object receiver, Object argument) {
        this.mode = mode;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Fixes mode at 12 so invoke() takes the dispatcher-creation branch, with the factory kept as
     * receiver and the list as argument.
     */
    public b_2(MainDispatcherFactory factory, ArrayList list, TestMainDispatcherFactory testFactory) {
        this.mode = 12;
        this.receiver = factory;
        this.argument = list;
    }

    @Override
    public Object invoke() {
        // Every case ends in return or throw, so no branch falls into the next. All cases except
        // 12 are plain forwards of the two cast values.
        switch (mode) {
            case 0:
                return AnimateAsStateKt.a((channels.ConstraintChannel) receiver, argument);
            case 1:
                return LazyStaggeredGridItemProviderKt.b((State) receiver, (LazyStaggeredGridState) argument);
            case 2:
                return TextFieldSelectionState.b((TextFieldSelectionState) receiver, (Handle) argument);
            case 3:
                return TextFieldSelectionState_androidKt.c((CoroutineScope) receiver, (Function1) argument);
            case 4:
                return ComposerImpl.a((ComposerImpl) receiver, (MovableContentStateReference) argument);
            case 5:
                return Recomposer.d((MutableScatterSet) receiver, (ControlledComposition) argument);
            case 6:
                return CompositionErrorContextImpl.a((CompositionErrorContextImpl) receiver, argument);
            case 7:
                return NavController.NavControllerNavigatorState.a((NavController.NavControllerNavigatorState) receiver, (NavBackStackEntry) argument);
            case 8:
                return DialogHostKt.d((DialogNavigator) receiver, (NavBackStackEntry) argument);
            case 9:
                return AnnoToolbar.onUiStateRequest((AnnoToolbar) receiver, (AnnotateUIState) argument);
            case 10:
                return ConfSettingsUtil.invokeSettingsCallback((SettingsCallback) receiver, (ConfSettingsUtil) argument);
            case 11:
                return ZmSelectRecordFragment.onRecordEventItem((ZmSelectRecordFragment) receiver, (RecordEventItem) argument);
            case 12:
                {
                    // Both casts happen before the factory is used, so a wrongly typed receiver or
                    // argument fails before any dispatcher creation is attempted.
                    MainDispatcherFactory main = (MainDispatcherFactory) receiver;
                    ArrayList list = (ArrayList) argument;
                    CoroutineContext2 context;
                    try {
                        // Creation may throw any Throwable; the catch below turns every such
                        // failure into one IllegalStateException.
                        context = main.createDispatcher(list);
                    } catch (Throwable cause) {
                        // Any failure while creating the dispatcher is reported as a missing Main dispatcher.
                        try {
                            // The factory name is queried before rethrowing. If this query itself
                            // throws, that throwable, not the creation failure, becomes the cause
                            // of the IllegalStateException below.
                            main.getFactoryName();
                            // Rethrowing inside the inner try routes the original failure into the
                            // inner catch, so both the normal and the failing name lookup end in
                            // the same wrapped exception.
                            throw cause;
                        } catch (Throwable innerCause) {
                            throw new IllegalStateException("Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain().", innerCause);
                        }
                    }
                    // A created context whose immediate dispatcher is not the
                    // MissingMainDispatcher placeholder is usable and returned at once. Only the
                    // placeholder case continues below.
                    if (!(context.getImmediate() instanceof coroutines.MissingMainDispatcher)) {
                        return context;
                    }
                    Object result;
                    try {
                        // A task is dispatched on the placeholder context only to capture its
                        // failure. A successful dispatch leaves result as Unit, while a throw is
                        // passed to t.a and its return value becomes result.
                        context.dispatch(context, new tasks.SuccessRunnable(27));
                        result = Unit.INSTANCE;
                    } catch (Throwable cause) {
                        result = t.a(cause);
                    }
                    // exceptionOrNull pulls the captured failure, if any, out of result to serve
                    // as the cause of the exception below.
                    Throwable failure = lang.ResultUtils.exceptionOrNull(result);
                    // Reached whether or not the dispatch threw, so a placeholder Main dispatcher
                    // never leads to a normal return from this branch.
                    throw new IllegalStateException("Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain().", failure);
                }
            case 13:
                return CMRMenu.dispatchItemClick((CmrMenuItem) receiver, (CMRMenu) argument);
            case 14:
                return MoreElementUIKt.runInvokeFeatureClick((Function1) receiver, (FeatureItem) argument);
            case 15:
                return MoreElementUIKt.runInvokeReactionClick((Function1) receiver, (ReactionItem2) argument);
            case 16:
                return ZmHostToolsParticipantsPageController.runChatWith((ZmHostToolsParticipantsPageController) receiver, (ChatWithMode) argument);
            case 17:
                return ZmCreateBOElementUIKt.createClickableHeader((Function1) receiver, (BoItemState) argument);
            case 18:
                return ZmVideoPreviewPage.updateNameAction((ZmVideoPreviewPage) receiver, (MutableState) argument);
            case 19:
                return ZmPListElementUIKt.wrapUpdateItemSelection((MutableState) receiver, (PListElementItem) argument);
            case 20:
                return ZmPListElementUIKt.wrapGroupAction((PListElementData) receiver, (PListElementState) argument);
            case 21:
                return AnnoToolbarContainer.onUiStateRequest((AnnoToolbarContainer) receiver, (AnnoUIState) argument);
            case 22:
                return ZmPreMeetingListElementUI.showMenuOptionAction((AicMenuOption) receiver, (Function0) argument);
            case 23:
                return ZappAppComponent.applySelectedBuddyInfoAction((ZappAppComponent) receiver, (ConfSelectedBuddyInfo) argument);
            case 24:
                return ZappUIComponent.applyZappContextAction((ZappUIComponent) receiver, (ZappProtos.ZappContext) argument);
            case 25:
                return ZappUIComponent.applySelectedBuddyInfoAction((ZappUIComponent) receiver, (ConfSelectedBuddyInfo) argument);
            case 26:
                return us.zoom.zimmsg.mentions.MentionsContext.MentionActions.handleMessage((String) receiver, (ZoomMessage) argument);
            case 27:
                return IMTeamChatFragment.onMenuItemSelected((IMTeamChatFragment) receiver, (MenuItemModel) argument);
            case 28:
                return CSLBizvMenuViewModel.openChatSession((CSLBizvMenuViewModel) receiver, (ChannelListItem) argument);
            // Catches every mode outside 0 to 28, not just 29, so an unexpected mode binds the
            // voicemail list view instead of raising an error.
            default:
                return PBXVoicemailForwardSelectFragment.bindListView((PBXVoicemailForwardSelectFragment) receiver, (PBXVoicemailForwardSelectListView) argument);
        }
    }
}
