/*
 * Builds outgoing frames as hex strings. Each frame is header afbf, a four-digit hex length, a
 * random sequence number, the four-digit type, the hex-encoded JSON body, one checksum byte and
 * tail cfdf. The three builders differ only in the body object and the type.
 */
package com.drarotra.passenger.netty.message;

import com.google.gson.Gson;
import com.drarotra.passenger.netty.bean.UploadClient;
import com.drarotra.passenger.netty.bean.UploadLocation;
import com.drarotra.passenger.utils.HexUtils;

public class MessageBuilder {
    public static String buildUploadClient(int type, String identification, String account) {
        UploadClient uploadClient = new UploadClient(identification, account);

        Gson gson = new Gson();
        String body = HexUtils.stringToHex(gson.toJson(uploadClient));
        // The length counts bytes of the whole frame: 2 header, 2 length, 2 sequence, 2 type, the
        // body, 1 checksum and 2 tail. So a 20-byte body (40 hex characters) gives 31, written
        // 001f, and a total over ffff widens the field past four digits. The sequence is a random
        // integer from 1000 to 9999; for example 4660 becomes 1234. The checksum keeps characters
        // 2–3 of hexSum over body plus type.
        String data =
                "afbf" +
                        String.format("%04x", body.length() / 2 + 11) +
                        String.format("%04x", (int) (Math.random() * 9000 + 1000)) +
                        String.format("%04x", type) +
                        body +
                        HexUtils.hexSum(body + String.format("%04x", type)).substring(2, 4) +
                        "cfdf";

        return data;
    }


    public static String buildUploadLocation(int type, int id, String location) {
        UploadLocation uploadLocation = new UploadLocation(id, location);

        Gson gson = new Gson();
        String body = HexUtils.stringToHex(gson.toJson(uploadLocation));
        String data =
                "afbf" +
                        String.format("%04x", body.length() / 2 + 11) +
                        String.format("%04x", (int) (Math.random() * 9000 + 1000)) +
                        String.format("%04x", type) +
                        body +
                        HexUtils.hexSum(body + String.format("%04x", type)).substring(2, 4) +
                        "cfdf";

        return data;
    }

    public static String buildPing() {
        PingMessage ping = new PingMessage("Android Ping");

        Gson gson = new Gson();
        String body = HexUtils.stringToHex(gson.toJson(ping));
        String data =
                "afbf" +
                        String.format("%04x", body.length() / 2 + 11) +
                        String.format("%04x", (int) (Math.random() * 9000 + 1000)) +
                        String.format("%04x", 101) +
                        body +
                        HexUtils.hexSum(body + String.format("%04x", 101)).substring(2, 4) +
                        "cfdf";
        return data;
    }
}
