/*
 * Gives typed, non-null access to the views of the zm_captions_display_fragment layout. Either
 * inflate overload inflates that layout and hands its root to bind, and bind can also be called on
 * a root inflated elsewhere. bind looks up the six required children by id in a fixed order and
 * builds the object only when all are found. Otherwise it throws a NullPointerException naming the
 * first absent one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

@SuppressWarnings("CheckResult")
public final class ZmCaptionsDisplayFragmentBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so a layout with another root type fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final RecyclerView captionRecyclerView;

  @NonNull
  public final FragmentContainerView settingsFragmentContainer;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ZMCommonTextView txtTitle;

  /**
   * Reached only from bind, and only after every lookup returned non-null, which is what makes the
   * NonNull annotations on the fields hold.
   */
  private ZmCaptionsDisplayFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ImageButton btnSettings,
      @NonNull RecyclerView captionRecyclerView,
      @NonNull FragmentContainerView settingsFragmentContainer,
      @NonNull ConstraintLayout titleBar, @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSettings = btnSettings;
    this.captionRecyclerView = captionRecyclerView;
    this.settingsFragmentContainer = settingsFragmentContainer;
    this.titleBar = titleBar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmCaptionsDisplayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCaptionsDisplayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root. Keeping attachToRoot
    // false makes the call return the layout root rather than the parent, and that root is what
    // bind needs.
    View root = inflater.inflate(AppResources.layout.zm_captions_display_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmCaptionsDisplayFragmentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    // A failed lookup breaks out with id still set to the id it searched for. For example, if
    // btnClose is found but btnSettings is not, control leaves with id equal to
    // AppResources.ViewIds.btnSettings and the remaining lookups are skipped.
    missingId: {
      id = AppResources.ViewIds.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSettings;
      ImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = AppResources.ViewIds.captionRecyclerView;
      RecyclerView captionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (captionRecyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.settingsFragmentContainer;
      FragmentContainerView settingsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmCaptionsDisplayFragmentBinding((LinearLayout) rootView, btnClose, btnSettings,
          captionRecyclerView, settingsFragmentContainer, titleBar, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
