package us.zoom.proguard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.adapter.ZMMenuAdapter;
import us.zoom.uicommon.widget.popwindow.ZMPopupWindow;
import us.zoom.videomeetings.AppResources;

/**
 * A menu popup of the in-call status views: the given content view, whose menu list shows the adapter's rows,
 * placed in the anchor's window. With clickable rows, a tapped row goes to onStatusChanged and on to the
 * menu item listener; the popup stays open (the listener closes it when it wants).
 */
public class PbxFragmentHost extends ZMPopupWindow {

    /** Told which row of the menu was tapped. */
    public interface PbxFragmentListener {
        void onStatusChanged(BaseMenuItem item);
    }

    /** Told when the popup has closed. */
    public interface OnDismissListener {
        void onDismiss(PbxFragmentHost host);
    }

    @NonNull
    private final View anchor;
    @Nullable
    protected PbxFragmentListener listener;

    public PbxFragmentHost(@NonNull Activity activity, @NonNull Context context, @NonNull View contentView,
            @NonNull ZMMenuAdapter<?> adapter, @NonNull View anchor, int width, int height, boolean clickable) {
        super(contentView, width, height);
        this.anchor = anchor;
        ListView listView = contentView.findViewById(AppResources.ViewIds.menuListView);
        if (listView != null) {
            listView.setAdapter(adapter);
            if (clickable) {
                listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) ->
                        onStatusChanged(adapter.getItem(position)));
            }
        }
    }

    public void onStatusChanged(@NonNull BaseMenuItem item) {
        if (listener != null) {
            listener.onStatusChanged(item);
        }
    }

    public void setOnMenuItemClickListener(@Nullable PbxFragmentListener listener) {
        this.listener = listener;
    }

    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener == null ? null : (PopupWindow.OnDismissListener) () -> listener.onDismiss(this));
    }

    /** Shows the popup in the anchor's window at (x, y) from the gravity's edges. */
    public void show(int gravity, int x, int y) {
        showAtLocation(anchor, gravity, x, y);
    }

    public void showAt(int gravity, int x, int y) {
        show(gravity, x, y);
    }

    public void close() {
        dismiss();
    }
}
