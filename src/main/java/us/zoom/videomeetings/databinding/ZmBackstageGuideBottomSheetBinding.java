/*
 * Holds typed references to the views of the zm_backstage_guide_bottom_sheet layout. These are a
 * view pager with its indexer strip, a pause image, a notice view and a confirm button, plus three
 * container views that may be absent. inflate builds the tree and passes it to bind, which looks
 * each child up by ID below the root, and the private constructor then stores the results. Unlike
 * the required views, the three optional ones are stored as null when not found, so callers must
 * check them before use.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import us.zoom.videomeetings.AppResources;

public final class ZmBackstageGuideBottomSheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnGot;

  /**
   * This field, flGuide and llGuide are nullable. When the layout lacks the ID, bind stores null
   * here instead of throwing, so every use needs a null check.
   */
  @Nullable
  public final ConstraintLayout constraintGuide;

  @Nullable
  public final FrameLayout flGuide;

  @NonNull
  public final ViewPager guideViewpager;

  @NonNull
  public final ImageView imgPause;

  @Nullable
  public final LinearLayout llGuide;

  @NonNull
  public final View txtNotice;

  @NonNull
  public final LinearLayout vpIndexer;

  private ZmBackstageGuideBottomSheetBinding(@NonNull View rootView, @NonNull Button btnGot,
      @Nullable ConstraintLayout constraintGuide, @Nullable FrameLayout flGuide,
      @NonNull ViewPager guideViewpager, @NonNull ImageView imgPause,
      @Nullable LinearLayout llGuide, @NonNull View txtNotice, @NonNull LinearLayout vpIndexer) {
    this.rootView = rootView;
    this.btnGot = btnGot;
    this.constraintGuide = constraintGuide;
    this.flGuide = flGuide;
    this.guideViewpager = guideViewpager;
    this.imgPause = imgPause;
    this.llGuide = llGuide;
    this.txtNotice = txtNotice;
    this.vpIndexer = vpIndexer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmBackstageGuideBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBackstageGuideBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself rather than parent, which is
    // what bind expects; parent only supplies layout params. If attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(AppResources.layout.zm_backstage_guide_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmBackstageGuideBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.btnGot;
      Button btnGot = ViewBindings.findChildViewById(rootView, id);
      if (btnGot == null) {
        break missingId;
      }

      // There is no null check here: a missing constraintGuide just yields a null field.
      // Overwriting id is harmless, because every later required lookup sets id again before it
      // can break.
      id = AppResources.ViewIds.constraintGuide;
      ConstraintLayout constraintGuide = ViewBindings.findChildViewById(rootView, id);

      id = AppResources.ViewIds.flGuide;
      FrameLayout flGuide = ViewBindings.findChildViewById(rootView, id);

      id = AppResources.ViewIds.guideViewpager;
      ViewPager guideViewpager = ViewBindings.findChildViewById(rootView, id);
      if (guideViewpager == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgPause;
      ImageView imgPause = ViewBindings.findChildViewById(rootView, id);
      if (imgPause == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llGuide;
      LinearLayout llGuide = ViewBindings.findChildViewById(rootView, id);

      id = AppResources.ViewIds.txtNotice;
      View txtNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtNotice == null) {
        break missingId;
      }

      id = AppResources.ViewIds.vpIndexer;
      LinearLayout vpIndexer = ViewBindings.findChildViewById(rootView, id);
      if (vpIndexer == null) {
        break missingId;
      }

      return new ZmBackstageGuideBottomSheetBinding(rootView, btnGot, constraintGuide, flGuide,
          guideViewpager, imgPause, llGuide, txtNotice, vpIndexer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the ID of the first required view that was not found, and the message carries its
    // resource name. For example, if only vpIndexer is missing, the message names vpIndexer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
