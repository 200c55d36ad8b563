package com.drarezo.util;

/**
 * SQL helpers.
 */
public final class SqlUtils {

    private SqlUtils() {
    }

    /**
     * Escapes the LIKE wildcards and the escape character itself for a pattern written with
     * ESCAPE '/'.
     */
    public static String sqliteEscape(String keyword) {
        if (keyword == null) {
            return null;
        }
        return keyword.replace("/", "//")
                .replace("'", "''")
                .replace("[", "/[")
                .replace("]", "/]")
                .replace("%", "/%")
                .replace("&", "/&")
                .replace("_", "/_")
                .replace("(", "/(")
                .replace(")", "/)");
    }
}
