/*
 * Request command holding operation and request type codes plus a payload of type T. Through the
 * base toString, Gson writes these as Operation, Request_Type and Value.
 */
package com.zalnozo.cam.app.json.baseCommand;

public class Prc0912BaseReqCommand<T> extends Prc0912BaseCommandModel {

    private int Operation;
    private int Request_Type;
    private T Value;

    public int getOperation() {
        return Operation;
    }

    public int getRequest_Type() {
        return Request_Type;
    }

    public T getValue() {
        return Value;
    }

    public void setOperation(int operation) {
        Operation = operation;
    }

    public void setRequest_Type(int request_Type) {
        Request_Type = request_Type;
    }

    public void setValue(T value) {
        Value = value;
    }

}
