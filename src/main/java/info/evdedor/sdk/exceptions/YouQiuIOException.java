package info.evdedor.sdk.exceptions;

/**
 * Exception class for network related (HTTP, timeout, etc) errors.
 */
public class YouQiuIOException extends YouQiuException {

	private static final long serialVersionUID = 1L;

	/**
	 * 
	 * @param cause
	 *            the cause
	 */
	public YouQiuIOException(Throwable cause) {
		// The detail message becomes cause.toString(), or null when cause is null.
		super(cause);
	}


}
