/*
 * Tablet meeting top toolbar that adds no behaviour of its own. Both shorter constructors chain to
 * the three-argument one, which passes context, attributes and default style straight to
 * ZmBaseMeetingTopToolbarControlLayout, so all layout and click handling comes from the base
 * class.
 */
package com.belrozo.videobox.conference.ui.view.topbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @brief Class for tablet Meeting top-tool-bar layout.
 */
public class ZmTabletMeetingTopToolbarControlLayout extends ZmBaseMeetingTopToolbarControlLayout {

  private static final String TAG = "ZmTabletMeetingTopbarControlLayout";

  public ZmTabletMeetingTopToolbarControlLayout(@NonNull Context context) {
    this(context, null);
  }

  public ZmTabletMeetingTopToolbarControlLayout(@NonNull Context context,
      @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ZmTabletMeetingTopToolbarControlLayout(@NonNull Context context,@Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }


}
