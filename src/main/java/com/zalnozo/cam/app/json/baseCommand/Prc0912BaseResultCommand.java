package com.zalnozo.cam.app.json.baseCommand;

/**
 * A request command whose reply comes back in the same shape, with the camera's result code
 * (1 = done) beside the payload.
 */
public class Prc0912BaseResultCommand<T> extends Prc0912BaseReqCommand<T> {

    private int Result;

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }
}
