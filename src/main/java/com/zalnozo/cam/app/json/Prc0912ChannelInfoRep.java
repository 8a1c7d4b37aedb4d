package com.zalnozo.cam.app.json;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseRepCommand;

/**
 * A camera's bare answer to a channel command: only its Result.
 */
public class Prc0912ChannelInfoRep extends Prc0912BaseRepCommand {
}
