/*
 * Exposes the zm_dialog_default_msg_view layout, a LinearLayout root holding a ZMTextView and two
 * ZMCommonTextView children, through final fields. inflate creates the tree and delegates to bind,
 * which looks up the three children by id in the order txtLink, txtMsg, txtTitle. bind throws on
 * the first missing child, so a binding object exists only when every view was found.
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
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmDialogDefaultMsgViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMTextView txtLink;

  @NonNull
  public final ZMCommonTextView txtMsg;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public static ZmDialogDefaultMsgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDialogDefaultMsgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added to the parent only on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_dialog_default_msg_view, parent, false);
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

  private ZmDialogDefaultMsgViewBinding(@NonNull LinearLayout rootView,
      @NonNull ZMTextView txtLink, @NonNull ZMCommonTextView txtMsg,
      @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.txtLink = txtLink;
    this.txtMsg = txtMsg;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmDialogDefaultMsgViewBinding bind(@NonNull View rootView) {

    // ID: txtLink
    int i_txtLink = AppResources.ViewIds.txtLink;
    ZMTextView txtLink = ViewBindings.findChildViewById(rootView, i_txtLink);
    // The id named in the exception depends on this lookup order: if both txtLink and txtTitle are
    // absent, only txtLink is reported.
    if (txtLink == null) {
      String missingId = rootView.getResources().getResourceName(i_txtLink);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ID: txtMsg
    int i_txtMsg = AppResources.ViewIds.txtMsg;
    ZMCommonTextView txtMsg = ViewBindings.findChildViewById(rootView, i_txtMsg);
    if (txtMsg == null) {
      String missingId = rootView.getResources().getResourceName(i_txtMsg);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ID: txtTitle
    int i_txtTitle = AppResources.ViewIds.txtTitle;
    ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, i_txtTitle);
    if (txtTitle == null) {
      String missingId = rootView.getResources().getResourceName(i_txtTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must itself be a LinearLayout; otherwise this cast throws ClassCastException after
    // all lookups have succeeded.
    return new ZmDialogDefaultMsgViewBinding((LinearLayout) rootView, txtLink, txtMsg, txtTitle);
  }
}
