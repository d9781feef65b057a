/*
 * A dialog whose setters only store values. show() builds the whole layout from them each time, so
 * a setter called after show() appears only on the next show(). A tapped row notifies the listener
 * and then dismisses the dialog. A tap on the extra action notifies the listener without
 * dismissing.
 */
package us.zoom.proguard;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An in-call list dialog: a title, up to two subtitle lines and the adapter's rows. A tapped row
 * goes to the listener, then the dialog closes.
 */
public class ActionListDialog extends Dialog {

    /**
     * Only onItemClick must be implemented, because onExtraActionClick has an empty default.
     */
    public interface Listener {
        void onItemClick(int position);

        /** The extra action under the rows was tapped. */
        default void onExtraActionClick() {
        }
    }

    /** A listener that does nothing until a tap it overrides. */
    public static class SimpleActionListener implements Listener {
        @Override
        public void onItemClick(int position) {
        }
    }

    @Nullable
    private CharSequence title;
    @Nullable
    private String subtitle1;
    @Nullable
    private String subtitle2;
    @Nullable
    private ListAdapter adapter;
    @Nullable
    private Listener listener;
    @Nullable
    private String extraAction;

    public ActionListDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Stores the title without calling the superclass, so the window's own title stays unset. The
     * title is shown instead as the first text line in show().
     */
    @Override
    public void setTitle(@Nullable CharSequence title) {
        this.title = title;
    }

    public void setSubtitles(@Nullable String subtitle1, @Nullable String subtitle2) {
        this.subtitle1 = subtitle1;
        this.subtitle2 = subtitle2;
    }

    public void setAdapter(@Nullable ListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /** The text of an action under the rows; none when empty. */
    public void setExtraAction(@Nullable String extraAction) {
        this.extraAction = extraAction;
    }

    /**
     * Null or empty title and subtitle lines are skipped, so with none set the list is the first
     * view.
     */
    @Override
    public void show() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        for (CharSequence line : new CharSequence[] {title, subtitle1, subtitle2}) {
            if (!TextUtils.isEmpty(line)) {
                TextView text = new TextView(getContext());
                text.setText(line);
                content.addView(text);
            }
        }
        ListView list = new ListView(getContext());
        list.setAdapter(adapter);
        // The listener field is read at tap time, so a setListener call made while the dialog is
        // showing still takes effect.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
            // Dismisses even when no listener is set.
            dismiss();
        });
        content.addView(list);
        if (!TextUtils.isEmpty(extraAction)) {
            TextView extra = new TextView(getContext());
            extra.setText(extraAction);
            // Unlike a row tap, this does not dismiss, so the listener must close the dialog
            // itself if needed.
            extra.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onExtraActionClick();
                }
            });
            content.addView(extra);
        }
        // The content must be set before super.show(), so the dialog opens with the freshly built
        // layout.
        setContentView(content);
        super.show();
    }
}
