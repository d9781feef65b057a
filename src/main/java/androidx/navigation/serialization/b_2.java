/*
 * Packs twelve three-argument callbacks into one class implementing l: p selects the branch, and B
 * and G carry two values captured at construction. Each branch casts the three invoke arguments to
 * the types its target expects and forwards them, together with B and G, to a static helper. The
 * lock branch is the exception and acts on the lock directly.
 */
package androidx.navigation.serialization;

import Ma.l;
import Ma.m;

import android.text.Spannable;
import android.view.ViewGroup;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt;
import androidx.navigation.NavType;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import coroutines.ConfDocsUIProxy;

import sync.LockRequest;
import sync.SyncLock;

import us.zoom.component.businessline.meeting.feature.bar.tool.panel.more.MoreElementUIKt;
import us.zoom.component.businessline.meeting.feature.scene.speaker.page.ZmSpeakerPage;
import us.zoom.component.features.landavio.page.ZmAanPage;
import us.zoom.premeeting.ui.ZmPreMeetingListElementUI;
import us.zoom.proguard.AicMenuOptions;
import us.zoom.proguard.PreMeetingMenuItem;
import us.zoom.proguard.TitleBarModel;
import us.zoom.proguard.StreamInfo;
import us.zoom.proguard.MoreOptionsPopupModel;
import us.zoom.uinova.compose.ModifierExtendKt;
import us.zoom.zapp.customview.titlebar.ZappTitleBarComponent;

import ya.A_2;

public final class b_2 implements l {
    /**
     * Fixed at construction. Values outside 0 to 10 reach the title bar binding in the default
     * branch.
     */
    public final int p;
    public final Object B;
    public final Object G;

    public b_2(int i, Object obj, Object obj2) {
        this.p = i;
        this.B = obj;
        this.G = obj2;
    }

    @Override // Ma.l
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.p) {
            // Builds a route: the index, name and NavType arrive through invoke, while the Map in
            // B and the RouteBuilder in G are reused on every call.
            case 0:
                int iIntValue = ((Integer) obj).intValue();
                String str = (String) obj2;
                NavType navType = (NavType) obj3;
                RouteBuilder routeBuilder = (RouteBuilder) this.G;
                return RouteSerializerKt.a((Map) this.B, routeBuilder, iIntValue, str, navType);
            // The throwable and the second argument are cast or ignored. Only the handler in B,
            // the value in G and the coroutine context reach callHandler, and A_2.a is returned
            // afterwards.
            case 1:
                Throwable th = (Throwable) obj;
                CoroutineContext coroutineContext = (CoroutineContext) obj3;
                ConfDocsUIProxy.callHandler((Function1) this.B, this.G, coroutineContext);
                return A_2.a;
            // The request owner from G is written into the lock through OWNER_UPDATER before
            // unlock runs with that same owner. The three invoke arguments are cast, so a wrong
            // type still throws, but they are otherwise unused.
            case 2:
                Throwable th2 = (Throwable) obj;
                A_2 unit = (A_2) obj2;
                CoroutineContext coroutineContext2 = (CoroutineContext) obj3;
                SyncLock.OWNER_UPDATER.set((SyncLock) this.B, ((LockRequest) this.G).owner);
                ((SyncLock) this.B).unlock(((LockRequest) this.G).owner);
                return A_2.a;
            // Applies a span: the style and the two integer bounds come from invoke, and the
            // Spannable in B and the m value in G are passed ahead of them.
            case 3:
                SpanStyle spanStyle = (SpanStyle) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                int iIntValue3 = ((Integer) obj3).intValue();
                return SpannableExtensions_androidKt.a((Spannable) this.B, (m) this.G, spanStyle, iIntValue2, iIntValue3);
            // Cases 4 to 10 share one shape: a scope or index, then a Composer and an int,
            // forwarded after the two captured values in B and G.
            case 4:
                int iIntValue4 = ((Integer) obj).intValue();
                Composer composer = (Composer) obj2;
                int iIntValue5 = ((Integer) obj3).intValue();
                return MoreElementUIKt.runFeatureItemContent((List) this.B, (Function1) this.G, iIntValue4, composer, iIntValue5);
            case 5:
                BoxWithConstraintsScope boxWithConstraintsScope = (BoxWithConstraintsScope) obj;
                Composer composer2 = (Composer) obj2;
                int iIntValue6 = ((Integer) obj3).intValue();
                return ZmSpeakerPage.renderVideoTileEntry((StreamInfo) this.B, (State) this.G, boxWithConstraintsScope, composer2, iIntValue6);
            case 6:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer3 = (Composer) obj2;
                int iIntValue7 = ((Integer) obj3).intValue();
                return ZmAanPage.recomposeRequestingItem((ZmAanPage) this.B, (State) this.G, lazyItemScope, composer3, iIntValue7);
            case 7:
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer4 = (Composer) obj2;
                int iIntValue8 = ((Integer) obj3).intValue();
                return ZmPreMeetingListElementUI.showInvokeColumn((PreMeetingMenuItem) this.B, (Function0) this.G, columnScope, composer4, iIntValue8);
            // Cases 7 to 9 call three sibling helpers on the same class, and each pairs a
            // differently typed model in B with the same Function0 callback type in G.
            case 8:
                ColumnScope columnScope2 = (ColumnScope) obj;
                Composer composer5 = (Composer) obj2;
                int iIntValue9 = ((Integer) obj3).intValue();
                return ZmPreMeetingListElementUI.showMoreOptionsColumn((MoreOptionsPopupModel) this.B, (Function0) this.G, columnScope2, composer5, iIntValue9);
            case 9:
                ColumnScope columnScope3 = (ColumnScope) obj;
                Composer composer6 = (Composer) obj2;
                int iIntValue10 = ((Integer) obj3).intValue();
                return ZmPreMeetingListElementUI.showAicMenuColumn((AicMenuOptions) this.B, (Function0) this.G, columnScope3, composer6, iIntValue10);
            case 10:
                Modifier modifier = (Modifier) obj;
                Composer composer7 = (Composer) obj2;
                int iIntValue11 = ((Integer) obj3).intValue();
                return ModifierExtendKt.swipeToDismissEntry((Animatable) this.B, (Animatable) this.G, modifier, composer7, iIntValue11);
            // Takes three ViewGroups instead of a Composer and binds the TitleBarModel in G to
            // them through the component in B.
            default:
                ViewGroup viewGroup = (ViewGroup) obj;
                ViewGroup viewGroup2 = (ViewGroup) obj2;
                ViewGroup viewGroup3 = (ViewGroup) obj3;
                return ZappTitleBarComponent.bindTitleBar((ZappTitleBarComponent) this.B, (TitleBarModel) this.G, viewGroup, viewGroup2, viewGroup3);
        }
    }
}
