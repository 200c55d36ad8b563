/*
 * Declares one accessor that returns an API URL string.
 */
package com.drarezo.mam;

public interface IMamContext {
    String getApiUrl();
}
