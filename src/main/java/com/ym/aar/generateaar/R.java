package com.ym.aar.generateaar;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int app_icon=0x7f060054;

        private drawable() {}
    }

    public static final class string {
        public static final int app_name=0x7f0c0030;
        public static final int game_view_content_description=0x7f0c0031;

        private string() {}
    }

    public static final class style {
        public static final int BaseUnityTheme=0x7f0d00a1;

        private style() {}
    }

}
