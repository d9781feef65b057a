/*
 * Extends EmojiPanelController with one hook that reports a changed scheduled message by its id
 * and a ScheduleMessageInfo, either of which may be null.
 */
package us.zoom.zphone.zpbx.ui.sms;

import androidx.annotation.Nullable;

import us.zoom.proguard.EmojiPanelController;

public interface SmsScheduleCallback extends EmojiPanelController {
    void onScheduleMessageUpdated(@Nullable String id, @Nullable SmsScheduleMessageItem.ScheduleMessageInfo scheduleMessageInfo);
}
