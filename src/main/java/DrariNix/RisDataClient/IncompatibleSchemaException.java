package DrariNix.RisDataClient;

/**
 * Exception that indicates a major schema version incompatibility between the
 * report data client and server.  The client has encountered a response from
 * the server with a different major schema version number than the client's.
 */
public class IncompatibleSchemaException extends RisDataException {

	/**
	 * RisDataClient throws this only when major versions differ; a minor difference just logs a
	 * warning.
	 */
	public IncompatibleSchemaException(String message) {
		super(message);
	}

}
