/*
 * Points the shared NettyClient at ChargeApp.SOCKET_HOST on port 9110 and reads the frames
 * recorded in StandIns.start().sockets.received. The test passes when the client reports itself
 * connected, has sent a "105 " frame that mentions "user", and has sent a frame containing
 * "Android Ping".
 */
package com.drarotra.passenger.netty;

import static org.junit.Assert.assertTrue;

import com.drarotra.passenger.ChargeApp;
import com.drarotra.standin.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * NettyClient against the stand-in socket server: asked who it is, it identifies itself, and asked
 * for a heartbeat, it pings.
 */
@RunWith(RobolectricTestRunner.class)
public class NettyClientTest {

    @Test
    public void connectsIdentifiesItselfAndAnswersTheHeartbeat() throws InterruptedException {
        List<String> received = StandIns.start().sockets.received;
        NettyClient client = NettyClient.getInstance();
        client.reconnect(ChargeApp.SOCKET_HOST, 9110);
        try {
            // Polls up to 300 times at 50 ms each, about 15 seconds, and stops once any frame
            // starting with "101 " is recorded. On timeout the loop simply ends, and the asserts
            // below report the failure.
            for (int i = 0; i < 300 && received.stream().noneMatch(frame -> frame.startsWith("101 ")); i++) {
                Thread.sleep(50);
            }
            assertTrue(client.connected);
            assertTrue(received.toString(), received.stream().anyMatch(frame -> frame.startsWith("105 ") && frame.contains("user")));
            assertTrue(received.toString(), received.stream().anyMatch(frame -> frame.contains("Android Ping")));
        } finally {
            client.close();
        }
    }
}
