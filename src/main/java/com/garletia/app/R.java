package com.garletia.app;

public final class R {

    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int launch_background = 0x7f07005f;
        public static int xml_toast_bg = 0x7f070071;
    }

    public static final class id {
        private id() {
        }

        public static int ll_toast_text_msg = 0x7f080082;
        public static int tv_toast_text_msg = 0x7f0800e1;
    }

    public static final class layout {
        private layout() {
        }

        public static int toast_text_message = 0x7f0b0041;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 0x7f0d0000;
        public static int slogon = 0x7f0d0001;
    }

    public static final class style {
        private style() {
        }

        public static int LaunchTheme = 0x7f0f00a5;
        public static int NormalTheme = 0x7f0f00a6;
    }
}
