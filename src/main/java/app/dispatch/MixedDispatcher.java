/*
 * Stores a long and two untyped objects, and at invoke casts the objects to whatever the selected
 * handler needs. One constructor fills both objects with strings for the handlers in cases 0 to 4.
 * The other accepts any objects, which the default branch reads as a List and a Function2 and
 * passes to BaseActionSheetKt.addActionSheetItems along with a LazyListScope.
 */
package app.dispatch;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.proguard.AanAppListener;
import us.zoom.proguard.MeetingHelper;
import us.zoom.proguard.MessengerUIObserver;
import us.zoom.proguard.RtmsObserver;
import us.zoom.rtms.sdk.jni.RTMSCallUi;
import us.zoom.uinova.compose.BaseActionSheetKt;

// Passes the stored values to the handler selected by classId.
public final class MixedDispatcher implements Function1 {
    public final int classId;
    public final long arg1;
    /**
     * Typed as Object so the same field can carry a String or a List. Its real type must match the
     * branch chosen by classId, or the cast in invoke throws ClassCastException.
     */
    public final Object arg2;
    public final Object arg3;

    /**
     * Suited to cases 0 to 4, which cast both objects to String. With a selector of 5 or more,
     * invoke would cast a String to List and throw.
     */
    public MixedDispatcher(String str, String str2, long j, int i) {
        this.classId = i;
        this.arg2 = str;
        this.arg3 = str2;
        this.arg1 = j;
    }

    /**
     * Here the selector comes first, whereas the string constructor takes it last.
     */
    public MixedDispatcher(int i, long j, Object obj, Object obj2) {
        this.classId = i;
        this.arg2 = obj;
        this.arg1 = j;
        this.arg3 = obj2;
    }

    /**
     * Cases 0 and 4 pass (first object, long, second object). Cases 1 to 3 pass (first object,
     * second object, long).
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        long j = this.arg1;
        switch (this.classId) {
            case 0:
                return RTMSCallUi.dispatchBotRelationChange((String) this.arg2, j, (String) this.arg3, (RtmsObserver) obj);
            case 1:
                return ZmMessengerUISink.notifyGroupDestroy((String) this.arg2, (String) this.arg3, j, (MessengerUIObserver) obj);
            case 2:
                return ZmMessengerUISink.ftUploadFileInChatTimeOut((String) this.arg2, (String) this.arg3, j, (MessengerUIObserver) obj);
            case 3:
                return ZmMessengerUISink.downloadByMsgIdTimeOut((String) this.arg2, (String) this.arg3, j, (MessengerUIObserver) obj);
            case 4:
                return MeetingHelper.handleMeetingAppMessage((String) this.arg2, j, (String) this.arg3, (AanAppListener) obj);
            default:
                return BaseActionSheetKt.addActionSheetItems((List) this.arg2, j, (Function2) this.arg3, (LazyListScope) obj);
        }
    }
}
