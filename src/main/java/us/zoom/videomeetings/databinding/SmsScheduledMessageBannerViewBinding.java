/*
 * Binds the scheduled-message banner layout: a LinearLayout root holding a button and a ZMTextView
 * for the content. Callers get a binding either through inflate, which creates the root detached
 * and optionally adds it to parent, or through bind on an existing root. bind looks up
 * btn_view_schedule_msg and then content_textview, and either returns a binding with both set or
 * throws.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

public final class SmsScheduledMessageBannerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnViewScheduleMsg;

  @NonNull
  public final ZMTextView contentTextview;

  private SmsScheduledMessageBannerViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnViewScheduleMsg, @NonNull ZMTextView contentTextview) {
    this.rootView = rootView;
    this.btnViewScheduleMsg = btnViewScheduleMsg;
    this.contentTextview = contentTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsScheduledMessageBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a root with no parent, so there is no container to supply its layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsScheduledMessageBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.sms_scheduled_message_banner_view, parent, false);
    // addView on a null parent throws, so passing true for attachToParent requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return SmsScheduledMessageBannerViewBinding.bind(root);
  }

  @NonNull
  public static SmsScheduledMessageBannerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.btn_view_schedule_msg;
      Button btnViewScheduleMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnViewScheduleMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.content_textview;
      ZMTextView contentTextview = ViewBindings.findChildViewById(rootView, id);
      if (contentTextview == null) {
        break missingId;
      }

      return new SmsScheduledMessageBannerViewBinding((LinearLayout) rootView, btnViewScheduleMsg,
          contentTextview);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into the resource's
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
