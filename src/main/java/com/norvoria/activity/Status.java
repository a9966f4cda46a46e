package com.norvoria.activity;

import androidx.annotation.NonNull;

import app.models.ApiResponse;

import org.json.JSONObject;

/**
 * The states of a back-end request as the report and voucher screens observe them on
 * ServiceRequester.response: every posted value is an ApiResponse, and once the request ends it is
 * a Success (the back end answered) or a Failure (no answer could be read).
 */
public interface Status {

    /**
     * The back end answered. response is the text of MRRESP.STMSG (an object or array as JSON
     * text), emp the number in MRRESP.STCODE, 0 meaning the request succeeded.
     */
    final class Success extends ApiResponse {
        public final String response;
        public final int emp;

        public Success(JSONObject reply) {
            super(false, reply, null);
            JSONObject mrresp = reply.optJSONObject("MRRESP");
            this.response = mrresp == null ? reply.toString() : mrresp.optString("STMSG");
            int code;
            try {
                code = Integer.parseInt(mrresp == null ? "" : mrresp.optString("STCODE").trim());
            } catch (NumberFormatException e) {
                code = -1;
            }
            this.emp = code;
        }
    }

    /** The request failed: no reply, an HTTP error or an unreadable reply. */
    final class Failure extends ApiResponse {
        public final RequestError error;

        public Failure(RequestError error) {
            super(false, null, error.getMessage());
            this.error = error;
        }
    }

    /** Why a request failed; its message is never null. */
    final class RequestError extends Exception {
        public RequestError(String message) {
            super(message);
        }

        @NonNull
        @Override
        public String getMessage() {
            return String.valueOf(super.getMessage());
        }
    }
}
