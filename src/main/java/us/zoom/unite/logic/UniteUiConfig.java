package us.zoom.unite.logic;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * The UI of a unite page put together from parts: the default part (the page's loading line, no close
 * button) and the configurable part, the native title bar the page's navigation config fills; a page
 * that disables it shows no title bar. The builder is a UniteBaseUi.Builder, so the page's UI reads it
 * as it reads any other.
 */
public final class UniteUiConfig {
    private UniteUiConfig() {
    }

    public static class Builder<F extends Fragment> extends UniteBaseUi.Builder<F> {

        public Builder(@NonNull F fragment) {
            super(fragment);
        }

        @NonNull
        public Builder<F> add(@NonNull Component component) {
            component.applyTo(this);
            return this;
        }

        /** A part of the page's UI. */
        public interface Component {
            void applyTo(@NonNull UniteBaseUi.Builder<?> builder);
        }

        /** The default part: the line progress bar while the page loads, no close button. */
        public static class DefaultComponent implements Component {
            @Override
            public void applyTo(@NonNull UniteBaseUi.Builder<?> builder) {
                builder.viewVisible.setProgressBarShow(true).setCloseShow(false);
                builder.viewProgressBar = new ViewProgressBar();
            }
        }

        /** The title bar the page's navigation config fills; disabled, the page shows none. */
        public static class ConfigurableComponent implements Component {
            private boolean enabled = true;

            @NonNull
            public ConfigurableComponent setEnabled(boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            @Override
            public void applyTo(@NonNull UniteBaseUi.Builder<?> builder) {
                builder.viewVisible.setTitleShow(enabled);
            }
        }
    }
}
