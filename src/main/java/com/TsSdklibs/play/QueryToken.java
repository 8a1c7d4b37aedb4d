package com.TsSdklibs.play;

/**
 * The cloud's record of a just-configured device: its UMID, credentials and attributes.
 */
public class QueryToken implements java.io.Serializable {
    public String uid;
    public String user_id;
    public String user_password;
    public int ch_num;
    public String pk;
    /** JSON with "eyes" and "aggregate". */
    public String attr;
    /** JSON of a Capacity. */
    public String capacity;
    public int category;
    public int dev_type;
}
