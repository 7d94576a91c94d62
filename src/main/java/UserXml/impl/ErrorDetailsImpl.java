/*
 * Holds an error element's text content and its optional authFailureType attribute, writes them
 * out through an XMLSerializer, and rebuilds them from SAX-style events through the inner
 * Unmarshaller. On output, serializeAttributes emits the attribute when it is set, and
 * serializeElementBody writes _Value as text. The Unmarshaller is a small state machine that
 * writes straight into the enclosing instance's two fields. State 0 takes the attribute, state 3
 * takes the text, and state 4 hands control back to the parent handler. createRawValidator builds
 * a grammar on first use and keeps it in a static field shared by every instance.
 */
package UserXml.impl;

import UserXml.ErrorDetails;

import XmlSchema.generated.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import XmlSchema.generated.impl.runtime.UnmarshallableObject;
import XmlSchema.generated.impl.runtime.UnmarshallingContext;
import XmlSchema.generated.impl.runtime.UnmarshallingEventHandler;
import XmlSchema.generated.impl.runtime.Util;
import XmlSchema.generated.impl.runtime.ValidatableObject;
import XmlSchema.generated.impl.runtime.XMLSerializable;
import XmlSchema.generated.impl.runtime.XMLSerializer;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ErrorDetailsImpl implements ErrorDetails, JAXBObject, XMLSerializable, ValidatableObject, UnmarshallableObject
{

    /**
     * Element text content; set by eatText1 during unmarshalling and written by
     * serializeElementBody and serializeAttributeBody.
     */
    protected java.lang.String _Value;
    /**
     * Optional attribute value; while it is null, serializeAttributes writes no attribute at all.
     */
    protected java.lang.String _AuthFailureType;

    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        return ErrorDetails.class;
    }

    public java.lang.String getValue()
    {
        return _Value;
    }

    public void setValue(java.lang.String value)
    {
        _Value = value;
    }

    public java.lang.String getAuthFailureType()
    {
        return _AuthFailureType;
    }

    public void setAuthFailureType(java.lang.String value)
    {
        _AuthFailureType = value;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext ctx)
    {
        return new Unmarshaller(ctx);
    }

    /**
     * Writes _Value as character data; a conversion failure goes to
     * Util.handlePrintConversionException instead of propagating.
     */
    public void serializeElementBody(XMLSerializer context)
        throws SAXException
    {
        try
        {
            context.text(_Value);
        }
        catch(Exception e)
        {
            Util.handlePrintConversionException(this, e, context);
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // The null check makes the attribute optional: with _AuthFailureType null nothing is
        // emitted, not even an empty attribute.
        if(_AuthFailureType != null)
        {
            context.startAttribute("", "authFailureType");
            try
            {
                context.text(_AuthFailureType);
            }
            catch(Exception e)
            {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Gives the same output as serializeElementBody, for when this object's content is written as
     * an attribute value.
     */
    public void serializeAttributeBody(XMLSerializer context)
        throws SAXException
    {
        try
        {
            context.text(_Value);
        }
        catch(Exception e)
        {
            Util.handlePrintConversionException(this, e, context);
        }
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface()
    {
        return ErrorDetails.class;
    }

    public DocumentDeclaration createRawValidator()
    {
        // The grammar is deserialized once and cached in the static schemaFragment, but each call
        // still wraps it in a new REDocumentDeclaration.
        if(schemaFragment == null)
            schemaFragment = SchemaDeserializer.deserialize("");
        return new REDocumentDeclaration(schemaFragment);
    }

    public static final  Class version = JAXBVersion.class;
    private static Grammar schemaFragment;

    /**
     * Event handler bound to the enclosing instance. States: 0 start, 1 inside the authFailureType
     * attribute, 2 attribute text read, 3 waiting for element text, 4 content complete. An event
     * that a state does not handle falls through to the superclass.
     */
    public  class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl
    {

        public Object owner()
        {
            return ErrorDetailsImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            // state 0 consumes the optional attribute and then re-dispatches the event
            while(true)
            {
                switch(this.state)
                {
                case 0 :
                    // Takes the attribute from the current element's attribute list if it is
                    // present. In either case it moves to state 3 and loops, so the same event is
                    // re-dispatched, and state 3 passes it to the superclass.
                    int n = context.getAttribute("", "authFailureType");
                    if(n >= 0)
                    {
                        eatText0(context.eatAttribute(n));
                        this.state = 3;
                    } else
                    {
                        this.state = 3;
                    }
                    continue;

                case 4 :
                    // In state 4 this element's content is finished, so a new element belongs to
                    // the parent handler.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return;

                default:
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    return;
                }
            }
        }

        private void eatText0(String s)
            throws SAXException
        {
            try
            {
                _AuthFailureType = s;
            }
            catch(Exception e)
            {
                handleParseConversionException(e);
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while(true)
            {
                switch(this.state)
                {
                case 0 :
                    // An element with no text ends here from state 0. The attribute is still
                    // consumed, state 3 passes the event to the superclass, and _Value keeps its
                    // prior value.
                    int n = this.context.getAttribute("", "authFailureType");
                    if(n >= 0)
                    {
                        eatText0(this.context.eatAttribute(n));
                        this.state = 3;
                    } else
                    {
                        this.state = 3;
                    }
                    continue;

                case 4 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return;

                default:
                    super.leaveElement(___uri, ___local, ___qname);
                    return;
                }
            }
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while(true)
            {
                switch(this.state)
                {
                case 0 :
                    // == compares references, so this matches only when the caller passes the same
                    // interned string objects as these literals. On a match, the attribute's text
                    // arrives next through handleText in state 1. Any other attribute moves to
                    // state 3 and is re-dispatched.
                    if(((Object) "authFailureType") == ___local && ((Object) "") == ___uri)
                    {
                        this.state = 1;
                        return;
                    }
                    this.state = 3;
                    continue;

                case 4 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;

                default:
                    super.enterAttribute(___uri, ___local, ___qname);
                    return;
                }
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch(this.state)
            {
            case 0 :
                // Unlike the other handlers, this case does not loop. After it consumes the
                // attribute it breaks, and the event still reaches the superclass.
                int n = this.context.getAttribute("", "authFailureType");
                if(n >= 0)
                {
                    eatText0(this.context.eatAttribute(n));
                    this.state = 3;
                } else
                {
                    this.state = 3;
                }
                break;

            case 4 :
                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                return;

            case 2 :
                // Closing authFailureType after its text has been read moves on to state 3, which
                // waits for the element's text.
                if(((Object) "authFailureType") == ___local && ((Object) "") == ___uri)
                {
                    this.state = 3;
                    return;
                }
                break;
            }
            super.leaveAttribute(___uri,___local,___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            try
            {
                while(true)
                    switch(this.state)
                    {
                    // Example: for an element with authFailureType="x" and text "msg", the first
                    // text event finds state 0, stores "x", switches to 3 and loops. State 3 then
                    // stores "msg" in _Value and ends in state 4.
                    case 0 :
                        int n = this.context.getAttribute("", "authFailureType");
                        if(n >= 0)
                        {
                            eatText0(this.context.eatAttribute(n));
                            this.state = 3;
                            continue;
                        }
                        this.state = 3;
                        continue;

                    case 1 :
                        // Text read inside the attribute, reached through enterAttribute, becomes
                        // _AuthFailureType.
                        eatText0(value);
                        this.state = 2;
                        return;

                    case 3 :
                        eatText1(value);
                        this.state = 4;
                        return;

                    case 4 :
                        // Text that arrives after the value has been read goes back to the parent
                        // handler.
                        revertToParentFromText(value);
                        return;

                    default:
                        return;
                    }
            }
            catch(RuntimeException e)
            {
                // A runtime failure while handling text is reported, together with the offending
                // text, through handleUnexpectedTextException.
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatText1(String value)
            throws SAXException
        {
            try
            {
                _Value = value;
            }
            catch(Exception e)
            {
                handleParseConversionException(e);
            }
        }

        public Unmarshaller(UnmarshallingContext context)
        {
            super(context, "-----");
        }

        /**
         * Starts at the given state instead of 0; for example, 3 skips attribute handling and
         * waits for text directly.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState)
        {
            this(context);
            state = startState;
        }

    }


}
