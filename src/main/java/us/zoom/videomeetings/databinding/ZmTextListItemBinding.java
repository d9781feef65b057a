/*
 * Wraps a layout whose root is itself the text view, so the holder's root and its txt field are
 * the same object and bind does no child lookup. The inflate overloads create the view and pass it
 * straight to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmTextListItemBinding implements ViewBinding {
@NonNull
private final ZMCommonTextView rootView;

@NonNull
public final ZMCommonTextView txt;

@NonNull
public static ZmTextListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ZmTextListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_text_list_item, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@Override
@NonNull
public ZMCommonTextView getRoot() {
    return rootView;
}

private ZmTextListItemBinding(@NonNull ZMCommonTextView rootView, @NonNull ZMCommonTextView txt) {
    this.rootView = rootView;
    this.txt = txt;
}

@NonNull
public static ZmTextListItemBinding bind(@NonNull View rootView) {
    // Without a child lookup nothing else would touch rootView before the cast, so this check is
    // what rejects null with a named message.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // The casts throw ClassCastException if the root is not a ZMCommonTextView; on success
    // getRoot() and txt return the identical view.
    return new ZmTextListItemBinding((ZMCommonTextView) rootView, (ZMCommonTextView) rootView);
}
}
