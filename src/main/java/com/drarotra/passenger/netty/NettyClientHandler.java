/*
 * Acts as the connection's inbound handler and reports to a ConnectionCallback: activation as
 * status 1, and an exception as status 0 followed by closing the channel. Each read message is
 * passed on unchanged. When an IdleStateEvent reports writer idleness, it writes a MessageBuilder
 * ping frame directly on the channel.
 */
package com.drarotra.passenger.netty;

import com.drarotra.passenger.netty.message.MessageBuilder;
import com.drarotra.passenger.utils.HexUtils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

public class NettyClientHandler extends ChannelInboundHandlerAdapter {

    private ConnectionCallback callback;

    public NettyClientHandler(ConnectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        // 1: connected
        callback.onStatusChanged(1);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
    }

    /**
     * The message is passed on unreleased; the callback owns it and must release it, as
     * NettyClient.onMessageReceived does.
     */
    @Override
    public void channelRead(ChannelHandlerContext context, Object msg) {
        callback.onMessageReceived(msg);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        String data = "引发异常,关闭连接:" + cause.toString();

        // 0: disconnected
        callback.onStatusChanged(0);

        cause.printStackTrace();
        ctx.close();
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
        if (evt instanceof IdleStateEvent) {
            IdleState state = ((IdleStateEvent) evt).state();
            // Only writer idleness triggers a ping; reader and all-idle events are ignored.
            if (state == IdleState.WRITER_IDLE) {
                String content = MessageBuilder.buildPing();
                ByteBuf buffer = Unpooled.copiedBuffer(HexUtils.hexToBytes(content));
                ctx.channel().writeAndFlush(buffer);
            }
        }
    }
}
