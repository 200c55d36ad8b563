package com.branoro.mika.rest.result;

/**
 * A Mika scene of a service number: how it is run (invokeWay 1 calls invokeUrl with
 * invokeParams, 2 opens invokeUrl as a page) and the template of the answer message.
 */
public class MikaScene {
    private String sceneCode;
    private int invokeWay;
    private String invokeUrl;
    private String invokeParams;
    private String msgTemplate;

    public String getSceneCode() {
        return sceneCode;
    }

    public int getInvokeWay() {
        return invokeWay;
    }

    public String getInvokeUrl() {
        return invokeUrl;
    }

    public String getInvokeParams() {
        return invokeParams;
    }

    public String getMsgTemplate() {
        return msgTemplate;
    }

    @Override
    public String toString() {
        return "MikaScene{sceneCode=" + sceneCode + ", invokeWay=" + invokeWay + ", invokeUrl=" + invokeUrl + "}";
    }
}
