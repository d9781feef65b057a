/*
 * Wraps a PbxAsyncTaskHelper as a Kotlin Function0 so one class can back two lazy values, picking
 * the factory by the opcode fixed at construction.
 */
package us.zoom.zphone.zpbx.ptt;

import kotlin.jvm.functions.Function0;

public final class PbxAsyncTaskHelperInvoker implements Function0 {
    public final int getOpcode;
    public final PbxAsyncTaskHelper values;

    public PbxAsyncTaskHelperInvoker(PbxAsyncTaskHelper pbxAsyncTaskHelper, int i) {
        this.getOpcode = i;
        this.values = pbxAsyncTaskHelper;
    }

    @Override
    public final Object invoke() {

        // Opcode 0 yields the first lazy value; every other opcode, not just 1, yields the second.
        switch (this.getOpcode) {
            case 0:
                return PbxAsyncTaskHelper.createFirstLazyValue(this.values);
            default:
                return PbxAsyncTaskHelper.createSecondLazyValue(this.values);
        }
    }
}
