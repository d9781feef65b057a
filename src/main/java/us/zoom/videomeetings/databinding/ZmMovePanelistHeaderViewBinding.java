/*
 * Binds the move-panelist header layout, a LinearLayout root that holds one required text view.
 * inflate creates the layout and passes its root to bind. bind finds the text view by id and
 * either returns a binding or throws a NullPointerException naming the missing id.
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

public final class ZmMovePanelistHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView ZMMovePanelistDeclaration;

  private ZmMovePanelistHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView ZMMovePanelistDeclaration) {
    this.rootView = rootView;
    this.ZMMovePanelistDeclaration = ZMMovePanelistDeclaration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMovePanelistHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and no attach, so it has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMovePanelistHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_move_panelist_header_view, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMovePanelistHeaderViewBinding bind(@NonNull View rootView) {
    int id = AppResources.ViewIds.ZMMovePanelistDeclaration;
    ZMCommonTextView ZMMovePanelistDeclaration = ViewBindings.findChildViewById(rootView, id);
    // A layout without this id fails at once with its resource name instead of yielding a binding
    // with a null field.
    if (ZMMovePanelistDeclaration == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ZmMovePanelistHeaderViewBinding((LinearLayout) rootView, ZMMovePanelistDeclaration);
  }
}
