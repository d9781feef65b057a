/*
 * Connect-alert view that keeps all the behavior of IMMMConnectAlertView and only overrides
 * getLayoutRes to name the layout_im_connect_alert_new resource. Its four constructors cover the
 * standard Android view constructor forms and pass their arguments straight to the parent.
 */
package us.zoom.zimmsg.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import us.zoom.videomeetings.AppResources;

public class MMNewConnectAlertView extends IMMMConnectAlertView {

  public MMNewConnectAlertView(@Nullable Context context) {
    super(context);
  }

  public MMNewConnectAlertView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public MMNewConnectAlertView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public MMNewConnectAlertView(Context context, AttributeSet attrs, int defStyleAttr , int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public int getLayoutRes() {
    return AppResources.layout.layout_im_connect_alert_new;
  }

}
