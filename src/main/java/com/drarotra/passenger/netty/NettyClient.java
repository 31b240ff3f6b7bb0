/*
 * Keeps a single Netty TCP connection to the server and exchanges hex-encoded frames over it.
 * reconnect, through the private connect, builds a NioEventLoopGroup and a bootstrap whose only
 * handler is NettyClientHandler, which hands inbound buffers back to onMessageReceived. That
 * method turns them into hex, parses them with MessageParser, and then either posts a CountHolder
 * on EventBus or answers with a MessageBuilder frame. send writes a hex string as bytes and stores
 * the write future that close waits on. A failed connect or write schedules another reconnect one
 * second later.
 */
package com.drarotra.passenger.netty;

import android.content.Context;

import com.drarotra.passenger.ChargeApp;
import com.drarotra.core.model.CountHolder;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.netty.message.MessageBuilder;
import com.drarotra.passenger.netty.message.MessageParser;
import com.drarotra.passenger.netty.message.ParsedMessage;
import com.drarotra.passenger.utils.HexUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

public class NettyClient implements ConnectionCallback {

    /**
     * volatile so the double-checked locking in getInstance cannot publish a partly built client.
     */
    public static volatile NettyClient instance = null;

    private EventLoopGroup eventLoopGroup;
    private volatile Channel channel;
    private ChannelFuture lastWriteFuture;

    private final String TAG = NettyClient.class.getSimpleName();

    public volatile boolean connected = false;

    public static NettyClient getInstance() {
        if (instance == null) {
            synchronized (NettyClient.class) {
                if (instance == null) {
                    instance = new NettyClient();
                }
            }
        }

        return instance;
    }

    private void connect(String host, int port) {
        // Each connect makes a new event loop group and shuts down the earlier one.
        if (eventLoopGroup != null) {
            eventLoopGroup.shutdownGracefully();
        }
        eventLoopGroup = new NioEventLoopGroup();

        Bootstrap bootstrap = new Bootstrap();
        bootstrap
                .group(eventLoopGroup)
                .channel(NioSocketChannel.class)
                .handler(new NettyClientHandler(this));

        // Keep-alive, no Nagle delay, and a 5000 ms limit after which the connect attempt fails.
        bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
        bootstrap.option(ChannelOption.TCP_NODELAY, true);
        bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5000);

        try {
            // sync blocks the calling thread until the attempt finishes and rethrows its failure,
            // so connected becomes true only on success. On failure, ReconnectListener has already
            // scheduled the next attempt.
            channel = bootstrap.connect(host, port)
                    .addListener(new ReconnectListener())
                    .sync()
                    .channel();

            connected = true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Waits for the last queued write to finish before closing, so that frame is not cut off. If
     * the wait is interrupted, nothing is closed and connected is left unchanged.
     */
    private void disconnect() {
        try {
            if (lastWriteFuture != null) {
                lastWriteFuture.await();
            }
            if (channel != null) {
                channel.close();
            }
            if (eventLoopGroup != null) {
                eventLoopGroup.shutdownGracefully();
            }

            connected = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives 1 from NettyClientHandler.channelActive and 0 from its exceptionCaught.
     */
    @Override
    public void onStatusChanged(int status) {
        String data;
        switch (status) {
            case 1:
                break;
            default:
                data = "onServiceStatusConnectChanged:" + status;
                break;
        }
    }

    @Override
    public void onMessageReceived(Object message) {
        // The cast holds because NettyClientHandler is the only handler in the pipeline, so raw
        // ByteBufs arrive. The buffer is released here after copying, since this is its last user.
        ByteBuf buf = (ByteBuf) message;
        byte[] result = new byte[buf.readableBytes()];
        buf.readBytes(result);
        buf.release();
        String data = HexUtils.bytesToHex(result);
        // The parser returns null on a malformed frame, which is then ignored.
        ParsedMessage parsedMessage = MessageParser.parse(data);
        if (parsedMessage == null) {
            return;
        }
        data = "来自服务端的消息:" + data;
        data = "type" + "-->" + parsedMessage.type;
        // Dispatches on the four-character type field. Four types post CountHolder with 1, 2, 4 or
        // 5. 006A answers with an upload-client frame of type 105 carrying the session's user id,
        // 0066 answers with a ping, and any other type is ignored.
        switch (parsedMessage.type) {
            case "03E9":
                EventBus.getDefault().post(new CountHolder(1));
                break;
            case "03EB":
                EventBus.getDefault().post(new CountHolder(2));
                break;
            case "03ED":
                EventBus.getDefault().post(new CountHolder(4));
                break;
            case "03EE":
                EventBus.getDefault().post(new CountHolder(5));
                break;
            case "006A":
                getInstance().send(MessageBuilder.buildUploadClient(105, String.valueOf(UserSession.getInstance().getUserId()), "user"));
                break;
            case "0066":
                send(MessageBuilder.buildPing());
                break;
            default:
                break;
        }
    }

    public void init(Context context) {
        this.setup(context, true);
    }

    public void setup(Context context, boolean hideDeskLyricsNoti) {

    }

    /**
     * Returns false only for null data or no channel. True means the write was queued, not that it
     * succeeded; the listener below checks that.
     */
    public boolean send(String data) {

        if (data == null)
            return false;

        if (channel == null) {
            return false;
        }

        ByteBuf buffer = Unpooled.copiedBuffer(HexUtils.hexToBytes(data));

        // Kept so disconnect can wait for the most recent write.
        lastWriteFuture = channel.writeAndFlush(buffer);
        lastWriteFuture.addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) {
                String status = "netty send status" + future.isSuccess();
                if (!future.isSuccess()) {
                    // A failed write schedules a reconnect to ChargeApp.SOCKET_HOST port 9110 one
                    // second later, on the failing channel's event loop.
                    future.channel().eventLoop().schedule(new Runnable() {
                        @Override
                        public void run() {
                            reconnect(ChargeApp.SOCKET_HOST, 9110);
                        }
                    }, 1L, TimeUnit.SECONDS);
                }
            }
        });

        return true;
    }

    public void reconnect(String host,int port) {
        connect(host,port);
    }

    public void close() {
        disconnect();
    }

    /**
     * Attached to every connect attempt. Each failure schedules the next attempt after one second,
     * so a down server is retried every second without limit.
     */
    public class ReconnectListener implements ChannelFutureListener {
        @Override
        public void operationComplete(ChannelFuture future) {
            if (!future.isSuccess()) {
                System.out.println("Reconnection");
                future.channel().eventLoop().schedule(new Runnable() {
                    @Override
                    public void run() {
                        reconnect(ChargeApp.SOCKET_HOST, 9110);
                    }
                }, 1L, TimeUnit.SECONDS);
            }
        }
    }
}
