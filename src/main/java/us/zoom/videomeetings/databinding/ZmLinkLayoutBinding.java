/*
 * Binds a LinearLayout-rooted tree from the zm_link_layout layout to two ZMCommonTextView fields,
 * btnPolicy and txtMessage. inflate builds the tree and passes its root to bind, which looks up
 * both children by id and either constructs the binding or throws an exception naming the first
 * missing id.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmLinkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView btnPolicy;

  @NonNull
  public final ZMCommonTextView txtMessage;

  private ZmLinkLayoutBinding(@NonNull LinearLayout rootView, @NonNull ZMCommonTextView btnPolicy,
      @NonNull ZMCommonTextView txtMessage) {
    this.rootView = rootView;
    this.btnPolicy = btnPolicy;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null; the inflater itself never attaches the
   * root, and addView below does it after inflation.
   */
  @NonNull
  public static ZmLinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_link_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * btnPolicy is checked before txtMessage, so when both are missing the exception names
   * btnPolicy. The root must be a LinearLayout for the cast at the end to succeed.
   */
  @NonNull
  public static ZmLinkLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = AppResources.id.btnPolicy;
      ZMCommonTextView btnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = AppResources.id.txtMessage;
      ZMCommonTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      return new ZmLinkLayoutBinding((LinearLayout) rootView, btnPolicy, txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
