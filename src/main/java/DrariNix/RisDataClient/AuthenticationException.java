package DrariNix.RisDataClient;

/**
 * Exception class to indicate that the server returned an ERROR status
 * because the user failed authentication.
 */
public class AuthenticationException extends RisDataException {

	/**
	 * RisDataClient throws this only for the password, MAC address and SID failure codes.
	 */
	public AuthenticationException(String message) {
		super(message);
	}

}
