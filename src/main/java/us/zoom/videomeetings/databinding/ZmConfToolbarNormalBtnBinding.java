/*
 * Binds a layout whose RelativeLayout root holds one required ToolbarRecycleButton, exposing the
 * button and the root, the latter under two names. inflate creates the view, attaches it only on
 * request, and passes it to bind. bind looks up the button and, when it is absent, throws with the
 * resource name of its id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.btrecycle.ToolbarRecycleButton;

import us.zoom.videomeetings.AppResources;

public final class ZmConfToolbarNormalBtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarRecycleButton toolbarButton;

  @NonNull
  public final RelativeLayout toolbarButtonParent;

  private ZmConfToolbarNormalBtnBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarRecycleButton toolbarButton,
      @NonNull RelativeLayout toolbarButtonParent) {
    this.rootView = rootView;
    this.toolbarButton = toolbarButton;
    this.toolbarButtonParent = toolbarButtonParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmConfToolbarNormalBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmConfToolbarNormalBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the parent only shapes the root's layout params until addView. The
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_conf_toolbar_normal_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmConfToolbarNormalBtnBinding bind(@NonNull View rootView) {
    int id = AppResources.ViewIds.toolbarButton;
    ToolbarRecycleButton toolbarButton = ViewBindings.findChildViewById(rootView, id);
    // A missing button stops binding here with a NullPointerException naming the id, so no binding
    // with a null button is ever built.
    if (toolbarButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // toolbarButtonParent is the root itself, not a separate child, so it and rootView refer to
    // the same RelativeLayout. A root of any other type fails this cast with ClassCastException.
    RelativeLayout toolbarButtonParent = (RelativeLayout) rootView;

    return new ZmConfToolbarNormalBtnBinding((RelativeLayout) rootView, toolbarButton,
        toolbarButtonParent);
  }
}
