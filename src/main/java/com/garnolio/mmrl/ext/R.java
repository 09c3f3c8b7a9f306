package com.garnolio.mmrl.ext;

public final class R {
    private R() {
    }
}
