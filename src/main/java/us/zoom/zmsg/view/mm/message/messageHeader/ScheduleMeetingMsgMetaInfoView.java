/*
 * Adds no behaviour to CommMsgMetaInfoView: each constructor passes to the matching parent
 * constructor. The parent's constructors chain to its three-argument one, which sets the
 * horizontal, vertically centred row.
 */
package us.zoom.zmsg.view.mm.message.messageHeader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Message title line of the schedule-meeting card messages; same row as {@link CommMsgMetaInfoView}. */
public class ScheduleMeetingMsgMetaInfoView extends CommMsgMetaInfoView {

    public ScheduleMeetingMsgMetaInfoView(@NonNull Context context) {
        super(context);
    }

    public ScheduleMeetingMsgMetaInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScheduleMeetingMsgMetaInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
