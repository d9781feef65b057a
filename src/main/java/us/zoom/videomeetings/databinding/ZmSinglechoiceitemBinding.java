/*
 * Binds the check box and name label of the zm_singlechoiceitem layout to typed fields under a
 * RelativeLayout root. inflate builds the tree and passes its root to bind. bind requires both
 * children and otherwise throws, naming the missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSinglechoiceitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbutton;

  @NonNull
  public final TextView name;

  @NonNull
  public static ZmSinglechoiceitemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSinglechoiceitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below instead of the inflater. A true attachToParent with a
    // null parent throws there.
    View root = inflater.inflate(AppResources.layout.zm_singlechoiceitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ZmSinglechoiceitemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbutton, @NonNull TextView name) {
    this.rootView = rootView;
    this.checkbutton = checkbutton;
    this.name = name;
  }

  @NonNull
  public static ZmSinglechoiceitemBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, so the error below names the view that failed.
    int id;
    missingId: {
      id = AppResources.ViewIds.checkbutton;
      // The lookup returns null if no descendant has this id. A view with the id but of a
      // different class fails with ClassCastException.
      CheckBox checkbutton = ViewBindings.findChildViewById(rootView, id);
      if (checkbutton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This cast assumes the layout root is a RelativeLayout; any other root throws
      // ClassCastException.
      return new ZmSinglechoiceitemBinding((RelativeLayout) rootView, checkbutton, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
