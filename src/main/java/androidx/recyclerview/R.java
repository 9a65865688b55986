package androidx.recyclerview;

public final class R {

    private R() {
    }

    public static final class attr {

        private attr() {
        }

        public static final int fastScrollEnabled = 2130968844;
        public static final int fastScrollHorizontalThumbDrawable = 2130968845;
        public static final int fastScrollHorizontalTrackDrawable = 2130968846;
        public static final int fastScrollVerticalThumbDrawable = 2130968847;
        public static final int fastScrollVerticalTrackDrawable = 2130968848;
        public static final int layoutManager = 2130968916;
        public static final int recyclerViewStyle = 2130969095;
        public static final int reverseLayout = 2130969100;
        public static final int spanCount = 2130969123;
        public static final int stackFromEnd = 2130969134;
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int fastscroll_default_thickness = 2131165346;
        public static final int fastscroll_margin = 2131165347;
        public static final int fastscroll_minimum_range = 2131165348;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165356;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165357;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165358;
    }

    public static final class id {

        private id() {
        }

        public static final int item_touch_helper_previous_elevation = 2131362111;
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int[] RecyclerView = new int[]{16842948, 16842987, 16842993, 2130968844, 2130968845,
                2130968846, 2130968847, 2130968848, 2130968916, 2130969100, 2130969123, 2130969134};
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
    }
}
