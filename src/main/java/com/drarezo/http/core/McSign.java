package com.drarezo.http.core;

import com.drarezo.util.AlgorithmUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters: MD5 (hex) of "k1=v1&k2=v2..." over the parameters sorted by name,
 * null values left out.
 */
public final class McSign {

    private McSign() {
    }

    public static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return AlgorithmUtils.MD5.getMd5(sb.toString());
    }
}
