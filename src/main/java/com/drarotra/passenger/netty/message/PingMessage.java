package com.drarotra.passenger.netty.message;

/**
 * Payload for keep-alive pings, serialized to JSON by Gson.
 */
public class PingMessage {
    // serialized by Gson under this field name
    private String a;
    public PingMessage(String playload) {
        this.a = playload;
    }
}
