package DrariNix.RisDataClient;

import ObdaTra.ObdaTra;

import GalmeVik.LenientSslTrustManager;

import GartaTro.ErrorCode;
import GartaTro.OrderHeaderList;
import GartaTro.ReportViewerHeader;
import GartaTro.ReportViewerRoot;
import GartaTro.Status;
import GartaTro.StatusCode;

import LandeNor.Debug;

import XmlSchema.GartaTro;
import XmlSchema.XmlSchema;
import XmlSchema.Util.LenientValidationHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

/**
 * 	Class for connecting directly to an XmlDataServer for the purpose of
 * obtaining ROBE data.  It is a wrapper for interfacing with the JAXB XML binding.
 * <P>
 * 	The following sample code demonstrates how to connect and retrieve
 * report data objects for further processing.  Throws RisDataException in cases
 * where an error occurs with the server.
 * <BR>
 * 	ReportViewerRoot reportData = new RisDataClient(myRisAddress, myDebug).getReportData();
 */
public class RisDataClient {

	/** Debug object */
	private final Debug mDebug;
    
	/**
	 * Each client builds its own context and unmarshaller, and uses them only during construction.
	 */
	private final JAXBContext mJaxbContext;
	private final Unmarshaller mUnmarshaller;

	/** The report data contained in the stream */
	private ReportViewerRoot mReportData; 
	
	/**
	 * Connects to the URL address specified and returns the input
	 * stream created by the connection.
	 */
	private final InputStream connect(String address) throws MalformedURLException, IOException, RisDataException {
		URL url = new URL(address);
		// If this is https, programmatically set the trust manager to lenient
		// This should allow self-signed certificates and mismatched hostnames
		if (url != null && url.getProtocol().equals(LenientSslTrustManager.HTTPS_PROTOCOL)) {
			mDebug.printTrace("Setting lenient https trust");
			try {
				LenientSslTrustManager.setLenientHttpsTrustManager();
			} catch (Exception e) {
				mDebug.printException("Could not set lenient SSL trust", e);
			}
		}
		mDebug.printTrace("Opening connection to report viewer server: " + address );
		URLConnection connection = url.openConnection();
		// The header check below needs the response that getInputStream fetches. An incompatible
		// major version therefore throws before any of the body is parsed.
		InputStream stream = connection.getInputStream();
		
		//RIS-Data schema version verification (server vs. client)
		verifySchemaCompatibilityFromHeader(connection);
		
		// The 'Content-Encoding: gzip' HTTP response header indicates the
		// data is compressed and must be decompressed with GZIPInputStream.
		String contentEncoding = connection.getContentEncoding();
		// The comparison is case-sensitive, so only the exact lowercase values "gzip" and "x-gzip"
		// turn on decompression.
		if ((contentEncoding != null) &&
				(contentEncoding.equals("gzip") || contentEncoding.equals("x-gzip"))) {
			mDebug.printTrace("Obtained compressed input stream");
			// The stream must be wrapped before parsing, or the unmarshaller would read compressed
			// bytes.
			stream = new GZIPInputStream(stream);
		}
		else {
			mDebug.printTrace("Obtained regular input stream");
		}		
		return stream;
	}
	
	/**
	 * Verifies schema version compatibility between the report data client and
	 * server by examining the HTTP header.
	 * 
	 * @see #verifySchemaCompatibility(int, int)
	 */
	private final void verifySchemaCompatibilityFromHeader(URLConnection connection) throws IncompatibleSchemaException {
		// Get schemaVersionMajor and schemaVersionMinor from the HTTP header
		int schemaVersionMajor = ObdaTra.getIntHeader(connection, XmlSchema.HttpHeaderConstants.MAJOR_SCHEMA_VERSION, 0);
		int schemaVersionMinor = ObdaTra.getIntHeader(connection, XmlSchema.HttpHeaderConstants.MINOR_SCHEMA_VERSION, 0);
		// Verify these values for compatibility
		mDebug.printTrace("Checking HTTP header for server schema version");
		verifySchemaCompatibility(schemaVersionMajor, schemaVersionMinor);
	}
	
