/*
 * Binds the SIP greeting player screen: a ConstraintLayout root holding an end call image, a
 * refresh button, a player panel and a name text. inflate loads the layout and passes its root to
 * bind. bind finds the children in order and throws a NullPointerException naming the first
 * missing id. Otherwise it stores the views in final fields, with contentView being the root
 * itself.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.sip.videomail.SipInGreetingPlayerPanelView;

import us.zoom.videomeetings.AppResources;

public final class ActivitySipGreetingPlayerBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final AppCompatImageView btnEndCall;

@NonNull
public final ImageButton btnRefresh;

/**
 * Holds the same object as rootView; bind fills it by casting the root.
 */
@NonNull
public final ConstraintLayout contentView;

@NonNull
public final SipInGreetingPlayerPanelView panelInCall;

@NonNull
public final TextView txtOneBuddyName;

@NonNull
public static ActivitySipGreetingPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

/**
 * When attachToParent is true, parent must be non-null. The root is attached after inflation so
 * that bind receives the layout root.
 */
@NonNull
public static ActivitySipGreetingPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_sip_greeting_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
  }

  private ActivitySipGreetingPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnEndCall, @NonNull ImageButton btnRefresh,
      @NonNull ConstraintLayout contentView, @NonNull SipInGreetingPlayerPanelView panelInCall,
      @NonNull TextView txtOneBuddyName) {
    this.rootView = rootView;
    this.btnEndCall = btnEndCall;
    this.btnRefresh = btnRefresh;
    this.contentView = contentView;
    this.panelInCall = panelInCall;
    this.txtOneBuddyName = txtOneBuddyName;
  }

@NonNull
public static ActivitySipGreetingPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Any lookup that returns null breaks out with id still set to that view's id.
    missingId: {
      id = AppResources.ViewIds.btnEndCall;
      AppCompatImageView btnEndCall = ViewBindings.findChildViewById(rootView, id);
      if (btnEndCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnRefresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      // findChildViewById does not match the root, so the root is cast here. A root of another
      // type fails with ClassCastException before panelInCall and txtOneBuddyName are checked.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.panelInCall;
      SipInGreetingPlayerPanelView panelInCall = ViewBindings.findChildViewById(rootView, id);
      if (panelInCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOneBuddyName;
      TextView txtOneBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (txtOneBuddyName == null) {
        break missingId;
      }

      // The repeated cast yields the same object as contentView, so rootView and contentView are
      // one view.
      return new ActivitySipGreetingPlayerBinding((ConstraintLayout) rootView, btnEndCall, btnRefresh,
          contentView, panelInCall, txtOneBuddyName);
    }
    // For example, if btnRefresh is absent, the message names btnRefresh and no later lookup or
    // cast runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
