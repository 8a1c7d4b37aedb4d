package com.Player.Source;

/**
 * Stand-in for the vendor player SDK's talk-session info, handed on unchanged by the app.
 */
public class MediaTalkInfo {
}
