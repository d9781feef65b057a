/*
 * Binds a layout whose root is itself a PrivateStickerListView, exposed both through getRoot and
 * as privateStickerListView. inflate creates the view, optionally adds it to a parent, and calls
 * bind. bind looks up no children: it rejects null with a NullPointerException whose message is
 * "rootView", then casts the view, so any other root type throws ClassCastException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.sticker.PrivateStickerListView;

public final class ZmPrivateStickerListStubBinding implements ViewBinding {
    @NonNull
    private final PrivateStickerListView rootView;

    @NonNull
    public final PrivateStickerListView privateStickerListView;

    @NonNull
    public static ZmPrivateStickerListStubBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Returns a detached view with no parent layout parameters.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPrivateStickerListStubBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the inflater returning the list view itself rather than the parent;
        // the flag below decides attachment.
        View view = layoutInflater.inflate(AppResources.layout.zm_private_sticker_list_stub, viewGroup, false);
        // A true flag requires a non-null parent, or addView throws.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public PrivateStickerListView getRoot() {
        return rootView;
    }

    private ZmPrivateStickerListStubBinding(@NonNull PrivateStickerListView rootView, @NonNull PrivateStickerListView privateStickerListView) {
        this.rootView = rootView;
        this.privateStickerListView = privateStickerListView;
    }

    @NonNull
    public static ZmPrivateStickerListStubBinding bind(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // Both fields receive this same instance.
        PrivateStickerListView privateStickerListView = (PrivateStickerListView) view;
        return new ZmPrivateStickerListStubBinding((PrivateStickerListView) view, privateStickerListView);
    }
}
