package com.drarotra.passenger.netty.message;

/**
 * One frame from the socket server split into its parts, each as hex text: header, length,
 * sequence, type, body, checksum and tail.
 */
public class ParsedMessage {
    public String header;
    public String length;
    public String sequence;
    public String type;
    public String body;
    public String checksum;
    public String tail;
}
