// Part of the Weex stand-in (org.apache.weex, not served; see WXSDKInstance). Replaces
// org.apache.weex.annotation.JSMethod: marks a module method callable from a page.
package org.apache.weex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
    boolean uiThread() default true;

    String alias() default "_";
}
