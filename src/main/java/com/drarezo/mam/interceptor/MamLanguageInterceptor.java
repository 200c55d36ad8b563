package com.drarezo.mam.interceptor;

import com.drarezo.base.BaseApplication;
import com.drarezo.http.interceptor.McLanguageInterceptor;

/**
 * Adds the language headers to MAM requests: McLanguageInterceptor over the application's context.
 */
public class MamLanguageInterceptor extends McLanguageInterceptor {

    public MamLanguageInterceptor() {
        super(BaseApplication.getInstance());
    }
}
