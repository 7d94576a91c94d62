package XmlSchema.generated.impl.runtime;

import org.xml.sax.SAXException;

/**
 * Interface implemented by the generated classes to serialize themselves.
 */
public interface XMLSerializable {
    
    /**
     * Writes the body of the element (without start and end tag).
     */
    void serializeElementBody( XMLSerializer context ) throws SAXException;
    
    /**
     * Writes the body of the attribute.
     */
    void serializeAttributeBody( XMLSerializer context ) throws SAXException;
    
    /**
     * Writes the attributes.
     */
    void serializeAttributes( XMLSerializer context ) throws SAXException;
    
    /**
     * Writes the foreign namespace URIs used in this type (and its derived type, if any).
     */
    void serializeURIs( XMLSerializer context ) throws SAXException;
}
