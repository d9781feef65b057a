/*
 * Binds a contact row that always offers the call icon and shows the contact's SIP phone number as
 * its secondary text, reusing the BuddyItemView binding for everything else.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.BuddyItemView;

public class IMAddrSipItemView extends BuddyItemView {

  public IMAddrSipItemView(Context context) {
    super(context,
        ChatInputFactory.getInstance(), ZoomMessengerHolder.getInstance());
  }

  public IMAddrSipItemView(Context context, AttributeSet attrs) {
    super(context, attrs,
        ChatInputFactory.getInstance(),
        ZoomMessengerHolder.getInstance());
  }

  @Override
  public void setBuddyInfoWithMode(ZmBuddyMetaInfo bean, boolean showAvatar, boolean showStatus,
      boolean showPresence, int displayMode) {
    // The superclass runs first so the visibility and text set here override what it chose.
    super.setBuddyInfoWithMode(bean, showAvatar, showStatus, showPresence, displayMode);

    // 将拨号图标设置为可见
    if (callView != null) {
      callView.setVisibility(VISIBLE);
    }

    if (customMessageView != null) {
      // With no dataItem the message line is hidden; when dataItem has no extend info, the line
      // keeps whatever the superclass binding left.
      if (dataItem != null) {
        IBuddyExtendInfo info = dataItem.getBuddyExtendInfo();
        if (info != null) {
          customMessageView.setText(info.getSipPhoneNumber());
          customMessageView.setVisibility(VISIBLE);
        }
      } else {
        customMessageView.setVisibility(View.GONE);
      }
    }
  }
}
