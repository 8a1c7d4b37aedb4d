package utils;

/**
 * Addresses and identity the app hands to the cloud client. In memory; the pay address comes
 * from the server lookup at each start or country change.
 */
public class ServerSettings {
    /** The login server (launch and auto-login). */
    public static String serverIp = "www.service.example";
    /** Used instead of serverIp when AppConfig.serverMode is "TM". */
    public static String tmServerIp = serverIp;
    /** The login server of the password and guest login; the login screen's server popup edits it. */
    public static String webAddress = serverIp;
    public static String serverPort = "8888";
    /** "pay_ip:pay_port" from the server lookup. */
    public static String payAddress = "";
    /** Tells the server which app build this is. */
    public static String platformId = "com.zalnozo.cam";
    public static String customFlag = platformId;
    /** Push alarm pictures are downloaded only when true. */
    public static boolean downloadEnabled = true;
}
