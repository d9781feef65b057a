/*
 * Binds the views of the activity_starred_message layout to typed fields: a title bar with its
 * title text, back button and right-hand area, plus the container for the message fragment. The
 * inflate overloads create the view tree and then delegate to bind, which a caller can also use
 * directly on an existing root. bind finds the five required children in order, stopping at the
 * first absent one and throwing an exception that names it; otherwise it passes them with the root
 * to the private constructor. The root must be a LinearLayout, and getRoot returns it unchanged.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ActivityStarredMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final LinearLayout viewRight;

  @NonNull
  public final LinearLayout zmStarredMessageFragmentContainer;

  @NonNull
  public final ImageButton zmStarredMessageTitleBackBtn;

  @NonNull
  public static ActivityStarredMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached root with no parent, so nothing is attached and no container supplies
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStarredMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the new root and takes only layout
    // params from parent; any attaching is done next.
    View root = inflater.inflate(AppResources.layout.activity_starred_message, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ActivityStarredMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull LinearLayout viewRight,
      @NonNull LinearLayout zmStarredMessageFragmentContainer,
      @NonNull ImageButton zmStarredMessageTitleBackBtn) {
    this.rootView = rootView;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
    this.zmStarredMessageFragmentContainer = zmStarredMessageFragmentContainer;
    this.zmStarredMessageTitleBackBtn = zmStarredMessageTitleBackBtn;
  }

  @NonNull
  public static ActivityStarredMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The sequence of checks mirrors the field order; every failing check breaks out with id
      // still pointing at the view that was not found.
      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      LinearLayout viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Resource names such as zm_starred_message_fragment_container map to camelCase field names,
      // here zmStarredMessageFragmentContainer.
      id = AppResources.ViewIds.zm_starred_message_fragment_container;
      LinearLayout zmStarredMessageFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (zmStarredMessageFragmentContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_starred_message_title_back_btn;
      ImageButton zmStarredMessageTitleBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmStarredMessageTitleBackBtn == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once all five children are found; a root of another type
      // then fails with a ClassCastException instead of the missing-view exception.
      return new ActivityStarredMessageBinding((LinearLayout) rootView, panelTitleBar, txtTitle,
          viewRight, zmStarredMessageFragmentContainer, zmStarredMessageTitleBackBtn);
    }
    // Converts the failing numeric id to its resource name so that the exception message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
