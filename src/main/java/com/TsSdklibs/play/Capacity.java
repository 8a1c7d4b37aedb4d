package com.TsSdklibs.play;

/**
 * What a just-configured device allows (the capacity JSON of a QueryToken).
 */
public class Capacity {
    /** 1 = the device password may be changed. */
    public int modify_pwd;
}
