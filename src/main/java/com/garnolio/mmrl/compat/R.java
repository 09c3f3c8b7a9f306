package com.garnolio.mmrl.compat;

public final class R {
    private R() {
    }
}
