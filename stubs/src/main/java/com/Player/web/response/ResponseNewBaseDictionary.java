package com.Player.web.response;

/**
 * Stand-in for the vendor cloud SDK's reply to a generic cloud request (postCloudRequest): a
 * result code and the JSON data (its toString() is the JSON text).
 */
public class ResponseNewBaseDictionary implements java.io.Serializable {
    public int code;
    public Object data;

    public ResponseNewBaseDictionary(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
