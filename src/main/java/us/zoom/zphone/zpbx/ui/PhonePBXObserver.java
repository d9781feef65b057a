/*
 * Routes LiveData updates to handlers in the phone fragments through one Observer class, picking
 * the handler by kind. Each registration builds an instance with the fragment and the kind that
 * matches the type of value it observes. onChanged casts both the fragment and the value before
 * calling the handler.
 */
package us.zoom.zphone.zpbx.ui;

import androidx.lifecycle.Observer;

import us.zoom.proguard.ConsumableEvent;
import us.zoom.proguard.PhoneTabBannerBean;
import us.zoom.proguard.StateChangeEvent;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public final class PhonePBXObserver implements Observer {
    public final int kind;
    public final ZMDialogFragment fragment;

    public PhonePBXObserver(ZMDialogFragment zMDialogFragment, int i) {
        this.kind = i;
        this.fragment = zMDialogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kinds 0 to 5 all require a PhonePBXTabFragment; any other kind goes to the voicemail
        // filter handler and requires a PhonePBXVoiceMailFragment, otherwise the cast throws.
        switch (this.kind) {
            case 0:
                PhonePBXTabFragment.handleTabStateEvent((PhonePBXTabFragment) this.fragment, (StateChangeEvent) obj);
                return;
            case 1:
                ((PhonePBXTabFragment) this.fragment).onCoverVisibilityChanged(((Boolean) obj).booleanValue());
                return;
            case 2:
                PhonePBXTabFragment.runHandleSummaryUpdate((PhonePBXTabFragment) this.fragment, (ConsumableEvent) obj);
                return;
            case 3:
                PhonePBXTabFragment.runHandleFeatureEvent((PhonePBXTabFragment) this.fragment, (ConsumableEvent) obj);
                return;
            case 4:
                PhonePBXTabFragment.runUpdateBanner((PhonePBXTabFragment) this.fragment, (PhoneTabBannerBean) obj);
                return;
            case 5:
                PhonePBXTabFragment.applyBooleanState((PhonePBXTabFragment) this.fragment, (Boolean) obj);
                return;
            default:
                PhonePBXVoiceMailFragment.dispatchFilterResult((PhonePBXVoiceMailFragment) this.fragment, (ConsumableEvent) obj);
                return;
        }
    }
}
