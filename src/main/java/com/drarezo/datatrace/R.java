package com.drarezo.datatrace;

public final class R {
    private R() {

    }
}
