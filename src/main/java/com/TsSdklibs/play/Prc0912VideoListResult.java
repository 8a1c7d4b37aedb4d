package com.TsSdklibs.play;

/**
 * The recordings a play-back search found, handed to the play-back screen as an extra.
 */
public class Prc0912VideoListResult implements java.io.Serializable {
}
