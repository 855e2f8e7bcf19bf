/* Stand-in for the game's pay server (http(s)://pay.example/universal/...), which can't be had
 * here: a small HTTP server and an HTTPS server on loopback, both serving the paths below. A run
 * points the JVM's http.proxyHost / http.proxyPort at the first and https.proxyHost /
 * https.proxyPort at a tunnel (CONNECT) into the second, so the code keeps its URLs. The HTTPS
 * server uses the JVM's default SSL context: javax.net.ssl.keyStore holds its certificate for
 * pay.example, and the same file as javax.net.ssl.trustStore lets the client trust it.
 *   POST /universal/qihoo/user: a "code" gives ret 0, a URL-encoded message, tokeninfo and
 *     userinfo derived from the code; a "uid" gives ret 0 and tokeninfo; neither gives ret 1.
 *   POST /universal/callback_order_id.php: an order number of orderLen characters made from the
 *     posted fields; no accountid gives an empty body. */
package com.example.pay;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class PayServer {
	private final HttpServer server;
	private final HttpsServer secure;
	private final ServerSocket tunnel;
	private final AtomicLong orders = new AtomicLong();
	private volatile Map<String, String> lastForm = new HashMap<String, String>();
	private volatile boolean lastSecure;

	/** Starts on free loopback ports. */
	public PayServer() throws IOException, GeneralSecurityException {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
		secure = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
		secure.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		for (HttpServer each : new HttpServer[] { server, secure }) {
			each.createContext("/universal/qihoo/user", exchange -> answer(exchange, user(form(exchange))));
			each.createContext("/universal/callback_order_id.php", exchange -> answer(exchange, order(form(exchange))));
			each.start();
		}
		tunnel = new ServerSocket(0, 0, loopback);
		Thread accept = new Thread(() -> {
			while (true) {
				try {
					Socket client = tunnel.accept();
					new Thread(() -> relay(client)).start();
				} catch (IOException e) {
					return;
				}
			}
		});
		accept.setDaemon(true);
		accept.start();
	}

	/** The port for http.proxyPort. */
	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The port for https.proxyPort. */
	public int getTunnelPort() {
		return tunnel.getLocalPort();
	}

	/** The fields of the last post. */
	public Map<String, String> getLastForm() {
		return lastForm;
	}

	/** Whether the last post came over HTTPS. */
	public boolean isLastSecure() {
		return lastSecure;
	}

	public void stop() throws IOException {
		tunnel.close();
		server.stop(0);
		secure.stop(0);
	}

	/** Takes a CONNECT request and then passes the bytes both ways between the client and the HTTPS server. */
	private void relay(Socket client) {
		try (Socket from = client; Socket to = new Socket(InetAddress.getLoopbackAddress(), secure.getAddress().getPort())) {
			InputStream in = from.getInputStream();
			for (int matched = 0; matched < 4;) {
				int b = in.read();
				if (b < 0) {
					return;
				}
				matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
			}
			from.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			new Thread(() -> {
				try {
					in.transferTo(to.getOutputStream());
					to.shutdownOutput();
				} catch (IOException e) {
					// the other side closed
				}
			}).start();
			to.getInputStream().transferTo(from.getOutputStream());
		} catch (IOException e) {
			// the client or the server closed
		}
	}

	private Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		lastForm = form;
		lastSecure = exchange instanceof HttpsExchange;
		return form;
	}

	private String user(Map<String, String> form) {
		String code = form.getOrDefault("code", "");
		String uid = form.getOrDefault("uid", "");
		try {
			JSONObject json = new JSONObject();
			if (code.isEmpty() && uid.isEmpty()) {
				return json.put("ret", 1).put("message", URLEncoder.encode("缺少code或uid", "UTF-8")).toString();
			}
			String seed = code.isEmpty() ? uid : code;
			json.put("ret", 0).put("message", URLEncoder.encode("成功", "UTF-8"));
			json.put("tokeninfo", new JSONObject().put("access_token", digest("access", seed)).put("expires_in", 3600)
					.put("refresh_token", digest("refresh", seed)).put("scope", "basic"));
			if (!code.isEmpty()) {
				json.put("userinfo", new JSONObject().put("id", digest("id", code).substring(0, 10)).put("name", code)
						.put("nick", code).put("area", "").put("avatar", "").put("sex", ""));
			}
			return json.toString();
		} catch (JSONException | IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private String order(Map<String, String> form) {
		String account = form.getOrDefault("accountid", "");
		if (account.isEmpty()) {
			return "";
		}
		int length = Integer.parseInt(form.getOrDefault("orderLen", "32"));
		StringBuilder order = new StringBuilder();
		String seed = form.toString() + orders.incrementAndGet();
		while (order.length() < length) {
			seed = digest("order", seed);
			order.append(seed);
		}
		return order.substring(0, length);
	}

	private static String digest(String kind, String seed) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest((kind + ":" + seed).getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : hash) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
