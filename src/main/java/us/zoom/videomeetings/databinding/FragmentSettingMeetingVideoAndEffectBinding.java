/*
 * Binds the views of the fragment_setting_meeting_video_and_effect layout to typed fields, so
 * callers reach them without looking them up by id. inflate creates the view tree and hands it to
 * bind. bind looks up eleven views in a fixed order and either returns a binding that holds all of
 * them or throws, naming the first id it could not find. The constructor is private and only bind
 * calls it, so once a binding exists every field is set and non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * View binding for fragment_setting_meeting_video_and_effect.
 */
public final class FragmentSettingMeetingVideoAndEffectBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is typed LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCheckedTextView chkHDVideo;

  @NonNull
  public final ZMCheckedTextView chkMirrorEffect;

  @NonNull
  public final LinearLayout optionAdvance;

  @NonNull
  public final LinearLayout optionAppearanceGroup;

  @NonNull
  public final LinearLayout optionHDVideo;

  @NonNull
  public final LinearLayout optionMirrorEffect;

  @NonNull
  public final LinearLayout optionVideoAspectRatio;

  @NonNull
  public final LinearLayout optionVirtualBackgroundLifecycle;

  @NonNull
  public final ZMPrismDefaultTopBar panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtVideoAspectRatioSelection;

  @NonNull
  public final ZMCommonTextView txtVirtualBackgroundLifecycleSelection;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked for null.
   */
  private FragmentSettingMeetingVideoAndEffectBinding(@NonNull LinearLayout rootView, @NonNull ZMCheckedTextView chkHDVideo,
      @NonNull ZMCheckedTextView chkMirrorEffect, @NonNull LinearLayout optionAdvance,
      @NonNull LinearLayout optionAppearanceGroup, @NonNull LinearLayout optionHDVideo,
      @NonNull LinearLayout optionMirrorEffect,
      @NonNull LinearLayout optionVideoAspectRatio,
      @NonNull LinearLayout optionVirtualBackgroundLifecycle,
      @NonNull ZMPrismDefaultTopBar panelTitleBar,
      @NonNull ZMCommonTextView txtVideoAspectRatioSelection,
      @NonNull ZMCommonTextView txtVirtualBackgroundLifecycleSelection) {
    this.rootView = rootView;
    this.chkHDVideo = chkHDVideo;
    this.chkMirrorEffect = chkMirrorEffect;
    this.optionAdvance = optionAdvance;
    this.optionAppearanceGroup = optionAppearanceGroup;
    this.optionHDVideo = optionHDVideo;
    this.optionMirrorEffect = optionMirrorEffect;
    this.optionVideoAspectRatio = optionVideoAspectRatio;
    this.optionVirtualBackgroundLifecycle = optionVirtualBackgroundLifecycle;
    this.panelTitleBar = panelTitleBar;
    this.txtVideoAspectRatioSelection = txtVideoAspectRatioSelection;
    this.txtVirtualBackgroundLifecycleSelection = txtVirtualBackgroundLifecycleSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's XML
   * layout attributes are not applied until the root is added to a view group.
   */
  @NonNull
  public static FragmentSettingMeetingVideoAndEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingMeetingVideoAndEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params. The
    // addView below does the attaching, which keeps root, not the parent, as the view handed to
    // bind.
    View root = inflater.inflate(AppResources.layout.fragment_setting_meeting_video_and_effect, parent, false);
    // A true attachToParent expects a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from a view tree that already exists. rootView must be a LinearLayout, or
   * the cast at the end throws ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static FragmentSettingMeetingVideoAndEffectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so breaking out of this block leaves id
    // holding the id that was not found, and the lines after the block report that one. For
    // example, if chkHDVideo is found and chkMirrorEffect is not, the block is left with id set to
    // chkMirrorEffect's id, and no later view is looked up.
    missingId: {
      id = AppResources.ViewIds.chkHDVideo;
      ZMCheckedTextView chkHDVideo = ViewBindings.findChildViewById(rootView, id);
      if (chkHDVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkMirrorEffect;
      ZMCheckedTextView chkMirrorEffect = ViewBindings.findChildViewById(rootView, id);
      if (chkMirrorEffect == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionAdvance;
      LinearLayout optionAdvance = ViewBindings.findChildViewById(rootView, id);
      if (optionAdvance == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionAppearanceGroup;
      LinearLayout optionAppearanceGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionAppearanceGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionHDVideo;
      LinearLayout optionHDVideo = ViewBindings.findChildViewById(rootView, id);
      if (optionHDVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionMirrorEffect;
      LinearLayout optionMirrorEffect = ViewBindings.findChildViewById(rootView, id);
      if (optionMirrorEffect == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionVideoAspectRatio;
      LinearLayout optionVideoAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (optionVideoAspectRatio == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionVirtualBackgroundLifecycle;
      LinearLayout optionVirtualBackgroundLifecycle = ViewBindings.findChildViewById(rootView, id);
      if (optionVirtualBackgroundLifecycle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMPrismDefaultTopBar panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtVideoAspectRatioSelection;
      ZMCommonTextView txtVideoAspectRatioSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoAspectRatioSelection == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtVirtualBackgroundLifecycleSelection;
      ZMCommonTextView txtVirtualBackgroundLifecycleSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtVirtualBackgroundLifecycleSelection == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new FragmentSettingMeetingVideoAndEffectBinding((LinearLayout) rootView, chkHDVideo, chkMirrorEffect, optionAdvance, optionAppearanceGroup, optionHDVideo,
          optionMirrorEffect, optionVideoAspectRatio, optionVirtualBackgroundLifecycle,
          panelTitleBar, txtVideoAspectRatioSelection,
          txtVirtualBackgroundLifecycleSelection);
    }
    // getResourceName turns the int id into its package:type/entry name so the message names the
    // view; an id with no name makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends bind with an exception, so a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
