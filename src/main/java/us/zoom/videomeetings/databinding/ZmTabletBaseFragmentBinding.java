/*
 * Binds the tablet base fragment layout: a ConstraintLayout root, exposed both as rootView and as
 * constraintLayout, that holds a left and a right FragmentContainerView and a FrameLayout named
 * rightFragmentPlaceHolder. inflate creates the tree and hands it to bind. bind casts the root,
 * then resolves the three children in a fixed order and returns the binding only when all are
 * found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmTabletBaseFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root in bind rather than looked up by ID.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FragmentContainerView leftFragmentContainer;

  @NonNull
  public final FragmentContainerView rightFragmentContainer;

  @NonNull
  public final FrameLayout rightFragmentPlaceHolder;

  @NonNull
  public static ZmTabletBaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmTabletBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_tablet_base_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmTabletBaseFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull FragmentContainerView leftFragmentContainer,
      @NonNull FragmentContainerView rightFragmentContainer,
      @NonNull FrameLayout rightFragmentPlaceHolder) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.leftFragmentContainer = leftFragmentContainer;
    this.rightFragmentContainer = rightFragmentContainer;
    this.rightFragmentPlaceHolder = rightFragmentPlaceHolder;
  }

  @NonNull
  public static ZmTabletBaseFragmentBinding bind(@NonNull View rootView) {
    // Casting before the lookups means a root of another type fails with ClassCastException, not
    // the missing-view message below.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // Lookup order decides which ID a failure reports. With both containers absent, only
      // leftFragmentContainer is named, because the first break stops the search.
      id = AppResources.ViewIds.leftFragmentContainer;
      FragmentContainerView leftFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftFragmentContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rightFragmentContainer;
      FragmentContainerView rightFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightFragmentContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rightFragmentPlaceHolder;
      FrameLayout rightFragmentPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (rightFragmentPlaceHolder == null) {
        break missingId;
      }

      return new ZmTabletBaseFragmentBinding((ConstraintLayout) rootView, constraintLayout,
          leftFragmentContainer, rightFragmentContainer, rightFragmentPlaceHolder);
    }
    // getResourceName gives the package:type/entry name of the ID that failed; the error is raised
    // as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
