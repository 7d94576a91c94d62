/*
 * Holds a string value plus an optional boolean flag, writes them out as XML text and an
 * attribute, and rebuilds them from SAX-style events through the inner Unmarshaller state machine.
 * The has_UnifiedSessionManagement field records whether the flag was ever supplied, so
 * serialization emits the attribute only when it was set or parsed. The unmarshaller first
 * consumes the attribute, either from the context's pending attribute list or from explicit
 * attribute events. It then takes the next text as the value and hands later events back to its
 * parent handler. Class objects and the validation schema fragment are loaded lazily and cached in
 * static fields.
 */
package UserXml.impl;

import UserXml.XmlSessionId;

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
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Java content class for an anonymous complex type with string content
 * and an optional boolean "unifiedSessionManagement" attribute.
 */
public class XmlSessionIdImpl implements XmlSessionId, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Cache for the version class, filled by the initializer of version below.
     */
    static Class jaxbVersionClass;
    /**
     * Resolved at class initialization; the array descriptor form is passed to loadClass with s
     * false, so the element class itself is returned.
     */
    public final static Class version = (UserXml.impl.XmlSessionIdImpl.jaxbVersionClass == null) ? (UserXml.impl.XmlSessionIdImpl.jaxbVersionClass = loadClass("[LUserXml.impl.JAXBVersion;", false)) : UserXml.impl.XmlSessionIdImpl.jaxbVersionClass;
    /**
     * Cache for the primary interface class, filled on the first call to PRIMARY_INTERFACE_CLASS.
     */
    static Class xmlSessionIdClass;
    /**
     * Returns the cached interface class, loading it on first call through the same
     * array-descriptor path as version.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        if (UserXml.impl.XmlSessionIdImpl.xmlSessionIdClass == null) {
            UserXml.impl.XmlSessionIdImpl.xmlSessionIdClass = loadClass("[LUserXml.XmlSessionId;", false);
            return UserXml.impl.XmlSessionIdImpl.xmlSessionIdClass;
        } else {
            return UserXml.impl.XmlSessionIdImpl.xmlSessionIdClass;
        }
    }
    /**
     * com.sun.msv.grammar.Grammar object that represents the fragment of the schema for this content object.
     */
    private static Grammar schemaFragment;
    /**
     * Text content of the element; null until set or unmarshalled.
     */
    protected String _Value;
    /**
     * True only after a setter call or a successful parse, which distinguishes an absent attribute
     * from an explicit false.
     */
    protected boolean has_UnifiedSessionManagement;
    /**
     * Reads false when the attribute was never supplied, because the getter does not consult
     * has_UnifiedSessionManagement.
     */
    protected boolean _UnifiedSessionManagement;

    public String getValue() {
        return _Value;
    }

    public void setValue(String value) {
        _Value = value;
    }

    public boolean isUnifiedSessionManagement() {
        return _UnifiedSessionManagement;
    }

    /**
     * Marks the attribute present so serializeAttributes will write it, even when value is false.
     */
    public void setUnifiedSessionManagement(boolean value) {
        has_UnifiedSessionManagement = true;
        _UnifiedSessionManagement = value;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new UserXml.impl.XmlSessionIdImpl.Unmarshaller(context);
    }

    /**
     * Writes the value as character data; conversion failures go to
     * Util.handlePrintConversionException instead of propagating directly.
     */
    public void serializeElementBody(XMLSerializer target)
        throws SAXException
    {
        try {
            target.text(_Value);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, target);
        }
    }

    public void serializeAttributes(XMLSerializer target)
        throws SAXException
    {
        // Skips the attribute entirely when it was never set, so an element read without it is not
        // written back with unifiedSessionManagement="false".
        if (has_UnifiedSessionManagement) {
            target.startAttribute("", "unifiedSessionManagement");
            try {
                // printBoolean yields the lexical form, e.g. true becomes "true".
                target.text(DatatypeConverter.printBoolean(_UnifiedSessionManagement));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, target);
            }
            target.endAttribute();
        }
    }

    /**
     * Emits the same text as serializeElementBody.
     */
    public void serializeAttributeBody(XMLSerializer target)
        throws SAXException
    {
        try {
            target.text(_Value);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, target);
        }
    }

    /**
     * Declares no namespace URIs, matching the single attribute, which is written with an empty
     * namespace.
     */
    public void serializeURIs(XMLSerializer target)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (UserXml.impl.XmlSessionIdImpl.PRIMARY_INTERFACE_CLASS());
    }

    /**
     * Deserializes the schema fragment on first call and caches it; each call still wraps it in a
     * new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (UserXml.impl.XmlSessionIdImpl.schemaFragment == null) {
            UserXml.impl.XmlSessionIdImpl.schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(UserXml.impl.XmlSessionIdImpl.schemaFragment);
    }

    /**
     * With s false, n must name an array type and its component class is returned, e.g.
     * "[LUserXml.XmlSessionId;" yields the XmlSessionId interface. A missing class becomes
     * NoClassDefFoundError carrying the original cause.
     */
    static Class loadClass(String n, boolean s) {
        try {
            Class c = Class.forName(n);
            if (!s) {
                return c.getComponentType();
            } else {
                return c;
            }
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    /**
     * State machine that reads the optional attribute and the text content.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----");
        }

        /**
         * Lets a caller resume the state machine at a given state instead of the start.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The enclosing instance whose fields the handlers below fill in.
         */
        public Object owner() {
            return ((Object) UserXml.impl.XmlSessionIdImpl.this);
        }

        /**
         * States: 0 attribute not yet handled, 1 inside the attribute awaiting its text, 2
         * attribute text read, 3 awaiting element text, 4 content complete. The loop lets a state
         * change be re-dispatched within the same event; states without a case here fall to the
         * superclass handler.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            do {
                switch (state) {
                    case  0 :
                        {
                            // If the attribute is pending in the context, it is consumed and
                            // parsed now; either way the state becomes 3 and the switch runs
                            // again, where an element start is left to the superclass.
                            int idx = context.getAttribute("", "unifiedSessionManagement");
                            if (idx >= 0) {
                                eatText0(context.eatAttribute(idx));
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        }
                    case  4 :
                        // Content is complete, so the event is passed back to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            } while (true);
        }

        /**
         * Collapses whitespace before parsing, e.g. " true " becomes "true"; the presence flag is
         * set only if parsing succeeds, otherwise the error goes to
         * handleParseConversionException.
         */
        private final void eatText0(String value)
            throws SAXException
        {
            try {
                _UnifiedSessionManagement = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                has_UnifiedSessionManagement = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                    case  0 :
                        {
                            // Same attribute check as enterElement, so an element that closes with
                            // no text still picks up its attribute.
                            int idx = context.getAttribute("", "unifiedSessionManagement");
                            if (idx >= 0) {
                                eatText0(context.eatAttribute(idx));
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        }
                    case  4 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            } while (true);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                    case  0 :
                        // Only the unifiedSessionManagement attribute with an empty namespace is
                        // taken; any other attribute ends attribute handling and is re-dispatched
                        // from state 3.
                        if (("unifiedSessionManagement" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        state = 3;
                        continue;
                    case  4 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            } while (true);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                    case  0 :
                        {
                            // Same pending-attribute check as the other handlers before moving to
                            // state 3.
                            int idx = context.getAttribute("", "unifiedSessionManagement");
                            if (idx >= 0) {
                                eatText0(context.eatAttribute(idx));
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        }
                    case  2 :
                        // Closes the attribute opened in state 1 and read in state 2, leaving the
                        // machine ready for content.
                        if (("unifiedSessionManagement" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        break;
                    case  4 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            } while (true);
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                do {
                    switch (state) {
                        case  0 :
                            {
                                // Text arriving before any attribute event first triggers the
                                // pending-attribute check, then is re-dispatched as element
                                // content in state 3.
                                int idx = context.getAttribute("", "unifiedSessionManagement");
                                if (idx >= 0) {
                                    eatText0(context.eatAttribute(idx));
                                    state = 3;
                                    continue;
                                }
                                state = 3;
                                continue;
                            }
                        // Text inside the attribute is its value and is parsed as a boolean.
                        case  1 :
                            eatText0(value);
                            state = 2;
                            return;
                        // The first text after the attribute becomes the element value; any later
                        // text reverts to the parent.
                        case  3 :
                            eatText1(value);
                            state = 4;
                            return;
                        case  4 :
                            revertToParentFromText(value);
                    }
                    return;
                } while (true);
            } catch (RuntimeException e) {
                // Runtime failures during dispatch are reported together with the text that caused
                // them.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the text unchanged, with no whitespace processing, unlike eatText0.
         */
        private final void eatText1(String value)
            throws SAXException
        {
            try {
                _Value = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
