/*
 * Result callback for file messages. The second onResult adds a flag that says whether the result
 * is the original image.
 */
package com.drarezo.im.api.listener;

import com.drarezo.im.api.model.IMMessage;

public interface FileListener extends ImListener {

    void onResult(IMMessage message);

    /**
     * @param isOriginFile 是否原图
     */
    void onResult(IMMessage message, boolean isOriginFile) throws RuntimeException;
}
