/*
 * Binds the zm_app_with_real_time_access_people_item layout, a LinearLayout row with a user avatar
 * (AvatarView) and a user-name text view (ZMCommonTextView). The inflate overloads inflate the
 * layout detached, optionally attach it to a parent, and pass the root to bind. bind builds the
 * binding only once both children are found, so callers can use both fields without null checks. A
 * missing child is reported by resource name as soon as bind runs.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmAppWithRealTimeAccessPeopleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView imgUserIcon;

  @NonNull
  public final ZMCommonTextView txtUserName;

  @NonNull
  public static ZmAppWithRealTimeAccessPeopleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAppWithRealTimeAccessPeopleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout's top view rather than the parent, which
    // bind depends on.
    View root = inflater.inflate(R.layout.zm_app_with_real_time_access_people_item, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmAppWithRealTimeAccessPeopleItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView imgUserIcon, @NonNull ZMCommonTextView txtUserName) {
    this.rootView = rootView;
    this.imgUserIcon = imgUserIcon;
    this.txtUserName = txtUserName;
  }

  @NonNull
  public static ZmAppWithRealTimeAccessPeopleItemBinding bind(@NonNull View view) {
    // id holds the last looked-up view id, reported if that view is missing
    int id = R.id.imgUserIcon;
    AvatarView imgUserIcon = ViewBindings.findChildViewById(view, id);
    // txtUserName is searched only after imgUserIcon is found; a missing avatar is reported first
    // even if both views are absent.
    if (imgUserIcon != null) {
      id = R.id.txtUserName;
      ZMCommonTextView txtUserName = ViewBindings.findChildViewById(view, id);
      if (txtUserName != null) {
        // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
        return new ZmAppWithRealTimeAccessPeopleItemBinding((LinearLayout) view, imgUserIcon,
            txtUserName);
      }
    }
    // Example: if imgUserIcon exists but txtUserName does not, id is R.id.txtUserName here, so the
    // message names that view.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
