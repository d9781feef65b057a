/*
 * Binds the annotation color panel: a LinearLayout root holding a color list, a line-width group
 * and arrow and width images. inflate builds the layout, optionally adds it to a parent, then
 * passes the new root to bind. bind takes colorSelect from the root itself and looks up the other
 * eight views by id, throwing on the first one missing. getRoot returns the typed LinearLayout, so
 * callers need no cast.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmAnnocolorlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind takes it from the root cast rather than from
   * a child lookup.
   */
  @NonNull
  public final LinearLayout colorSelect;

  @NonNull
  public final LinearLayout lineWidthGroup;

  @NonNull
  public final RecyclerView rvColors;

  @NonNull
  public final ImageView showArrowDown;

  @NonNull
  public final ImageView showArrowUp;

  @NonNull
  public final ImageView showWidth12;

  @NonNull
  public final ImageView showWidth2;

  @NonNull
  public final ImageView showWidth4;

  @NonNull
  public final ImageView showWidth8;

  private ZmAnnocolorlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout colorSelect, @NonNull LinearLayout lineWidthGroup,
      @NonNull RecyclerView rvColors, @NonNull ImageView showArrowDown,
      @NonNull ImageView showArrowUp, @NonNull ImageView showWidth12, @NonNull ImageView showWidth2,
      @NonNull ImageView showWidth4, @NonNull ImageView showWidth8) {
    this.rootView = rootView;
    this.colorSelect = colorSelect;
    this.lineWidthGroup = lineWidthGroup;
    this.rvColors = rvColors;
    this.showArrowDown = showArrowDown;
    this.showArrowUp = showArrowUp;
    this.showWidth12 = showWidth12;
    this.showWidth2 = showWidth2;
    this.showWidth4 = showWidth4;
    this.showWidth8 = showWidth8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAnnocolorlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view is not attached to anything and must be added to a container
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAnnocolorlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching the view; it is added
    // below only on request. Calling this with attachToParent true and a null parent fails at
    // addView.
    View root = inflater.inflate(AppResources.layout.zm_annocolorlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAnnocolorlayoutBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so that the exception after a break names the view that
    // was not found.
    int id;
    missingId: {
      // The root itself serves as colorSelect, so no id lookup is done for it. A root that is not
      // a LinearLayout fails this cast with a ClassCastException before any child is checked.
      LinearLayout colorSelect = (LinearLayout) rootView;

      id = AppResources.ViewIds.lineWidthGroup;
      LinearLayout lineWidthGroup = ViewBindings.findChildViewById(rootView, id);
      if (lineWidthGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rvColors;
      RecyclerView rvColors = ViewBindings.findChildViewById(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      id = AppResources.ViewIds.show_arrow_down;
      ImageView showArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (showArrowDown == null) {
        break missingId;
      }

      id = AppResources.ViewIds.show_arrow_up;
      ImageView showArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (showArrowUp == null) {
        break missingId;
      }

      id = AppResources.ViewIds.show_width_12;
      ImageView showWidth12 = ViewBindings.findChildViewById(rootView, id);
      if (showWidth12 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.show_width_2;
      ImageView showWidth2 = ViewBindings.findChildViewById(rootView, id);
      if (showWidth2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.show_width_4;
      ImageView showWidth4 = ViewBindings.findChildViewById(rootView, id);
      if (showWidth4 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.show_width_8;
      ImageView showWidth8 = ViewBindings.findChildViewById(rootView, id);
      if (showWidth8 == null) {
        break missingId;
      }

      return new ZmAnnocolorlayoutBinding((LinearLayout) rootView, colorSelect, lineWidthGroup,
          rvColors, showArrowDown, showArrowUp, showWidth12, showWidth2, showWidth4, showWidth8);
    }
    // For example, if show_width_2 is found but show_width_4 is not, id still holds show_width_4's
    // id here, and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