	/**
	 * Verifies schema version compatibility between the report data client and
	 * server for the given schema version numbers.
	 * @throws IncompatibleSchemaException if there is a major version incompatibility.
	 * Prints warnings if a minor version incompatibility is found.  Prints a
	 * debug statement if there is a perfect version match.
	 */
	private final void verifySchemaCompatibility(int schemaVersionMajor, int schemaVersionMinor) throws IncompatibleSchemaException {
		// A major value of 0 or less counts as "not provided", so the minor value is ignored and
		// only a warning is logged. With client 2.3, server 2.5 warns and server 3.0 throws.
		if (schemaVersionMajor > 0) {
			//Both values should be specified
			String serverVersion = schemaVersionMajor + "." + schemaVersionMinor;
			
			//If major version numbers are different -- throw new Exception
			if (schemaVersionMajor != GartaTro.SCHEMA_VERSION_MAJOR) {
				String exceptionMsg = "Server GartaTro schema version " + serverVersion
						+ " is incompatible with client schema version "
						+ GartaTro.getSchemaVersion();
				throw new IncompatibleSchemaException(exceptionMsg);
			}
			//If minor version numbers are different -- print warning
			else if (schemaVersionMinor != GartaTro.SCHEMA_VERSION_MINOR) {
				mDebug.printWarning("Minor GartaTro schema version difference: "
						+ "server: " + serverVersion + ", client: "
						+ GartaTro.getSchemaVersion());
			}
			//Print debug info for same version
			else {
				mDebug.printDebug("Server and client GartaTro schema versions match exactly ("
						+ serverVersion + ')');
			}
		}
		else {
			mDebug.printWarning("Server did not provide the GartaTro schema version.");
		}
	}


	/**
	 * Parses information from the input stream.
	 * In particular, reads in the input stream and saves the data as an instance of ReportViewerRoot.
	 */
	private final void parseInput(InputStream stream) throws JAXBException, RisDataException {
		mDebug.printTrace("In RisDataClient.parseInput. Unmarshalling data from input stream");
		
		// Create root object
		mReportData = (ReportViewerRoot)mUnmarshaller.unmarshal(stream);
		// Versions are checked again from the XML body, which still works when the response
		// headers carried no version.
		if (mReportData == null) {
			throw new RisDataException("ReportData returned by server is null");
		}
		
		//RIS-Data schema version verification (server vs. client)
		verifySchemaCompatibilityFromXml();

		// Now check the Status of the report data, to get any info
		// if a server-side error occurred.
		Status status = mReportData.getStatus();
		// The status is read only after the schema check, so an incompatible major version is
		// reported even if the server also sent an ERROR status.
		if (status != null) {
			// If there was an error, report the error code and details
			// through an exception.
			StatusCode statusCode = status.getStatusCode();
			// Only ERROR throws; any other status code is treated as OK.
			if (statusCode == StatusCode.ERROR) {
				ErrorCode errorCode = status.getErrorCode();
				String detail = status.getDetails();
				
				// If it's a authentication error, throw authentication exception
				if (isAuthenticationError(errorCode)) {
					// Authentication failures get their own subclass so callers can catch them
					// separately from other RisDataException cases.
					throw new AuthenticationException(
							"Failed user authentication. Server returned\n" + errorCode + ": " + detail);
				}
				// Otherwise throw a data exception
				throw new RisDataException("ERROR Status returned by server: " + errorCode + " [ " + detail + ']');
			}
			mDebug.printTrace("OK Status returned by server");
		}
		else {
			// A missing status is tolerated; the header checks below still run.
			mDebug.printWarning("No status info returned by server."
					+ " Could be due to early PACS-2-3-6 version of XmlDataServlet");
		}
		
		// Finally do one quick verification check and continue
		// Get the header
		ReportViewerHeader reportViewerHeader = mReportData.getReportViewerHeader();
		// The header and the order list must both be present. An empty order list, giving a count
		// of 0, is accepted.
		if (reportViewerHeader == null) {
			throw new RisDataException("ReportViewerHeader returned by server is null");
		}
		// Get the orderHeaderList
		OrderHeaderList orderHeaderList = reportViewerHeader.getOrderHeaderList();
		if (orderHeaderList == null) {
			throw new RisDataException("OrderHeaderList returned by server is null");
		}
		//Count the number of orders
		int orderHeaderCount = orderHeaderList.getNumberOfOrderHeaders();
		mDebug.printTrace("Data contains " + orderHeaderCount + " orders.");
	}
	
