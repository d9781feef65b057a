/*
 * Holds resource identifier constants for the RecyclerView widget, grouped into nested classes by
 * resource kind. The outer class and every nested class have private constructors, so the
 * constants are reached only through their static fields.
 */
package androidx.recyclerview;

public final class R_2 {

    public static final class dimen {
        public static final int fastscroll_default_thickness = 2131165504;
        public static final int fastscroll_margin = 2131165505;
        public static final int fastscroll_minimum_range = 2131165506;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165630;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165631;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165632;

        private dimen() {
        }
    }

    public static final class id_2 {
        public static final int item_touch_helper_previous_elevation = 2131364934;

        private id_2() {
        }
    }

    public static final class attr {
        public static final int fastScrollEnabled = 2130969193;
        public static final int fastScrollHorizontalThumbDrawable = 2130969194;
        public static final int fastScrollHorizontalTrackDrawable = 2130969195;
        public static final int fastScrollVerticalThumbDrawable = 2130969196;
        public static final int fastScrollVerticalTrackDrawable = 2130969197;
        public static final int layoutManager = 2130969625;
        public static final int recyclerViewStyle = 2130970140;
        public static final int reverseLayout = 2130970149;
        public static final int spanCount = 2130970278;
        public static final int stackFromEnd = 2130970298;

        private attr() {
        }
    }

    /**
     * Each RecyclerView_ constant is an index into the RecyclerView array below, not a resource id
     * itself.
     */
    public static final class styleable {
        /**
         * The indices follow array position, not declaration order: orientation is 0,
         * clipToPadding is 1 and descendantFocusability is 2.
         */
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_stackFromEnd = 11;
        /**
         * The entries are in ascending numeric order and line up with the index constants. For
         * example, RecyclerView_spanCount is 10, and entry 10 equals attr.spanCount; entry 3
         * equals attr.fastScrollEnabled. The first three entries have no counterpart in attr.
         * Inserting or reordering an entry shifts every later position, so each index constant
         * after it must change to match.
         */
        public static final int[] RecyclerView = {16842948, 16842987, 16842993, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969625, 2130970149, 2130970278, 2130970298};

        private styleable() {
        }
    }

    private R_2() {
    }
}
