package us.zoom.zphone.zpbx.fragment.tablet;

import kotlin.jvm.functions.Function1;

import kotlin.Triple;
import kotlin.Pair;
import us.zoom.proguard.ConsumableEvent;

/**
 * One Function1 type for several flows. kind picks the bind method and the cast, and that method's
 * return value goes back to the caller. A mismatched value type throws ClassCastException.
 */
public final class PhoneSettingCallForwardDispatcher implements Function1 {
	public final PhoneSettingCallForwardFragment fragment;
	public final int kind;

	public PhoneSettingCallForwardDispatcher(PhoneSettingCallForwardFragment phoneSettingCallForwardFragment, int kind) {
		this.kind = kind;
		this.fragment = phoneSettingCallForwardFragment;
	}

	@Override
	public final Object invoke(Object object) {
		int kind = this.kind;
		PhoneSettingCallForwardFragment fragment = this.fragment;
		switch (kind) {
			case 0:
				return PhoneSettingCallForwardFragment.bindPress1State(fragment, (ConsumableEvent)object);
			case 1:
				return PhoneSettingCallForwardFragment.bindPress1Check(fragment, (ConsumableEvent)object);
			case 2:
				return PhoneSettingCallForwardFragment.bindMailGreetingName(fragment, (ConsumableEvent)object);
			case 3:
				return PhoneSettingCallForwardFragment.bindTimeLimitText(fragment, (ConsumableEvent)object);
			case 4:
				return PhoneSettingCallForwardFragment.bindConfirmEnabled(fragment, (ConsumableEvent)object);
			case 5:
				return PhoneSettingCallForwardFragment.bindOptionEnables(fragment, (Triple)object);
			case 6:
				return PhoneSettingCallForwardFragment.bindForwardSelection(fragment, (ConsumableEvent)object);
			case 7:
				return PhoneSettingCallForwardFragment.bindTurnOffEnable(fragment, ((Boolean) (object)));
			case 8:
				return PhoneSettingCallForwardFragment.bindSaveResult(fragment, (Pair)object);
			case 9:
				return PhoneSettingCallForwardFragment.bindTargetView(fragment, (ConsumableEvent)object);
			case 10:
				return PhoneSettingCallForwardFragment.bindPlayGreetingState(fragment, (ConsumableEvent)object);
			// Every kind other than 0 to 10 binds the play-greeting check.
			default:
				return PhoneSettingCallForwardFragment.bindPlayGreetingCheck(fragment, (ConsumableEvent)object);
		}
	}
}
