package com.drarezo.im.api.manager;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.FileState;
import com.drarezo.im.api.utils.ImMessageFileHelper;

import io.reactivex.Observable;

/** Checks on the file of a message before it is forwarded or saved. */
public class FileBean {

    /** False when the file is gone from the server (expired) or its bucket is refused. */
    public static Observable<Boolean> checkFileCanDown(IMMessage message) {
        return Observable.fromCallable(() -> {
            ImMessageFileHelper.serial(message);
            FileState state = ImMessageFileHelper.getFileState(message);
            return state != FileState.ERROR_EXPIRE && state != FileState.ERROR_BUCKET;
        });
    }
}
