/*
 * Declares a method annotation kept at runtime that carries an event name, a click time, fixed
 * key-value constants and key-value mappings, all empty by default.
 */
package com.drarezo.datatrace;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Trace {
    String name() default "";

    String clickTime() default "";

    TraceConstant[] constants() default {};

    TraceMapping[] mapping() default {};
}
