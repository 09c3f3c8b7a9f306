package com.garnolio.mmrl.modconf;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int alert_triangle = 2131165304;
        public static int certificate_off = 2131165330;
        public static int exclamation_circle = 2131165351;
        public static int info_circle = 2131165390;
        public static int refresh = 2131165483;
        public static int sandbox = 2131165489;

        private drawable() {
        }
    }

    public static final class string {
        public static int cannot_load_webui = 2131689530;
        public static int pin_shortcut_not_supported = 2131689787;
        public static int require_text = 2131689807;
        public static int shortcut_add_request_failed = 2131689851;
        public static int shortcut_already_exists = 2131689852;
        public static int shortcut_creation_requirements_not_met = 2131689853;
        public static int shortcut_icon_decode_error = 2131689854;
        public static int shortcut_icon_loading_error = 2131689855;
        public static int shortcut_icon_not_found = 2131689856;
        public static int shortcut_removed_message = 2131689857;
        public static int shortcut_removed_successfully = 2131689858;
        public static int try_the_following = 2131689887;
        public static int try_the_following_one = 2131689888;
        public static int try_the_following_two = 2131689889;

        private string() {
        }
    }
}
