package com.drarezo.im.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.network.ImResponse;

import java.nio.charset.StandardCharsets;

/**
 * A request envelope encoded as its wire line ({"sid","cid","sq","data"} as JSON), ready to be
 * sent and answered.
 */
public class RequestBytesWrapper {

    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private final BaseInfo<?> baseInfo;

    private RequestBytesWrapper(BaseInfo<?> baseInfo) {
        this.baseInfo = baseInfo;
    }

    public static RequestBytesWrapper assembleRequestWrapper(BaseInfo<?> baseInfo) {
        if (baseInfo.getSq() == null) {
            baseInfo.setSq(SqManager.get().generateSq());
        }
        return new RequestBytesWrapper(baseInfo);
    }

    public String line() {
        return GSON.toJson(baseInfo);
    }

    public byte[] bytes() {
        return line().getBytes(StandardCharsets.UTF_8);
    }

    /** Sends and returns the answer, successful or not; throws when none comes. */
    public ImResponse request() throws ImResponseException {
        return ImConnect.getInstance().request(baseInfo.getSq(), line());
    }

    /** Sends and returns the answer's data as T (null when it has none); throws when refused. */
    public <T> T request(Class<T> type) throws ImResponseException {
        ImResponse response = request();
        if (!response.isSuccess()) {
            throw new ImResponseException(response.getCode(), response.getMsg());
        }
        if (response.getData().size() == 0) {
            return null;
        }
        return GSON.fromJson(response.getData(), type);
    }
}
