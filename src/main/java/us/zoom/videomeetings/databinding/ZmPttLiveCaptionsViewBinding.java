/*
 * Binds the live captions view, whose layout is inflated straight into a caller-supplied parent
 * instead of forming its own root. inflate adds the layout's content to parent and then binds
 * parent itself, so getRoot returns that parent and the three lookups run against it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPttLiveCaptionsViewBinding implements ViewBinding {
  /**
   * Typed as plain View and stored without a cast, since the root is whatever parent the caller
   * passed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismTextView emptyStateText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ZMPrismTextView textView;

  private ZmPttLiveCaptionsViewBinding(@NonNull View rootView,
      @NonNull ZMPrismTextView emptyStateText, @NonNull ScrollView scrollView,
      @NonNull ZMPrismTextView textView) {
    this.rootView = rootView;
    this.emptyStateText = emptyStateText;
    this.scrollView = scrollView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPttLiveCaptionsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // Lookups run in the order empty_state_text, scroll_view, text_view, and the first one
      // missing is the one named in the error.
      id = AppResources.ViewIds.empty_state_text;
      ZMPrismTextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_view;
      ZMPrismTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ZmPttLiveCaptionsViewBinding(rootView, emptyStateText, scrollView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmPttLiveCaptionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check enforces the @NonNull contract at runtime. Without a parent there is
    // nowhere to place the content, and this binding has no parent-free overload.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, so no addView call
    // is needed here.
    inflater.inflate(AppResources.layout.zm_ptt_live_captions_view, parent);
    return bind(parent);
  }
}
