/*
 * Builds the clear-drawings popup. Each of the three rows is wired to report its constant to the
 * listener and then close the popup. The viewers row's visibility is fixed once, in the
 * constructor, from the toolbar callback.
 */
package us.zoom.proguard;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

/**
 * The annotation toolbar's delete choices on a multi-page annotation: clear all drawings, only one's own, or (for
 * the presenter) the viewers'.
 */
public class DeletePopup extends BaseToolbarPopup {

    /**
     * These values reach OnDeleteListener.onDelete to say which row was tapped.
     */
    public static final int CLEAR_ALL = 1;
    public static final int CLEAR_MINE = 2;
    public static final int CLEAR_VIEWERS = 3;

    @Nullable
    private OnDeleteListener onDeleteListener;

    public DeletePopup(@NonNull Context context, @Nullable AnnoToolbarCallback callback) {
        super(context);
        View content = getContentView();
        bind(content.findViewById(R.id.tvClearAll), CLEAR_ALL);
        bind(content.findViewById(R.id.tvClearMine), CLEAR_MINE);
        View viewers = content.findViewById(R.id.tvClearViewer);
        bind(viewers, CLEAR_VIEWERS);
        // A null callback hides the viewers row as well, leaving only the two other choices.
        viewers.setVisibility(callback != null && callback.isPresenter() ? View.VISIBLE : View.GONE);
    }

    private void bind(@NonNull View item, int type) {
        item.setOnClickListener(v -> {
            // The listener is read at tap time, so setOnDeleteListener can be called any time
            // after construction.
            if (onDeleteListener != null) {
                onDeleteListener.onDelete(type);
            }
            // Runs whether or not a listener is set, so with no listener a tap only closes the
            // popup.
            dismiss();
        });
    }

    public void setOnDeleteListener(@Nullable OnDeleteListener listener) {
        onDeleteListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.zm_anno_toolbar_popup_clear;
    }

    public interface OnDeleteListener {
        void onDelete(int type);
    }
}
