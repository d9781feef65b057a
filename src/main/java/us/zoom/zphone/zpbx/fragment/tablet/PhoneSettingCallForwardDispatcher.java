/*
 * Passes call forward setting updates to static bind methods of the fragment, and can serve either
 * as a Kotlin function or as a LiveData observer. onChanged just forwards to invoke, so both paths
 * behave the same.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.Pair;
import us.zoom.proguard.ConsumableEvent;

/**
 * One Function1 (and LiveData observer) type for several flows: kind picks the bind method and the
 * cast. A mismatched value type throws ClassCastException.
 */
public final class PhoneSettingCallForwardDispatcher implements Function1, Observer {
	public final PhoneSettingCallForwardFragment fragment;
	public final int kind;

	public PhoneSettingCallForwardDispatcher(PhoneSettingCallForwardFragment phoneSettingCallForwardFragment, int kind) {
		this.kind = kind;
		this.fragment = phoneSettingCallForwardFragment;
	}

	@Override
	public void onChanged(Object value) {
		invoke(value);
	}

	@Override
	public final Object invoke(Object object) {
		int kind = this.kind;
		PhoneSettingCallForwardFragment fragment = this.fragment;
		switch (kind) {
			case 0:
				// Most kinds expect a ConsumableEvent; kind 5 expects a Triple, kind 7 a Boolean
				// and kind 8 a Pair.
				PhoneSettingCallForwardFragment.bindPress1State(fragment, (ConsumableEvent)object);
				break;
			case 1:
				PhoneSettingCallForwardFragment.bindPress1Check(fragment, (ConsumableEvent)object);
				break;
			case 2:
				PhoneSettingCallForwardFragment.bindMailGreetingName(fragment, (ConsumableEvent)object);
				break;
			case 3:
				PhoneSettingCallForwardFragment.bindTimeLimitText(fragment, (ConsumableEvent)object);
				break;
			case 4:
				PhoneSettingCallForwardFragment.bindConfirmEnabled(fragment, (ConsumableEvent)object);
				break;
			case 5:
				PhoneSettingCallForwardFragment.bindOptionEnables(fragment, (Triple)object);
				break;
			case 6:
				PhoneSettingCallForwardFragment.bindForwardSelection(fragment, (ConsumableEvent)object);
				break;
			case 7:
				PhoneSettingCallForwardFragment.bindTurnOffEnable(fragment, ((Boolean) (object)));
				break;
			case 8:
				PhoneSettingCallForwardFragment.bindSaveResult(fragment, (Pair)object);
				break;
			case 9:
				PhoneSettingCallForwardFragment.bindTargetView(fragment, (ConsumableEvent)object);
				break;
			case 10:
				PhoneSettingCallForwardFragment.bindPlayGreetingState(fragment, (ConsumableEvent)object);
				break;
			// Any kind outside 0 to 10, negatives included, lands here.
			default:
				PhoneSettingCallForwardFragment.bindPlayGreetingCheck(fragment, (ConsumableEvent)object);
				break;
		}
		// Unit is returned for every kind, because the bind methods give back no value to pass on.
		return Unit.INSTANCE;
	}
}
