/*
 * Holds the HTTP header names that carry a schema's major and minor version numbers.
 */
package XmlSchema;

public class XmlSchema {
public XmlSchema() {}

public static class HttpHeaderConstants {
    public static final String MINOR_SCHEMA_VERSION = "Syrobex-Schema-Version-Minor";
    public static final String MAJOR_SCHEMA_VERSION = "Syrobex-Schema-Version-Major";
}
}
