/*
 * Wraps a mode number and two captured objects into a one-argument Function1. Its invoke(obj)
 * forwards receiver, argument and the call-time value to one helper picked by mode. Most branches
 * cast all three values to the types their helper expects and return its result; case 24 and the
 * default do their work inline and return Unit.INSTANCE. Branches cover transition disposal
 * effects, recomposition, text editing, font caching, navigation, and listener dispatches where
 * obj is the listener that receives a payload. One instance can be invoked many times with
 * different obj values while receiver and argument stay fixed.
 */
package androidx.compose.animation.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Parcel;
import android.webkit.JsPromptResult;

import androidx.collection.MutableScatterSet;
import androidx.compose.foundation.contextmenu.ContextMenuArea_androidKt;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.changelist.Operations;
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt;
import androidx.compose.runtime.snapshots.SnapshotStateList$Companion$CREATOR$1;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceRequestCache;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.NavHostKt;
import androidx.savedstate.serialization.SavedStateConfiguration;

import com.belrozo.videobox.conference.ui.share.view.ShareOutUiFragmentWrapper;
import com.belrozo.videobox.notification.receiver.IMNotificationActionReceiver;
import com.belrozo.videobox.ptapp.IMProtos;

import io.flutter.plugins.webviewflutter.ResultCompat;
import io.flutter.plugins.webviewflutter.WebChromeClientProxyApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import us.zoom.component.sdk.meetingsdk.sink.pbo.ZmPBOControlSink;
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmAicUniversalUiSink;
import us.zoom.component.sdk.messagesdk.sink.chat.ZmImUISink;
import us.zoom.proguard.NetworkResult2;
import us.zoom.proguard.SharePageInfo;
import us.zoom.proguard.PBOControlListener;
import us.zoom.proguard.ImUIListener;
import us.zoom.proguard.UniversalUiListener;
import us.zoom.proguard.AnnotateStatus;
import us.zoom.proguard.UniversalUiRequest;
import us.zoom.proguard.ShareOutListener;

import lang.Unit;

/* Runs one of several captured calls with the given argument, chosen by mode. */
public final class f implements Function1 {
    /**
     * Chooses the branch. Values 0 to 28 have their own cases, and every other value runs the
     * default consumer delivery.
     */
    public final int mode;
    /**
     * Fixed first input, cast per branch on each invoke, so a type mismatch surfaces as
     * ClassCastException only when the function is called.
     */
    public final Object receiver;
    /**
     * Fixed second input, cast per branch the same way as receiver.
     */
    public final Object argument;

