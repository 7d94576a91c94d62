package DrariNix.RisDataClient;

/**
 * Exception class to map JAXB exceptions to, since those could be
 * thrown up at many in unpredictable places.  Should only be thrown
 * from RisDataClient constructor if at all possible.
 * Is purely a wrapper for the JAXBException.
 */
public class RisDataServerException extends RisDataException {

	/**
	 * Takes only the message text, so the originating JAXBException is not attached as a cause.
	 */
	public RisDataServerException(String message) {
		super(message);
	}

}
