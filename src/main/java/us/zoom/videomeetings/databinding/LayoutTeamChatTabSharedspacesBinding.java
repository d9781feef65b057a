/*
 * Binds a tab layout whose LinearLayout root contains a single required top bar, itself bound
 * through LayoutZmCommTopbarBinding. bind finds the top_bar view and delegates to the nested
 * binding to resolve its buttons. It stores that nested binding rather than the raw view.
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

import us.zoom.videomeetings.AppResources;

public final class LayoutTeamChatTabSharedspacesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutZmCommTopbarBinding topBar;

  @NonNull
  public static LayoutTeamChatTabSharedspacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamChatTabSharedspacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.layout_team_chat_tab_sharedspaces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private LayoutTeamChatTabSharedspacesBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutZmCommTopbarBinding topBar) {
    this.rootView = rootView;
    this.topBar = topBar;
  }

  @NonNull
  public static LayoutTeamChatTabSharedspacesBinding bind(@NonNull View rootView) {
    int id;
    id = AppResources.ViewIds.top_bar;
    // The view is looked up as a plain View because its type is checked by the nested bind's root
    // cast, not here.
    View topBar = ViewBindings.findChildViewById(rootView, id);
    if (topBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A missing button inside the top bar, or a top bar of the wrong type, surfaces from this
    // nested call before the outer binding is built.
    LayoutZmCommTopbarBinding binding_topBar = LayoutZmCommTopbarBinding.bind(topBar);

    return new LayoutTeamChatTabSharedspacesBinding((LinearLayout) rootView, binding_topBar);
  }
}
