/*
 * Wraps a request XML in a SOAP envelope, posts it through one of two lazily built Retrofit
 * services and publishes the outcome on one LiveData. The ten LiveData fields are one object under
 * several names, so every observer sees every state whatever name it reads. Control runs from the
 * static request forms through sendRequest, which adds the session credentials, to post, which
 * sets a loading state on the calling thread and posts success or failure from the network
 * callback. AppStateHolder.sessionStore must be set before any send that adds credentials.
 */
package app.viewmodel;

import android.content.Context;
import android.util.Xml;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import activityresult.LazyProvider;

import api.ApiService;

import app.models.ApiResponse;
import app.transport.AppStateHolder;
import app.util.SoapEnvelopeBuilder;

import com.norvoria.activity.Status;

import java.io.IOException;
import java.io.StringReader;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import service.ServiceType;

import session.SessionStore;

/**
 * Sends the app's back-end requests: a method name (DoLogin, GetBalance, ...) and its request XML
 * go out as a SOAP 1.2 post to AppService.asmx, and each state of the call is posted to response
 * as an ApiResponse: loading first (when progress is wanted), then the reply's JSON or an error
 * message. Screens observe the same LiveData under the names they use (state, result, ...).
 */
public final class ServiceRequester extends ViewModel {
    /**
     * The loading state is set with setValue and replies with postValue, so a send must start on
     * the main thread, while replies may arrive on any thread.
     */
    public final MutableLiveData<ApiResponse> response = new MutableLiveData<>();
    /**
     * This field and the ones below hold the same object as response, so posting to any of them
     * reaches observers of all.
     */
    public final MutableLiveData<ApiResponse> state = response;
    public final MutableLiveData<ApiResponse> result = response;
    public final MutableLiveData<ApiResponse> results = response;
    public final MutableLiveData<ApiResponse> resultData = response;
    public final MutableLiveData<ApiResponse> resultLiveData = response;
    public final MutableLiveData<ApiResponse> responseData = response;
    public final MutableLiveData<ApiResponse> responseLiveData = response;
    public final MutableLiveData<ApiResponse> responseState = response;
    public final MutableLiveData<ApiResponse> stateLiveData = response;

    /** SERVICE, APP and OTHER requests go through the first client, DMR ones through the second. */
    public final Lazy apiService = LazyKt.lazy(new LazyProvider(3));
    /**
     * LazyKt.lazy builds each service on its first getValue and then reuses it for the life of
     * this view model.
     */
    public final Lazy dmrApiService = LazyKt.lazy(new LazyProvider(4));

    /**
     * Sends xml, a fragment such as "<REQTYPE>BAL</REQTYPE>", inside MRREQ together with the
     * logged-in member's mobile number and SMS PIN from the session store.
     */
    public void sendRequest(Context context, String xml, String method, ServiceType type, boolean showProgress) {
        SessionStore store = AppStateHolder.sessionStore;
        // Fails at once, before any loading state is posted, when no session store has been set.
        if (store == null) {
            throw new IllegalStateException("Call init() first");
        }
        // Missing preference keys give empty MOBILENO and SMSPWD elements rather than an error.
        // For xml <REQTYPE>BAL</REQTYPE> the request is
        // <MRREQ><REQTYPE>BAL</REQTYPE><MOBILENO>…</MOBILENO><SMSPWD>…</SMSPWD></MRREQ>; the whole
        // text is escaped once later, by SoapEnvelopeBuilder.
        String request = "<MRREQ>" + xml
                + "<MOBILENO>" + store.preferences.getString("key_username", "") + "</MOBILENO>"
                + "<SMSPWD>" + store.preferences.getString("key_sms_pass", "") + "</SMSPWD></MRREQ>";
        post(request, method, type, showProgress);
    }

    /** Sends xml as it is: the calls made before or outside a session (login, OTP, logout). */
    public void sendRequest(Context context, String xml, String method, boolean showProgress) {
        // The type is fixed at SERVICE, so these requests always use the first client and carry no
        // credentials.
        post(xml, method, ServiceType.SERVICE, showProgress);
    }

    public void request(Context context, String xml, String method, ServiceType type) {
        // Both instance aliases send with progress on.
        sendRequest(context, xml, method, type, true);
    }

    public void callService(Context context, String xml, String method, ServiceType type) {
        sendRequest(context, xml, method, type, true);
    }

    /**
     * The form the screens call: bit 16 of defaults leaves showProgress at its default, true.
     */
    public static void request(ServiceRequester requester, Context context, String xml, String method, ServiceType type, boolean showProgress, int defaults) {
        // With defaults 16 and showProgress false, progress is shown; with defaults 0, false is
        // kept. Other bits of defaults have no effect.
        if ((defaults & 16) != 0) {
            showProgress = true;
        }
        requester.sendRequest(context, xml, method, type, showProgress);
    }

    public static void request(ServiceRequester requester, Context context, String xml, String method, ServiceType type, boolean showProgress) {
        requester.sendRequest(context, xml, method, type, showProgress);
    }

    /** The same, for screens that hold the requester behind their lazy view-model property. */
    public static void request(androidx.lifecycle.ViewModelLazy requester, Context context, String xml, String method, ServiceType type, boolean showProgress) {
        // getValue resolves the view model the first time and returns the same one after.
        request((ServiceRequester) requester.getValue(), context, xml, method, type, showProgress);
    }

