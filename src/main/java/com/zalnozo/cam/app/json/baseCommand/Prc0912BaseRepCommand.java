/*
 * Reply command holding operation, request type and result codes. Gson writes the fields under
 * their own names, so the JSON keys are Operation, Request_Type and Result.
 */
package com.zalnozo.cam.app.json.baseCommand;

public class Prc0912BaseRepCommand extends Prc0912BaseCommandModel {

    private int Operation;
    private int Request_Type;
    private int Result;

    public int getOperation() {
        return Operation;
    }

    public int getRequest_Type() {
        return Request_Type;
    }

    public int getResult() {
        return Result;
    }

    public void setOperation(int operation) {
        Operation = operation;
    }

    public void setRequest_Type(int request_Type) {
        Request_Type = request_Type;
    }

    public void setResult(int result) {
        Result = result;
    }

}
