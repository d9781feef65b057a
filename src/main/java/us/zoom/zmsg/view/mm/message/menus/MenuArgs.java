package us.zoom.zmsg.view.mm.message.menus;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.FileMenuItem;
import us.zoom.proguard.MenuConfig;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.zmsg.model.MMZoomFile;

/** The sources a message menu is built from. */
public final class MenuArgs {
    private MenuArgs() {
    }

    /** Builds the entries of a menu under its configuration. */
    public interface Source<T> {
        @NonNull
        T build(@NonNull MenuConfig config);
    }

    /**
     * A file of a message: the nav context's file entries, none when the page may not act on the message or the file's
     * actions are off.
     */
    public static final class FileParams implements Source<List<FileMenuItem>> {
        @NonNull
        private final ChatMessageItem message;
        @NonNull
        private final ZMActivity activity;
        @NonNull
        private final MMZoomFile file;

        public FileParams(@NonNull ChatMessageItem message, @NonNull ZMActivity activity, @NonNull MMZoomFile file) {
            this.message = message;
            this.activity = activity;
            this.file = file;
        }

        @NonNull
        @Override
        public List<FileMenuItem> build(@NonNull MenuConfig config) {
            if (!config.accepts() || !config.actionsEnabled) {
                return new ArrayList<>();
            }
            return config.getProvider().getFileMenuItems(message, activity, file);
        }
    }
}
