/*
 * Talks to BackendServer over plain HTTP, the way a SOAP client would. call escapes an MRREQ
 * document into the xmlRequest element of a SOAP 1.2 envelope, posts it to the service path, and
 * cuts the JSON reply out of the method's Result element. The single test walks the login states
 * in order and then checks the exact balance reply.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;

public class BackendServerTest {
	/**
	 * JUnit builds a new instance for each test method, so each test gets its own server, stopped
	 * after it.
	 */
	private final BackendServer server = BackendServer.start();

	@After
	public void stop() {
		server.stop();
	}

	private String call(String method, String mrreq) throws Exception {
		// & is escaped first; escaped later, it would also turn the &lt; and &gt; just added into
		// &amp;lt; and &amp;gt;.
		String esc = mrreq.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		String soap = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap12:Envelope xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\">"
				+ "<soap12:Body><" + method + " xmlns=\"http://tempuri.org/\"><xmlRequest>" + esc + "</xmlRequest></" + method
				+ "></soap12:Body></soap12:Envelope>";
		HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/mRechargeWSA/AppService.asmx").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/soap+xml; charset=utf-8");
		c.getOutputStream().write(soap.getBytes(StandardCharsets.UTF_8));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = c.getInputStream()) {
			in.transferTo(out);
		}
		String reply = out.toString(StandardCharsets.UTF_8);
		String open = "<" + method + "Result>";
		// A reply without the Result element makes indexOf return -1, so substring throws and the
		// test fails.
		return BackendServer.unescape(reply.substring(reply.indexOf(open) + open.length(), reply.indexOf("</" + method + "Result>")));
	}

	private static String login(String pwd) {
		return "<MRREQ><REQTYPE>LOGIN</REQTYPE><USERID>9876543210</USERID><PWD>" + pwd
				+ "</PWD><MODEL>Pixel</MODEL><OS>14</OS><VER>24</VER><OTP>1</OTP><LAT>0</LAT><LONG>0</LONG></MRREQ>";
	}

	@Test
	public void loginRefusesWrongPasswordAndGivesTheBalance() throws Exception {
		assertTrue(call("DoLogin", login("wrong")).startsWith("{\"MRRESP\":{\"STCODE\":\"1\""));
		String otpAsked = call("DoLogin", login("pass@123"));
		assertTrue(otpAsked, otpAsked.contains("\"STCODE\":\"2\"") && otpAsked.contains("\"SMSPWD\":\"1234\""));
		String ok = call("ValidateOTP", "<MRREQ><REQTYPE>VOTP</REQTYPE><MOBILENO>9876543210</MOBILENO><SMSPWD>1234</SMSPWD><OTP>"
				+ server.otpSentTo("9876543210") + "</OTP></MRREQ>");
		assertTrue(ok, ok.contains("\"STCODE\":\"0\"") && ok.contains("\"FIRMNAME\""));
		// Once the OTP has been validated, the same login goes straight to STCODE 0 without asking
		// for an OTP again.
		assertTrue(call("DoLogin", login("pass@123")).contains("\"STCODE\":\"0\""));
		String bal = call("GetBalance", "<MRREQ><REQTYPE>BAL</REQTYPE><MOBILENO>9876543210</MOBILENO><SMSPWD>1234</SMSPWD></MRREQ>");
		assertEquals("{\"MRRESP\":{\"STCODE\":\"0\",\"STMSG\":{\"BALANCE\":\"5000.00\",\"DISCOUNT\":\"125.50\",\"OS\":\"1000.00\",\"DMRBAL\":\"2500.00\"}}}", bal);
	}
}
