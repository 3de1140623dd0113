package com.xm.gdtad;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int clear_all = 2131099739;
        public static final int gdt_ic_back = 2131099746;
        public static final int gdt_ic_browse = 2131099747;
        public static final int gdt_ic_download = 2131099748;
        public static final int gdt_ic_enter_fullscreen = 2131099749;
        public static final int gdt_ic_exit_fullscreen = 2131099750;
        public static final int gdt_ic_express_back_to_port = 2131099751;
        public static final int gdt_ic_express_close = 2131099752;
        public static final int gdt_ic_express_enter_fullscreen = 2131099753;
        public static final int gdt_ic_express_pause = 2131099754;
        public static final int gdt_ic_express_play = 2131099755;
        public static final int gdt_ic_express_volume_off = 2131099756;
        public static final int gdt_ic_express_volume_on = 2131099757;
        public static final int gdt_ic_native_back = 2131099758;
        public static final int gdt_ic_native_download = 2131099759;
        public static final int gdt_ic_native_volume_off = 2131099760;
        public static final int gdt_ic_native_volume_on = 2131099761;
        public static final int gdt_ic_pause = 2131099762;
        public static final int gdt_ic_play = 2131099763;
        public static final int gdt_ic_progress_thumb_normal = 2131099764;
        public static final int gdt_ic_replay = 2131099765;
        public static final int gdt_ic_seekbar_background = 2131099766;
        public static final int gdt_ic_seekbar_progress = 2131099767;
        public static final int gdt_ic_volume_off = 2131099768;
        public static final int gdt_ic_volume_on = 2131099769;
    }

    public static final class id {
        private id() {
        }

        public static final int banner_container = 2131165214;
        public static final int fl_close = 2131165255;
        public static final int iv_close = 2131165272;
        public static final int native_ad_container = 2131165486;
        public static final int rl_banner = 2131165506;
    }

    public static final class layout {
        private layout() {
        }

        public static final int banner_layout = 2131296289;
        public static final int native_ad_layout = 2131296355;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131492912;
    }

    public static final class xml {
        private xml() {
        }

        public static final int gdt_file_path = 2131689475;
    }
}
