package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.zmsg.view.mm.message.menus.MenuArgs;

/** Builds a message menu's entries from its configuration and the source (the message, or one of its files). */
public class MenuBuilder {
    @NonNull
    private final MenuConfig config;

    public MenuBuilder(@NonNull MenuConfig config) {
        this.config = config;
    }

    @NonNull
    public <T> Request<T> withSource(@NonNull MenuArgs.Source<T> source) {
        return new Request<>(config, source);
    }

    /** The menu of one source under the configuration. */
    public static final class Request<T> {
        @NonNull
        private final MenuConfig config;
        @NonNull
        private final MenuArgs.Source<T> source;

        Request(@NonNull MenuConfig config, @NonNull MenuArgs.Source<T> source) {
            this.config = config;
            this.source = source;
        }

        @NonNull
        public T get() {
            return source.build(config);
        }
    }
}
