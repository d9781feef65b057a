/*
 * Binds the tab title layout whose root is a PhoneCAPNewUXTabTitleView, exposing an extension text
 * view and an auto-fitting name view. inflate loads zm_pbx_cap_new_ux_tab_title_view and hands the
 * root to bind. bind checks capTitleExt, casts the root for capTitleLayout, then checks
 * capTitleName. capTitleLayout and getRoot() refer to the same view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismAutoFitTextView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.switchcap.PhoneCAPNewUXTabTitleView;

public final class ZmPbxCapNewUxTabTitleViewBinding implements ViewBinding {
  @NonNull
  private final PhoneCAPNewUXTabTitleView rootView;

  @NonNull
  public final ZMPrismTextView capTitleExt;

  @NonNull
  public final PhoneCAPNewUXTabTitleView capTitleLayout;

  @NonNull
  public final ZMPrismAutoFitTextView capTitleName;

  private ZmPbxCapNewUxTabTitleViewBinding(@NonNull PhoneCAPNewUXTabTitleView rootView,
      @NonNull ZMPrismTextView capTitleExt, @NonNull PhoneCAPNewUXTabTitleView capTitleLayout,
      @NonNull ZMPrismAutoFitTextView capTitleName) {
    this.rootView = rootView;
    this.capTitleExt = capTitleExt;
    this.capTitleLayout = capTitleLayout;
    this.capTitleName = capTitleName;
  }

  @Override
  @NonNull
  public PhoneCAPNewUXTabTitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxCapNewUxTabTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxCapNewUxTabTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root only on request. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(AppResources.layout.zm_pbx_cap_new_ux_tab_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ZmPbxCapNewUxTabTitleViewBinding.bind(root);
  }

  @NonNull
  public static ZmPbxCapNewUxTabTitleViewBinding bind(@NonNull View rootView) {
    // Tracks the last ID looked up so the exception after the labelled block names the missing
    // view. capTitleExt is checked first, so it is the one reported when both children are absent.
    int id;
    missingId: {
      id = AppResources.ids.capTitleExt;
      ZMPrismTextView capTitleExt = ViewBindings.findChildViewById(rootView, id);
      if (capTitleExt == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A missing capTitleExt is reported as a missing
      // view, but a root of the wrong type throws ClassCastException before capTitleName is
      // checked.
      PhoneCAPNewUXTabTitleView capTitleLayout = (PhoneCAPNewUXTabTitleView) rootView;

      id = AppResources.ids.capTitleName;
      ZMPrismAutoFitTextView capTitleName = ViewBindings.findChildViewById(rootView, id);
      if (capTitleName == null) {
        break missingId;
      }

      return new ZmPbxCapNewUxTabTitleViewBinding((PhoneCAPNewUXTabTitleView) rootView, capTitleExt,
          capTitleLayout, capTitleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
