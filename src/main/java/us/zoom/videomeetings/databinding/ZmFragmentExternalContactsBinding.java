/*
 * Gives typed access to the external contacts screen: a search bar, the contacts list, and the
 * views shown when it has no items. inflate builds the layout and passes its root to bind. bind
 * finds five children in order and throws with the name of the first absent id. It can also wrap a
 * root that was inflated elsewhere.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.contacts.external.ExternalContactsRecyclerView;

public final class ZmFragmentExternalContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMSearchBar edtSearchDummy;

  @NonNull
  public final LinearLayout emptyLinear;

  @NonNull
  public final ExternalContactsRecyclerView externalContactsRecyclerView;

  @NonNull
  public final LinearLayout panelNoItemMsg;

  @NonNull
  public final TextView txtEmptyView;

  /**
   * Private; only bind calls it, after checking that each child was found.
   */
  private ZmFragmentExternalContactsBinding(@NonNull LinearLayout rootView,
      @NonNull ZMSearchBar edtSearchDummy, @NonNull LinearLayout emptyLinear,
      @NonNull ExternalContactsRecyclerView externalContactsRecyclerView,
      @NonNull LinearLayout panelNoItemMsg, @NonNull TextView txtEmptyView) {
    this.rootView = rootView;
    this.edtSearchDummy = edtSearchDummy;
    this.emptyLinear = emptyLinear;
    this.externalContactsRecyclerView = externalContactsRecyclerView;
    this.panelNoItemMsg = panelNoItemMsg;
    this.txtEmptyView = txtEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentExternalContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentExternalContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below so it can be skipped when
    // attachToParent is false, and a true flag needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_fragment_external_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentExternalContactsBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    missingId: {
      id = AppResources.ViewIds.edtSearchDummy;
      ZMSearchBar edtSearchDummy = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchDummy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emptyLinear;
      LinearLayout emptyLinear = ViewBindings.findChildViewById(rootView, id);
      if (emptyLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.externalContactsRecyclerView;
      // If the view with this id is not an ExternalContactsRecyclerView, the implicit cast on
      // assignment throws ClassCastException, not the missing-view error.
      ExternalContactsRecyclerView externalContactsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (externalContactsRecyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNoItemMsg;
      LinearLayout panelNoItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelNoItemMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtEmptyView;
      TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      // The root must be a LinearLayout. That cast is the last check, made only after all five
      // children were found.
      return new ZmFragmentExternalContactsBinding((LinearLayout) rootView, edtSearchDummy,
          emptyLinear, externalContactsRecyclerView, panelNoItemMsg, txtEmptyView);
    }
    // Only reached by a break, with id holding the first missing child. For example, if both
    // emptyLinear and txtEmptyView are absent, emptyLinear's id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
