/*
 * Holds one row of a raw query as parallel arrays of column names and values, where values are
 * text or byte arrays. Typed getters find a column by name without regard to case, then convert
 * its value. A missing column or a null value gives null for text and blobs, and 0 for numbers.
 */
package com.drarezo.im.api.model;

/**
 * One row of a raw query: the column names and values (text, or bytes for blobs).
 */
public class IMRawColumn {
    private final String[] names;
    private final Object[] values;

    public IMRawColumn(String[] names, Object[] values) {
        this.names = names;
        this.values = values;
    }

    public String[] getNames() {
        return names;
    }

    public Object[] getValues() {
        return values;
    }

    private Object value(String name) {
        for (int i = 0; i < names.length; i++) {
            // Linear search, first match wins: with names {"ID","body"}, the name "id" finds "ID".
            if (names[i].equalsIgnoreCase(name)) {
                return values[i];
            }
        }
        return null;
    }

    public String getString(String name) {
        Object value = value(name);
        // Byte values are decoded with the platform default charset, and any other value goes
        // through toString.
        return value == null ? null : value instanceof byte[] ? new String((byte[]) value) : value.toString();
    }

    public long getLong(String name) {
        String value = getString(name);
        // Empty text also gives 0. Text that is not a number makes parseLong throw
        // NumberFormatException.
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }

    public int getInt(String name) {
        String value = getString(name);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    public short getShort(String name) {
        String value = getString(name);
        return value == null || value.isEmpty() ? 0 : Short.parseShort(value);
    }

    public byte[] getBlob(String name) {
        Object value = value(name);
        // Text stored in a blob column comes back as its default charset bytes.
        return value instanceof byte[] ? (byte[]) value : value == null ? null : value.toString().getBytes();
    }
}
