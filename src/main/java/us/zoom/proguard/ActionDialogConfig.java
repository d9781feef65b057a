/*
 * An immutable dialog configuration made only through Builder. The title and adapter are fixed
 * when the Builder is created, and the type, listener and extra text are set by chained setters.
 * build() copies all five values into final fields.
 */
package us.zoom.proguard;

import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** What an in-call list dialog (ActionListDialog) shows: title, rows, an extra action under them, and who hears taps. */
public class ActionDialogConfig {
    @Nullable
    private final String title;
    @Nullable
    private final ListAdapter adapter;
    /**
     * 0 when Builder.setType is never called, which matches none of the listed kinds.
     */
    private final int type;
    @Nullable
    private final ActionListDialog.Listener listener;
    @Nullable
    private final String extraActionText;

    /**
     * Copies the builder's current values, so changing the builder after build() leaves this
     * config as it was. The adapter and listener objects are shared, not copied.
     */
    private ActionDialogConfig(@NonNull Builder builder) {
        title = builder.title;
        adapter = builder.adapter;
        type = builder.type;
        listener = builder.listener;
        extraActionText = builder.extraActionText;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public ListAdapter getAdapter() {
        return adapter;
    }

    /** Which list it is (1: add call, 4: merge, 5: participants). */
    public int getType() {
        return type;
    }

    @Nullable
    public ActionListDialog.Listener getListener() {
        return listener;
    }

    @Nullable
    public String getExtraActionText() {
        return extraActionText;
    }

    public static class Builder {
        @Nullable
        private final String title;
        @Nullable
        private final ListAdapter adapter;
        private int type;
        @Nullable
        private ActionListDialog.Listener listener;
        @Nullable
        private String extraActionText;

        /**
         * Both arguments may be null. They cannot be changed later, unlike the other three values.
         */
        public Builder(@Nullable String title, @Nullable ListAdapter adapter) {
            this.title = title;
            this.adapter = adapter;
        }

        @NonNull
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        @NonNull
        public Builder setListener(@Nullable ActionListDialog.Listener listener) {
            this.listener = listener;
            return this;
        }

        @NonNull
        public Builder setExtraActionText(@Nullable String extraActionText) {
            this.extraActionText = extraActionText;
            return this;
        }

        /**
         * Each call makes a new config, so one builder can produce several configs that differ
         * only in later setter calls.
         */
        @NonNull
        public ActionDialogConfig build() {
            return new ActionDialogConfig(this);
        }
    }
}
