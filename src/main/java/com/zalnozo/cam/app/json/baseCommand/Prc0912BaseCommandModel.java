/*
 * Base for JSON commands: toString turns the object's fields into JSON with Gson, with HTML
 * escaping off, and toBytes encodes that text in the platform default charset.
 */
package com.zalnozo.cam.app.json.baseCommand;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

public class Prc0912BaseCommandModel implements Serializable {

    /**
     *jsonを文字列に
     */
    @Override
    public String toString() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }

    /**
     *json文字列をバイト列に
     */
    public byte[] toBytes() {
        return toString().getBytes();
    }
}
