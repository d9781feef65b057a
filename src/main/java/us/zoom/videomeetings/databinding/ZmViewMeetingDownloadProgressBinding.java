/*
 * Binds the meeting download progress layout, a LinearLayout root with two TextViews. inflate
 * builds the tree from the layout resource and passes its root to bind. bind looks up displayText
 * and then percentage. The first one not found ends the labelled block, and its ID is named in a
 * NullPointerException. Otherwise both views and the root are kept in final fields for callers to
 * update.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmViewMeetingDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView displayText;

  @NonNull
  public final TextView percentage;

  private ZmViewMeetingDownloadProgressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView displayText, @NonNull TextView percentage) {
    this.rootView = rootView;
    this.displayText = displayText;
    this.percentage = percentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmViewMeetingDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmViewMeetingDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only so it can supply LayoutParams; the manual addView keeps the
    // returned view the inflated root. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_view_meeting_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmViewMeetingDownloadProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before each lookup, so at a break id always names the view that was not found.
      id = AppResources.ViewIds.displayText;
      TextView displayText = ViewBindings.findChildViewById(rootView, id);
      if (displayText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException after
      // both lookups pass.
      return new ZmViewMeetingDownloadProgressBinding((LinearLayout) rootView, displayText,
          percentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
