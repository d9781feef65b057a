/*
 * Binds a three-button layout whose root is a RelativeLayout, and exposes its negative, neutral
 * and positive ZMTextButton children as final fields. Callers either use an inflate overload,
 * which always ends in bind, or pass an already inflated root straight to bind. bind looks the
 * buttons up by id in a fixed order and throws on the first one that is absent, so a constructed
 * binding always holds all three views.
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

import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.AppResources;

@SuppressWarnings("UnusedDeclaration")
public final class ZmMaterialActionButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZMTextButton txtNegative;

  @NonNull
  public final ZMTextButton txtNeutral;

  @NonNull
  public final ZMTextButton txtPositive;

  @NonNull
  public static ZmMaterialActionButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMaterialActionButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is returned and handed to
    // bind; the attach is done by hand just below.
    View root = inflater.inflate(AppResources.layout.zm_material_action_button_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ZmMaterialActionButtonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ZMTextButton txtNegative, @NonNull ZMTextButton txtNeutral,
      @NonNull ZMTextButton txtPositive) {
    this.rootView = rootView;
    this.txtNegative = txtNegative;
    this.txtNeutral = txtNeutral;
    this.txtPositive = txtPositive;
  }

  @NonNull
  public static ZmMaterialActionButtonLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    int id;

    // Each missing lookup records its resource name and breaks out to the throw after the block;
    // only a complete set of three buttons reaches the return. If both txtNeutral and txtPositive
    // are missing, only txtNeutral is named.
    missingId: {
      id = AppResources.ViewIds.txtNegative;
      ZMTextButton txtNegative = ViewBindings.findChildViewById(rootView, id);
      if (txtNegative == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }

      id = AppResources.ViewIds.txtNeutral;
      ZMTextButton txtNeutral = ViewBindings.findChildViewById(rootView, id);
      if (txtNeutral == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }

      id = AppResources.ViewIds.txtPositive;
      ZMTextButton txtPositive = ViewBindings.findChildViewById(rootView, id);
      if (txtPositive == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ZmMaterialActionButtonLayoutBinding((RelativeLayout) rootView, txtNegative,
          txtNeutral, txtPositive);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
