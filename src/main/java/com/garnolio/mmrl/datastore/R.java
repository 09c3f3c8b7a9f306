package com.garnolio.mmrl.datastore;

public final class R {
    private R() {
    }
}
