/*
 * Holds a version string; ErrorDetailsImpl refers to this class through its version field.
 */
package UserXml.impl;

public class JAXBVersion
{

    public static final String version = "1.0.1";

    public JAXBVersion()
    {
    }
}
