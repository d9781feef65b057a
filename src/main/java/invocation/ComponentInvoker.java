/*
 * Follows the same deferred-call pattern with three captured values. Each constructor stores a
 * target, an int and one argument along with a caller-chosen kind, and invoke() casts them for one
 * of fourteen named calls. Any kind outside 0 to 13 instead builds an array of elements from a
 * name prefix and a list of entry names.
 */
package invocation;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import bc.p;

import builder.ElementBuilder;

import config.ConfigAction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tc.Notification2;
import tc.f;

import us.zoom.component.blbase.blcore.messenger.ZmBLMessageBroadcastReceiver;
import us.zoom.component.blbase.blcore.messenger.ZmPTMessageBroadcastReceiver;
import us.zoom.proguard.AICompanionHeaderContent;
import us.zoom.proguard.AlertDialog2;
import us.zoom.proguard.BlCallbackHelper;
import us.zoom.proguard.BlMessageHelper;
import us.zoom.proguard.BlSyncHelper;
import us.zoom.proguard.MessageSender;
import us.zoom.proguard.MessageSenderTask;
import us.zoom.proguard.ToggleStateHelper;
import us.zoom.proguard.ZappMessageHelper;
import us.zoom.zapp.jni.common.ZappCallBackUIImpl;
import us.zoom.zclips.ui.recording.RecordingState;

import values.NamedEntries;

public final class ComponentInvoker implements Function0 {
    // Selects which deferred call invoke() performs.
    public final int kind;
    /**
     * Passed as the int parameter of each named call, or used as the element count in the default
     * branch.
     */
    public final int number;
    public final Object target;
    public final Object argument;

    /**
     * The three constructors differ only in parameter order, so overload resolution picks one by
     * where the int and Object values sit. Kind is last in two of them and third in the String
     * form.
     */
    public ComponentInvoker(int number, Object target, Object argument, int kind) {
        this.kind = kind;
        this.number = number;
        this.target = target;
        this.argument = argument;
    }

    public ComponentInvoker(Object target, int number, int kind, String text) {
        this.kind = kind;
        this.target = target;
        this.argument = text;
        this.number = number;
    }

    public ComponentInvoker(Object target, int number, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.number = number;
        this.argument = argument;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return ZmBLMessageBroadcastReceiver.processMessage((ZmBLMessageBroadcastReceiver) this.target, this.number, (byte[]) this.argument);
            case 1:
                return ZmPTMessageBroadcastReceiver.processMessage((ZmPTMessageBroadcastReceiver) this.target, this.number, (byte[]) this.argument);
            case 2:
                // The String argument and number go to a method on the target itself rather than
                // to a static call.
                return ((p) this.target).a((String) this.argument, this.number);
            case 3:
                return ToggleStateHelper.onToggle(this.number, (Function0) this.target, (MutableState) this.argument);
            case 4:
                return AlertDialog2.onItemClick(this.number, (Function2) this.target, (MutableState) this.argument);
            case 5:
                return AlertDialog2.onIdSelect(this.number, (Function1) this.target, (MutableIntState) this.argument);
            case 6:
                // The number goes last here, after the sender and the text.
                return MessageSenderTask.execute((MessageSender) this.target, (String) this.argument, this.number);
            case 7:
                return AICompanionHeaderContent.handleRecordingAction((Function2) this.target, this.number, (RecordingState) this.argument);
            case 8:
                return BlMessageHelper.processMessage((BlMessageHelper) this.target, this.number, (byte[]) this.argument);
            case 9:
                return BlSyncHelper.processMessage((BlSyncHelper) this.target, this.number, (byte[]) this.argument);
            case 10:
                return BlCallbackHelper.processMessage((BlCallbackHelper) this.target, this.number, (byte[]) this.argument);
            case 11:
                return ZappMessageHelper.processMessage((ZappMessageHelper) this.target, this.number, (byte[]) this.argument);
            case 12:
                // Unlike case 13, the target here is a String, not a ZappCallBackUIImpl instance.
                return ZappCallBackUIImpl.postTextCallback(this.number, (String) this.target, (String) this.argument);
            case 13:
                return ZappCallBackUIImpl.postInstanceCallback(this.number, (ZappCallBackUIImpl) this.target, (String) this.argument);
            default:
                // Builds one element per entry, named "<prefix>.<entry name>".
                int count = this.number;
                f[] elements = new f[count];
                for (int index = 0; index < count; index++) {
                    // For example, target "Color", names {"RED", "GREEN"} and number 2 give
                    // elements named "Color.RED" and "Color.GREEN". Each is built with an empty f
                    // array and its own new ConfigAction.
                    elements[index] = ElementBuilder.build(((String) this.target) + "." + ((NamedEntries) this.argument).names[index], Notification2.DEFAULT, new f[0], new ConfigAction(5));
                }
                return elements;
        }
    }
}
