// Stand-in for the app's real back end (the SOAP/HTTP services of the recharge platform), which
// cannot be had here. One small in-process HTTP server on 127.0.0.1 that speaks the four ways the
// app talks: MRREQ SOAP calls (AppService.asmx), the NP module's WAREQ SOAP calls (NPWA_*), and
// AEPS1Service.ashx?Method=N&CData=base64(JSON). Every answer is computed from the request and the
// in-memory State. Callers set System.setProperty("backend.url", server.url()) themselves.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
	public final State state = new State();
	private final HttpServer http;
	private final java.util.concurrent.atomic.AtomicInteger open = new java.util.concurrent.atomic.AtomicInteger();
	private volatile long lastReply;

	private BackendServer(HttpServer http) {
		this.http = http;
	}

	/** Starts a server on 127.0.0.1 with a free port. */
	public static BackendServer start() {
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			BackendServer server = new BackendServer(http);
			http.createContext("/", server::handle);
			http.start();
			return server;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** No request is being answered and the last answer went out at least the given time ago (for tests). */
	public boolean quietFor(long millis) {
		return open.get() == 0 && System.currentTimeMillis() - lastReply >= millis;
	}

	/** The OTP last sent to a member's registered mobile, or else to this mobile (the SMS the stand-in does not send). */
	public String otpSentTo(String mobile) {
		State.Member m = state.byUserId(mobile);
		if (m != null && m.pendingOtp != null) return m.pendingOtp;
		String otp = state.sms.get(mobile);
		// An AEPS customer's OTP (Method 19), sent to the customer's mobile.
		for (String[] c : state.customerOtps.values()) if (c[1].equals(mobile)) otp = c[2];
		return otp;
	}

	/** The OTP last sent to a money-transfer customer's mobile: a beneficiary delete's, the customer's own, else the last refund's. */
	public String otpSentToCustomer(String mobile) {
		for (State.Bene b : state.benes) if (b.sender.equals(mobile) && b.otp != null) return b.otp;
		State.Sender c = Dmr.sender(state, mobile);
		if (c != null && c.otp != null) return c.otp;
		String refund = null;
		for (State.Txn t : state.txns) if (mobile.equals(t.customer) && t.extra.containsKey("ROTP")) refund = t.extra.get("ROTP");
		return refund;
	}

	/** The password a member was given (for one it registered, the login details it "sent" by SMS). */
	public String passwordOf(String mobile) {
		State.Member m = state.byUserId(mobile);
		return m == null ? null : m.pwd;
	}

	/** The OTP last sent to a customer's mobile for an NP wallet load (the SMS the stand-in does not send). */
	public String walletOtpSentTo(String mobile) {
		synchronized (state) {
			String otp = null;
			for (String[] p : state.walletOtps.values()) if (p[0].equals(mobile)) otp = p[2];
			return otp;
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		open.incrementAndGet();
		try {
			answer(ex);
		} finally {
			lastReply = System.currentTimeMillis();
			open.decrementAndGet();
		}
	}

	private void answer(HttpExchange ex) throws IOException {
		String body;
		try (InputStream in = ex.getRequestBody()) {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			in.transferTo(buf);
			body = buf.toString(StandardCharsets.UTF_8);
		}
		String path = ex.getRequestURI().getPath();
		String reply;
		String type;
		try {
			synchronized (state) {
				if (path.toLowerCase().contains("aeps1service.ashx")) {
					Map<String, String> q = form(ex.getRequestURI().getRawQuery());
					Map<String, String> f = form(body);
					String method = q.containsKey("Method") ? q.get("Method") : f.get("Method");
					String cdata = q.containsKey("CData") ? q.get("CData") : f.get("CData");
					// A request whose data is the raw body (setBody), as the Aadhaar pay OTP request sends it.
					if (cdata == null) cdata = body.trim();
					reply = Aeps.handle(state, method, cdata);
					type = "application/json; charset=utf-8";
				} else {
					Req req = Req.parseSoap(body);
					String json;
					if (req == null) {
						json = "{\"MRRESP\":{\"STCODE\":\"1\",\"STMSG\":\"Invalid request\"}}";
						req = new Req("Unknown", "");
					} else if (req.method.startsWith("NPWA_") || req.body.contains("<WAREQ>")) {
						json = Np.handle(state, req).toString();
					} else {
						json = "{\"MRRESP\":" + App.handle(state, req) + "}";
					}
					if (Boolean.getBoolean("backend.log")) System.out.println("BACKEND " + req.method + " " + req.body + " -> " + json);
					reply = soapReply(req.method, json);
					type = "application/soap+xml; charset=utf-8";
				}
			}
		} catch (RuntimeException e) {
			reply = "{\"Error\":\"" + e + "\"}";
			type = "application/json; charset=utf-8";
		}
		byte[] out = reply.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	static String soapReply(String method, String json) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
				+ "<soap:Body><" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>" + escape(json)
				+ "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>";
	}

	static Map<String, String> form(String s) {
		Map<String, String> m = new LinkedHashMap<>();
		if (s == null) return m;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
					URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
		return m;
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static String unescape(String s) {
		return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")
				.replace("&apos;", "'").replace("&amp;", "&");
	}

	/** One SOAP call: the method (first element in the Body) and its request XML (MRREQ or WAREQ). */
	static final class Req {
		private static final Pattern BODY = Pattern.compile("<(?:[\\w-]+:)?Body\\b[^>]*>(.*)</(?:[\\w-]+:)?Body>", Pattern.DOTALL);
		private static final Pattern OPEN = Pattern.compile("<(?:[\\w-]+:)?([\\w.-]+)\\b[^>]*?(/?)>");
		final String method;
		final String body;

		Req(String method, String body) {
			this.method = method;
			this.body = body;
		}

		static Req parseSoap(String soap) {
			Matcher b = BODY.matcher(soap);
			if (!b.find()) return null;
			String inner = b.group(1).trim();
			Matcher m = OPEN.matcher(inner);
			if (!m.find()) return null;
			String method = m.group(1);
			int end = inner.lastIndexOf("</");
			String params = m.group(2).isEmpty() && end > m.end() ? inner.substring(m.end(), end) : "";
			// The method's child elements (xmlRequest and any others); their text is the request XML.
			StringBuilder req = new StringBuilder();
			Matcher c = OPEN.matcher(params);
			int pos = 0;
			while (c.find(pos)) {
				String name = c.group(1);
				if (!c.group(2).isEmpty()) {
					pos = c.end();
					continue;
				}
				int close = params.indexOf("</", c.end());
				int close2 = params.lastIndexOf("</" + name + ">");
				if (close2 < c.end()) close2 = close < 0 ? params.length() : close;
				String text = params.substring(c.end(), close2);
				req.append(text.contains("<") ? text : unescape(text));
				pos = Math.min(params.length(), close2 + name.length() + 3);
			}
			return new Req(method, req.toString());
		}

		/** The text of the first <TAG>..</TAG>, XML-unescaped, or "" when absent. */
		String tag(String name) {
			int i = body.indexOf("<" + name + ">");
			if (i < 0) return "";
			int start = i + name.length() + 2;
			int j = body.indexOf("</" + name + ">", start);
			if (j < 0) return "";
			return unescape(body.substring(start, j)).trim();
		}
	}
}
