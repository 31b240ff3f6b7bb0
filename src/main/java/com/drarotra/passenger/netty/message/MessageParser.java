/*
 * Splits a hex-string frame into its fields and returns null if any step throws.
 */
package com.drarotra.passenger.netty.message;

public class MessageParser {
    public static ParsedMessage parse(String message) {
        ParsedMessage msg = new ParsedMessage();
        try {
            String tlv = message.substring(4, 8);//标识+长度+序列号+类型+消息体+校验码+尾
            // The length field counts bytes, so 001f gives 62 hex characters: body 16–53, checksum
            // 54–57, tail 58–61. Characters past that are ignored.
            int len = Integer.parseInt(tlv, 16) * 2;
            msg.header = message.substring(0, 4);
            msg.length = message.substring(4, 8);
            msg.sequence = message.substring(8, 12);
            msg.type = message.substring(12, 16);
            msg.body = message.substring(16, len - 8);
            msg.checksum = message.substring(len - 8, len - 4);
            msg.tail = message.substring(len - 4, len);
        } catch (Exception e) {
            msg = null;
        }
        return msg;
    }
}
