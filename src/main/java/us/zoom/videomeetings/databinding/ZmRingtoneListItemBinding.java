/*
 * Binds the ringtone list item layout, giving typed access to its root LinearLayout, a divider
 * View, a select ImageView and a label TextView. The inflate overloads create the view tree and
 * pass it to bind. bind resolves each child by ID and stops at the first one missing, before the
 * private constructor stores the references.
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

import us.zoom.videomeetings.AppResources;

public final class ZmRingtoneListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView txtLabel;

  /**
   * Shortcut for inflating with no parent and no attach; the result stays detached until a caller
   * adds getRoot() to a container.
   */
  @NonNull
  public static ZmRingtoneListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmRingtoneListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
    // root rather than the parent, and that root is what bind receives; the addView below does the
    // attach.
    View root = inflater.inflate(AppResources.layout.zm_ringtone_list_item, parent, false);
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

  private ZmRingtoneListItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView ivSelect, @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivSelect = ivSelect;
    this.txtLabel = txtLabel;
  }

  /**
   * Also works on a view inflated elsewhere. divider is typed as a plain View, so any widget with
   * that ID passes, while ivSelect and txtLabel must match their declared types or the assignment
   * throws ClassCastException.
   */
  @NonNull
  public static ZmRingtoneListItemBinding bind(@NonNull View rootView) {
    @NonNull String missingId;
    @NonNull int id;
    id = AppResources.ViewIds.divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = AppResources.ViewIds.ivSelect;
    ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
    if (ivSelect == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = AppResources.ViewIds.txtLabel;
    TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
    if (txtLabel == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ZmRingtoneListItemBinding((LinearLayout) rootView, divider, ivSelect, txtLabel);
  }
}
