package com.garnolio.mmrl.hybridwebui;

public final class R {
    private R() {
    }

    public static final class id {
        public static int hybridwebview = 2131230930;

        private id() {
        }
    }
}
