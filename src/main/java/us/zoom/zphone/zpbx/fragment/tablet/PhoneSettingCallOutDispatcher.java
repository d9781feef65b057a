/*
 * Kotlin function that passes each ConsumableEvent to one of the call-out fragment's static bind
 * methods, chosen by kind. Unlike the other dispatchers here, it returns whatever the chosen
 * method returns instead of Unit.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.ConsumableEvent;

public final class PhoneSettingCallOutDispatcher implements Function1 {
	public final PhoneSettingCallOutFragment fragment;
	public final int kind;

	public PhoneSettingCallOutDispatcher(PhoneSettingCallOutFragment phoneSettingCallOutFragment, int kind) {
		this.kind = kind;
		this.fragment = phoneSettingCallOutFragment;
	}

	@Override
	public final Object invoke(Object object) {
		int kind = this.kind;
		PhoneSettingCallOutFragment fragment = this.fragment;
		switch (kind) {
			case 0:
				return PhoneSettingCallOutFragment.bindLabelTextUpdate(fragment, (ConsumableEvent)object);
			case 1:
				return PhoneSettingCallOutFragment.bindCountryCodeUpdate(fragment, (ConsumableEvent)object);
			case 2:
				return PhoneSettingCallOutFragment.bindNumberFromFlow(fragment, (ConsumableEvent)object);
			case 3:
				return PhoneSettingCallOutFragment.bindOptionFromFlow(fragment, (ConsumableEvent)object);
			// Every kind other than 0 to 3 goes to bindEditEnabled.
			default:
				return PhoneSettingCallOutFragment.bindEditEnabled(fragment, (ConsumableEvent)object);
		}
	}
}
