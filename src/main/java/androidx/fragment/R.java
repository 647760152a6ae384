package androidx.fragment;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int fragment_fast_out_extra_slow_in = 2130772026;

        private anim() {
        }
    }

    public static final class animator {
        public static final int fragment_close_enter = 2130837507;
        public static final int fragment_close_exit = 2130837508;
        public static final int fragment_fade_enter = 2130837509;
        public static final int fragment_fade_exit = 2130837510;
        public static final int fragment_open_enter = 2130837511;
        public static final int fragment_open_exit = 2130837512;

        private animator() {
        }
    }

    public static final class id {
        public static final int fragment_container_view_tag = 2131296449;
        public static final int special_effects_controller_view_tag = 2131296668;
        public static final int visible_removing_fragment_view_tag = 2131296772;

        private id() {
        }
    }

    public static final class styleable {
        public static final int[] Fragment = {16842755, 16842960, 16842961};
        public static final int Fragment_android_id = 1;
        public static final int Fragment_android_name = 0;
        public static final int Fragment_android_tag = 2;
        public static final int[] FragmentContainerView = {16842755, 16842961};
        public static final int FragmentContainerView_android_name = 0;
        public static final int FragmentContainerView_android_tag = 1;

        private styleable() {
        }
    }
}
