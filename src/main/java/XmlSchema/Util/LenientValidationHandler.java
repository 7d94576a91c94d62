/*
 * Wraps an unmarshaller's existing validation handler so that events whose message starts with the
 * unexpected-element prefix are accepted without a trace, while every other event goes to the
 * original handler. Events the original handler refuses are kept in a list that callers can test,
 * read as an array and clear between runs.
 */
package XmlSchema.Util;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEventHandler;

public class LenientValidationHandler implements ValidationEventHandler 
{
    static String mId = "$Id: LenientValidationHandler.java,v 1.2 2004/07/28 14:33:07 jdoe Exp $";

    private ValidationEventHandler mDefaultHandler;
    private Collection mValidationEvents;

    /**
     * @see javax.xml.bind.ValidationEventHandler#handleEvent(ValidationEvent)
     */
    public boolean handleEvent(javax.xml.bind.ValidationEvent event) 
    {
        // The wrapper supplies the message-prefix test, and it is also what gets stored.
        ValidationEvent e = new ValidationEvent(event);

        if (e.isUnexpectedElementEvent())
        // Unexpected elements are ignored
            return true;

        boolean continueParsing = mDefaultHandler.handleEvent(event);

        if (!continueParsing) {
            // Only events that stop parsing are recorded; events the default handler accepts leave
            // no record.
            mValidationEvents.add(e);
        }

        // Other events are decided by the default handler
        return continueParsing;
    }

    public boolean hasEvents()
    {
        return ! mValidationEvents.isEmpty();
    }

    public void reset()
    {
        mValidationEvents.clear();
    }

    public ValidationEvent[] getEvents()
    {
        return (ValidationEvent[]) mValidationEvents.toArray(new ValidationEvent[mValidationEvents.size()]);
    }

    /**
     * This is the only way to create an instance, because the constructor is private. It reads the
     * unmarshaller's current handler before replacing it, so that handler becomes the delegate.
     */
    public static void makeUnmarshallerLenient(Unmarshaller u) throws JAXBException
    {
        ValidationEventHandler defaultHandler = u.getEventHandler();
        LenientValidationHandler h = new LenientValidationHandler(defaultHandler);
        u.setEventHandler(h);
    }

    private LenientValidationHandler(ValidationEventHandler defaultHandler)
    {
        mDefaultHandler = defaultHandler;
        mValidationEvents = new ArrayList();
    }
}
