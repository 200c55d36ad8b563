package com.drarezo.snappy;

import java.nio.charset.StandardCharsets;

/**
 * Snappy compression of the app's upload payloads (raw Snappy block format, UTF-8 text).
 */
public class Snappy {

    private Snappy() {
    }

    public static byte[] compress(String text) {
        return org.iq80.snappy.Snappy.compress(text.getBytes(StandardCharsets.UTF_8));
    }
}
