package us.zoom.proguard;

/** What the participant list's invite sheet offers besides the invite apps. */
public final class InviteOptions {
    private InviteOptions() {
    }

    /**
     * The sheet's option bits: 1 SMS apps, 2 e-mail apps, 4 copy link. Placeholder: no line in the tree narrows
     * them, so all three are offered.
     */
    public static final class Flags {
        private Flags() {
        }

        public static int get() {
            return 1 | 2 | 4;
        }
    }
}
