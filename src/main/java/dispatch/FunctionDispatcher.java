/*
 * Adapts many three-argument handlers to the single Function3 type. Each instance stores an action
 * code and one bound object, and invoke casts that object and its three arguments to the types the
 * chosen branch needs before forwarding. Both fields are final, so an instance always takes the
 * same branch. Types are checked only inside invoke, so a mismatch shows up as a
 * ClassCastException at call time, not at construction.
 */
package dispatch;

import functions.Function3;

import android.view.View;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.core.view.WindowInsetsCompat;
import androidx.navigation.NavType;
import androidx.navigation.serialization.RouteBuilder;
import androidx.navigation.serialization.RouteSerializerKt;

import cancellation.Releasable;

import com.belrozo.videobox.confapp.landavio.callback.OldRTMSUiSink;
import com.belrozo.videobox.ptapp.IMProtos;

import common.Unit;

import flow.FlowCollector;

import kotlin.jvm.functions.Function1;

import scheduling.Priority;

import us.zoom.component.businessline.meeting.feature.bar.tool.menu.EndMeetingMenu;
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.cmr.CMRMenu;
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.more.MoreMenu;
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction.ReactionMenu;
import us.zoom.component.businessline.meeting.feature.bar.tool.panel.more.MorePanel;
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingPopupPage;
import us.zoom.plist.newplist.fragment.ZmRoleChangeBottomSheetFragment;
import us.zoom.premeeting.ui.ZmPreMeetingListElementUI;
import us.zoom.prism.toast.ZMPrismToast;
import us.zoom.proguard.hi2;
import us.zoom.proguard.px4;
import us.zoom.zimmsg.folder.MMFolderMembersFragment;
import us.zoom.zimmsg.folder.MMFoldersFragment;
import us.zoom.zimmsg.mentions.MMMentionsFragment;
import us.zoom.zimmsg.teamchat.chatlist.all.CLAllFragment;
import us.zoom.zimmsg.teamchat.mention.IMMentionFragment;
import us.zoom.zmsg.list.MMListViewModel;
import us.zoom.zmsg.pinhistory.MMPinHistoryFragment;

/** Three-argument callback that forwards to the handler selected by {@code action}, bound to {@code target}. */
public final class FunctionDispatcher implements Function3 {

    /**
     * Codes 0 to 21 each pick a case; every other value, negative ones included, reaches the
     * default branch.
     */
    public final int action;

    /**
     * Held as Object; its runtime type must suit the chosen branch, e.g. String for 0,
     * RouteBuilder for 1, Function1 for 2, Releasable for 4, State for 11.
     */
    public final Object target;

    /**
     * Takes the bound object first and the code second.
     */
    public FunctionDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.action) {
            case 0:
                // The bound string goes first, followed by the three arguments, all four cast to
                // String.
                return OldRTMSUiSink.d((String) this.target, (String) obj, (String) obj2, (String) obj3);
            case 1:
                // intValue unboxing means a null first argument throws NullPointerException here.
                return RouteSerializerKt.d((RouteBuilder) this.target, ((Integer) obj).intValue(), (String) obj2, (NavType) obj3);
            // Cases 2 and 4 act only for effect and return Unit.INSTANCE rather than a handler
            // result.
            case 2:
                ((Function1) this.target).invoke((Throwable) obj);
                return Unit.INSTANCE;
            case 3:
                // Builds a new object on every call; obj3 is passed without a cast and the
                // trailing 1 is fixed.
                return new androidx.compose.material3.carousel.a(obj3, (Priority) this.target, (FlowCollector) obj, 1);
            case 4:
                ((Releasable) this.target).release();
                return Unit.INSTANCE;
            case 5:
                // Cases 5 to 9, 11 and 12 share a shape: a layout scope, a Composer and an int
                // unboxed from obj3.
                return EndMeetingMenu.b((EndMeetingMenu) this.target, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return CMRMenu.d((CMRMenu) this.target, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                // Here the bound object must be a MorePanel, even though the handler lives on
                // MoreMenu.
                return MoreMenu.c((MorePanel) this.target, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                return ReactionMenu.d((ReactionMenu) this.target, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 9:
                return ZmMeetingPopupPage.A((ZmMeetingPopupPage) this.target, (BoxWithConstraintsScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 10:
                // Both flags are unboxed, so null Boolean arguments throw NullPointerException.
                return ZmRoleChangeBottomSheetFragment.n0((ZmRoleChangeBottomSheetFragment) this.target, (String) obj, ((Boolean) obj2).booleanValue(), ((Boolean) obj3).booleanValue());
            case 11:
                return ZmPreMeetingListElementUI.x0((State) this.target, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 12:
                return ZmPreMeetingListElementUI.J((px4) this.target, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 13:
                return ZMPrismToast.y((ZMPrismToast) this.target, (View) obj, (WindowInsetsCompat) obj2, (hi2) obj3);
            case 14:
                // Cases 14 to 17 pass two strings and a PrevewGroupInfo; 16 and 17 use the
                // folderv2 classes, whose fully qualified names keep them apart from the imported
                // ones with the same simple names.
                return MMFolderMembersFragment.g((MMFolderMembersFragment) this.target, (String) obj, (String) obj2, (IMProtos.PrevewGroupInfo) obj3);
            case 15:
                return MMFoldersFragment.g((MMFoldersFragment) this.target, (String) obj, (String) obj2, (IMProtos.PrevewGroupInfo) obj3);
            case 16:
                return us.zoom.zimmsg.folderv2.MMFolderMembersFragment.h((us.zoom.zimmsg.folderv2.MMFolderMembersFragment) this.target, (String) obj, (String) obj2, (IMProtos.PrevewGroupInfo) obj3);
            case 17:
                return us.zoom.zimmsg.folderv2.MMFoldersFragment.g((us.zoom.zimmsg.folderv2.MMFoldersFragment) this.target, (String) obj, (String) obj2, (IMProtos.PrevewGroupInfo) obj3);
            case 18:
                // Cases 18 to 21 and the default pass the Integer boxed, so a null first argument
                // reaches the handler instead of failing here.
                return MMMentionsFragment.V((MMMentionsFragment) this.target, (Integer) obj, (String) obj2, (Throwable) obj3);
            case 19:
                return CLAllFragment.Q6((CLAllFragment) this.target, (Integer) obj, (String) obj2, (Throwable) obj3);
            case 20:
                return IMMentionFragment.a0((IMMentionFragment) this.target, (Integer) obj, (String) obj2, (Throwable) obj3);
            case 21:
                return MMListViewModel.j((MMListViewModel) this.target, (Integer) obj, (String) obj2, (Throwable) obj3);
            default:
                return MMPinHistoryFragment.c0((MMPinHistoryFragment) this.target, (Integer) obj, (String) obj2, (Throwable) obj3);
        }
    }
}
