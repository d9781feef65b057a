/*
 * Binds a LinearLayout-rooted layout containing one required TextView with id unsupport. inflate
 * creates the tree and forwards its root to bind. Because only one view is needed, bind checks it
 * directly instead of using a labeled block with breaks.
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

public final class ZmMmMessageTemplateUnsupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView unsupport;

  private ZmMmMessageTemplateUnsupportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView unsupport) {
    this.rootView = rootView;
    this.unsupport = unsupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmMessageTemplateUnsupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageTemplateUnsupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_mm_message_template_unsupport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmMessageTemplateUnsupportBinding bind(@NonNull View rootView) {
    // findChildViewById searches only below rootView, so a root that itself carries this id would
    // not be found.
    int id = AppResources.ViewIds.unsupport;
    TextView unsupport = ViewBindings.findChildViewById(rootView, id);
    if (unsupport == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The lookup succeeds before this cast, so a layout with the right child but a root that is
    // not a LinearLayout fails here with ClassCastException.
    return new ZmMmMessageTemplateUnsupportBinding((LinearLayout) rootView, unsupport);
  }
}
