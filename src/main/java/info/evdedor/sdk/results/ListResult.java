/*
 * Wraps a JSON response envelope holding a success flag, message, error code, access token and a
 * list of items. The parsing constructor reads the envelope with org.json. Only when Success is
 * true does it turn each element of the Datas array into a T with Gson, using a pluggable date
 * deserializer. Any parsing failure leaves the object marked unsuccessful with a fixed
 * conversion-failure message instead of throwing.
 */
package info.evdedor.sdk.results;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import info.evdedor.sdk.utilities.TimeZoneDateDeserializer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListResult<T> implements Serializable {

    private static final long serialVersionUID = -2576439904292678787L;

    protected boolean success;
    protected String message;
    protected String errorCode;
    protected String accessToken;
    /**
     * Target class handed to Gson for each element; only the parsing constructors set it.
     */
    Class<T> type;
    private List<T> datas;

    /**
     * Builds a result by hand; datas starts as an empty list, while errorCode and accessToken stay
     * null.
     */
    public ListResult(boolean success, String message) {
        this.success = success;
        this.message = message;
        this.datas = new ArrayList<T>();
    }

    public ListResult(String data, Class<T> type) {
        this(data, type, new TimeZoneDateDeserializer());
    }

    public ListResult(String data, Class<T> type,
                      JsonDeserializer<Date> dateDeserializer) {
        this.type = type;
        try {
            JSONObject result = new JSONObject(data);

            // isNull is true both for a missing key and for an explicit JSON null, so either one
            // yields false or an empty string.
            this.success = !result.isNull("Success") ? result
                    .getBoolean("Success") : false;
            this.message = !result.isNull("Message") ? result
                    .getString("Message") : "";
            this.errorCode = !result.isNull("ErrorCode") ? result
                    .getString("ErrorCode") : "";
            this.accessToken = !result.isNull("AccessToken") ? result
                    .getString("AccessToken") : "";

            // When Success is false, datas is never assigned here, so getDatas returns null rather
            // than an empty list.
            if (this.success) {
                Gson gson = new GsonBuilder().registerTypeAdapter(Date.class,
                        dateDeserializer).create();

                JSONArray array = !result.isNull("Datas") ? result
                        .getJSONArray("Datas") : new JSONArray();
                List<T> list = new ArrayList<T>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    list.add(gson.fromJson(obj.toString(), this.type));
                }
                // Assigned only after every element converts, so a failure midway leaves datas
                // null instead of half filled.
                this.datas = list;
            }
        } catch (Exception e) {
            this.success = false;
            this.message = "数据转换异常";
        }
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public List<T> getDatas() {
        return this.datas;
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

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
