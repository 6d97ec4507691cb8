/*
 * Stand-in for the ad server, an outside ad service that is not part of this project. It takes
 * the promotion library's requests on 127.0.0.100:8090, one CRLF-ended line each way, and serves
 * the images that its items name over HTTP on 127.0.0.100:8091, all from a data folder:
 * list.json answers method 100, item.json method 200, and "none" stands where a file is missing.
 * Start it with: mvn -q test-compile exec:java -Dexec.mainClass=stub.AdServer -Dexec.classpathScope=test
 * (its data folder is stubs/data, or the first argument given to main).
 */
package stub;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdServer {
    public static final String HOST = "127.0.0.100";
    public static final int PORT = 8090;
    public static final int HTTP_PORT = 8091;

    private final File data;
    /** Every request line as it was decoded, oldest first. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private ServerSocket server;
    private HttpServer http;

    public AdServer(File data) {
        this.data = data;
    }

    public void start() throws IOException {
        InetAddress host = InetAddress.getByName(HOST);
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(host, PORT));
        Thread accept = new Thread(this::serve, "ad-server");
        accept.setDaemon(true);
        accept.start();
        http = HttpServer.create(new InetSocketAddress(host, HTTP_PORT), 0);
        http.createContext("/", this::serveFile);
        http.start();
    }

    public void stop() throws IOException {
        server.close();
        http.stop(0);
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String line = in.readLine();
                if (line == null) {
                    continue;
                }
                String request = URLDecoder.decode(line, "UTF-8");
                requests.add(request);
                Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
                out.write(answer(JsonParser.parseString(request).getAsJsonObject().get("method").getAsInt()) + "\r\n");
                out.flush();
            } catch (Exception e) {
                if (!server.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** The data file of the method on one line, or "none". */
    private String answer(int method) throws IOException {
        File file = new File(data, method == 100 ? "list.json" : method == 200 ? "item.json" : "");
        if (!file.isFile()) {
            return "none";
        }
        return JsonParser.parseString(Files.readString(file.toPath())).toString();
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        File file = new File(data, exchange.getRequestURI().getPath());
        boolean found = file.isFile() && file.getCanonicalPath().startsWith(data.getCanonicalPath() + File.separator);
        byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
        exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        new AdServer(new File(args.length > 0 ? args[0] : "stubs/data")).start();
        System.out.println("ad server stand-in on " + HOST + ":" + PORT + ", images on port " + HTTP_PORT);
        Thread.currentThread().join();
    }
}
