/*
 * Kotlin function that passes a ConsumableEvent to the select-label fragment. Kind 0 goes to
 * handleLabelType and every other kind to handleLabelText, and Unit is always returned.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import us.zoom.proguard.ConsumableEvent;

public final class PhoneSettingCallOutSelectLabelDispatcher implements Function1 {
	public final PhoneSettingCallOutSelectLabelFragment fragment;
	public final int kind;

	public PhoneSettingCallOutSelectLabelDispatcher(PhoneSettingCallOutSelectLabelFragment phoneSettingCallOutSelectLabelFragment, int kind) {
		this.kind = kind;
		this.fragment = phoneSettingCallOutSelectLabelFragment;
	}

	@Override
	public final Object invoke(Object object) {
		int kind = this.kind;
		PhoneSettingCallOutSelectLabelFragment fragment = this.fragment;
		// The cast happens before the switch, so a value that is not an event fails before any
		// kind is checked.
		ConsumableEvent consumableEvent = (ConsumableEvent) object;
		switch (kind) {
			case 0:
				PhoneSettingCallOutSelectLabelFragment.handleLabelType(fragment, consumableEvent);
				return Unit.INSTANCE;
			default:
				PhoneSettingCallOutSelectLabelFragment.handleLabelText(fragment, consumableEvent);
				return Unit.INSTANCE;
		}
	}
}
