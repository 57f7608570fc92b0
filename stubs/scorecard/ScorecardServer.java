/*
 * Stand-in for the global scorecard server, a game server this project does not include: a small
 * HTTP server on this machine, on the JDK's com.sun.net.httpserver. A POST to /scores of a body
 * "name\nscore" keeps that score; the answer to a POST or a GET lists the kept scores best first,
 * one "name score" line each. Start it with the port to listen on: java scorecard.ScorecardServer 8765
 */
package scorecard;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class ScorecardServer implements HttpHandler
{
    private final List<String> names = new ArrayList<String>();
    private final List<Integer> scores = new ArrayList<Integer>();

    // Listens on this machine's loopback address; port 0 takes a free one.
    public static HttpServer start(int port) throws IOException
    {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/scores", new ScorecardServer());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException
    {
        start(Integer.parseInt(args[0]));
    }

    public synchronized void handle(HttpExchange exchange) throws IOException
    {
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod()))
        {
            String[] body = read(exchange.getRequestBody()).split("\n");
            try
            {
                int score = Integer.parseInt(body[1].trim());
                int at = 0;
                while (at < scores.size() && scores.get(at) >= score)
                    at++;
                names.add(at, body[0]);
                scores.add(at, score);
            }
            catch (RuntimeException e)
            {
                status = 400;
            }
        }
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < scores.size(); i++)
            answer.append(names.get(i)).append(' ').append(scores.get(i)).append('\n');
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String read(InputStream in) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1; b = in.read())
            bytes.write(b);
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
