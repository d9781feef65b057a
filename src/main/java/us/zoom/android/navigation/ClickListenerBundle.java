/*
 * Routes a view click to one of two static handlers: a navigation menu item click or a sticker
 * click. Four captured objects are stored untyped and cast per branch. The clicked view is
 * appended as the last argument.
 */
package us.zoom.android.navigation;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;

import us.zoom.proguard.NavigationMenuItem;
import us.zoom.proguard.StickerEvent;
import us.zoom.zmsg.view.mm.sticker.StickerListAdapter;

public final class ClickListenerBundle implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The kind is the last parameter, after the four captured values. A call that moves it to the
     * front would be stored in the wrong field.
     */
    public ClickListenerBundle(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only kind 0 reaches the menu handler; every other value runs the sticker handler.
        switch (this.kind) {
            case 0:
                // The menu item handler receives the host fragment, an anchor view, the menu item
                // and the target fragment, followed by the view that was clicked.
                ZmNavigationParentFragment.onMenuItemClicked((ZmNavigationParentFragment) this.first, (View) this.second, (NavigationMenuItem) this.third, (Fragment) this.fourth, view);
                break;
            default:
                StickerListAdapter.StickerViewHolder.onStickerClick((StickerEvent) this.first, (List) this.second, (StickerListAdapter.StickerViewHolder) this.third, (StickerListAdapter.StickerItem) this.fourth, view);
                break;
        }
    }
}
