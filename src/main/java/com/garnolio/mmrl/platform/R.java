package com.garnolio.mmrl.platform;

public final class R {
    private R() {
    }
}
