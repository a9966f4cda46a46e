package app.models;

import com.norvoria.activity.Status;

import org.json.JSONObject;

/**
 * One state of a back-end request as ServiceRequester posts it: loading while the request runs,
 * then either the parsed reply or an error message. Screens read the same values under several
 * names: loading, success, isLoading and showProgress; error and errorMessage; data, json,
 * response and body. Finished requests post its subclasses Status.Success and Status.Failure.
 */
public class ApiResponse implements Status {
    public final boolean loading;
    public final boolean success;
    public final boolean isLoading;
    public final boolean showProgress;
    public final String error;
    public final String errorMessage;
    public final JSONObject data;
    public final JSONObject json;
    public final JSONObject response;
    public final JSONObject body;

    public ApiResponse(boolean loading, JSONObject data, String error) {
        this.loading = loading;
        this.success = loading;
        this.isLoading = loading;
        this.showProgress = loading;
        this.error = error;
        this.errorMessage = error;
        this.data = data;
        this.json = data;
        this.response = data;
        this.body = data;
    }
}
