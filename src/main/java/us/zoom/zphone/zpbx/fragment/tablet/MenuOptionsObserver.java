/*
 * Lets one Observer class serve several observed streams of PhoneSettingMenuOptionsFragment. The
 * type fixed at construction picks which static fragment handler receives each new value, and the
 * value is cast to the class that handler takes. The type must therefore match the stream the
 * observer is registered on.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import androidx.lifecycle.Observer;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.proguard.GreetingTextInfo;

public final class MenuOptionsObserver implements Observer {
    public final int type;
    public final PhoneSettingMenuOptionsFragment fragment;

    public MenuOptionsObserver(PhoneSettingMenuOptionsFragment phoneSettingMenuOptionsFragment, int type) {
        this.type = type;
        this.fragment = phoneSettingMenuOptionsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int type = this.type;
        PhoneSettingMenuOptionsFragment phoneSettingMenuOptionsFragment = this.fragment;
        // The casts are only checked at runtime, so a value of the wrong class for the chosen case
        // throws ClassCastException. Types 0 to 3 have their own cases; 4 and any other value go
        // to the greeting-text handler.
        switch (type) {
            case 0:
                PhoneSettingMenuOptionsFragment.onRoutingExChanged(phoneSettingMenuOptionsFragment, (PhoneProtos.CmmCallHandlingRoutingEx.Builder) obj);
                return;
            case 1:
                PhoneSettingMenuOptionsFragment.onVoiceInfoChanged(phoneSettingMenuOptionsFragment, (PhoneProtos.VoiceInfo.Builder) obj);
                return;
            case 2:
                PhoneSettingMenuOptionsFragment.onOperatorVoiceMailChanged(phoneSettingMenuOptionsFragment, (Boolean) obj);
                return;
            case 3:
                PhoneSettingMenuOptionsFragment.onCheckVoiceMailChanged(phoneSettingMenuOptionsFragment, (Boolean) obj);
                return;
            default:
                PhoneSettingMenuOptionsFragment.onGreetingTextChanged(phoneSettingMenuOptionsFragment, (GreetingTextInfo) obj);
                return;
        }
    }
}
