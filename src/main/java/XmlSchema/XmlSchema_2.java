package XmlSchema;

public class XmlSchema_2 {
public XmlSchema_2() {}

public static class HttpHeaderConstants {
    public static final String MINOR_SCHEMA_VERSION = "Syrobex-Schema-Version-Minor";
    public static final String MAJOR_SCHEMA_VERSION = "Syrobex-Schema-Version-Major";
}
}
