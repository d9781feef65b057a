/*
 * Acts as one LiveData observer type for several busy-call setting streams. The kind given at
 * construction decides which static apply method of the fragment gets the value and what type it
 * is cast to. Kinds 0 to 5 each map to one method, and any other kind goes to applyGreetingFile. A
 * value of the wrong type throws ClassCastException.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import androidx.lifecycle.Observer;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.proguard.ContactNumberItem;
import us.zoom.proguard.GreetingFileItem;
import us.zoom.proguard.RoutingTargetItem;

public final class PhoneSettingBusyCallObserver implements Observer {
	public final PhoneSettingBusyCallFragment fragment;
	public final int kind;

	public PhoneSettingBusyCallObserver(PhoneSettingBusyCallFragment phoneSettingBusyCallFragment, int kind) {
		this.kind = kind;
		this.fragment = phoneSettingBusyCallFragment;
	}

	@Override
	public final void onChanged(Object object) {
		int kind = this.kind;
		PhoneSettingBusyCallFragment fragment = this.fragment;
		switch (kind) {
			case 0:
				PhoneSettingBusyCallFragment.applyRoutingEx(fragment, (PhoneProtos.CmmCallHandlingRoutingEx.Builder)object);
				return;
			case 1:
				PhoneSettingBusyCallFragment.applyRoutingAction(fragment, (RoutingAction)object);
				return;
			case 2:
				PhoneSettingBusyCallFragment.applyVoiceInfo(fragment, (PhoneProtos.VoiceInfo.Builder)object);
				return;
			case 3:
				// Kinds 3 and 4 both take a RoutingTargetItem but pass it to different methods.
				PhoneSettingBusyCallFragment.applyExtensionInfo(fragment, (RoutingTargetItem)object);
				return;
			case 4:
				PhoneSettingBusyCallFragment.applyContactInfo(fragment, (RoutingTargetItem)object);
				return;
			case 5:
				PhoneSettingBusyCallFragment.applyContactNumber(fragment, (ContactNumberItem)object);
				return;
			default:
				PhoneSettingBusyCallFragment.applyGreetingFile(fragment, (GreetingFileItem)object);
				return;
		}
	}
}
