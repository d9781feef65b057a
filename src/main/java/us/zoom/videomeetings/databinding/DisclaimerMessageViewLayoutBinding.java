/*
 * Binds the disclaimer message layout to typed references for its ConstraintLayout root and six
 * children: an overlap image, a container, an info icon, an OK button, a check box and a title.
 * Both inflate overloads build the tree and pass it to bind. bind looks up each child by id and
 * hands them to the private constructor, so every instance holds non-null views from one tree. A
 * missing child stops binding with a NullPointerException naming its resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class DisclaimerMessageViewLayoutBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomOverlapEffect;

  @NonNull
  public final ConstraintLayout disclaimerContainer;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final Button okButton;

  @NonNull
  public final CheckBox option;

  @NonNull
  public final TextView title;

  @NonNull
  public static DisclaimerMessageViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisclaimerMessageViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use the parent only to build the root's layout params and
    // return the root itself. Attaching is done by addView below, so a true attachToParent needs a
    // non-null parent.
    final View root = inflater.inflate(AppResources.layout.disclaimer_message_view_layout, parent, false);

    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private DisclaimerMessageViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomOverlapEffect, @NonNull ConstraintLayout disclaimerContainer,
      @NonNull ImageView infoIcon, @NonNull Button okButton, @NonNull CheckBox option,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomOverlapEffect = bottomOverlapEffect;
    this.disclaimerContainer = disclaimerContainer;
    this.infoIcon = infoIcon;
    this.okButton = okButton;
    this.option = option;
    this.title = title;
  }

  @NonNull
  public static DisclaimerMessageViewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several children are missing the exception names
      // the first one listed here.
      id = AppResources.ViewIds.bottomOverlapEffect;
      ImageView bottomOverlapEffect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlapEffect == null) {
        break missingId;
      }

      id = AppResources.ViewIds.disclaimerContainer;
      ConstraintLayout disclaimerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (disclaimerContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.infoIcon;
      ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.okButton;
      Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.option;
      CheckBox option = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // rather than the NullPointerException below. The same holds for a child whose class differs
      // from its cast.
      return new DisclaimerMessageViewLayoutBinding((ConstraintLayout) rootView,
          bottomOverlapEffect, disclaimerContainer, infoIcon, okButton, option, title);
    }
    // id still holds the last value assigned, which is the one whose lookup returned null, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
