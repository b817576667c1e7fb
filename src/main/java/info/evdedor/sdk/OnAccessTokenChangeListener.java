package info.evdedor.sdk;

/**
 * Access token 改变监听
 */
public interface OnAccessTokenChangeListener {
	void onAccessTokenChange(String accessToken);
}
