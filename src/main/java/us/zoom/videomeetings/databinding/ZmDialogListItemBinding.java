/*
 * Binds the zm_dialog_list_item layout, a LinearLayout root holding a ZMCheckedTextView, an
 * ImageView and a TextView. inflate creates the tree and passes it to bind. bind finds the three
 * children by id and throws on the first one missing, so the object returned always holds all
 * three references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmDialogListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCheckedTextView check;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public static ZmDialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root layout params from that parent
   * without adding it, which leaves attachment to the caller; passing true with a null parent
   * throws at addView.
   */
  @NonNull
  public static ZmDialogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_dialog_list_item, parent, false);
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

  private ZmDialogListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCheckedTextView check, @NonNull ImageView imgIcon, @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.check = check;
    this.imgIcon = imgIcon;
    this.txtLabel = txtLabel;
  }

  @NonNull
  public static ZmDialogListItemBinding bind(@NonNull View rootView) {

    // ID: check
    int i_check = AppResources.ViewIds.check;
    ZMCheckedTextView check = ViewBindings.findChildViewById(rootView, i_check);
    // Lookups run in the order check, imgIcon, txtLabel, so the first absent view in that order is
    // the one named in the message.
    if (check == null) {
      String missingId = rootView.getResources().getResourceName(i_check);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ID: imgIcon
    int i_imgIcon = AppResources.ViewIds.imgIcon;
    ImageView imgIcon = ViewBindings.findChildViewById(rootView, i_imgIcon);
    if (imgIcon == null) {
      String missingId = rootView.getResources().getResourceName(i_imgIcon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ID: txtLabel
    int i_txtLabel = AppResources.ViewIds.txtLabel;
    TextView txtLabel = ViewBindings.findChildViewById(rootView, i_txtLabel);
    if (txtLabel == null) {
      String missingId = rootView.getResources().getResourceName(i_txtLabel);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Requires the root to be a LinearLayout; getRoot returns this cast reference typed as
    // LinearLayout.
    return new ZmDialogListItemBinding((LinearLayout) rootView, check, imgIcon, txtLabel);
  }
}
