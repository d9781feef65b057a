/*
 * Binds the footer extra-info layout, a LinearLayout root holding two TextViews. The root is
 * exposed both as getRoot and as vsExtInfo. Both inflate overloads inflate detached, add the root
 * to a parent only when asked, then run bind. A text view missing from the hierarchy causes bind
 * to throw an exception that names the missing resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class AreaMessageViewFooterExtInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPinDes;

  @NonNull
  public final TextView tvReplyInfo;

  @NonNull
  public final LinearLayout vsExtInfo;

  private AreaMessageViewFooterExtInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPinDes, @NonNull TextView tvReplyInfo,
      @NonNull LinearLayout vsExtInfo) {
    this.rootView = rootView;
    this.tvPinDes = tvPinDes;
    this.tvReplyInfo = tvReplyInfo;
    this.vsExtInfo = vsExtInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up tvPinDes and then tvReplyInfo among rootView's descendants. A null result breaks out
   * with id still set to the view that was not found, for example tvReplyInfo's id if only the pin
   * text exists.
   */
  @NonNull
  public static AreaMessageViewFooterExtInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = AppResources.ViewIds.tvPinDes;
      TextView tvPinDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPinDes == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvReplyInfo;
      TextView tvReplyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyInfo == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a LinearLayout
      // fails with a ClassCastException rather than the missing-view message.
      LinearLayout vsExtInfo = (LinearLayout) rootView;

      return new AreaMessageViewFooterExtInfoBinding((LinearLayout) rootView, tvPinDes, tvReplyInfo,
          vsExtInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AreaMessageViewFooterExtInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching so that parent's layout params apply. It is added to
   * parent only when attachToParent is true, and parent must be non-null in that case.
   */
  @NonNull
  public static AreaMessageViewFooterExtInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.area_message_view_footer_ext_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