	/**
	 * Verifies schema version compatibility between the report data client and
	 * server by examining the unmarshalled objects.
	 * 
	 * @see #verifySchemaCompatibility(int, int)
	 */
	private final void verifySchemaCompatibilityFromXml() throws IncompatibleSchemaException {
		// Get schemaVersionMajor and schemaVersionMinor from the unmarshalled objects
		int schemaVersionMajor = mReportData.getSchemaVersionMajor();
		int schemaVersionMinor = mReportData.getSchemaVersionMinor();
		
		// Verify these values for compatibility
		mDebug.printTrace("Checking schema version in unmarshalled objects");
		verifySchemaCompatibility(schemaVersionMajor, schemaVersionMinor);
	}


	/**
	 * Returns the report data instance used by this client.
	 */
	public ReportViewerRoot getReportData() {
		// Never null once construction has succeeded, because parseInput throws when unmarshalling
		// yields null.
		return mReportData;
	}

	/**
	 * Returns whether or not the given ErrorCode constitutes an authentication failure.
	 * Authentication error codes:
	 * <ul>
	 * <li>FAILED_AUTHENTICATION_PASSWORD
	 * <li>FAILED_AUTHENTICATION_MACADDRESS
	 * <li>FAILED_AUTHENTICATION_SID
	 * </ul>
	 * @param errorCode
	 * @return true if errorCode is an authentication error, false otherwise.
	 */
	private final boolean isAuthenticationError(ErrorCode errorCode) {
		boolean isAuthError = false;
		// Enum identity comparison; a null error code gives false, which leads to a plain
		// RisDataException.
		if (errorCode == ErrorCode.FAILED_AUTHENTICATION_MACADDRESS
				|| errorCode == ErrorCode.FAILED_AUTHENTICATION_PASSWORD
				|| errorCode == ErrorCode.FAILED_AUTHENTICATION_SID
				) {
			isAuthError = true;
		}
		return isAuthError;
	}

	/**
	 * Connects to the report data servlet URL, parses the report data XML
	 * data, and checks the schema versions and the Status info embedded
	 * in the returned XML data.
	 * 
	 * @param address - report data servlet URL + arguments
	 * @param debug - the Debug instance to use
	 * @throws RisDataException
	 * @throws MalformedURLException
	 * @throws IOException
	 */
	public RisDataClient(String address, Debug debug) throws RisDataException, MalformedURLException, IOException {
		this(address, debug, true); // include schema version as a parameter
	}

	/**
	 * Constructor that makes the appending of the schema version parameter to
	 * the end of the address optional.
	 */
	RisDataClient(String address, Debug debug, boolean appendSchemaVersionToAddress) throws RisDataException, MalformedURLException, IOException {
		// The constructor does all network I/O and parsing, so a constructed instance always holds
		// data that passed these checks.
		mDebug = debug;
		// Append the report viewer schema version to the address parameters if
		// appendSchemaVersionToAddress is true.
		String updatedAddress = address;
		if (appendSchemaVersionToAddress == true) {
			// Appended with "&", so the address must already carry a query string. For example
			// "?user=x" becomes "?user=x&schemaVersion=N", where N is the client's major version.
			updatedAddress = updatedAddress + "&schemaVersion=" + GartaTro.SCHEMA_VERSION_MAJOR;
		}

		mDebug.printTrace("In RisDataClient constructor. Creating new JAXBContext and Unmarshaller");
		// JAXB failures become RisDataServerException carrying only the message text. IOException
		// from connect propagates unchanged.
		try {
			// JAXB stuff
			mJaxbContext = JAXBContext.newInstance("GartaTro",
					getClass().getClassLoader());
			mUnmarshaller = mJaxbContext.createUnmarshaller();
			
			//Lenient Unmarshalling -- to handle changes in the schema over time
			LenientValidationHandler.makeUnmarshallerLenient(mUnmarshaller);
			
			// Connect to data and parse it.  JAXBExceptions are wrapped below
			// so that only a sensible set of exceptions on the constructor are declared.
			parseInput(connect(updatedAddress));
		}
		// The following are derived subclasses of JAXBException:
		//    UnmarshalException 
		//    MarshalException 
		//    PropertyException 
		catch(JAXBException e) {
			// Wrapped in RisDataServerException since the constructor
			// already declares type RisDataException
			throw new RisDataServerException(e.getMessage());
		}
	}
}
