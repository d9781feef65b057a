/*
 * Adapts static handlers of MMPinHistoryFragment to Kotlin one-argument functions. Each call casts
 * the argument to the type the chosen handler expects and returns that handler's result.
 */
package us.zoom.zmsg.pinhistory;

import com.belrozo.videobox.ptapp.IMProtos;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.PinHistoryViewModel;
import us.zoom.proguard.StateObserver;

// Dispatches to one of the fragment's single-argument lambda bodies, chosen by index.
public final class PinHistoryFragmentCallback implements Function1 {
    public final int action;
    public final MMPinHistoryFragment fragment;

    public PinHistoryFragmentCallback(MMPinHistoryFragment mMPinHistoryFragment, int i) {
        this.action = i;
        this.fragment = mMPinHistoryFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Indexes 0 to 3 each pick one handler, and any other index goes to onPinListState. An
        // argument of the wrong type for the chosen index throws ClassCastException.
        switch (this.action) {
            case 0:
                return MMPinHistoryFragment.onPinMessageInfo(this.fragment, (IMProtos.PinMessageInfo) obj);
            case 1:
                return MMPinHistoryFragment.onMessageItemClick(this.fragment, (ChatMessageItem) obj);
            case 2:
                return MMPinHistoryFragment.onMessageItemLongClick(this.fragment, (ChatMessageItem) obj);
            case 3:
                return MMPinHistoryFragment.onStateObserver(this.fragment, (StateObserver) obj);
            default:
                return MMPinHistoryFragment.onPinListState(this.fragment, (PinHistoryViewModel.PinListState) obj);
        }
    }
}
