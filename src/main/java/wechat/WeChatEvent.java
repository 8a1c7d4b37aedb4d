package wechat;

/**
 * Result of a WeChat sign-in, subscribed by the login screen. Nothing posts it: WeChat
 * sign-in is not built.
 */
public class WeChatEvent {
}
