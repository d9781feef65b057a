/*
 * Binds the zm_fragment_wfm_main layout to six typed child views under a FrameLayout root: a title
 * bar with a title layout, close button and title text, a progress bar, and a container frame.
 * inflate creates the tree and passes the root to bind. bind finds each view by id in order, then
 * builds the binding through the private constructor. A missing id ends the search with a
 * NullPointerException naming that id, so every field of a returned binding is set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentWfmMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public fields are final, set only by the constructor, and never null on a binding that
   * bind returns.
   */
  @NonNull
  public final LinearLayout txtTitlesLayout;

  @NonNull
  public final AppCompatButton zmTasksBtnClose;

  @NonNull
  public final AppCompatTextView zmTasksBtnTitle;

  @NonNull
  public final FrameLayout zoomtasksContainerWebview;

  @NonNull
  public final ProgressBar zoomtasksProgress;

  @NonNull
  public final ZMIOSStyleTitlebarLayout zoomtasksTitleBar;

  @NonNull
  public static ZmFragmentWfmMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentWfmMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params while the explicit
    // addView below does the attaching.
    View root = inflater.inflate(AppResources.layout.zm_fragment_wfm_main, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind, which has already checked each view for null.
   */
  private ZmFragmentWfmMainBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout txtTitlesLayout, @NonNull AppCompatButton zmTasksBtnClose,
      @NonNull AppCompatTextView zmTasksBtnTitle, @NonNull FrameLayout zoomtasksContainerWebview,
      @NonNull ProgressBar zoomtasksProgress,
      @NonNull ZMIOSStyleTitlebarLayout zoomtasksTitleBar) {
    this.rootView = rootView;
    this.txtTitlesLayout = txtTitlesLayout;
    this.zmTasksBtnClose = zmTasksBtnClose;
    this.zmTasksBtnTitle = zmTasksBtnTitle;
    this.zoomtasksContainerWebview = zoomtasksContainerWebview;
    this.zoomtasksProgress = zoomtasksProgress;
    this.zoomtasksTitleBar = zoomtasksTitleBar;
  }

  @NonNull
  public static ZmFragmentWfmMainBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that a missing view can be named in the exception.
    int id;
    // A null from any lookup breaks out of this block to the throw. Only a run that finds all six
    // views returns a binding.
    missingId: {
      id = AppResources.ViewIds.txt_titles_layout;
      LinearLayout txtTitlesLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtTitlesLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_tasks_btn_close;
      AppCompatButton zmTasksBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (zmTasksBtnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_tasks_btn_title;
      AppCompatTextView zmTasksBtnTitle = ViewBindings.findChildViewById(rootView, id);
      if (zmTasksBtnTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zoomtasks_container_webview;
      FrameLayout zoomtasksContainerWebview = ViewBindings.findChildViewById(rootView, id);
      if (zoomtasksContainerWebview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zoomtasks_progress;
      ProgressBar zoomtasksProgress = ViewBindings.findChildViewById(rootView, id);
      if (zoomtasksProgress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zoomtasks_title_bar;
      ZMIOSStyleTitlebarLayout zoomtasksTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (zoomtasksTitleBar == null) {
        break missingId;
      }

      // The FrameLayout cast assumes that root type. Another root type throws ClassCastException
      // here rather than the NullPointerException below.
      return new ZmFragmentWfmMainBinding((FrameLayout) rootView, txtTitlesLayout, zmTasksBtnClose,
          zmTasksBtnTitle, zoomtasksContainerWebview, zoomtasksProgress, zoomtasksTitleBar);
    }
    // id is the value from the lookup that failed. For example, if txt_titles_layout is found but
    // zm_tasks_btn_close is not, the message carries zm_tasks_btn_close's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
