package com.Player.web.response;

/**
 * Stand-in for the vendor cloud SDK's server-lookup reply: header h and body b with the pay
 * (service) address.
 */
public class ResponseServer implements java.io.Serializable {
    public Header h;
    public Body b;

    public static class Body implements java.io.Serializable {
        public String pay_ip;
        public int pay_port;
    }
}
