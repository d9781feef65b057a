/*
 * Binds a long and a selector into a Function1 for handlers that take the long followed by a
 * receiver object. invoke picks the handler by selector, casts the argument for it and returns the
 * handler's result. One branch instead returns the stored long itself.
 */
package app.dispatch;

import io.flutter.plugins.camerax.CameraXLibraryPigeonProxyApiRegistrar$1;
import io.flutter.plugins.webviewflutter.AndroidWebkitLibraryPigeonProxyApiRegistrar$1;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmBOUniversalUiSink;
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.proguard.BoRoomEventHandler;
import us.zoom.proguard.MessengerUIObserver;
import us.zoom.proguard.NetworkMetrics;
import us.zoom.proguard.PreviewHelper;
import us.zoom.proguard.RtmsObserver;
import us.zoom.proguard.TranscriptionHelper;
import us.zoom.proguard.TranscriptionModel;
import us.zoom.proguard.WaitingRoomApiCallback;
import us.zoom.proguard.WaitingRoomHelper;
import us.zoom.rtms.sdk.jni.RTMSCallUi;

import result.ClientRequest;

// Passes the stored long to the handler selected by classId.
public final class LongDispatcher implements Function1 {
    /**
     * Values 0 to 10 are listed cases. Any other value takes the PreviewHelper default.
     */
    public final int classId;
    public final long arg0;

    /**
     * The value comes first and the selector second. For example, new LongDispatcher(7L, 4) yields
     * 7 from every invoke.
     */
    public LongDispatcher(long j, int i) {
        this.classId = i;
        this.arg0 = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return RTMSCallUi.dispatchRtmsValueUpdated(this.arg0, (RtmsObserver) obj);
            case 1:
                return ZmBOUniversalUiSink.boRoomRemovedAction(this.arg0, (BoRoomEventHandler) obj);
            case 2:
                return ZmBOUniversalUiSink.boRoomStartedAction(this.arg0, (BoRoomEventHandler) obj);
            case 3:
                return ZmBOUniversalUiSink.boRoomStoppedAction(this.arg0, (BoRoomEventHandler) obj);
            // Returns the stored value autoboxed to a Long and never reads or casts obj. Any
            // argument, null included, is accepted, which turns the instance into a constant
            // function.
            case 4:
                return this.arg0;
            case 5:
                return CameraXLibraryPigeonProxyApiRegistrar$1.a(this.arg0, (ClientRequest) obj);
            case 6:
                return AndroidWebkitLibraryPigeonProxyApiRegistrar$1.a(this.arg0, (ClientRequest) obj);
            case 7:
                return ZmMessengerUISink.notifyMessengerValueUpdated(this.arg0, (MessengerUIObserver) obj);
            case 8:
                return TranscriptionHelper.handleTranscription(this.arg0, (TranscriptionModel) obj);
            case 9:
                return WaitingRoomHelper.handleWaitingRoomUpdate(this.arg0, (WaitingRoomApiCallback) obj);
            // The argument must be a Map.Entry, such as one element of a map's entrySet(), or the
            // cast throws ClassCastException.
            case 10:
                return NetworkMetrics.recordEntry(this.arg0, (Map.Entry) obj);
            // Case 8 and this default both take a TranscriptionModel but call different helpers,
            // so the selector, not the argument type, decides which runs.
            default:
                return PreviewHelper.handlePreview(this.arg0, (TranscriptionModel) obj);
        }
    }
}
