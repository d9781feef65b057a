/*
 * Binds the zm_polling_search_dummy layout, whose root is a FrameLayout, to two typed children: a
 * ZMCommonTextView and a LinearLayout. inflate builds the tree and passes the root to bind, which
 * finds both views by id and builds the binding through the private constructor, or throws naming
 * the first view it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPollingSearchDummyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMCommonTextView edtSearchDummy;

  @NonNull
  public final LinearLayout panelEditSearchDummy;

  @NonNull
  public static ZmPollingSearchDummyBinding inflate( 
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPollingSearchDummyBinding inflate( 
      @NonNull LayoutInflater inflater,  @Nullable ViewGroup parent,
       boolean attachToParent) {
    // attach is always false here; parent only shapes the root's layout params, and the addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_polling_search_dummy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed as FrameLayout, matching the cast in bind.
    return rootView;
  }

  private ZmPollingSearchDummyBinding( @NonNull FrameLayout rootView,
       @NonNull ZMCommonTextView edtSearchDummy,  @NonNull LinearLayout panelEditSearchDummy) {
    this.rootView = rootView;
    this.edtSearchDummy = edtSearchDummy;
    this.panelEditSearchDummy = panelEditSearchDummy;
  }

  @NonNull
  public static ZmPollingSearchDummyBinding bind( @NonNull View rootView) {
    // Updated before each lookup so that after a break it names the view that was absent.
    int id;
    missingId: {
      id = R.id.edtSearchDummy;
      // Bound as ZMCommonTextView; a view of another class under this id throws ClassCastException
      // on this assignment.
      ZMCommonTextView edtSearchDummy = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchDummy == null) {
        break missingId;
      }

      id = R.id.panelEditSearchDummy;
      LinearLayout panelEditSearchDummy = ViewBindings.findChildViewById(rootView, id);
      if (panelEditSearchDummy == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ZmPollingSearchDummyBinding((FrameLayout) rootView, edtSearchDummy,
          panelEditSearchDummy);
    }
    // If edtSearchDummy is missing, panelEditSearchDummy is never checked and only edtSearchDummy
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
