package com.nornenix;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import app.network.JsonResponseCallback;

import md.AppConfig;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base activity of the NP module. It posts the module's NPWA_* calls (a WAREQ body carrying the
 * session id and access key the host handed in) as SOAP 1.2 to the module's base URL and hands the
 * JSON reply to the caller's callback on the main thread; it also shows the module's popups.
 */
public class MainActivity extends AppCompatActivity {
    private static final MediaType SOAP = MediaType.get("application/soap+xml; charset=utf-8");
    private static OkHttpClient client;
    private ProgressDialog waitDialog;
    /** The message a screen hands back to the host when it closes. */
    public String responseMessage = "";

    /** Shows a popup with the module's title, the given icon and message, and an Ok button. */
    public static void showAlert(int icon, Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(AppConfig.appTitle).setIcon(icon).setMessage(message).setCancelable(false)
                .setPositiveButton("Ok", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    public static void showToast(int icon, Context context, String message) {
        showAlert(icon, context, message);
    }

    public static void showErrorDialog(int icon, Context context, String message) {
        showAlert(icon, context, message);
    }

    public static void showMessageDialog(int icon, Context context, String message) {
        showAlert(icon, context, message);
    }

    public static void showMessage(int icon, Context context, String message) {
        showAlert(icon, context, message);
    }

    /** Shows the module's "Please wait" dialog; screens with their own dialog override this. */
    public void showProgressDialog(Context context) {
        this.waitDialog = new ProgressDialog(context);
        this.waitDialog.setMessage("Please wait...");
        this.waitDialog.setIndeterminate(true);
        this.waitDialog.setCancelable(false);
        this.waitDialog.setCanceledOnTouchOutside(false);
        this.waitDialog.show();
    }

    public void dismissProgressDialog() {
        if (this.waitDialog != null && this.waitDialog.isShowing()) {
            this.waitDialog.dismiss();
        }
    }

    public final void showProgress(Context context) {
        showProgressDialog(context);
    }

    public final void hideProgressDialog() {
        dismissProgressDialog();
    }

    public final void dismissProgress() {
        dismissProgressDialog();
    }

    /**
     * Sends one NP call. requestXml is the request's tags (REQTYPE and fields), with or without
     * the enclosing WAREQ; method is the NPWA_* method name.
     */
    public final void callWebService(String requestXml, String method, Context context, JsonResponseCallback callback) {
        String body = requestXml.startsWith("<WAREQ>")
                ? requestXml.substring("<WAREQ>".length(), requestXml.length() - "</WAREQ>".length())
                : requestXml;
        String waReq = "<WAREQ><SSNID>" + AppConfig.ssnId + "</SSNID><ASKEY>" + AppConfig.askey + "</ASKEY>" + body + "</WAREQ>";
        String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap12:Envelope xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\">"
                + "<soap12:Body><" + method + " xmlns=\"http://tempuri.org/\"><xmlRequest>" + escape(waReq)
                + "</xmlRequest></" + method + "></soap12:Body></soap12:Envelope>";
        Request request = new Request.Builder().url(serviceUrl(AppConfig.baseUrl))
                .post(RequestBody.create(envelope, SOAP)).build();
        Handler main = new Handler(Looper.getMainLooper());
        httpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> showAlert(android.R.drawable.ic_dialog_alert, context, "Anerror" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                main.post(() -> deliver(context, method, text, callback));
            }
        });
    }

    public final void sendRequest(String requestXml, String method, Context context, JsonResponseCallback callback) {
        callWebService(requestXml, method, context, callback);
    }

    public final void callService(String requestXml, String method, Context context, JsonResponseCallback callback) {
        callWebService(requestXml, method, context, callback);
    }

    public final void callApi(String requestXml, String method, Context context, JsonResponseCallback callback) {
        callWebService(requestXml, method, context, callback);
    }

    public final void requestApi(String requestXml, String method, Context context, JsonResponseCallback callback) {
        callWebService(requestXml, method, context, callback);
    }

    private static void deliver(Context context, String method, String reply, JsonResponseCallback callback) {
        String open = "<" + method + "Result>";
        int start = reply.indexOf(open);
        int end = reply.indexOf("</" + method + "Result>");
        String json = start >= 0 && end > start ? unescape(reply.substring(start + open.length(), end)) : reply;
        try {
            callback.onResponse(new JSONObject(json));
        } catch (JSONException e) {
            Log.e("MainActivity", method + ": " + e);
            showAlert(android.R.drawable.ic_dialog_alert, context, "Anerror" + e.getMessage());
        }
    }

    /** The module's base URL, with scheme, host and port taken from backend.url when it is set. */
    private static HttpUrl serviceUrl(String baseUrl) {
        HttpUrl url = HttpUrl.get(baseUrl);
        String backend = System.getProperty("backend.url");
        if (backend == null || backend.isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.get(backend);
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    private static synchronized OkHttpClient httpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }
}
