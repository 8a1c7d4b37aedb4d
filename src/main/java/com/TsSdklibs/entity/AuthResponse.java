package com.TsSdklibs.entity;

/**
 * Part of the cloud login reply: where the app may upload files (object-storage endpoint,
 * platform id and bucket).
 */
public class AuthResponse {
    public OssCfg oss_cfg;

    public static class OssCfg {
        public String end_point;
        public String platform_id;
        public String bucket;
    }
}
