/*
 * Collects a title, a message, action items and a listener on a ZmAlertDialog builder, then build
 * turns the items' texts into the dialog's rows. Each pick is wired back to its ActionSheetItem.
 * ListDialog itself only wraps the built dialog so it can be shown.
 */
package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.widget.view.ActionMenuItemListener;

/**
 * A dialog offering a list of actions under a title and a message: each row is an ActionSheetItem's text; picking an
 * enabled row closes the dialog and hands the item to the listener (a disabled row only closes it).
 */
public class ListDialog {
    @NonNull
    private final ZmAlertDialog dialog;

    private ListDialog(@NonNull ZmAlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class ListDialogBuilder {
        @NonNull
        private final ZmAlertDialog.AlertDialogBuilder builder;
        @NonNull
        private List<ActionSheetItem> items = new ArrayList<>();
        @Nullable
        private ActionMenuItemListener listener;

        public ListDialogBuilder(@NonNull Context context) {
            builder = new ZmAlertDialog.AlertDialogBuilder(context);
        }

        @NonNull
        public ListDialogBuilder setTitle(@Nullable CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        @NonNull
        public ListDialogBuilder setTitle(@StringRes int titleId) {
            builder.setTitle(titleId);
            return this;
        }

        @NonNull
        public ListDialogBuilder setMessage(@Nullable CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        @NonNull
        public ListDialogBuilder setMessage(@StringRes int messageId) {
            builder.setMessage(messageId);
            return this;
        }

        @NonNull
        public ListDialogBuilder setItems(@NonNull List<ActionSheetItem> items) {
            // Keeps the caller's list itself; the copy is taken only when build runs.
            this.items = items;
            return this;
        }

        @NonNull
        public ListDialogBuilder setOnItemClickListener(@Nullable ActionMenuItemListener listener) {
            this.listener = listener;
            return this;
        }

        @NonNull
        public ListDialog build() {
            // Copying the items keeps the row texts and the click handler on the same list even if
            // the caller later changes the one it passed; a pick with which = 2 reads rows.get(2),
            // the item whose text the third row shows.
            List<ActionSheetItem> rows = new ArrayList<>(items);
            CharSequence[] texts = new CharSequence[rows.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = rows.get(i).getText();
            }
            builder.setItems(texts, (d, which) -> {
                ActionSheetItem item = rows.get(which);
                // The listener field is read at click time, so a listener set on the builder after
                // build still gets picks. A null listener or a disabled item delivers nothing.
                if (listener != null && item.isEnabled()) {
                    listener.onPopupItemSelect(item);
                }
            });
            // Each call to build creates a new dialog from the same underlying builder, with the
            // items and listener as they stand at that moment.
            return new ListDialog(builder.create());
        }
    }
}
