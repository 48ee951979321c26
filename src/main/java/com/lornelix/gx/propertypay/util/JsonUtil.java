package com.lornelix.gx.propertypay.util;

import org.json.JSONObject;

public class JsonUtil {
    /**
     * One object for the life of this JsonUtil: values put into it carry over from line to line.
     */
    private JSONObject jsonObject = new JSONObject();

    public static JsonUtil create() {
        return new JsonUtil();
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
