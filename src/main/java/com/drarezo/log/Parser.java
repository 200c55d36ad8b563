package com.drarezo.log;

/**
 * Turns objects of one type into log text.
 */
public interface Parser<T> {

    Class<T> parseClassType();

    String parseString(T t);
}
