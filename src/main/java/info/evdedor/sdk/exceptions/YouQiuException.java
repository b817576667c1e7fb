package info.evdedor.sdk.exceptions;

/**
 * Exception class for all YouQiu exceptions.
 */
public class YouQiuException extends Exception {
	/**
	 * This is a checked exception, so callers must catch or declare it. The subclass
	 * YouQiuIOException lets callers tell network failures apart from other errors.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * @param message
	 *            the detail message
	 */
	public YouQiuException(String message) {
		super(message);
	}

	/**
	 * 
	 * @param message
	 *            the detail message
	 * @param cause
	 *            the cause
	 * @see Throwable#Throwable(String, Throwable)
	 */
	public YouQiuException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * 
	 * @param cause
	 *            the cause (which is saved for later retrieval by the
	 *            {@link #getCause()} method). (A <tt>null</tt> value is
	 *            permitted, and indicates that the cause is nonexistent or
	 *            unknown.)
	 * @see Throwable#Throwable(Throwable)
	 */
	public YouQiuException(Throwable cause) {
		super(cause);
	}
}
