/*
 * Carries the outcome of a call that returns no payload: a success flag, message, error code and
 * access token, either given directly or read from a JSON reply by the string constructor, then
 * exposed through read-only getters.
 */
package info.evdedor.sdk.results;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 无数据结果
 */
public class NoDataResult implements Serializable {

    private static final long serialVersionUID = 1L;

    protected boolean success;
    protected String message;
    protected String errorCode;
    protected String accessToken;

    public NoDataResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    /**
     * A key that is absent or JSON null falls back to false or an empty string, so
     * {"Success":true} yields success with empty message, code and token; text that is not a JSON
     * object ends in the catch, which leaves errorCode and accessToken null.
     */
    public NoDataResult(String data) {
        try {
            JSONObject result = new JSONObject(data);

            this.success = !result.isNull("Success") ? result
                    .getBoolean("Success") : false;
            this.message = !result.isNull("Message") ? result
                    .getString("Message") : "";
            this.errorCode = !result.isNull("ErrorCode") ? result
                    .getString("ErrorCode") : "";
            this.accessToken = !result.isNull("AccessToken") ? result
                    .getString("AccessToken") : "";
        } catch (Exception e) {
            this.success = false;
            this.message = "数据转换异常";
        }
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isSuccess() {
        return this.success;
    }
}
