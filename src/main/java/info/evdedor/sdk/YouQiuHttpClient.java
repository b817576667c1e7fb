/*
 * Sends POST requests to the service and returns the response body as text. Both post overloads
 * build a body, either a URL-encoded form or a multipart form with one file, and pass it to send.
 * send adds the app id and key, client name and versions, phone id, latitude and longitude to
 * every request, plus the access token when one is set. Setting a new non-empty token tells the
 * registered listener.
 */
package info.evdedor.sdk;

import info.evdedor.sdk.exceptions.YouQiuException;
import info.evdedor.sdk.exceptions.YouQiuIOException;
import info.evdedor.sdk.exceptions.YouQiuServerException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

import org.apache.http.NameValuePair;

/**
 * 访问服务接口的 HTTP 客户端。每个请求都带上应用标识、客户端信息、手机ID、经纬度和 access token。
 */
public class YouQiuHttpClient {
	/**
	 * In milliseconds, used for both connect and read.
	 */
	private static final int TIMEOUT = 15000;

	private final String appId;
	private final String appKey;
	private final String clientName;
	private final String clientVersion;
	private final String osVersion;
	/**
	 * Starts as "" so the header always has a value.
	 */
	private String phoneId = "";
	/**
	 * Both coordinates are sent as 0.0 until they are set.
	 */
	private double latitude;
	private double longitude;
	/**
	 * Null until set; the token header is then left out.
	 */
	private String accessToken;
	private OnAccessTokenChangeListener onAccessTokenChangeListener;

	public YouQiuHttpClient(String appId, String appKey, String clientName,
			String clientVersion, String osVersion) {
		this.appId = appId;
		this.appKey = appKey;
		this.clientName = clientName;
		this.clientVersion = clientVersion;
		this.osVersion = osVersion;
	}

	public String getAccessToken() {
		return accessToken;
	}

	/**
	 * 空的 token 不覆盖已有的 token(大部分接口的返回里没有 AccessToken)
	 */
	public void setAccessToken(String accessToken) {
		// Null, empty or unchanged tokens are ignored, so the listener fires only on a real
		// change.
		if (accessToken == null || accessToken.length() == 0
				|| accessToken.equals(this.accessToken)) {
			return;
		}
		this.accessToken = accessToken;
		if (onAccessTokenChangeListener != null) {
			onAccessTokenChangeListener.onAccessTokenChange(accessToken);
		}
	}

	public void removeAccessToken() {
		// Clearing does not tell the listener.
		this.accessToken = null;
	}

	public void setOnAccessTokenChangeListener(OnAccessTokenChangeListener listener) {
		this.onAccessTokenChangeListener = listener;
	}

	public void setPhoneId(String phoneId) {
		this.phoneId = phoneId;
	}

	public void setLatitudeAndLongitude(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * 表单方式提交
	 */
	public String post(String url, NameValuePair... params)
			throws YouQiuIOException, YouQiuServerException, YouQiuException {
		// E.g. ("Name","a b") and ("Note",null) give "Name=a+b&Note=": names and values are
		// URL-encoded, null becomes empty, and pairs are joined with &.
		StringBuilder form = new StringBuilder();
		try {
			for (NameValuePair param : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
			}
			return send(url, "application/x-www-form-urlencoded; charset=UTF-8",
					form.toString().getBytes("UTF-8"));
		} catch (IOException e) {
			// Network and encoding failures are wrapped; a YouQiuServerException from send passes
			// through unchanged.
			throw new YouQiuIOException(e);
		}
	}

	/**
	 * multipart 方式提交一个文件和表单参数
	 */
	public String post(String url, String fileField, File file, NameValuePair... params)
			throws YouQiuIOException, YouQiuServerException, YouQiuException {
		// A random boundary keeps it unlikely to appear inside the file bytes.
		String boundary = "----YouQiu" + UUID.randomUUID().toString().replace("-", "");
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (NameValuePair param : params) {
				// Each field is its own part; values are written as UTF-8 with no escaping.
				body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
						+ param.getName() + "\"\r\n\r\n"
						+ (param.getValue() == null ? "" : param.getValue()) + "\r\n").getBytes("UTF-8"));
			}
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField
					+ "\"; filename=\"" + file.getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			// The whole file is copied into memory before anything is sent.
			InputStream in = new FileInputStream(file);
			try {
				copy(in, body);
			} finally {
				in.close();
			}
			// The final boundary ends with "--", which closes the multipart body.
			body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			return send(url, "multipart/form-data; boundary=" + boundary, body.toByteArray());
		} catch (IOException e) {
			throw new YouQiuIOException(e);
		}
	}

	private String send(String url, String contentType, byte[] body)
			throws IOException, YouQiuServerException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// setDoOutput lets the body be written for the POST.
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", contentType);
			conn.setRequestProperty("AppId", appId);
			conn.setRequestProperty("AppKey", appKey);
			conn.setRequestProperty("Client", clientName);
			conn.setRequestProperty("ClientVersion", clientVersion);
			conn.setRequestProperty("OSVersion", osVersion);
			conn.setRequestProperty("PhoneId", phoneId);
			conn.setRequestProperty("Latitude", String.valueOf(latitude));
			conn.setRequestProperty("Longitude", String.valueOf(longitude));
			// The token header is sent only once a token is set.
			if (accessToken != null) {
				conn.setRequestProperty("JIMAOAUTH", accessToken);
			}
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
			// Any status other than 200 throws before the body is read.
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new YouQiuServerException("HTTP " + code);
			}
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			InputStream in = conn.getInputStream();
			try {
				copy(in, response);
			} finally {
				in.close();
			}
			// The response is decoded as UTF-8 whatever the server states.
			return response.toString("UTF-8");
		} finally {
			// Runs on both the success and the failure path.
			conn.disconnect();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		// Copies in 8192-byte chunks until read returns -1; neither stream is closed here.
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
	}
}
