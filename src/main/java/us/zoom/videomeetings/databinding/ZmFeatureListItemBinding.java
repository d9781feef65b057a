/*
 * Binds the feature list item layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up the action button, drag handle, feature icon and label under that
 * root and stores them with it. A binding object is created only after all four children are
 * found, so its fields are never null; a missing child makes bind throw instead.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmFeatureListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton acitonImg;

  @NonNull
  public final AppCompatImageView dragImg;

  @NonNull
  public final AppCompatImageView featureIcon;

  @NonNull
  public final ZMCommonTextView featureTxt;

  @NonNull
  public static ZmFeatureListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFeatureListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int layoutRes = AppResources.layout.zm_feature_list_item;
    // A non-null parent only supplies layout params here. Passing false keeps inflate returning
    // the new root rather than the parent, and bind needs that root.
    View root = inflater.inflate(layoutRes, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmFeatureListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton acitonImg, @NonNull AppCompatImageView dragImg,
      @NonNull AppCompatImageView featureIcon, @NonNull ZMCommonTextView featureTxt) {
    this.rootView = rootView;
    this.acitonImg = acitonImg;
    this.dragImg = dragImg;
    this.featureIcon = featureIcon;
    this.featureTxt = featureTxt;
  }

  @NonNull
  public static ZmFeatureListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = AppResources.ViewIds.acitonImg;
      ImageButton acitonImg = ViewBindings.findChildViewById(rootView, id);
      if (acitonImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dragImg;
      AppCompatImageView dragImg = ViewBindings.findChildViewById(rootView, id);
      if (dragImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.featureIcon;
      AppCompatImageView featureIcon = ViewBindings.findChildViewById(rootView, id);
      if (featureIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.featureTxt;
      ZMCommonTextView featureTxt = ViewBindings.findChildViewById(rootView, id);
      if (featureTxt == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new ZmFeatureListItemBinding((ConstraintLayout) rootView, acitonImg, dragImg,
          featureIcon, featureTxt);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // acitonImg is found but dragImg is not, the message ends with the resource name of dragImg's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
