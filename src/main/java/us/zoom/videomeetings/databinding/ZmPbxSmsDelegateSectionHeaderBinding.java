/*
 * Binds the delegate section header layout, a ZMPrismLinearLayout root holding one title text
 * view, to a typed handle. The inflate overloads inflate the layout and pass its root to bind,
 * which can also be used directly on a root inflated elsewhere. bind finds the title by ID, casts
 * the root and builds the binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxSmsDelegateSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismTextView txtSectionTitle;

  @NonNull
  public static ZmPbxSmsDelegateSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxSmsDelegateSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Adding the root to it happens in
    // the next step, which needs parent to be non-null.
    View root = inflater.inflate(AppResources.layout.zm_pbx_sms_delegate_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  private ZmPbxSmsDelegateSectionHeaderBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismTextView txtSectionTitle) {
    this.rootView = rootView;
    this.txtSectionTitle = txtSectionTitle;
  }

  @NonNull
  public static ZmPbxSmsDelegateSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.txtSectionTitle;
      ZMPrismTextView txtSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSectionTitle == null) {
        break missingId;
      }

      return new ZmPbxSmsDelegateSectionHeaderBinding((ZMPrismLinearLayout) rootView, txtSectionTitle);
    }
    // This is reached only when the title lookup failed. getResourceName turns the numeric ID into
    // its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
