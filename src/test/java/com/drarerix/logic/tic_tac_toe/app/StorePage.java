package com.drarerix.logic.tic_tac_toe.app;

import com.drarerix.logic.tic_tac_toe.TestSupport;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;

/**
 * A store page served on loopback. The tests' JVM sends the fetches of https URLs to it, so the
 * production address stays as written; with no page served, a fetch fails as it does offline.
 */
public final class StorePage {
	private static final String PORT = "test.store.port";
	private static HttpServer sServer;
	private static volatile Thread sFetcher;

	static {
		try {
			URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
				@Override
				protected URLConnection openConnection(URL url) throws IOException {
					sFetcher = Thread.currentThread();
					String port = System.getProperty(PORT);
					if (port == null) {
						throw new IOException("no network");
					}
					return new URL("http://127.0.0.1:" + port + url.getFile()).openConnection();
				}
			});
		} catch (Error alreadySet) {
			// Set by an earlier test class of this JVM: it reads the same property.
		}
	}

	private StorePage() {
	}

	/** Waits until a fetch has ended on its thread and the main looper has run what it posted. */
	public static void awaitFetch() throws Exception {
		TestSupport.await(() -> sFetcher != null);
		sFetcher.join(10000);
		sFetcher = null;
		TestSupport.await(() -> true);
	}

	/** Serves a store page that gives this version, or none when it is null. */
	public static synchronized void serve(String version) throws IOException {
		sFetcher = null;
		if (sServer != null) {
			sServer.stop(0);
			sServer = null;
			System.clearProperty(PORT);
		}
		if (version == null) {
			return;
		}
		final byte[] page = ("<html><body><div itemprop=\"softwareVersion\"> " + version + " </div></body></html>")
				.getBytes(StandardCharsets.UTF_8);
		sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		sServer.createContext("/", exchange -> {
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			exchange.sendResponseHeaders(200, page.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(page);
			}
		});
		sServer.start();
		System.setProperty(PORT, String.valueOf(sServer.getAddress().getPort()));
	}
}
