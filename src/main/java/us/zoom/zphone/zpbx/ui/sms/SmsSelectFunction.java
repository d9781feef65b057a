/*
 * Wraps two single-argument functions, chosen by type code, and returns whatever the selected
 * static bridge returns.
 */
package us.zoom.zphone.zpbx.ui.sms;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SmsSelectFunction implements Function1 {
    public final int type;
    public final Object target;

    public SmsSelectFunction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Type 0 casts the argument to a List for group-member binding; any other type unboxes an
        // Integer count, so a null argument throws NullPointerException.
        switch (this.type) {
            case 0 -> {
                return PBXMessageSelectGroupMemberFragment.bindMembersStatic(
                        (PBXMessageSelectGroupMemberFragment) this.target, (List) obj);
            }
            default -> {
                return SmsPreviewAdapter.setSelectedCountBridge(
                        (SmsPreviewAdapter) this.target, ((Integer) obj).intValue());
            }
        }
    }
}
