package com.drarezo.util;

import java.lang.reflect.Field;

/**
 * Reads and writes (private) fields of an object by name, searching its class and superclasses.
 */
public final class ReflectUtils {

    private final Object object;
    private final Object value;

    private ReflectUtils(Object object, Object value) {
        this.object = object;
        this.value = value;
    }

    public static ReflectUtils reflect(Object object) {
        return new ReflectUtils(object, object);
    }

    /**
     * Moves to the value of the named field.
     */
    public ReflectUtils field(String name) {
        try {
            return new ReflectUtils(object, findField(value.getClass(), name).get(value));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets the named field of the current value.
     */
    public ReflectUtils field(String name, Object newValue) {
        try {
            findField(value.getClass(), name).set(value, newValue);
            return this;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) value;
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("No field " + name + " in " + type.getName());
    }
}
