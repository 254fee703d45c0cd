package com.pelvolio.sdk.vehicle;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int colorAccent=0x7f050000;
        public static final int colorPrimary=0x7f050001;
        public static final int colorPrimaryDark=0x7f050002;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class id {
        public static final int get_category=0x7f080000;
        public static final int get_sub_category=0x7f080001;
        public static final int pause_audio=0x7f080004;
        public static final int play_audio=0x7f080002;
        public static final int play_broadcast=0x7f080009;
        public static final int play_next_audio=0x7f080006;
        public static final int play_pre_audio=0x7f080007;
        public static final int play_radio=0x7f080003;
        public static final int play_recommend_audio=0x7f080008;
        public static final int start_audio=0x7f080005;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
    }
}
