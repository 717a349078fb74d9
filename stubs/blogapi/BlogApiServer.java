// Stand-in for the blog's JSON API server (seeds-host-a.example, seeds-host-b.example), which can't
// be had here: an HTTP server on 127.0.0.1 that answers the app's calls from stubs/seeds.txt.
package blogapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class BlogApiServer {

    public static HttpServer start(String dataFile) throws IOException {
        List<String> lines = Files.readAllLines(Paths.get(dataFile));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> answer(exchange, lines));
        server.start();
        return server;
    }

    private static String param(HttpExchange exchange, String name) throws IOException {
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
        }
        return null;
    }

    private static boolean matches(HttpExchange exchange, String call, String[] post) throws IOException {
        if (call.equals("get_category_posts")) return (" " + post[2] + " ").contains(" " + param(exchange, "category_slug") + " ");
        if (call.equals("get_tag_posts")) return (" " + post[3] + " ").contains(" " + param(exchange, "tag_slug") + " ");
        if (call.equals("get_post")) return post[0].equals(param(exchange, "post_id"));
        if (!call.equals("get_search_results")) return false;
        for (String word : param(exchange, "search").toLowerCase().split(" ")) {
            if (!(post[4] + post[5]).toLowerCase().contains(word)) return false;
        }
        return true;
    }

    private static void answer(HttpExchange exchange, List<String> lines) throws IOException {
        String call = exchange.getRequestURI().getPath().replaceAll(".*/", "");
        JSONObject answer = new JSONObject();
        try {
            JSONArray posts = new JSONArray();
            for (String line : lines) {
                String[] post = line.split("\\|");
                if (line.matches("\\d.*") && matches(exchange, call, post)) {
                    posts.put(new JSONObject().put("id", Integer.parseInt(post[0])).put("date", post[1]).put("title", post[4])
                            .put("content", post[5]).put("comments", new JSONArray(post.length > 6 ? post[6] : "[]")));
                }
            }
            if (call.equals("get_post") && posts.length() > 0) {
                answer.put("post", posts.get(0));
            } else if (posts.length() > 0 || call.equals("get_search_results")) {
                int count = Integer.parseInt(param(exchange, "count"));
                int page = Integer.parseInt(param(exchange, "page"));
                JSONArray shown = new JSONArray();
                for (int i = (page - 1) * count; i < Math.min(page * count, posts.length()); i++) {
                    shown.put(posts.get(i));
                }
                answer.put("pages", (posts.length() + count - 1) / count).put("posts", shown);
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes("UTF-8");
        exchange.sendResponseHeaders(answer.length() > 0 ? 200 : 404, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
