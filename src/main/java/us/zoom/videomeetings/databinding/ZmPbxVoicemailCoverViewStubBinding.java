/*
 * Wraps a layout whose root is itself a PBXVoicemailListCoverView, with no child lookups. bind
 * casts the given view and stores it as both rootView and voicemailCoverView, so the two fields
 * hold the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.coverview.PBXVoicemailListCoverView;

public final class ZmPbxVoicemailCoverViewStubBinding implements ViewBinding {
    @NonNull
    private final PBXVoicemailListCoverView rootView;

    /**
     * Same object as rootView, offered as a public field for direct typed access.
     */
    @NonNull
    public final PBXVoicemailListCoverView voicemailCoverView;

    @NonNull
    public static ZmPbxVoicemailCoverViewStubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxVoicemailCoverViewStubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. attachToParent may be true only when parent is
        // non-null, because addView is called on it.
        View root = inflater.inflate(AppResources.layout.zm_pbx_voicemail_cover_view_stub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public PBXVoicemailListCoverView getRoot() {
        return rootView;
    }

    private ZmPbxVoicemailCoverViewStubBinding(@NonNull PBXVoicemailListCoverView rootView,
            @NonNull PBXVoicemailListCoverView voicemailCoverView) {
        this.rootView = rootView;
        this.voicemailCoverView = voicemailCoverView;
    }

    @NonNull
    public static ZmPbxVoicemailCoverViewStubBinding bind(@NonNull View view) {
        // An explicit null check, because no child lookup would otherwise reject a null view. The
        // message names rootView rather than a resource id.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // A view of any other class throws ClassCastException here.
        PBXVoicemailListCoverView voicemailCoverView = (PBXVoicemailListCoverView) view;

        return new ZmPbxVoicemailCoverViewStubBinding((PBXVoicemailListCoverView) view,
                voicemailCoverView);
    }
}
