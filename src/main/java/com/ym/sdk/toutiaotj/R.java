package com.ym.sdk.toutiaotj;

public final class R {

    public static final class dimen {
        public static final int mohist_utility_large_pad_min_height = 2131034217;
        public static final int mohist_utility_large_pad_min_width = 2131034218;

        private dimen() {
        }
    }

    public static final class color {
        public static final int background_light_dark = 2130968604;
        public static final int black = 2130968607;
        public static final int colorAccent = 2130968616;
        public static final int colorControlActivated = 2130968619;
        public static final int colorPrimary = 2130968622;
        public static final int colorPrimaryDark = 2130968623;
        public static final int colorSplashBackground = 2130968624;
        public static final int colorToolbarText = 2130968625;
        public static final int colorTransparent = 2130968626;
        public static final int defaultDivisionLine = 2130968629;
        public static final int defaultHintText = 2130968630;
        public static final int defaultLinkText = 2130968631;
        public static final int defaultMainText = 2130968632;
        public static final int switch_blue = 2130968702;
        public static final int w1 = 2130968777;
        public static final int w2 = 2130968778;
        public static final int w3 = 2130968779;
        public static final int w4 = 2130968780;
        public static final int w5 = 2130968781;
        public static final int white = 2130968782;

        private color() {
        }
    }

    public static final class string {
        public static final int APP_PROXY_NAME = 2131492864;
        public static final int GAME_SCREENORIENTATION = 2131492865;
        public static final int Game_isWuBanHao = 2131492866;
        public static final int PACKAGE_NAME = 2131492867;
        public static final int PAY_PLUGINS = 2131492868;
        public static final int SDK_EXIT = 2131492869;
        public static final int SDK_EXITWITHJIDI = 2131492870;
        public static final int STATISTICS_PLUGINS = 2131492871;
        public static final int USER_PLUGINS = 2131492872;
        public static final int app_name = 2131492912;
        public static final int hours_ago = 2131492914;
        public static final int just_now = 2131492915;
        public static final int minutes_ago = 2131492963;

        private string() {
        }
    }

    public static final class id {
        public static final int text_tip = 2131165549;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_simulate = 2131296286;

        private layout() {
        }
    }

    private R() {
    }
}