    /**
     * Callers must pair each mode with a receiver and argument of the types its case expects;
     * nothing is checked at construction.
     */
    public f(int mode, Object receiver, Object argument) {
        this.mode = mode;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * obj is the value supplied at call time and is forwarded as the third value in every branch
     * except case 24 and the default, which never read it.
     */
    @Override
    public Object invoke(Object obj) {
        switch (mode) {
            case 0:
                return InfiniteTransitionKt.a((InfiniteTransition) receiver, (InfiniteTransition.TransitionAnimationState) argument, (DisposableEffectScope) obj);
            case 1:
                return SuspendAnimationKt.f((Function2) receiver, (TwoWayConverter) argument, (AnimationScope) obj);
            case 2:
                return Transition.d((CoroutineScope) receiver, (Transition) argument, (DisposableEffectScope) obj);
            case 3:
                return TransitionKt.b((Transition) receiver, (Transition) argument, (DisposableEffectScope) obj);
            case 4:
                return TransitionKt.a((Transition) receiver, (Transition.DeferredAnimation) argument, (DisposableEffectScope) obj);
            case 5:
                return TransitionKt.e((Transition) receiver, (Transition.TransitionAnimationState) argument, (DisposableEffectScope) obj);
            case 6:
                return ContextMenuArea_androidKt.d((Function0) receiver, (ContextMenuState) argument, (Offset) obj);
            case 7:
                // Both the captured argument and obj must be Throwables here; the helper receives
                // them as two separate failures.
                return Recomposer.c((Recomposer) receiver, (Throwable) argument, (Throwable) obj);
            case 8:
                // obj is passed on uncast here and in case 9, so any value, including null,
                // reaches the helper.
                return Recomposer.b((ControlledComposition) receiver, (MutableScatterSet) argument, obj);
            case 9:
                return Operations.a((Operations) receiver, (String) argument, obj);
            case 10:
                // obj is unboxed from Integer, so a null value throws NullPointerException and a
                // non-Integer value throws ClassCastException before the helper runs.
                return SnapshotStateList$Companion$CREATOR$1.a((Parcel) receiver, (ClassLoader) argument, ((Integer) obj).intValue());
            case 11:
                return FontFamilyResolverImpl.a((FontFamilyResolverImpl) receiver, (TypefaceRequest) argument, (Function1) obj);
            case 12:
                return TypefaceRequestCache.a((TypefaceRequestCache) receiver, (TypefaceRequest) argument, (TypefaceResult) obj);
            case 13:
                return EditProcessor.a((EditCommand) receiver, (EditProcessor) argument, (EditCommand) obj);
            case 14:
                return NavController.c((NavDestination) receiver, (NavController) argument, (NavOptionsBuilder) obj);
            case 15:
                return NavHostKt.r((State) receiver, (ComposeNavigator) argument, (DisposableEffectScope) obj);
            case 16:
                return NavHostKt.x((NavHostController) receiver, (LifecycleOwner) argument, (DisposableEffectScope) obj);
            case 17:
                // Raw byte and int arrays go straight to the helper, with the listener taken from
                // obj.
                return ZmPBOControlSink.dispatchPBOAttrUpdate((byte[]) receiver, (int[]) argument, (PBOControlListener) obj);
            case 18:
                return ShareOutUiFragmentWrapper.forwardAnnotateStatus((AnnotateStatus) receiver, (ShareOutUiFragmentWrapper) argument, (ShareOutListener) obj);
            case 19:
                return ShareOutUiFragmentWrapper.forwardDrawBitmap((Bitmap) receiver, (Canvas) argument, (ShareOutListener) obj);
            case 20:
                return ShareOutUiFragmentWrapper.forwardPage((SharePageInfo) receiver, (ShareOutUiFragmentWrapper) argument, (ShareOutListener) obj);
            case 21:
                return IMNotificationActionReceiver.onReactionStarted((IMNotificationActionReceiver) receiver, (String) argument, (NetworkResult2) obj);
            case 22:
                return ZmAicUniversalUiSink.dispatchBytesEvent((UniversalUiRequest) receiver, (byte[]) argument, (UniversalUiListener) obj);
            case 23:
                return ZmAicUniversalUiSink.dispatchStringEvent((UniversalUiRequest) receiver, (String) argument, (UniversalUiListener) obj);
            // Cancels the pending runnable held in argument by removing it from the receiver's
            // handler, then returns Unit without reading obj.
            case 24:
                ((handlers.HandlerDispatcher) receiver).handler.removeCallbacks((runnables.PendingRunnable) argument);
                return Unit.INSTANCE;
            case 25:
                return ZmImUISink.localSearchFileAction((String) receiver, (IMProtos.FileFilterSearchResults) argument, (ImUIListener) obj);
            case 26:
                return ZmImUISink.localSearchMsgAction((String) receiver, (IMProtos.MessageContentSearchResponse) argument, (ImUIListener) obj);
            case 27:
                return WebChromeClientProxyApi.WebChromeClientImpl.a((WebChromeClientProxyApi.WebChromeClientImpl) receiver, (JsPromptResult) argument, (ResultCompat) obj);
            case 28:
                return SerializableSaverKt.a((serialization.Serializer) receiver, (SavedStateConfiguration) argument, (Bundle) obj);
            // Every mode outside 0 to 28 lands here. The captured item's value is handed to the
            // consumer, Unit is returned, and obj is not read.
            default:
                ((delivery.ItemConsumer) receiver).consume(((delivery.PendingItem) argument).value);
                return Unit.INSTANCE;
        }
    }
}
