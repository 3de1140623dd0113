package com.ym.privacy;

public final class R {
    private R() {}


    public static final class color {
        public static final int colorAccent=0x7f040028;
        public static final int colorBlack=0x7f040029;
        public static final int colorBlue=0x7f04002a;
        public static final int colorGray=0x7f04002c;
        public static final int colorOrange=0x7f04002d;
        public static final int colorPrimary=0x7f04002e;
        public static final int colorPrimaryDark=0x7f04002f;
        public static final int colorWhite=0x7f040033;

        private color() {}
    }

    public static final class drawable {
        public static final int dialog_privacy_bg=0x7f060061;

        private drawable() {}
    }

    public static final class id {
        public static final int btn_close=0x7f070025;
        public static final int btn_enter=0x7f070026;
        public static final int layout_to_do=0x7f07011f;
        public static final int line=0x7f070121;
        public static final int tv_note=0x7f07024e;
        public static final int tv_privacy_tips=0x7f070251;
        public static final int web_view_container=0x7f07025f;

        private id() {}
    }

    public static final class layout {
        public static final int activity_privacy_policy=0x7f09001d;
        public static final int dialog_privacy=0x7f090023;

        private layout() {}
    }

    public static final class string {
        public static final int app_name=0x7f0c0030;
        public static final int opt_privacy=0x7f0c0064;
        public static final int privacy_agree=0x7f0c0065;
        public static final int privacy_disagree=0x7f0c0066;
        public static final int privacy_exit=0x7f0c0067;
        public static final int privacy_tips=0x7f0c0068;
        public static final int privacy_tips_key=0x7f0c0069;
        public static final int users_note=0x7f0c0107;

        private string() {}
    }

    public static final class style {
        public static final int dialog=0x7f0d0167;

        private style() {}
    }

}
