/*
 * Wraps a JSON response envelope carrying one item as Data, along with the success flag, message,
 * error code and access token. The parsing constructor reads the envelope with org.json. Only when
 * Success is true and Data is present does it convert Data to T with Gson, using a pluggable date
 * deserializer. Parsing errors yield an unsuccessful result with a fixed conversion-failure
 * message.
 */
package info.evdedor.sdk.results;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import info.evdedor.sdk.utilities.TimeZoneDateDeserializer;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

/**
 * 单个结果
 */
public class SingleResult<T> implements Serializable {

    private static final long serialVersionUID = 3566045462033367714L;

    protected boolean success;
    protected String message;
    protected String errorCode;
    protected String accessToken;
    private T data;
    private Class<T> type;

    /**
     * Manual failure-style constructor: data, type, errorCode and accessToken stay null.
     */
    public SingleResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    /**
     * Manual constructor for a ready item; message stays null rather than empty.
     */
    public SingleResult(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    public SingleResult(String data, Class<T> type) {
        this(data, type, new TimeZoneDateDeserializer());
    }

    public SingleResult(String data, Class<T> type,
                        JsonDeserializer<Date> dateDeserializer) {
        this.type = type;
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

            if (this.success) {
                Gson gson = new GsonBuilder().registerTypeAdapter(Date.class,
                        dateDeserializer).create();
                // A success response with no Data, or with Data set to JSON null, keeps data null
                // while success stays true.
                if (!result.isNull("Data")) {
                    // getJSONObject throws if Data is an array or a plain value, and the catch
                    // turns that into a failed result.
                    JSONObject array = result.getJSONObject("Data");
                    this.data = gson.fromJson(array.toString(), this.type);
                }
            }
        } catch (Exception e) {
            this.success = false;
            this.message = "数据转换异常";
        }
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public T getData() {
        return this.data;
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

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
