package com.alderia.zyjlib;

public final class R {

    public static final class attr {
        public static final int roundHeight = 2130772164;
        public static final int roundWidth = 2130772163;
    }

    public static final class color {
        public static final int app_bg = 2131558407;
        public static final int app_gray_menu = 2131558408;
        public static final int app_title_bg = 2131558409;
        public static final int bgray = 2131558415;
        public static final int black = 2131558416;
        public static final int blue = 2131558420;
        public static final int dark = 2131558438;
        public static final int eblack = 2131558453;
        public static final int good = 2131558456;
        public static final int gray = 2131558457;
        public static final int harmful = 2131558461;
        public static final int pblack = 2131558487;
        public static final int popup_window_gray = 2131558488;
        public static final int transparent = 2131558562;
        public static final int white = 2131558569;
    }

    public static final class string {
        public static final int app_name = 2131230933;
    }

    public static final class styleable {
        public static final int RoundAngleImageView_roundHeight = 1;
        public static final int RoundAngleImageView_roundWidth = 0;
        public static final int[] RoundAngleImageView = {R.attr.roundWidth, R.attr.roundHeight};
    }
}
