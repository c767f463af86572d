// Stand-in for the game's record server (miHoYo's daily notes and game roles), which can't be had
// here: a small HTTP server on 127.0.0.1 that answers each call with the reply file a user puts in
// its data folder, "<last path segment>_<role_id or game_biz>.json", such as dailyNote_100000001.json,
// index_100000001.json, note_800000001.json or getUserGameRolesByCookie_hkrpg_cn.json; each file
// holds the whole reply ({"retcode":0,"message":"OK","data":{...}}).
// Alone: mvn -q compile exec:exec@server -Dargs="backend.MihoyoServer 8322 <folder>"
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MihoyoServer {
    private final File dataDir;
    /** The calls the server answered, one line each. */
    public final List<String> log = new CopyOnWriteArrayList<>();
    private HttpServer server;

    public MihoyoServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on port (0: any free one) of 127.0.0.1; returns the base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String key = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && (kv[0].equals("role_id") || kv[0].equals("game_biz"))) {
                key = URLDecoder.decode(kv[1], "UTF-8");
            }
        }
        File file = new File(dataDir, path.substring(path.lastIndexOf('/') + 1) + "_" + key + ".json");
        byte[] reply = file.isFile() && file.getParentFile().equals(dataDir)
                ? Files.readAllBytes(file.toPath())
                : ("{\"retcode\":-1,\"message\":\"no data file " + file.getName() + "\"}").getBytes(StandardCharsets.UTF_8);
        log.add(path + " -> " + file.getName());
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    public static void main(String[] args) throws IOException {
        File dir = new File(args.length > 1 ? args[1] : System.getProperty("mihoyo.data", "."));
        System.out.println("game record server at " + new MihoyoServer(dir).start(args.length > 0 ? Integer.parseInt(args[0]) : 8322));
    }
}
