/*
 * Single-method callback that hands the implementation a DiffCacheInfo result.
 */
package com.drarezo.im.api.listener;

import com.drarezo.im.api.model.DiffCacheInfo;

public interface ImSetCacheListener extends ImListener{
    void onResult(DiffCacheInfo diffCacheInfo);
}
