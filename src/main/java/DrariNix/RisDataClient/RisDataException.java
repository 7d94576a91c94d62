package DrariNix.RisDataClient;

/**
 * Exception class to indicate that the report data could not be obtained
 * from the server or that the server returned an ERROR status.
 */
public class RisDataException extends Exception {
	
	/**
	 * Checked base class; catching it covers authentication, schema and JAXB-wrapper failures from
	 * RisDataClient.
	 */
	public RisDataException(String message) {
		super(message);
	}
	
}
