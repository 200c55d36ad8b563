/*
 * Parameter annotation kept at runtime that requires a name to be given for the annotated
 * parameter.
 */
package com.drarezo.datatrace;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface TraceParameter {
    String name();
}
