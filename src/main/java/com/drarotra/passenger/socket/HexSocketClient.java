/*
 * Assembles hex-string frames from a TCP stream: the reader turns each pair of bytes into a
 * four-character word and appends it to hexBuffer. A frame runs from the word afbf to the word
 * cfdf. Each complete frame is handed to the listener and then written back to the socket.
 * setListener must be called before start(), because a finished frame calls the listener directly.
 */
package com.drarotra.passenger.socket;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/**
 * Connects once in run() and reads on a second thread; each instance holds its own socket,
 * which close() closes.
 */
public class HexSocketClient extends Thread {
    private String host;
    private int port;
    DataOutputStream dataOutput;
    private Socket socket;
    InputStream inputStream;
    DataInputStream dataInput;
    SuccessListener listener;
    String hexBuffer="";

    public HexSocketClient(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * Maps one uppercase hex digit to 0 to 15 by its position in the digit string; a character
     * outside that string gives -1 cast to a byte.
     */
    private static  byte HexToByte(char c){
        String HexDigit = "0123456789ABCDEF";
        return (byte)HexDigit.indexOf(c);
    }

    /**
     * 16进制string转byte[]
     */
    public static byte[] hexToBytes(String inHex){
        // Null or empty input gives null. Otherwise each two characters become one byte and an odd
        // final character is dropped, so "AFB" gives the single byte 0xAF.
        if (inHex==null||inHex.equals(""))
            return null;
        else {
            String hex=inHex.toUpperCase();
            int length=hex.length()/2;
            char[] hexChars=hex.toCharArray();
            byte[] b=new byte[length];
            for (int i=0;i<length;i++){
                int pos=i*2;
                // The high digit is shifted into the top four bits and the low digit is OR-ed into
                // the bottom four: "BF" gives 11<<4|15 = 191, which is stored as the byte -65.
                b[i]=(byte)(HexToByte(hexChars[pos])<<4|HexToByte(hexChars[pos+1]));
            }
            return b;
        }
    }

    /**
     * Closes the output stream, the input wrappers and then the socket, skipping any that are
     * still null.
     */
    public void close(){
        try {
            if (dataOutput != null)
                dataOutput.close();
            if (dataInput != null)
                dataInput.close();
            if (inputStream != null)
                inputStream.close();
            if (socket != null)
                socket.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 发送
    public void sendBytes(Socket socket, byte[] data) throws IOException {
        // Each call wraps the socket's output in a new DataOutputStream, and only the latest one
        // is kept for close().
        dataOutput = new DataOutputStream(socket.getOutputStream());
        dataOutput.write(data);
    }

    // 结果监听
    public void setListener(SuccessListener listener) {
        this.listener = listener;
    }

    public interface SuccessListener {
        void onSuccess(String hex);
    }

    @Override
    public void run() {
        super.run();
        try {
            socket = new Socket(host, port);
            // Reads block for at most 20000 ms; a timeout throws an IOException, which ends the
            // reader thread's loop.
            socket.setSoTimeout(20000);
            if (socket.isConnected() && !socket.isClosed()) {

                // 获取服务器端的输入流
                inputStream = socket.getInputStream();

                // 读取服务端的数据
                final byte[] buffer = new byte[2];    //每次取两个字节，即一个字
                dataInput = new DataInputStream(inputStream);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Both bytes of each word are read before the word is used.
                            while (dataInput.read(buffer, 0, 1) != -1) {
                                // Outside a frame, bytes are skipped until a frame's first byte.
                                if (hexBuffer.isEmpty() && (buffer[0] & 0xff) != 0xaf) {
                                    continue;
                                }
                                dataInput.readFully(buffer, 1, 1);
                                // The word is formed big-endian: bytes 0xAF and 0xBF give 0xAFBF,
                                // which is formatted as "afbf".
                                String temp = String.format("%04x", (buffer[0] & 0xff & 255) << 8 | (buffer[1] & 0xff & 255) << 0); //两个字节转16进制字符串，结果长度为四，下面会处理粘包问题
                                hexBuffer+= temp;//缓冲区
                                // A frame ends at the word "cfdf" when the buffer starts with
                                // "afbf"; if it starts with anything else it is cleared.
                                if (temp.equals("cfdf")&&hexBuffer.substring(0,4).equals("afbf")){
                                    listener.onSuccess(hexBuffer);
                                    // The echo is decoded from the same hex text, so the server
                                    // receives exactly the bytes of the frame it sent.
                                    sendBytes(socket,hexToBytes(hexBuffer));
                                    hexBuffer="";
                                }
                                if (!hexBuffer.startsWith("afbf")) {
                                    hexBuffer="";
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        } catch (IOException e) {
            // A connect or stream failure lands here before the reader thread is started, and
            // close() releases whatever was already opened.
            e.printStackTrace();
            e.toString();
            close();
        }
    }
}
