package com.example.jkbhospitalall;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.example.jkbhospitalall.util.SharePreferenceData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the hospital server stand-in (stubs/server) once per JVM and points
 * CommonValue.HTTPURL / ImageUrl at it; waits for the app's background requests.
 */
public final class StandIn {

	public static String url;

	public static synchronized void start() {
		// A set property means a server is already running, so later calls in the same JVM return
		// at once.
		url = System.getProperty("hospital.httpurl");
		if (url != null) {
			return;
		}
		// Port 0 lets the system pick a free port, which is then handed to the server.
		try (ServerSocket socket = new ServerSocket(0)) {
			int port = socket.getLocalPort();
			// Closed before the server starts so that the server can bind the port.
			socket.close();
			final Process server = new ProcessBuilder("python3", "stubs/server/server.py", String.valueOf(port))
					.redirectErrorStream(true).start();
			// Kills the server when the JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
			// The first output line must start with "listening". readLine blocks until then, so
			// the port is bound before any request is sent.
			String line = out.readLine();
			if (line == null || !line.startsWith("listening")) {
				fail("stand-in did not start: " + line);
			}
			// Keeps draining the server's output so a full pipe never stalls it.
			new Thread(() -> { try { while (out.readLine() != null) { } } catch (Exception e) { } }).start();
			// The trailing slash lets paths be appended directly, as in post().
			url = "http://127.0.0.1:" + port + "/";
			System.setProperty("hospital.httpurl", url);
			System.setProperty("hospital.imageurl", url);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the main looper until done holds (the app's requests run on background threads). */
	public static void await(BooleanSupplier done) {
		// Each round idles the main looper, checks, then sleeps 20 ms. The whole wait fails after
		// 10 s.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Replies from background requests are posted to the main looper and run only when it
			// is idled.
			ShadowLooper.idleMainLooper();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The text a screen shows in its TextView id. */
	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Creates a fresh account on the stand-in and saves it as LoginActivity does; returns its name. */
	public static String signIn(Context context) {
		// nanoTime gives each call a new account name, so registrations don't collide.
		String account = "user" + System.nanoTime();
		// The registration reply is not checked. Only the login reply is parsed.
		post("YH/RegYongHu-V2.0", "NickName", account, "Password", "pw", "RegFrom", "2");
		try {
			JSONObject user = new JSONObject(post("YH/Login-v1.1", "account", account, "password", "pw", "loginfrom", "2"))
					.getJSONArray("Data").getJSONObject(0);
			SharePreferenceData.setAccount(context, account);
			SharePreferenceData.setPassword(context, "pw");
			SharePreferenceData.setUserId(context, user.getInt("UserId") + "");
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		return account;
	}

	/** POSTs form fields (name, value, ...) to the stand-in, for a test's own setup. */
	public static String post(String path, String... fields) {
		// Calling start() lets post work in a test with no @BeforeClass.
		start();
		try {
			StringBuilder body = new StringBuilder();
			// fields alternate name and value, and an odd count throws
			// ArrayIndexOutOfBoundsException. Only values are encoded: "a", "x y" gives "a=x+y".
			for (int i = 0; i < fields.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "utf-8"));
			}
			// setDoOutput(true) turns the request into a POST.
			HttpURLConnection c = (HttpURLConnection) new URL(url + path).openConnection();
			c.setDoOutput(true);
			try (OutputStream o = c.getOutputStream()) {
				o.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			try (Scanner s = new Scanner(c.getInputStream(), "utf-8")) {
				// The "\\A" delimiter reads the whole body as one token. An empty body makes
				// next() throw NoSuchElementException.
				return s.useDelimiter("\\A").next();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
