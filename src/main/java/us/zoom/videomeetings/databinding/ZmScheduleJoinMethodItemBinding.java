/*
 * Wraps the join-method item layout in a binding that holds typed references to its root
 * LinearLayout, a selection ImageView and a text view. Both inflate overloads end in bind, which
 * can also be called directly on an already inflated view; bind resolves the two child views by ID
 * and only then calls the private constructor, so a built binding never holds a null view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmScheduleJoinMethodItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final ZMCommonTextView txtContent;

  @NonNull
  public static ZmScheduleJoinMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmScheduleJoinMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters;
    // attaching happens on the next lines, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(AppResources.layout.zm_schedule_join_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmScheduleJoinMethodItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSelect, @NonNull ZMCommonTextView txtContent) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.txtContent = txtContent;
  }

  @NonNull
  public static ZmScheduleJoinMethodItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view; for example, if imgSelect is found but txtContent is not, the exception
    // reports the txtContent resource name.
    missingId: {
      id = AppResources.ViewIds.imgSelect;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtContent;
      ZMCommonTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      return new ZmScheduleJoinMethodItemBinding((LinearLayout) rootView, imgSelect, txtContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
