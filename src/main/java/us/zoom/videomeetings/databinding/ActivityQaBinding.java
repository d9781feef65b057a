/*
 * Binds the Q&A screen: a FrameLayout root holding one ZMIgnoreKeyboardLayout. inflate loads the
 * layout and passes its root to bind. bind either returns a binding holding that view or throws a
 * NullPointerException naming the missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIgnoreKeyboardLayout;
import us.zoom.videomeetings.AppResources;

public final class ActivityQaBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

@NonNull
public final ZMIgnoreKeyboardLayout fragmentContent;

@NonNull
public static ActivityQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

/**
 * A true attachToParent needs a non-null parent. The root is added after inflation so that bind
 * works on the root, not the parent.
 */
@NonNull
public static ActivityQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_qa, parent, false);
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

  private ActivityQaBinding(@NonNull FrameLayout rootView,
      @NonNull ZMIgnoreKeyboardLayout fragmentContent) {
    this.rootView = rootView;
    this.fragmentContent = fragmentContent;
  }

@NonNull
public static ActivityQaBinding bind(@NonNull View rootView) {
    // This single required child is checked directly; the search covers only descendants of
    // rootView.
    int id = AppResources.ViewIds.fragmentContent;
    ZMIgnoreKeyboardLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
    if (fragmentContent == null) {
      // The message carries the full "package:type/entry" resource name of fragmentContent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a FrameLayout throws ClassCastException here, only after the child was
    // found.
    return new ActivityQaBinding((FrameLayout) rootView, fragmentContent);
  }
}
