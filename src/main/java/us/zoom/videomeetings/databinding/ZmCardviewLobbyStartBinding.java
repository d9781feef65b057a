/*
 * Gives typed access to the views of the zm_cardview_lobby_start layout, whose root is a CardView.
 * Both inflate overloads end in bind, which looks up six required child views by ID in a fixed
 * order and passes them to the private constructor. As a result, an instance exists only when
 * every view was found. A missing view stops binding with a NullPointerException naming that
 * view's resource ID, and a root of any other type fails the cast in bind.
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

public final class ZmCardviewLobbyStartBinding implements ViewBinding {
  /**
   * Private, and handed out through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar progressBarBroadcasting;

  @NonNull
  public final TextView tips;

  /**
   * Looked up by the ID zm_btn_not_now; the field name and the layout ID are spelled differently.
   */
  @NonNull
  public final ZMTextButton zmBtnNotNow;

  @NonNull
  public final ZMTextButton zmBtnStart;

  @NonNull
  public final LinearLayout zmNotnowArea;

  @NonNull
  public final LinearLayout zmStartArea;

  @NonNull
  public static ZmCardviewLobbyStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCardviewLobbyStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params.
    // The addView below does the attaching and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(AppResources.layout.zm_cardview_lobby_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmCardviewLobbyStartBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Example: if progressBarBroadcasting is present but tips is missing, id holds the tips ID at
    // the break, and the later four lookups never run.
    missingId: {
      id = AppResources.ViewIds.progressBarBroadcasting;
      ProgressBar progressBarBroadcasting = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBroadcasting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_btn_not_now;
      ZMTextButton zmBtnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (zmBtnNotNow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_btn_start;
      ZMTextButton zmBtnStart = ViewBindings.findChildViewById(rootView, id);
      if (zmBtnStart == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zmNotnowArea;
      LinearLayout zmNotnowArea = ViewBindings.findChildViewById(rootView, id);
      if (zmNotnowArea == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zmStartArea;
      LinearLayout zmStartArea = ViewBindings.findChildViewById(rootView, id);
      if (zmStartArea == null) {
        break missingId;
      }

      // Assumes the layout root is a CardView; any other root type throws ClassCastException here.
      return new ZmCardviewLobbyStartBinding((CardView) rootView, progressBarBroadcasting, tips,
          zmBtnNotNow, zmBtnStart, zmNotnowArea, zmStartArea);
    }
    // getResourceName turns the int ID into a package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  private ZmCardviewLobbyStartBinding(@NonNull CardView rootView,
      @NonNull ProgressBar progressBarBroadcasting, @NonNull TextView tips,
      @NonNull ZMTextButton zmBtnNotNow, @NonNull ZMTextButton zmBtnStart,
      @NonNull LinearLayout zmNotnowArea, @NonNull LinearLayout zmStartArea) {
    this.rootView = rootView;
    this.progressBarBroadcasting = progressBarBroadcasting;
    this.tips = tips;
    this.zmBtnNotNow = zmBtnNotNow;
    this.zmBtnStart = zmBtnStart;
    this.zmNotnowArea = zmNotnowArea;
    this.zmStartArea = zmStartArea;
  }
}
