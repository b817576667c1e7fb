package info.evdedor.sdk.exceptions;

/**
 * Exception class for server side errors (the server answered, but not with 200).
 */
public class YouQiuServerException extends YouQiuException {

	private static final long serialVersionUID = 1L;

	public YouQiuServerException(String message) {
		super(message);
	}
}
