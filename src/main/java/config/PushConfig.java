package config;

/**
 * The push service's registration token of this install, as the push service last gave it
 * (FcmMessageService.onNewToken); null until then.
 */
public class PushConfig {
    public static String token;
}
