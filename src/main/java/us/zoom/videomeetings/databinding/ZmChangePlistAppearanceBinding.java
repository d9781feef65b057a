/*
 * Binds the zm_change_plist_appearance layout: a LinearLayout root with three required EditText
 * fields. Both inflate methods end in bind. bind finds editDescription, editName and editPronouns
 * in that order and returns the binding only when all three exist. It throws a
 * NullPointerException with the resource name of the first missing ID otherwise.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmChangePlistAppearanceBinding implements ViewBinding {
  /**
   * The LinearLayout root that getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editDescription;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPronouns;

  @NonNull
  public static ZmChangePlistAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChangePlistAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_change_plist_appearance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmChangePlistAppearanceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Example: if editName is missing, editDescription is found, id is set to editName's ID, the
    // block exits, and editPronouns is never looked up.
    missingId: {
      id = AppResources.ViewIds.editDescription;
      EditText editDescription = ViewBindings.findChildViewById(rootView, id);
      if (editDescription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.editPronouns;
      EditText editPronouns = ViewBindings.findChildViewById(rootView, id);
      if (editPronouns == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ZmChangePlistAppearanceBinding((LinearLayout) rootView, editDescription, editName,
          editPronouns);
    }
    // Only runs after a break, so id names the EditText that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private; reached only from bind once all three lookups succeeded.
   */
  private ZmChangePlistAppearanceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editDescription, @NonNull EditText editName,
      @NonNull EditText editPronouns) {
    this.rootView = rootView;
    this.editDescription = editDescription;
    this.editName = editName;
    this.editPronouns = editPronouns;
  }
}
