/*
 * Gives typed access to the views of the zm_cardview_webinar_practice_session layout, which has a
 * CardView root. The two inflate methods inflate the layout and then delegate to bind. bind
 * fetches five required child views by ID, always in the same order, and builds the binding only
 * if all five exist. Otherwise it throws a NullPointerException carrying the resource name of the
 * first ID that could not be found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.AppResources;

public final class ZmCardviewWebinarPracticeSessionBinding implements ViewBinding {
  /**
   * The CardView returned by getRoot; it is the object the caller adds to or removes from a
   * container.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llStartWebinarArea;

  @NonNull
  public final ProgressBar progressBarBroadcasting;

  @NonNull
  public final ZMTextButton zmBtnStartWebinar;

  @NonNull
  public final LinearLayout zmStartArea;

  @NonNull
  public final TextView zmStartWebinarTips;

  @NonNull
  public static ZmCardviewWebinarPracticeSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCardviewWebinarPracticeSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater size the root for that
    // container without adding it. Adding is left to the attachToParent branch.
    View root = inflater.inflate(AppResources.layout.zm_cardview_webinar_practice_session, parent, false);
    // A true flag with a null parent throws on addView, so callers attaching must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmCardviewWebinarPracticeSessionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The lookup order fixes which ID gets reported. Example: if both zmStartArea and
    // zmStartWebinarTips are missing, only zmStartArea is named, because the block exits at the
    // first null.
    missingId: {
      id = AppResources.ViewIds.llStartWebinarArea;
      LinearLayout llStartWebinarArea = ViewBindings.findChildViewById(rootView, id);
      if (llStartWebinarArea == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBarBroadcasting;
      ProgressBar progressBarBroadcasting = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBroadcasting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zmBtnStartWebinar;
      ZMTextButton zmBtnStartWebinar = ViewBindings.findChildViewById(rootView, id);
      if (zmBtnStartWebinar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zmStartArea;
      LinearLayout zmStartArea = ViewBindings.findChildViewById(rootView, id);
      if (zmStartArea == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zmStartWebinarTips;
      TextView zmStartWebinarTips = ViewBindings.findChildViewById(rootView, id);
      if (zmStartWebinarTips == null) {
        break missingId;
      }

      // The cast to CardView throws ClassCastException if the layout's root is some other view
      // type.
      return new ZmCardviewWebinarPracticeSessionBinding((CardView) rootView, llStartWebinarArea,
          progressBarBroadcasting, zmBtnStartWebinar, zmStartArea, zmStartWebinarTips);
    }
    // Reached only through a break, so id is the ID of the view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind and never hold a null view.
   */
  private ZmCardviewWebinarPracticeSessionBinding(@NonNull CardView rootView,
      @NonNull LinearLayout llStartWebinarArea, @NonNull ProgressBar progressBarBroadcasting,
      @NonNull ZMTextButton zmBtnStartWebinar, @NonNull LinearLayout zmStartArea,
      @NonNull TextView zmStartWebinarTips) {
    this.rootView = rootView;
    this.llStartWebinarArea = llStartWebinarArea;
    this.progressBarBroadcasting = progressBarBroadcasting;
    this.zmBtnStartWebinar = zmBtnStartWebinar;
    this.zmStartArea = zmStartArea;
    this.zmStartWebinarTips = zmStartWebinarTips;
  }
}
