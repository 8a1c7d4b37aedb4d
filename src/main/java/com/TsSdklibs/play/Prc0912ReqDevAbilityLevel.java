package com.TsSdklibs.play;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseReqCommand;

/**
 * Asks a camera what it can do (Operation 0x6D); the answer is a Prc0912DevAbilityLevel.
 */
public class Prc0912ReqDevAbilityLevel extends Prc0912BaseReqCommand<Object> {
}
