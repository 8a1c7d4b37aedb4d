package device;

/**
 * Stand-in for the vendor player SDK's global settings.
 */
public class DeviceSettings {
    /** Milliseconds a connection to a camera may take (the stand-in camera answers at once). */
    public static int connectTimeout = 12000;
}
