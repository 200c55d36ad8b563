/*
 * Intercepts ToastUtils.show and, for three-argument calls whose second argument is non-null,
 * non-numeric text, shows it through AopToastUtils instead of the original method. Every other
 * call runs the original, printing rather than rethrowing any failure. The aspect is a single
 * instance built at class load, as in ShareAspect.
 */
package com.drarezo.aop;

import android.content.Context;

import com.drarezo.utils.AopToastUtils;

import java.util.regex.Pattern;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class ToastAspect {
    private static Throwable initFailureCause;
    public static ToastAspect ajc$perSingletonInstance = null;

    static {
        try {
            ajc$perSingletonInstance = new ToastAspect();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    public static ToastAspect aspectOf() {
        ToastAspect toastAspect = ajc$perSingletonInstance;
        if (toastAspect != null) {
            return toastAspect;
        }
        throw new NoAspectBoundException("com.drarezo.aop.ToastAspect", initFailureCause);
    }

    /**
     * Whole-string numeric form: "-12", "3.5" match; "1e3", "12." and "" do not.
     */
    private static Pattern pattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");

    @Around("execution(* com.drarezo.util.ToastUtils.show(..))")
    public void toastAspectError(ProceedingJoinPoint joinPoint){
        // Read before the length check, so a call with fewer than two arguments throws here.
        Object text = joinPoint.getArgs()[1];
        if (joinPoint.getArgs().length == 3 && text != null && !isNumber(text.toString())) {
            // Casts assume argument order Context, CharSequence, Integer.
            AopToastUtils.show((Context) joinPoint.getArgs()[0], (CharSequence) joinPoint.getArgs()[1], (Integer) joinPoint.getArgs()[2]);
        }else {
            try {
                // Failures of the original method are printed and swallowed, so callers never see
                // them.
                joinPoint.proceed();
            } catch (Throwable e) {
               e.printStackTrace();
            }
        }

    }

    private boolean isNumber(String text) {
        return pattern.matcher(text).matches();
    }
}
