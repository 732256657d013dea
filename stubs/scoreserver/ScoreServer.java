/*
 * Stand-in for Popping Wrap's score server, a game's server that is not rebuilt here. It listens
 * on loopback at a free port: insertscores.php stores the nameIs, scoreIs and levelIs of its
 * query and answers one line; viewscores.php answers {"scores":[...]} with the stored rows,
 * highest score first, each row [id, gameId, time, name, score, sheets].
 */
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class ScoreServer {
	private final HttpServer server;
	/** The stored rows, each [id, gameId, time, name, score, sheets]. */
	public final List<JSONArray> rows = new ArrayList<>();

	public ScoreServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/highscores/insertscores.php", this::insert);
		server.createContext("/highscores/viewscores.php", this::view);
		server.start();
	}

	/** The folder that holds insertscores.php and viewscores.php. */
	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/highscores/";
	}

	private void insert(HttpExchange exchange) throws IOException {
		exchange.getRequestBody().readAllBytes();
		Map<String, String> query = query(exchange);
		JSONArray row = new JSONArray();
		synchronized (rows) {
			row.put(rows.size() + 1).put(query.get("gameId")).put(System.currentTimeMillis() / 1000)
					.put(query.get("nameIs")).put(Integer.parseInt(query.get("scoreIs")))
					.put(Integer.parseInt(query.get("levelIs")));
			rows.add(row);
		}
		answer(exchange, "Saved " + query.get("nameIs") + " with " + query.get("scoreIs") + "\n");
	}

	private void view(HttpExchange exchange) throws IOException {
		List<JSONArray> sorted;
		synchronized (rows) {
			sorted = new ArrayList<>(rows);
		}
		sorted.sort((a, b) -> Integer.compare(b.optInt(4), a.optInt(4)));
		answer(exchange, "{\"scores\":" + new JSONArray(sorted) + "}");
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return query;
	}

	private static void answer(HttpExchange exchange, String text) throws IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
