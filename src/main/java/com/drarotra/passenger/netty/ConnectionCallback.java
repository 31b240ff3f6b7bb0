/*
 * Receives connection status codes and raw inbound messages from NettyClientHandler.
 */
package com.drarotra.passenger.netty;

public interface ConnectionCallback {
    void onStatusChanged(int status);
    void onMessageReceived(Object message);
}
