package com.branoro.serviceno.info;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The Mika assistant's part of a push: the answer's data (text, image_url, list...), kept as
 * parsed from the push.
 */
public class ServiceMikaInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private HashMap<String, Object> answerData;

    /**
     * null when the push carries no answer data.
     */
    public JSONObject getAnswerData() {
        return answerData == null ? null : new JSONObject(answerData);
    }

    public void setAnswerData(HashMap<String, Object> answerData) {
        this.answerData = answerData;
    }
}
