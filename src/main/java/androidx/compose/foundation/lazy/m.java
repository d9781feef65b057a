/*
 * Holds one int and one object and turns them into a one-argument callback. On each invoke it
 * passes both, plus the incoming argument, to one of sixteen static helpers chosen by caseIndex.
 * Values 0 through 14 each name a helper, and every other value reaches the navigation handler in
 * the default branch. The two constructors fill the same three fields and differ only in parameter
 * order. Each branch casts the receiver and the argument to the types its helper needs, so a
 * caseIndex paired with the wrong kind of receiver fails with ClassCastException when invoke runs,
 * not when the object is built.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.layout.NestedPrefetchScope;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.layout.Placeable;

import com.belrozo.videobox.conference.ui.share.view.ShareOutUiFragmentWrapper;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import us.zoom.android.navigation.NavigationState;
import us.zoom.android.navigation.ZmNavigationTabletLandscapeUIViewModel;
import us.zoom.captions.ui.ZmCaptionsSettingFragment;
import us.zoom.component.businessline.meeting.feature.bar.tool.ui.ZmToolbarElementUIKt;
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.present_mode.ui.PurePresentModeViewerFragment;
import us.zoom.component.businessline.meeting.feature.share.pressentmode.render.wrapper.RenderUnitsProxyWrapper;
import us.zoom.component.businessline.meeting.feature.share.pressentmode.usecase.PresentModeInfoUseCase;
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmAicUniversalUiSink;
import us.zoom.docs.ui.ZoomDocsUniteUI;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.AicUniversalUiListener;
import us.zoom.proguard.AicZappMessage;
import us.zoom.proguard.ChatContext;
import us.zoom.proguard.ChatUtilsCallbacks;
import us.zoom.proguard.DocsUniteParams;
import us.zoom.proguard.FragmentTaskHost;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.LayoutStruct;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.ShareOutUiListener;
import us.zoom.proguard.SharedSpacesResultCallbacks;
import us.zoom.proguard.ZmFragmentTask;
import us.zoom.unite.logic.DefaultUniteUI;
import us.zoom.unite.navigation.DefaultDetailNavigationConfigHandler;
import us.zoom.unite.navigation.NavigationHandler;
import us.zoom.unite.navigation.NavigationItemsListener;

public final class m implements Function1 {
    // Selects the lambda body that invoke() runs.
    public final int caseIndex;
    /**
     * Passed unchanged as the helper's int parameter, but its position in the call varies by
     * branch. It is second in case 0, LazyListState.a(receiver, intArg, obj), and first in case 1,
     * SnapshotStateList.b(intArg, receiver, obj).
     */
    public final int intArg;
    /**
     * Stored as Object so one field can serve every branch. It is cast to a LazyListState in case
     * 0, a Collection in case 1, an ArrayList in case 6 and a JSONObject in the default branch. No
     * null check is made here.
     */
    public final Object receiver;

    /**
     * This overload takes (int, Object, int). The other takes (Object, int, int), and Java picks
     * between them by the static types of the first two arguments.
     */
    public m(int intArg, Object receiver, int caseIndex) {
        this.caseIndex = caseIndex;
        this.intArg = intArg;
        this.receiver = receiver;
    }

    /**
     * Mirror overload that takes the receiver first. For example, new m(list, 3, 6) stores
     * receiver=list, intArg=3 and caseIndex=6, the same state as new m(3, list, 6).
     */
    public m(Object receiver, int intArg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.intArg = intArg;
    }

    @Override
    public final Object invoke(Object obj) {
        // The branch is chosen anew on every call. Because caseIndex is final, a given instance
        // reaches the same helper each time it is invoked.
        switch (this.caseIndex) {
            case 0:
                return LazyListState.a((LazyListState) this.receiver, this.intArg, (NestedPrefetchScope) obj);
            case 1:
                // The receiver only needs to be some Collection here, while the incoming argument
                // must be a List.
                return SnapshotStateList.b(this.intArg, (Collection) this.receiver, (List) obj);
            case 2:
                return ShareOutUiFragmentWrapper.notifyShareOutUiListener((ShareOutUiFragmentWrapper) this.receiver, this.intArg, (ShareOutUiListener) obj);
            case 3:
                return ZmAicUniversalUiSink.aicZappMsgReceivedAction((AicZappMessage) this.receiver, this.intArg, (AicUniversalUiListener) obj);
            case 4:
                return ZmNavigationTabletLandscapeUIViewModel.ensureTabletLandscapeScoped(this.intArg, (ZmNavigationTabletLandscapeUIViewModel) this.receiver, (NavigationState) obj);
            case 5:
                return ZmCaptionsSettingFragment.TransactionRunner.runTransaction(this.intArg, (ZmCaptionsSettingFragment) this.receiver, (FragmentTransactionHelper) obj);
            case 6:
                // The receiver is cast to the concrete ArrayList class, so a receiver that is some
                // other List implementation would throw at this line.
                return ZmToolbarElementUIKt.placeToolbarElements((ArrayList) this.receiver, this.intArg, (Placeable.PlacementScope) obj);
            case 7:
                return PurePresentModeViewerFragment.runTransaction(this.intArg, (PurePresentModeViewerFragment) this.receiver, (FragmentTransactionHelper) obj);
            case 8:
                // Here the receiver is a LayoutStruct value rather than the object owning the
                // helper, and the argument supplies the RenderUnitsProxyWrapper.
                return PresentModeInfoUseCase.processRenderUnitsProxyDelegate(this.intArg, (LayoutStruct) this.receiver, (RenderUnitsProxyWrapper) obj);
            case 9:
                return ZoomDocsUniteUI.updateProgressStatic((ZoomDocsUniteUI) this.receiver, this.intArg, (DocsUniteParams) obj);
            case 10:
                return FragmentTaskHost.runFragmentTask(this.intArg, (FragmentTaskHost) this.receiver, (ZmFragmentTask) obj);
            case 11:
                return ChatUtilsCallbacks.dispatchToChatContext(this.intArg, (MessengerInstance) this.receiver, (ChatContext) obj);
            case 12:
                // The receiver is a protobuf result object, IMProtos.SharedSpacesResultInfo, and
                // the invoke argument is the ChatContext it is handed to.
                return SharedSpacesResultCallbacks.dispatchSharedSpacesResult(this.intArg, (IMProtos.SharedSpacesResultInfo) this.receiver, (ChatContext) obj);
            case 13:
                return DefaultUniteUI.onCallbackWithIndex((DefaultUniteUI) this.receiver, this.intArg, (DocsUniteParams) obj);
            case 14:
                return DefaultDetailNavigationConfigHandler.applyBackButtonActionWrapper(this.intArg, (DefaultDetailNavigationConfigHandler) this.receiver, (ZMPrismDefaultTopBar) obj);
            // Any caseIndex outside 0 through 14, negatives included, reaches this branch. The
            // receiver must then be a JSONObject, or the cast throws.
            default:
                return NavigationHandler.handleSubNavigationConfig(this.intArg, (JSONObject) this.receiver, (NavigationItemsListener) obj);
        }
    }
}
