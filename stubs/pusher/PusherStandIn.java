// Stand-in for the Pusher Channels websocket service that app.service.PusherCallbackService listens to
// through the real com.pusher:pusher-java-client. A small websocket server on this machine that speaks
// the part of Pusher's protocol (version 7) the client uses: the connection at /app/<key>,
// pusher:connection_established, pusher:subscribe / pusher:unsubscribe of public channels,
// pusher:ping / pusher:pong, and channel events. The merchant backend stand-in (stubs/backend) sends
// the callback events of remote transactions through trigger(). Run alone:
// PusherStandIn <port> <app key> (see the README).
package pusher;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class PusherStandIn extends WebSocketServer {
    private final String appKey;
    private final Map<String, Set<WebSocket>> channels = new ConcurrentHashMap<>();
    private final AtomicLong socketIds = new AtomicLong(1000);
    private final CountDownLatch started = new CountDownLatch(1);

    private PusherStandIn(InetSocketAddress address, String appKey) {
        super(address);
        this.appKey = appKey;
        setReuseAddr(true);
    }

    /** Starts on 127.0.0.1 and the port (0: a free one) and returns once it listens. */
    public static PusherStandIn start(int port, String appKey) throws InterruptedException {
        PusherStandIn server = new PusherStandIn(new InetSocketAddress("127.0.0.1", port), appKey);
        server.start();
        if (!server.started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("Pusher stand-in did not start");
        }
        return server;
    }

    public String host() {
        return "127.0.0.1";
    }

    public void close() throws InterruptedException {
        stop(1000);
    }

    /** Sends the event with its data (a JSON text) to every connection subscribed to the channel. */
    public void trigger(String channel, String event, String data) {
        JsonObject message = new JsonObject();
        message.addProperty("event", event);
        message.addProperty("channel", channel);
        message.addProperty("data", data);
        for (WebSocket connection : channels.getOrDefault(channel, Set.of())) {
            if (connection.isOpen()) {
                connection.send(message.toString());
            }
        }
    }

    /** How many connections are subscribed to the channel. */
    public int subscribers(String channel) {
        return channels.getOrDefault(channel, Set.of()).size();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        String key = path.startsWith("/app/") ? path.substring(5).split("\\?")[0] : "";
        if (!key.equals(appKey)) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "Invalid key: " + key);
            error.addProperty("code", 4001);
            connection.send(message("pusher:error", error.toString()));
            connection.close(4001, "Invalid key");
            return;
        }
        JsonObject established = new JsonObject();
        established.addProperty("socket_id", socketIds.incrementAndGet() + "." + (System.nanoTime() % 1000000));
        established.addProperty("activity_timeout", 120);
        connection.send(message("pusher:connection_established", established.toString()));
    }

    @Override
    public void onMessage(WebSocket connection, String text) {
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        String event = message.has("event") ? message.get("event").getAsString() : "";
        switch (event) {
            case "pusher:ping":
                connection.send(message("pusher:pong", "{}"));
                break;
            case "pusher:subscribe": {
                String channel = channelOf(message);
                channels.computeIfAbsent(channel, c -> ConcurrentHashMap.newKeySet()).add(connection);
                JsonObject reply = new JsonObject();
                reply.addProperty("event", "pusher_internal:subscription_succeeded");
                reply.addProperty("channel", channel);
                reply.addProperty("data", "{}");
                connection.send(reply.toString());
                break;
            }
            case "pusher:unsubscribe":
                channels.getOrDefault(channelOf(message), Set.of()).remove(connection);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClose(WebSocket connection, int code, String reason, boolean remote) {
        for (Set<WebSocket> subscribers : channels.values()) {
            subscribers.remove(connection);
        }
    }

    @Override
    public void onError(WebSocket connection, Exception e) {
        if (connection == null) {
            started.countDown();
        }
    }

    // The data of a subscribe comes as an object or as a JSON text.
    private static String channelOf(JsonObject message) {
        JsonElement data = message.get("data");
        JsonObject object = data.isJsonObject() ? data.getAsJsonObject() : JsonParser.parseString(data.getAsString()).getAsJsonObject();
        return object.get("channel").getAsString();
    }

    private static String message(String event, String data) {
        JsonObject message = new JsonObject();
        message.addProperty("event", event);
        message.addProperty("data", data);
        return message.toString();
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("raldetor.pusher.port", "6001"));
        String key = args.length > 1 ? args[1] : System.getProperty("raldetor.pusher.key");
        if (key == null) {
            throw new IllegalArgumentException("usage: PusherStandIn <port> <app key> (or -Draldetor.pusher.key)");
        }
        PusherStandIn server = start(port, key);
        System.out.println("Pusher stand-in: ws://" + server.host() + ":" + server.getPort() + "/app/" + key);
    }
}
