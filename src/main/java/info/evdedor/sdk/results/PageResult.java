/*
 * Parses the same response envelope as the list result, plus a Pager object describing the page
 * the items came from. On success the Datas array is converted element by element with Gson. The
 * Pager object is read with the same Gson instance, so its fields map by name. Errors are logged
 * and printed, then turned into an unsuccessful result with a fixed conversion-failure message.
 */
package info.evdedor.sdk.results;

import android.util.Log;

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

public class PageResult<T> implements Serializable {

    private static final long serialVersionUID = 4072691263524436177L;

    protected boolean success;
    protected String message;
    protected String errorCode;
    protected String accessToken;
    Class<T> type;
    private List<T> datas;

    /**
     * Set to an empty Pager by the manual constructor; the parsing constructor sets it only after
     * a fully successful parse.
     */
    private Pager pager;

    /**
     * Manual construction: datas and pager start non-null, while errorCode and accessToken stay
     * null.
     */
    public PageResult(boolean success, String message) {
        this.success = success;
        this.message = message;
        this.datas = new ArrayList<T>();
        this.pager = new Pager();
    }

    public PageResult(String data, Class<T> type) {
        this(data, type, new TimeZoneDateDeserializer());
    }

    public PageResult(String data, Class<T> type,
                      JsonDeserializer<Date> dateDeserializer) {
        this.type = type;
        try {
            JSONObject result = new JSONObject(data);

            // A missing or null key falls back to false or an empty string; a present value of the
            // wrong type throws and lands in the catch.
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

                // A missing or null Datas array is read as empty, so a success response with no
                // items gives an empty list.
                JSONArray array = !result.isNull("Datas") ? result
                        .getJSONArray("Datas") : new JSONArray();

                List<T> list = new ArrayList<T>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    list.add(gson.fromJson(obj.toString(), this.type));
                }
                // Unlike Datas, Pager has no null check: a success response without it throws
                // here, and the catch leaves both datas and pager null.
                JSONObject jsonPager = result.getJSONObject("Pager");
                Pager objPager = gson.fromJson(jsonPager.toString(),
                        Pager.class);

                this.datas = list;
                this.pager = objPager;
            }
        } catch (Exception e) {
            Log.i("PageResult", e.toString());
            this.success = false;
            this.message = "数据转换异常";
            e.printStackTrace();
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

    public Pager getPager() {
        return this.pager;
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

    public void setPager(Pager pager) {
        this.pager = pager;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
