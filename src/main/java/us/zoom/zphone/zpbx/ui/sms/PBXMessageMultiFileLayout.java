/*
 * Shows a vertical stack of file rows, one PBXMessageMultiFileView per attachment, and passes
 * their clicks and long clicks on to a MultiFileClickListener. bindFiles copies the list, then has
 * updateChildViews add or hide child rows so that exactly the first files.size() children are
 * visible. It then gives each of those rows this layout as its click target, its position as
 * index, and its attachment. Because rows keep the index set here, the index a listener receives
 * is the attachment's position in the last bound list.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.AttachmentItem;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.DisplayUtils;

public class PBXMessageMultiFileLayout extends LinearLayout implements PBXMessageMultiFileView.FileClickListener {

    @Nullable
    MultiFileClickListener listener;
    @NonNull
    private final List<AttachmentItem> files = new ArrayList<>();

    public PBXMessageMultiFileLayout(Context context) {
        super(context);
    }

    public PBXMessageMultiFileLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PBXMessageMultiFileLayout(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PBXMessageMultiFileLayout(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void bindFiles(@NonNull List<AttachmentItem> aFiles, boolean outgoing) {
        // An empty list only hides the layout; the stored files and the existing rows stay as they
        // were.
        if (CollectionUtils.isEmpty(aFiles)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        files.clear();
        files.addAll(aFiles);
        setVisibility(VISIBLE);
        updateChildViews();
        // Each child up to files.size() is cast to PBXMessageMultiFileView, which holds for every
        // row that updateChildViews creates.
        for (int i = 0; i < files.size(); i++) {
            PBXMessageMultiFileView itemFileView = (PBXMessageMultiFileView) getChildAt(i);
            AttachmentItem file = files.get(i);
            itemFileView.setMultiFileViewClick(PBXMessageMultiFileLayout.this);
            itemFileView.setIndex(i);
            itemFileView.bindFile(file, outgoing);
        }

    }

    /**
     * Reuses rows rather than removing them. With 5 rows and 3 files, rows 3 and 4 become GONE and
     * rows 0 to 2 become VISIBLE. With 1 row and 3 files, two rows are added.
     */
    private void updateChildViews() {

        final int newCount = files.size();
        final int oldCount = getChildCount();

        if (newCount != oldCount) {
            if (oldCount > newCount) {
                for (int i = newCount; i < oldCount; i++) {
                    View view = getChildAt(i);
                    view.setVisibility(GONE);
                }
            } else {
                int add = newCount - oldCount;
                for (int i = 0; i < add; i++) {
                    PBXMessageMultiFileView fileView = new PBXMessageMultiFileView(getContext());
                    fileView.setCorner(10);
                    addView(fileView);
                    // Every added row except the very first child gets a 2dp top gap; the first
                    // child keeps its default params.
                    if (1 != getChildCount()) {
                        LayoutParams layoutParams = new LayoutParams(fileView.getLayoutParams());
                        layoutParams.topMargin = DisplayUtils.dip2px(getContext(), 2);
                        fileView.setLayoutParams(layoutParams);
                    }
                }
            }
        }

        // Rows hidden earlier by a longer list are made visible again here.
        for (int i = 0; i < newCount; i++) {
            View view = getChildAt(i);
            view.setVisibility(VISIBLE);
        }

    }

    @Override
    public void onFileClick(View view, int index) {
        if (listener != null) {
            listener.onItemClick(view, index);
        }
    }

    @Override
    public void onFileLongClick(View view, int index) {
        if (listener != null) {
            listener.onItemLongClick(view, index);
        }
    }

    /**
     * Leaves only the row at index visible. INVISIBLE keeps the other rows' space, so the layout
     * height does not change. An out-of-range index hides all bound rows.
     */
    public void selectChild(int index) {
        for (int i = 0; i < files.size(); i++) {
            PBXMessageMultiFileView item = (PBXMessageMultiFileView) getChildAt(i);
            item.setVisibility(i == index ? VISIBLE : INVISIBLE);
        }
    }

    public void setMultiFileViewClick(@Nullable MultiFileClickListener listener) {
        this.listener = listener;
    }

    public interface MultiFileClickListener {
        void onItemLongClick(View view, int index);

        void onItemClick(View view, int index);
    }

}
