/*
 * Stand-ins for the app's two socket servers, which can't be had here: the frame server that
 * NettyClient talks to (port 9110) and the one HexSocketClient reads (port 9696). They speak the
 * frames that netty/message and socket/HexSocketClient read and write: "afbf", length,
 * sequence, type, JSON body, checksum, "cfdf". The hex server gives each client an id when it
 * connects (type 00c8), which the app binds to its session; the taxi stand-in pushes its
 * driver's news to the clients bound to the order's passenger. A frame client names its user
 * (type 105, user_id), and the freight stand-in pushes its driver's news to that user's clients.
 */
package com.drarotra.standin;

import com.google.gson.Gson;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class SocketServers {

    /** Server to client: asks the client who it is. */
    static final int ASK_CLIENT = 0x006A;
    /** Server to client: asks for a heartbeat. */
    static final int ASK_PING = 0x0066;
    /** Client to server: the client's identification, and its heartbeat. */
    static final int UPLOAD_CLIENT = 105;
    static final int PING = 101;
    /** Hex server to client, on connecting: the client's id, which the app binds to its session. */
    static final int HEX_CLIENT_ID = 0x00c8;

    private final List<Socket> frameClients = new CopyOnWriteArrayList<>();
    private final List<Socket> hexClients = new CopyOnWriteArrayList<>();
    private final Map<String, Socket> hexById = new ConcurrentHashMap<>();
    /** Frame client -> the user id it uploaded (type 105). */
    private final Map<Socket, String> frameUsers = new ConcurrentHashMap<>();
    private final AtomicInteger nextHexId = new AtomicInteger(1);
    /** Every frame the clients sent, as type and body, for whoever looks at the traffic. */
    public final List<String> received = new CopyOnWriteArrayList<>();

    void start(InetAddress address, int framePort, int hexPort) throws IOException {
        ServerSocket frames = new ServerSocket(framePort, 50, address);
        ServerSocket hex = new ServerSocket(hexPort, 50, address);
        daemon(() -> accept(frames, frameClients, true));
        daemon(() -> accept(hex, hexClients, false));
    }

    /** Sends a frame of this type and JSON body to the frame server's clients of this user. */
    public void pushToUser(int userId, int type, String body) {
        List<Socket> clients = new ArrayList<>();
        frameUsers.forEach((client, user) -> {
            if (user.equals(String.valueOf(userId))) {
                clients.add(client);
            }
        });
        send(clients, frame(type, body));
    }

    /**
     * Sends a frame of this type and JSON body to every client of the hex server, which reads
     * two bytes at a time: an odd body gets a trailing space.
     */
    public void pushHex(int type, String body) {
        send(hexClients, hexFrame(type, body));
    }

    /** Sends a frame of this type and JSON body to the hex client that was given this id. */
    public void pushHexTo(String clientId, int type, String body) {
        Socket client = hexById.get(clientId);
        if (client != null) {
            send(List.of(client), hexFrame(type, body));
        }
    }

    private static byte[] hexFrame(int type, String body) {
        return frame(type, body.getBytes(StandardCharsets.UTF_8).length % 2 == 0 ? body : body + " ");
    }

    private void accept(ServerSocket server, List<Socket> clients, boolean askClient) {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                clients.add(client);
                daemon(() -> read(client, clients));
                if (askClient) {
                    send(List.of(client), frame(ASK_CLIENT, "{}"));
                } else {
                    String id = "hex" + nextHexId.getAndIncrement();
                    hexById.put(id, client);
                    send(List.of(client), hexFrame(HEX_CLIENT_ID, "{\"client_id\":\"" + id + "\"}"));
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Socket client, List<Socket> clients) {
        try (DataInputStream in = new DataInputStream(client.getInputStream())) {
            while (true) {
                byte[] head = new byte[4];
                in.readFully(head);
                int length = (head[2] & 0xff) << 8 | (head[3] & 0xff);
                byte[] rest = new byte[length - 4];
                in.readFully(rest);
                int type = (rest[2] & 0xff) << 8 | (rest[3] & 0xff);
                // The body runs from after the type to before the checksum byte and the tail.
                String body = new String(rest, 4, Math.max(0, rest.length - 7), StandardCharsets.UTF_8);
                received.add(type + " " + body);
                if (type == UPLOAD_CLIENT) {
                    frameUsers.put(client, String.valueOf(new Gson().fromJson(body, Map.class).get("user_id")));
                    send(List.of(client), frame(ASK_PING, "{}"));
                }
            }
        } catch (IOException e) {
            clients.remove(client);
            frameUsers.remove(client);
        }
    }

    /** A frame as the app's parser reads it: the length counts every byte, with a two-byte checksum. */
    static byte[] frame(int type, String body) {
        byte[] json = body.getBytes(StandardCharsets.UTF_8);
        int length = json.length + 12;
        byte[] frame = new byte[length];
        frame[0] = (byte) 0xaf;
        frame[1] = (byte) 0xbf;
        frame[2] = (byte) (length >> 8);
        frame[3] = (byte) length;
        frame[4] = 0;
        frame[5] = 1;
        frame[6] = (byte) (type >> 8);
        frame[7] = (byte) type;
        System.arraycopy(json, 0, frame, 8, json.length);
        int sum = (type >> 8) + (type & 0xff);
        for (byte b : json) {
            sum += b & 0xff;
        }
        frame[length - 4] = (byte) (sum >> 8);
        frame[length - 3] = (byte) sum;
        frame[length - 2] = (byte) 0xcf;
        frame[length - 1] = (byte) 0xdf;
        return frame;
    }

    private static void send(List<Socket> clients, byte[] frame) {
        for (Socket client : clients) {
            try {
                OutputStream out = client.getOutputStream();
                synchronized (client) {
                    out.write(frame);
                    out.flush();
                }
            } catch (IOException e) {
                clients.remove(client);
            }
        }
    }

    private static void daemon(Runnable job) {
        Thread thread = new Thread(job, "stand-in socket");
        thread.setDaemon(true);
        thread.start();
    }
}
