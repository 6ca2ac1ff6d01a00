package com.ryanharter.viewpager;

public final class R {

    public static final class attr {
        public static final int orientation=0x7f0101b9;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f02009e;
    }
    public static final class id {
        public static final int horizontal=0x7f0f05a3;        public static final int vertical=0x7f0f05a4;    }
    public static final class styleable {
        public static final int[] ViewPager = {
            0x7f0101b9
        };

        /**
           <p>This symbol is the offset where the {@link com.ryanharter.viewpager.R.attr#orientation}
           attribute's value can be found in the {@link #ViewPager} array.
         */
        public static final int ViewPager_orientation=0;
    }

}
