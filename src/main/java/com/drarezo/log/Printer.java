/*
 * Logging contract with five levels, each having tagless and tagged variants for format strings
 * and for objects; the error level adds Throwable variants. Tagless calls leave the choice of tag
 * to the implementation.
 */
package com.drarezo.log;

public interface Printer {

    void v(String msg, Object... args);

    void v(Object object);

    void v(String tag, String msg, Object... args);

    void v(String tag, Object object);


    void d(String msg, Object... args);

    void d(Object object);

    void d(String tag, String msg, Object... args);

    void d(String tag, Object object);


    void i(String msg, Object... args);

    void i(Object object);

    void i(String tag, String msg, Object... args);

    void i(String tag, Object object);


    void w(String msg, Object... args);

    void w(Object object);

    void w(String tag, String msg, Object... args);

    void w(String tag, Object object);


    void e(String msg, Object... args);

    void e(Object object);

    void e(Throwable throwable);

    void e(String tag, String msg, Object... args);

    void e(String tag, Object object);

    void e(String tag, Throwable throwable);

}
