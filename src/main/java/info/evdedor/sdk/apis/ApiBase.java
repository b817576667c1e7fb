/*
 * Turns POSTs to one API server into typed result objects, sending each call through a shared
 * YouQiuHttpClient to apiServer + uri. The typed request methods post, parse the response text
 * into a ListResult, PageResult, SingleResult or NoDataResult, and copy that result's access token
 * onto the client. When the result's error code equals ErrorCodes.AuthorizeFail, they also call
 * the listener. SDK exceptions become a failed result carrying a Chinese message instead of being
 * thrown. form builds the parameter arrays these methods take, and readInt reads an integer Data
 * field from raw response text.
 */
package info.evdedor.sdk.apis;

import info.evdedor.sdk.YouQiuHttpClient;
import info.evdedor.sdk.exceptions.ErrorCodes;
import info.evdedor.sdk.exceptions.YouQiuException;
import info.evdedor.sdk.exceptions.YouQiuIOException;
import info.evdedor.sdk.exceptions.YouQiuServerException;
import info.evdedor.sdk.results.ListResult;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.PageResult;
import info.evdedor.sdk.results.SingleResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ApiBase {
	/**
	 * Shared client whose access token is overwritten after every parsed response, so any other
	 * ApiBase holding the same client sees the newest token.
	 */
	private YouQiuHttpClient client;
	/**
	 * Routes are joined by plain concatenation, so a trailing slash here plus a route's leading
	 * slash gives a doubled slash in the URL.
	 */
	private String apiServer;
	/**
	 * May be null; every call site checks it first, so a null listener only skips the callback.
	 */
	private OnAuthorizeFailListener onAuthorizeFailListener;

	public ApiBase(YouQiuHttpClient client, String apiServer,
			OnAuthorizeFailListener onAuthorizeFailListener) {
		this.client = client;
		this.apiServer = apiServer;
		this.onAuthorizeFailListener = onAuthorizeFailListener;
	}

	/**
	 * Returns the raw response text, or null when the post throws anything, because the empty
	 * catch leaves responseString unset. Unlike the typed methods, it neither updates the access
	 * token nor calls the listener.
	 */
	public String requestJsonString(String uri, NameValuePair... params) {

		String responseString = null;
		try {
			responseString = client.post(apiServer + uri, params);
		} catch (Exception e) {

		}
		return responseString;
	}

	public <T extends Object> ListResult<T> requestListResult(String uri,
			Class<T> clazz, NameValuePair... params) {
		ListResult<T> result = null;

		try {
			String responseString = client.post(apiServer + uri, params);
			result = new ListResult<T>(responseString, clazz);

			// The token is copied before the error check, so even an authorize-fail response
			// replaces the client's token with whatever that response carried.
			this.client.setAccessToken(result.getAccessToken());
			if (ErrorCodes.AuthorizeFail.equals(result.getErrorCode())
					&& onAuthorizeFailListener != null) {
				// The listener runs synchronously on the caller's thread, and the result is still
				// returned afterwards.
				onAuthorizeFailListener.onAuthorizeFail();
			}
		} catch (YouQiuIOException e) {
			// A failed result built this way carries no parsed data, so callers must test its
			// success flag before reading items.
			result = new ListResult<T>(false, "网络异常");
		} catch (YouQiuServerException e) {
			result = new ListResult<T>(false, "服务器异常");
		} catch (YouQiuException e) {
			result = new ListResult<T>(false, "未知异常");
		}
		return result;
	}

	public NoDataResult requestNoDataResult(String uri,
			NameValuePair... params) {
		NoDataResult result = null;

		try {
			String responseString = client.post(apiServer + uri, params);
			result = new NoDataResult(responseString);
			this.client.setAccessToken(result.getAccessToken());
			if (ErrorCodes.AuthorizeFail.equals(result.getErrorCode())
					&& onAuthorizeFailListener != null) {
				onAuthorizeFailListener.onAuthorizeFail();
			}
		} catch (YouQiuIOException e) {
			result = new NoDataResult(false, "网络异常");
		} catch (YouQiuServerException e) {
			result = new NoDataResult(false, "服务器异常");
		} catch (YouQiuException e) {
			// Of the request methods, only this catch prints the stack trace before building the
			// failed result.
			e.printStackTrace();
			result = new NoDataResult(false, "未知异常");
		}
		return result;
	}

	public <T extends Object> PageResult<T> requestPageResult(String uri,
			Class<T> clazz, NameValuePair... params) {
		PageResult<T> result = null;

		try {
			String responseString = client.post(apiServer + uri, params);
			result = new PageResult<T>(responseString, clazz);
			this.client.setAccessToken(result.getAccessToken());
			if (ErrorCodes.AuthorizeFail.equals(result.getErrorCode())
					&& onAuthorizeFailListener != null) {
				onAuthorizeFailListener.onAuthorizeFail();
			}
		} catch (YouQiuIOException e) {
			result = new PageResult<T>(false, "网络异常");
		} catch (YouQiuServerException e) {
			result = new PageResult<T>(false, "服务器异常");
		} catch (YouQiuException e) {
			result = new PageResult<T>(false, "未知异常");
		}
		return result;
	}

	public <T extends Object> SingleResult<T> requestSingleResult(
			String uri, Class<T> clazz, File file, NameValuePair... params) {
		SingleResult<T> result = null;

		try {
			// Sends the file as a multipart part named "file" alongside params. Here the listener
			// runs before the token is copied, the reverse of the other methods, but both still
			// happen on any parsed response.
			String responseString = client.post(apiServer + uri, "file", file,
					params);
			result = new SingleResult<T>(responseString, clazz);
			if (ErrorCodes.AuthorizeFail.equals(result.getErrorCode())
					&& onAuthorizeFailListener != null) {
				onAuthorizeFailListener.onAuthorizeFail();
			}
			this.client.setAccessToken(result.getAccessToken());
		} catch (YouQiuIOException e) {
			result = new SingleResult<T>(false, "网络异常");
		} catch (YouQiuServerException e) {
			result = new SingleResult<T>(false, "服务器异常");
		} catch (YouQiuException e) {
			result = new SingleResult<T>(false, "未知异常");
		}
		return result;
	}

	public <T extends Object> SingleResult<T> requestSingleResult(
			String uri, Class<T> clazz, NameValuePair... params) {
		SingleResult<T> result = null;

		try {
			String responseString = client.post(apiServer + uri, params);
			result = new SingleResult<T>(responseString, clazz);
			this.client.setAccessToken(result.getAccessToken());
			if (ErrorCodes.AuthorizeFail.equals(result.getErrorCode())
					&& onAuthorizeFailListener != null) {
				onAuthorizeFailListener.onAuthorizeFail();
			}
		} catch (YouQiuIOException e) {
			result = new SingleResult<T>(false, "网络异常");
		} catch (YouQiuServerException e) {
			result = new SingleResult<T>(false, "服务器异常");
		} catch (YouQiuException e) {
			result = new SingleResult<T>(false, "未知异常");
		}
		return result;
	}

	/**
	 * 组装表单参数, 按 名称, 值 成对传入; 值为 null 的参数不发送
	 */
	protected static NameValuePair[] form(Object... nameValues) {
		// Arguments alternate name and value: form("page", 2, "key", null) yields the single pair
		// page=2, with 2 turned into "2" by String.valueOf. An odd-length array throws
		// ArrayIndexOutOfBoundsException at nameValues[i + 1], and a non-String name throws
		// ClassCastException.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (int i = 0; i < nameValues.length; i += 2) {
			if (nameValues[i + 1] != null)
				params.add(new BasicNameValuePair((String) nameValues[i],
						String.valueOf(nameValues[i + 1])));
		}
		// Gives an empty array when no arguments are passed or every value is null.
		return params.toArray(new NameValuePair[params.size()]);
	}

	// 读取结果中的整数 Data; 请求或转换失败时为 0.
	// SingleResult 只把 Data 当 JSON 对象读, 整数要从原始结果中取.
	protected static int readInt(String responseString) {
		try {
			JSONObject result = new JSONObject(responseString);
			// For {"Success":true,"Data":12} this returns 12. optInt also returns 0 when Data is
			// missing or not numeric, so a 0 result cannot be told apart from a real zero.
			return result.optBoolean("Success") ? result.optInt("Data") : 0;
		} catch (Exception e) {
			// Malformed or null response text lands here through the JSONObject constructor.
			return 0;
		}
	}

	/**
	 * Called right after a parsed response reports ErrorCodes.AuthorizeFail, on the thread that
	 * made the request.
	 */
	public interface OnAuthorizeFailListener {
		void onAuthorizeFail();
	}
}
