/*
 * Implements Function1 so that one class can stand in for several callbacks of
 * PhoneSettingReceiveSharedCallsDetailFragment. The constructor stores the fragment and a case
 * index. invoke casts its argument to the type that the chosen static callback expects and returns
 * that callback's result.
 */
package us.zoom.zphone.zpbx.fragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

import result.BooleanTriple;
import us.zoom.proguard.ConsumableEvent;

public final class SharedCallsDetailFunction implements Function1 {
    public final int caseIndex;
    public final PhoneSettingReceiveSharedCallsDetailFragment fragment;

    public SharedCallsDetailFunction(PhoneSettingReceiveSharedCallsDetailFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    // Forwards the argument to the fragment callback chosen by caseIndex.
    @Override
    public final Object invoke(Object object) {
        // Index 4 calls lambda$5, and any index outside 0 to 4 calls lambda$4. An argument of the
        // wrong type fails the cast with a ClassCastException.
        return switch (this.caseIndex) {
            default -> {
                yield PhoneSettingReceiveSharedCallsDetailFragment.onBackPressed$lambda$4(fragment, (ConsumableEvent) object);
            }
            case 0 -> {
                yield PhoneSettingReceiveSharedCallsDetailFragment.onBackPressed$lambda$0(fragment, (List) object);
            }
            case 1 -> {
                yield PhoneSettingReceiveSharedCallsDetailFragment.onBackPressed$lambda$1(fragment, (List) object);
            }
            case 2 -> {
                yield PhoneSettingReceiveSharedCallsDetailFragment.onBackPressed$lambda$2(fragment, (BooleanTriple) object);
            }
            case 3 -> {
                yield PhoneSettingReceiveSharedCallsDetailFragment.onBackPressed$lambda$3(fragment, (ConsumableEvent) object);
            }
            case 4 -> {
                yield PhoneSettingReceiveSharedCallsDetailFragment.onBackPressed$lambda$5(fragment, (ConsumableEvent) object);
            }
        };
    }
}
