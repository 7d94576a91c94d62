/*
 * Wraps a JAXB validation event and delegates each accessor to it. It adds a test for
 * unexpected-element messages and a readable toString.
 */
package XmlSchema.Util;

import javax.xml.bind.ValidationEventLocator;

/**
 * Contains information about a validation event.
 * Wraps a javax.xml.bind.ValidationEvent
 * 
 */
public class ValidationEvent implements javax.xml.bind.ValidationEvent
{
    static final String UNEXPECTED_ELEMENT = "Unexpected element";
    private javax.xml.bind.ValidationEvent mJaxbValidationEvent;

    public boolean isUnexpectedElementEvent()
    {
        // For example, the message "Unexpected element foo" gives true. A null message throws a
        // NullPointerException.
        return mJaxbValidationEvent.getMessage().startsWith(UNEXPECTED_ELEMENT);
    }

    public String getMessage()
    {
        return mJaxbValidationEvent.getMessage();
    }

    public int getSeverity()
    {
        return mJaxbValidationEvent.getSeverity();
    }

    public Throwable getLinkedException()
    {
        return mJaxbValidationEvent.getLinkedException();
    }

    public ValidationEventLocator getLocator()
    {
        return mJaxbValidationEvent.getLocator();
    }

    public String toString()
    {
        javax.xml.bind.ValidationEventLocator locator = getLocator();

        String extra = "";
        // The linked exception's message is appended only when one is present; otherwise the text
        // ends after the object.
        if (getLinkedException() != null)
             extra = "Linked Exception: [" + getLinkedException().getMessage() + "]. ";
        
        // The text holds the wrapped event's class name, the severity label, the message, the
        // line, column, offset and URL from the locator, the node and object, and then the
        // linked-exception part.
        return mJaxbValidationEvent.getClass().getName() +
            ": [" + severityToString(mJaxbValidationEvent.getSeverity()) + "]: " +
            mJaxbValidationEvent.getMessage() + ". " +
            "Location: line " + locator.getLineNumber() +
            ", column " + locator.getColumnNumber() +
            ", offset " + locator.getOffset() +
            " of " + locator.getURL() +
            ". " + "Node " + locator.getNode() +
            ", object " + locator.getObject() +
            ". " + extra;
    }

    private final String severityToString(int severity) {

        // The three JAXB severity constants map to their names, and any other value is printed as
        // its number, so a severity of 7 gives "7".
        switch(severity) {
            case javax.xml.bind.ValidationEvent.WARNING :
                return "WARNING";
            case javax.xml.bind.ValidationEvent.ERROR :
                return "ERROR";
            case javax.xml.bind.ValidationEvent.FATAL_ERROR :
                return "FATAL_ERROR";
            default:
                return new StringBuffer().append(severity).toString();
        }
    }

    /**
     * Package-private, so only classes in XmlSchema.Util can wrap events.
     */
    ValidationEvent(javax.xml.bind.ValidationEvent event) {
        mJaxbValidationEvent = event;
    }
}
