/*
 * Binds a card layout showing a date, a timer, an image and a list of meetings, plus a text view
 * for when there are none. bind finds the five children under the MaterialCardView root in a fixed
 * order and throws with the name of the first absent one. inflate builds the layout and then calls
 * bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import us.zoom.videomeetings.AppResources;

public final class ZmFragmentHomeMeetingViewBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so the cast in bind requires the inflated root to be one.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageFilterView imageView;

  @NonNull
  public final RecyclerView transferAndUpComingListView;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtNoUpcoming;

  @NonNull
  public final TextView txtTimer;

  private ZmFragmentHomeMeetingViewBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageFilterView imageView,
      @NonNull RecyclerView transferAndUpComingListView, @NonNull TextView txtDate,
      @NonNull TextView txtNoUpcoming, @NonNull TextView txtTimer) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.transferAndUpComingListView = transferAndUpComingListView;
    this.txtDate = txtDate;
    this.txtNoUpcoming = txtNoUpcoming;
    this.txtTimer = txtTimer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentHomeMeetingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentHomeMeetingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the card. Adding the card to parent happens only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_fragment_home_meeting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentHomeMeetingViewBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    missingId: {
      id = AppResources.ViewIds.imageView;
      // Assigning to ImageFilterView casts implicitly, so a view of another class with this id
      // throws ClassCastException instead of being reported as missing.
      ImageFilterView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.transferAndUpComingListView;
      RecyclerView transferAndUpComingListView = ViewBindings.findChildViewById(rootView, id);
      if (transferAndUpComingListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtNoUpcoming;
      TextView txtNoUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (txtNoUpcoming == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTimer;
      TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      // The card cast runs only after all five lookups succeed.
      return new ZmFragmentHomeMeetingViewBinding((MaterialCardView) rootView, imageView,
          transferAndUpComingListView, txtDate, txtNoUpcoming, txtTimer);
    }
    // If txtDate were missing, id would still hold txtDate's id here, and the later lookups such
    // as txtTimer would never have run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
