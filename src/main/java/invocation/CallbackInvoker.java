/*
 * Packages one deferred call as a Kotlin Function0. Constructors capture a target, an int, two
 * more objects and a kind code. invoke() switches on kind to pick one of twelve calls and casts
 * each stored field to the type that call needs. The fields are final, so every invocation repeats
 * the same call on the same stored references.
 */
package invocation;

import androidx.compose.material3.ExposedDropdownMenuKt;
import androidx.compose.material3.WindowBoundsCalculator;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function0;

import us.zoom.component.blbase.blcore.messenger.ZmBLMessageBroadcastReceiver;
import us.zoom.component.blbase.blcore.messenger.ZmPTMessageBroadcastReceiver;
import us.zoom.component.businessline.meeting.feature.captions.ZmLttTextCallback;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.proguard.BlCallbackHelper;
import us.zoom.proguard.BlMessageHelper;
import us.zoom.proguard.BlSyncHelper;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ZappComponentData;
import us.zoom.proguard.ZappMessageHelper;
import us.zoom.zapp.fragment.ZappUIComponent;
import us.zoom.zapp.jni.common.ZappCallBackUIImpl;
import us.zoom.zimmsg.teamchat.tab.IMTabBarController;

public final class CallbackInvoker implements Function0 {
    // Selects which deferred call invoke() performs.
    public final int kind;
    /**
     * Passed unchanged as the int parameter of whichever call kind selects.
     */
    public final int number;
    public final Object target;
    public final Object argument;
    public final Object extra;

    /**
     * Fixes kind 9, so invoke() hands postObserverCallback the number first, then this instance,
     * then both strings.
     */
    public CallbackInvoker(int number, ZappCallBackUIImpl zappCallBackUIImpl, String text, String secondText) {
        this.kind = 9;
        this.number = number;
        this.target = zappCallBackUIImpl;
        this.argument = text;
        this.extra = secondText;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 10 have explicit cases. Any other value, including the 11 set by the
        // ChipTabItem constructor, runs the default onTabSelected call.
        switch (this.kind) {
            case 0:
                return ZmBLMessageBroadcastReceiver.processNamedMessage((ZmBLMessageBroadcastReceiver) this.target, this.number, (String) this.argument, (byte[]) this.extra);
            case 1:
                return ZmPTMessageBroadcastReceiver.processNamedMessage((ZmPTMessageBroadcastReceiver) this.target, this.number, (String) this.argument, (byte[]) this.extra);
            case 2:
                return ExposedDropdownMenuKt.d((WindowBoundsCalculator) this.target, this.number, (MutableState) this.argument, (MutableIntState) this.extra);
            case 3:
                // The argument order differs from the stored order here: the bytes from extra come
                // first and the number comes last.
                return ZmLttTextCallback.handleTextMessage((byte[]) this.extra, (ZmLttTextCallback) this.target, (ConfInstInfo) this.argument, this.number);
            case 4:
                return BlMessageHelper.processNamedMessage((BlMessageHelper) this.target, this.number, (String) this.argument, (byte[]) this.extra);
            case 5:
                return BlSyncHelper.processNamedMessage((BlSyncHelper) this.target, this.number, (String) this.argument, (byte[]) this.extra);
            case 6:
                return BlCallbackHelper.processNamedMessage((BlCallbackHelper) this.target, this.number, (String) this.argument, (byte[]) this.extra);
            case 7:
                return ZappMessageHelper.processNamedMessage((ZappMessageHelper) this.target, this.number, (String) this.argument, (byte[]) this.extra);
            case 8:
                return ZappUIComponent.updateComponent((ZappUIComponent) this.target, this.number, (String) this.argument, (ZappComponentData) this.extra);
            case 9:
                return ZappCallBackUIImpl.postObserverCallback(this.number, (ZappCallBackUIImpl) this.target, (String) this.argument, (String) this.extra);
            case 10:
                // Here target holds the List and argument holds the controller, the reverse of the
                // default case, where target is the controller.
                return IMTabBarController.applyStoredTabs((List) this.target, this.number, (IMTabBarController) this.argument, (ZMPrismChipTabLayout) this.extra);
            default:
                return IMTabBarController.onTabSelected((IMTabBarController) this.target, (ZMPrismChipTabLayout.ChipTabItem) this.argument, this.number, (ZMPrismChipTabLayout) this.extra);
        }
    }

    /**
     * General form, where the caller chooses kind and must supply objects that match that case's
     * casts. For example, kind 0 needs a ZmBLMessageBroadcastReceiver target, a String argument
     * and a byte[] extra. A mismatch throws ClassCastException only when invoke() runs, not here.
     */
    public CallbackInvoker(Object target, int number, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.number = number;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Fixes kind 8, so invoke() calls updateComponent with the component, number, text and data in
     * that order.
     */
    public CallbackInvoker(ZappUIComponent zappUIComponent, int number, String text, ZappComponentData zappComponentData) {
        this.kind = 8;
        this.target = zappUIComponent;
        this.extra = zappComponentData;
        this.number = number;
        this.argument = text;
    }

    /**
     * Kind 11 has no case of its own, so invoke() reaches the default branch and calls
     * onTabSelected.
     */
    public CallbackInvoker(IMTabBarController iMTabBarController, ZMPrismChipTabLayout.ChipTabItem chipTabItem, int number, ZMPrismChipTabLayout zMPrismChipTabLayout) {
        this.kind = 11;
        this.target = iMTabBarController;
        this.argument = chipTabItem;
        this.number = number;
        this.extra = zMPrismChipTabLayout;
    }

    /**
     * Fixes kind 3. The byte array is kept in extra and becomes handleTextMessage's first
     * argument.
     */
    public CallbackInvoker(byte[] bytes, ZmLttTextCallback zmLttTextCallback, ConfInstInfo confInstInfo, int number) {
        this.kind = 3;
        this.extra = bytes;
        this.target = zmLttTextCallback;
        this.argument = confInstInfo;
        this.number = number;
    }
}
