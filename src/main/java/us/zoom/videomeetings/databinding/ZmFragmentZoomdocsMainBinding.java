/*
 * Gives typed, final references to nine children of a FrameLayout-rooted layout. The children
 * include buttons, two text views of the same class, a title bar, a ZmShotLayout container, a
 * progress bar and a ZmDocsWebErrorView. A caller either inflates through inflate, which always
 * ends in bind, or calls bind on a root it already has. bind looks the views up one at a time in
 * declaration order. It constructs the binding only when all nine exist, so no field of a returned
 * instance is null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.docs.ui.view.ZmDocsWebErrorView;
import us.zoom.libtools.screenshot.ZmShotLayout;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentZoomdocsMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView zmDocsBtnAicPlus;

  @NonNull
  public final AppCompatButton zmDocsBtnClose;

  @NonNull
  public final AppCompatImageButton zmDocsBtnCloseArrow;

  /**
   * Shares its type with zmDocsErrorTitle, so only the resource ID tells the two apart when
   * binding.
   */
  @NonNull
  public final ZMDynTextSizeTextView zmDocsBtnTitle;

  @NonNull
  public final ZMDynTextSizeTextView zmDocsErrorTitle;

  @NonNull
  public final ZMIOSStyleTitlebarLayout zmDocsTitleBar;

  /**
   * Despite the field name, it is typed as ZmShotLayout, and bind requires the view with this ID
   * to be of that class.
   */
  @NonNull
  public final ZmShotLayout zoomdocsContainerWebview;

  @NonNull
  public final ProgressBar zoomdocsProgress;

  @NonNull
  public final ZmDocsWebErrorView zoomdocsWebError;

  @NonNull
  public static ZmFragmentZoomdocsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, so the root has no container layout params and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentZoomdocsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only supplies layout params, and when
    // attachToParent is true the parent must be non-null for the addView below.
    View root = inflater.inflate(AppResources.layout.zm_fragment_zoomdocs_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmFragmentZoomdocsMainBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView zmDocsBtnAicPlus, @NonNull AppCompatButton zmDocsBtnClose,
      @NonNull AppCompatImageButton zmDocsBtnCloseArrow,
      @NonNull ZMDynTextSizeTextView zmDocsBtnTitle,
      @NonNull ZMDynTextSizeTextView zmDocsErrorTitle,
      @NonNull ZMIOSStyleTitlebarLayout zmDocsTitleBar,
      @NonNull ZmShotLayout zoomdocsContainerWebview, @NonNull ProgressBar zoomdocsProgress,
      @NonNull ZmDocsWebErrorView zoomdocsWebError) {
    this.rootView = rootView;
    this.zmDocsBtnAicPlus = zmDocsBtnAicPlus;
    this.zmDocsBtnClose = zmDocsBtnClose;
    this.zmDocsBtnCloseArrow = zmDocsBtnCloseArrow;
    this.zmDocsBtnTitle = zmDocsBtnTitle;
    this.zmDocsErrorTitle = zmDocsErrorTitle;
    this.zmDocsTitleBar = zmDocsTitleBar;
    this.zoomdocsContainerWebview = zoomdocsContainerWebview;
    this.zoomdocsProgress = zoomdocsProgress;
    this.zoomdocsWebError = zoomdocsWebError;
  }

  @NonNull
  public static ZmFragmentZoomdocsMainBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it still holds the ID of the lookup that
    // failed.
    int id;
    // Each null result breaks to the throw after this block, skipping every later lookup and the
    // constructor.
    missingId: {
      id = AppResources.ViewIds.zm_docs_btn_aic_plus;
      AppCompatImageView zmDocsBtnAicPlus = ViewBindings.findChildViewById(rootView, id);
      if (zmDocsBtnAicPlus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_docs_btn_close;
      AppCompatButton zmDocsBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (zmDocsBtnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_docs_btn_close_arrow;
      AppCompatImageButton zmDocsBtnCloseArrow = ViewBindings.findChildViewById(rootView, id);
      if (zmDocsBtnCloseArrow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_docs_btn_title;
      ZMDynTextSizeTextView zmDocsBtnTitle = ViewBindings.findChildViewById(rootView, id);
      if (zmDocsBtnTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_docs_error_title;
      ZMDynTextSizeTextView zmDocsErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (zmDocsErrorTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_docs_title_bar;
      ZMIOSStyleTitlebarLayout zmDocsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (zmDocsTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zoomdocs_container_webview;
      ZmShotLayout zoomdocsContainerWebview = ViewBindings.findChildViewById(rootView, id);
      if (zoomdocsContainerWebview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zoomdocs_progress;
      ProgressBar zoomdocsProgress = ViewBindings.findChildViewById(rootView, id);
      if (zoomdocsProgress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zoomdocs_web_error;
      ZmDocsWebErrorView zoomdocsWebError = ViewBindings.findChildViewById(rootView, id);
      if (zoomdocsWebError == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException here, after all nine lookups passed.
      return new ZmFragmentZoomdocsMainBinding((FrameLayout) rootView, zmDocsBtnAicPlus,
          zmDocsBtnClose, zmDocsBtnCloseArrow, zmDocsBtnTitle, zmDocsErrorTitle, zmDocsTitleBar,
          zoomdocsContainerWebview, zoomdocsProgress, zoomdocsWebError);
    }
    // For example, if the first four views exist but zm_docs_error_title does not, the exception
    // names that resource, and the title bar and the five views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
