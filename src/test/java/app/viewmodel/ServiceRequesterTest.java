/*
 * Drives ServiceRequester against a local BackendServer through a full login, then reads the
 * balance, and finally makes the same call after the server is gone. Every state the requester
 * publishes is collected in seen. reply blocks until a new, non-loading state arrives and hands
 * back its MRRESP object. The backend.url system property points requests at the local server and
 * is cleared at the end.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;


import app.models.ApiResponse;
import app.transport.AppStateHolder;

import backend.BackendServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import service.ServiceType;

import session.SessionStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceRequesterTest {
    /**
     * Filled on the main looper by the observer; reply reads it only after idling that looper.
     */
    private final List<ApiResponse> seen = new ArrayList<>();

    /** Waits for the reply after the loading state and gives its MRRESP, or null on an error. */
    private JSONObject reply() throws Exception {
        int before = seen.size();
        // A new entry alone is not enough, because the loading state comes first. The loop keeps
        // idling the main looper, which delivers posted values, until the last entry is no longer
        // loading, and fails after 10 seconds.
        for (long end = System.currentTimeMillis() + 10000; seen.size() == before || seen.get(seen.size() - 1).loading; Thread.sleep(10)) {
            assertTrue("no reply", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ApiResponse last = seen.get(seen.size() - 1);
        return last.data == null ? null : last.data.getJSONObject("MRRESP");
    }

    @Test
    public void logsInAndReadsTheBalanceFromTheBackEnd() throws Exception {
        BackendServer server = BackendServer.start();
        System.setProperty("backend.url", server.url());
        Context context = RuntimeEnvironment.getApplication();
        // sessionStore is static and may already have been set by an earlier test in the same
        // process.
        if (AppStateHolder.sessionStore == null) {
            AppStateHolder.sessionStore = new SessionStore(context);
        }
        ServiceRequester requester = new ServiceRequester();
        requester.state.observeForever(seen::add);

        requester.sendRequest(context, "<MRREQ><REQTYPE>LOGIN</REQTYPE><USERID>9876543210</USERID><PWD>wrong</PWD><MODEL>"
                + Build.MODEL + "</MODEL><OS>14</OS><VER>24</VER><OTP>1</OTP><LAT>0</LAT><LONG>0</LONG></MRREQ>", "DoLogin", true);
        // The loading state is published before sendRequest returns, so it is already in seen
        // without idling.
        assertTrue(seen.get(0).loading);
        assertEquals("1", reply().getString("STCODE"));
        requester.sendRequest(context, "<MRREQ><REQTYPE>LOGIN</REQTYPE><USERID>9876543210</USERID><PWD>pass@123</PWD><MODEL>"
                + Build.MODEL + "</MODEL><OS>14</OS><VER>24</VER><OTP>1</OTP><LAT>0</LAT><LONG>0</LONG></MRREQ>", "DoLogin", true);
        assertEquals("2", reply().getString("STCODE"));
        requester.sendRequest(context, "<REQTYPE>VOTP</REQTYPE><MOBILENO>9876543210</MOBILENO><SMSPWD>1234</SMSPWD><OTP>"
                + server.otpSentTo("9876543210") + "</OTP>", "ValidateOTP", true);
        JSONObject session = reply().getJSONObject("STMSG");
        // The balance request body below names neither the mobile number nor the PIN; these stored
        // values are the ones it has alongside it.
        AppStateHolder.sessionStore.putString("key_username", session.getString("MOBILENO"));
        AppStateHolder.sessionStore.putString("key_sms_pass", session.getString("SMSPWD"));

        ServiceRequester.request(requester, context, "<REQTYPE>BAL</REQTYPE>", "GetBalance", ServiceType.SERVICE, false, 48);
        JSONObject balance = reply();
        assertEquals("0", balance.getString("STCODE"));
        assertEquals("5000.00", balance.getJSONObject("STMSG").getString("BALANCE"));

        server.stop();
        // With the server stopped, the same call ends in a state that carries an error and no
        // data, so reply gives null.
        ServiceRequester.request(requester, context, "<REQTYPE>BAL</REQTYPE>", "GetBalance", ServiceType.SERVICE, false, 48);
        assertNull(reply());
        assertNotNull(seen.get(seen.size() - 1).error);
        System.clearProperty("backend.url");
    }
}
