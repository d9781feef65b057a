/*
 * Holds int Android resource ids grouped by resource type, and private constructors stop
 * instantiation.
 */
package androidx.compose.foundation;

public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class IdResources {
        public static final int compose_prefetch_scheduler;

        static {
            compose_prefetch_scheduler = 2131363328;
        }

        private IdResources() {
        }
    }

    public static final class string {
        /**
         * A constant expression makes this a compile-time constant that javac copies into the
         * classes using it, while the two fields below are set in the static block and read at run
         * time.
         */
        public static final int autofill = 2131951668;
        public static final int tooltip_description;
        public static final int tooltip_label;

        static {
            tooltip_description = 2131952740;
            tooltip_label = 2131952741;
        }

        private string() {
        }
    }
}