    public static void request$default(ServiceRequester requester, Context context, String xml, String method, ServiceType type, boolean showProgress, int defaults) {
        // This and every static alias below pass defaults through unchanged to the bit-16 form, so
        // they all behave the same.
        request(requester, context, xml, method, type, showProgress, defaults);
    }

    public static void requestDefault(ServiceRequester requester, Context context, String xml, String method, ServiceType type, boolean showProgress, int defaults) {
        request(requester, context, xml, method, type, showProgress, defaults);
    }

    public static void requestWithDefaults(ServiceRequester requester, Context context, String xml, String method, ServiceType type, boolean showProgress, int defaults) {
        request(requester, context, xml, method, type, showProgress, defaults);
    }

    public static void requestJob(ServiceRequester requester, Context context, String xml, String method, ServiceType type, boolean showProgress, int defaults) {
        request(requester, context, xml, method, type, showProgress, defaults);
    }

    public static void sendRequest(ServiceRequester requester, Context context, String xml, String method, ServiceType type, boolean showProgress, int defaults) {
        request(requester, context, xml, method, type, showProgress, defaults);
    }

    public static void sendRequest$default(ServiceRequester requester, Context context, String xml, String method, ServiceType type, boolean showProgress, int defaults) {
        request(requester, context, xml, method, type, showProgress, defaults);
    }

    public static void sendRequestDefault(ServiceRequester requester, Context context, String xml, String method, ServiceType type, boolean showProgress, int defaults) {
        request(requester, context, xml, method, type, showProgress, defaults);
    }

    public static void send(ServiceRequester requester, Context context, String xml, String method, ServiceType type, boolean showProgress, int defaults) {
        request(requester, context, xml, method, type, showProgress, defaults);
    }

    public static void submit(ServiceRequester requester, Context context, String xml, String method, ServiceType type, boolean showProgress, int defaults) {
        request(requester, context, xml, method, type, showProgress, defaults);
    }

    public static void execute(ServiceRequester requester, Context context, String xml, String method, ServiceType type, boolean showProgress, int defaults) {
        request(requester, context, xml, method, type, showProgress, defaults);
    }

    public static void execute$default(ServiceRequester requester, Context context, String xml, String method, ServiceType type, boolean showProgress, int defaults) {
        request(requester, context, xml, method, type, showProgress, defaults);
    }

    public static void callApi(ServiceRequester requester, Context context, String xml, String method, ServiceType type, boolean showProgress, int defaults) {
        request(requester, context, xml, method, type, showProgress, defaults);
    }

    public static void callService(ServiceRequester requester, Context context, String xml, String method, ServiceType type, boolean showProgress, int defaults) {
        request(requester, context, xml, method, type, showProgress, defaults);
    }

    private void post(String xml, String method, ServiceType type, boolean showProgress) {
        if (showProgress) {
            // ApiResponse(true, null, null) is the loading state; setValue hands it to active
            // observers before the network call starts.
            response.setValue(new ApiResponse(true, null, null));
        }
        // Any type other than DMR, null included, picks the first client.
        ApiService service = (ApiService) (type == ServiceType.DMR ? dmrApiService : apiService).getValue();
        // The SOAP 1.2 media type matches the envelope version that SoapEnvelopeBuilder writes.
        RequestBody envelope = RequestBody.create(SoapEnvelopeBuilder.build(xml, method), MediaType.get("application/soap+xml; charset=utf-8"));
        // enqueue runs the call in the background, and for each call exactly one of onResponse and
        // onFailure runs.
        service.post(envelope).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> reply) {
                try {
                    // A non-2xx status is turned into an IOException so that it ends in the same
                    // Failure branch as a parse error; a 500 reply gives a message that starts
                    // with HTTP 500.
                    if (!reply.isSuccessful()) {
                        throw new IOException("HTTP " + reply.code() + " " + reply.message());
                    }
                    // Reading the body, finding the result element and parsing its text as a JSON
                    // object can each fail, and each ends in one Failure; a result holding a JSON
                    // array or plain text fails in the JSONObject constructor.
                    response.postValue(new Status.Success(new JSONObject(resultText(reply.body().string(), method))));
                } catch (Exception e) {
                    // String.valueOf turns a null exception message into the text null instead of
                    // failing a second time.
                    response.postValue(new Status.Failure(new Status.RequestError(String.valueOf(e.getMessage()))));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures, such as no connection or a timeout, arrive here and never
                // reach onResponse.
                response.postValue(new Status.Failure(new Status.RequestError(String.valueOf(t.getMessage()))));
            }
        });
    }

    /** The text of METHODResult in the SOAP reply: the JSON the back end answered. */
    private static String resultText(String soap, String method) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // With namespaces on, getName gives the local name, so the result element matches whether
        // or not the reply gives it a prefix.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new StringReader(soap));
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // For method GetBalance the match is GetBalanceResult; the first match wins and any
            // later ones are ignored.
            if (event == XmlPullParser.START_TAG && parser.getName().equals(method + "Result")) {
                // nextText fails when the element holds child elements instead of text, and that
                // error ends in the Failure branch.
                return parser.nextText();
            }
        }
        // Reached when the reply ends without the result element; the message names the element
        // that was looked for.
        throw new IOException("No " + method + "Result in the reply");
    }
}
