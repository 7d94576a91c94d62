/*
 * Binds the root user element to Java fields and writes it back as XML through the JAXB runtime.
 * Reading goes through the inner Unmarshaller, which the runtime drives with element, attribute
 * and text events; it fills the enclosing object's fields and hands nested status and user content
 * to child objects it spawns. Writing is split across serializeURIs, serializeAttributes and
 * serializeElementBody, which emit the two version attributes, a status element and an optional
 * user element. The has_ flags are shared by both sides: they record whether a version number was
 * ever set or parsed, and they decide whether it is written.
 */
package UserXml.impl;

import UserXml.Status;
import UserXml.XmlUser;
import UserXml.XmlUserRoot;

import XmlSchema.generated.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import XmlSchema.generated.impl.runtime.UnmarshallableObject;
import XmlSchema.generated.impl.runtime.UnmarshallingContext;
import XmlSchema.generated.impl.runtime.UnmarshallingEventHandler;
import XmlSchema.generated.impl.runtime.Util;
import XmlSchema.generated.impl.runtime.ValidatableObject;
import XmlSchema.generated.impl.runtime.XMLSerializable;
import XmlSchema.generated.impl.runtime.XMLSerializer;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Holds one status, an optional user and two optional integer version numbers; the getters return
 * fields as stored and do no checking.
 */
public class XmlUserRootImpl implements XmlUserRoot, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected Status _Status;
    /**
     * Needed because an int field cannot be empty: a false flag means the minor version is absent,
     * even though the field then reads 0.
     */
    protected boolean has_SchemaVersionMinor;
    protected int _SchemaVersionMinor;
    protected XmlUser _User;
    /**
     * Same role as has_SchemaVersionMinor, for the major version attribute.
     */
    protected boolean has_SchemaVersionMajor;
    protected int _SchemaVersionMajor;
    public final static java.lang.Class version = (UserXml.impl.JAXBVersion.class);
    /**
     * Shared by all instances and filled lazily by createRawValidator, then reused.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return UserXml.XmlUserRoot.class;
    }

    public Status getStatus() {
        return _Status;
    }

    public void setStatus(Status value) {
        _Status = value;
    }

    public int getSchemaVersionMinor() {
        return _SchemaVersionMinor;
    }

    /**
     * Setting any value, including 0, marks the attribute present, so it will be serialized
     * afterwards.
     */
    public void setSchemaVersionMinor(int value) {
        _SchemaVersionMinor = value;
        has_SchemaVersionMinor = true;
    }

    public XmlUser getUser() {
        return _User;
    }

    public void setUser(XmlUser value) {
        _User = value;
    }

    public int getSchemaVersionMajor() {
        return _SchemaVersionMajor;
    }

    public void setSchemaVersionMajor(int value) {
        _SchemaVersionMajor = value;
        has_SchemaVersionMajor = true;
    }

    /**
     * Each call builds a fresh state machine starting in state 0, writing into this instance.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new XmlUserRootImpl.Unmarshaller(context);
    }

    /**
     * Status is written unconditionally while user is written only when non-null, matching the
     * required status and optional user that the Unmarshaller accepts.
     */
    public void serializeElementBody(XMLSerializer serializer)
        throws SAXException
    {
        // Per child the calls run in the serializer's order: namespace URIs, end of declarations,
        // attributes, end of attributes, body, end of element.
        serializer.startElement("", "status");
        serializer.childAsURIs(((JAXBObject) _Status));
        serializer.endNamespaceDecls();
        serializer.childAsAttributes(((JAXBObject) _Status));
        serializer.endAttributes();
        serializer.childAsElementBody(((JAXBObject) _Status));
        serializer.endElement();
        if (_User!= null) {
            serializer.startElement("", "user");
            serializer.childAsURIs(((JAXBObject) _User));
            serializer.endNamespaceDecls();
            serializer.childAsAttributes(((JAXBObject) _User));
            serializer.endAttributes();
            serializer.childAsElementBody(((JAXBObject) _User));
            serializer.endElement();
        }
    }

    /**
     * Writes only attributes whose has_ flag is set; for example after setSchemaVersionMajor(2)
     * alone, SchemaVersionMajor="2" is written and SchemaVersionMinor is omitted.
     */
    public void serializeAttributes(XMLSerializer serializer)
        throws SAXException
    {
        if (has_SchemaVersionMajor) {
            serializer.startAttribute("", "SchemaVersionMajor");
            try {
                serializer.text(javax.xml.bind.DatatypeConverter.printInt(_SchemaVersionMajor));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endAttribute();
        }
        if (has_SchemaVersionMinor) {
            serializer.startAttribute("", "SchemaVersionMinor");
            try {
                serializer.text(javax.xml.bind.DatatypeConverter.printInt(_SchemaVersionMinor));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endAttribute();
        }
    }

    public void serializeAttributeBody(XMLSerializer serializer)
        throws SAXException
    {
        serializer.startElement("", "status");
        serializer.childAsURIs(((JAXBObject) _Status));
        serializer.endNamespaceDecls();
        serializer.childAsAttributes(((JAXBObject) _Status));
        serializer.endAttributes();
        serializer.childAsElementBody(((JAXBObject) _Status));
        serializer.endElement();
        if (_User!= null) {
            serializer.startElement("", "user");
            serializer.childAsURIs(((JAXBObject) _User));
            serializer.endNamespaceDecls();
            serializer.childAsAttributes(((JAXBObject) _User));
            serializer.endAttributes();
            serializer.childAsElementBody(((JAXBObject) _User));
            serializer.endElement();
        }
    }

    /**
     * Root-level names use the empty namespace, so there are no URIs to declare.
     */
    public void serializeURIs(XMLSerializer serializer)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (UserXml.XmlUserRoot.class);
    }

    /**
     * The grammar is deserialized once on the first call; every call still returns a new
     * declaration object built over that shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * State machine reading the root element: the SchemaVersionMajor and
     * SchemaVersionMinor attributes, a required status element and an
     * optional user element.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * States are small ints; the runtime passes events here and each event method switches on
         * the current state.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------");
        }

        /**
         * Lets a caller resume parsing part-way through the state machine; the state is
         * overwritten after the normal constructor has set it up.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returning the enclosing instance ties this handler to the object whose fields it fills.
         */
        public Object owner() {
            return XmlUserRootImpl.this;
        }

        /**
         * State flow for elements: 0 and 3 consume pending version attributes, 6 expects status, 7
         * hands the statusCode content to a StatusImpl child that resumes at 8, 9 optionally takes
         * user, 10 hands username to an XmlUserImpl child that resumes at 11, and 12 returns
         * control to the parent.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    // Any event arriving while in state 0 first pulls a SchemaVersionMajor
                    // attribute from the context, if present, then re-dispatches the same event in
                    // the next state via continue; the same pattern repeats in every event method.
                    case  0 :
                        {
                            int idx_0 = context.getAttribute("", "SchemaVersionMajor");
                            if (idx_0 >= 0) {
                                eatText0(context.eatAttribute(idx_0));
                            }
                            state = 3;
                            continue;
                        }
                    case  3 :
                        {
                            int idx_1 = context.getAttribute("", "SchemaVersionMinor");
                            if (idx_1 >= 0) {
                                eatText1(context.eatAttribute(idx_1));
                            }
                            state = 6;
                            continue;
                        }
                    case  6 :
                        // The == tests compare String references, so they match only when the
                        // context supplies the identical instances of these literal names.
                        if (("status" == ___local)&&("" == ___uri)) {
                            // Attributes of status are pushed so they stay available to its
                            // content and are popped again when status ends in state 8.
                            context.pushAttributes(__atts, false);
                            state = 7;
                            return;
                        }
                        break;
                    case  7 :
                        if (("statusCode" == ___local)&&("" == ___uri)) {
                            // The child handler takes over the event stream and reports back into
                            // state 8 when it finishes, so the root handler never sees the
                            // statusCode events directly.
                            _Status = ((StatusImpl) spawnChildFromEnterElement(StatusImpl.class, 8, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        break;
                    case  9 :
                        if (("user" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 10;
                            return;
                        }
                        // Anything other than user in state 9 means the optional user is absent;
                        // state 12 then passes the element back to the parent handler.
                        state = 12;
                        continue;
                    case  10 :
                        if (("username" == ___local)&&("" == ___uri)) {
                            _User = ((XmlUserImpl) spawnChildFromEnterElement(XmlUserImpl.class, 11, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        break;
                    // Reaching 12 means the root content is complete, so the event belongs to the
                    // enclosing handler.
                    case  12 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    default:
                        break;
                }
                // Events that no state accepts are handed to the base class.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }
        }

        /**
         * Collapses whitespace before parsing, so an attribute value of " 3 " yields 3; if parsing
         * throws, the field and its flag stay as they were and the error goes to
         * handleParseConversionException.
         */
        private final void eatText0(String value)
            throws SAXException
        {
            try {
                _SchemaVersionMajor = javax.xml.bind.DatatypeConverter.parseInt(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                has_SchemaVersionMajor = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private final void eatText1(String value)
            throws SAXException
        {
            try {
                _SchemaVersionMinor = javax.xml.bind.DatatypeConverter.parseInt(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                has_SchemaVersionMinor = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Ends of elements close status in state 8 and user in state 11, popping the attributes
         * pushed on entry.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        {
                            int idx_0 = context.getAttribute("", "SchemaVersionMajor");
                            if (idx_0 >= 0) {
                                eatText0(context.eatAttribute(idx_0));
                            }
                            state = 3;
                            continue;
                        }
                    case  3 :
                        {
                            int idx_1 = context.getAttribute("", "SchemaVersionMinor");
                            if (idx_1 >= 0) {
                                eatText1(context.eatAttribute(idx_1));
                            }
                            state = 6;
                            continue;
                        }
                    case  8 :
                        if (("status" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return;
                        }
                        break;
                    // No user element was started, so the root is complete and the end tag goes to
                    // the parent.
                    case  9 :
                        state = 12;
                        continue;
                    case  11 :
                        if (("user" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return;
                        }
                        break;
                    case  12 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    default:
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Attribute events arriving as separate events walk states 0, 1, 2 for the major version
         * and 3, 4, 5 for the minor one.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        if (("SchemaVersionMajor" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        // A different attribute in state 0 skips the major version and retries the
                        // event in state 3.
                        state = 3;
                        continue;
                    case  3 :
                        if (("SchemaVersionMinor" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return;
                        }
                        state = 6;
                        continue;
                    case  9 :
                        state = 12;
                        continue;
                    case  12 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return;
                }
            }
        }

        /**
         * Closing an attribute completes the step begun in enterAttribute: state 2 moves to 3 and
         * state 5 moves to 6.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        {
                            int idx_0 = context.getAttribute("", "SchemaVersionMajor");
                            if (idx_0 >= 0) {
                                eatText0(context.eatAttribute(idx_0));
                            }
                            state = 3;
                            continue;
                        }
                    case  2 :
                        if (("SchemaVersionMajor" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        break;
                    case  3 :
                        {
                            int idx_1 = context.getAttribute("", "SchemaVersionMinor");
                            if (idx_1 >= 0) {
                                eatText1(context.eatAttribute(idx_1));
                            }
                            state = 6;
                            continue;
                        }
                    case  5 :
                        if (("SchemaVersionMinor" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue;
                    case  12 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    default:
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Text is meaningful only in states 1 and 4, where it is the value of the attribute just
         * entered.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        case  0 :
                            {
                                int idx_0 = context.getAttribute("", "SchemaVersionMajor");
                                if (idx_0 >= 0) {
                                    eatText0(context.eatAttribute(idx_0));
                                }
                                state = 3;
                                continue;
                            }
                        // The value is parsed before the state advances to 2, which leaveAttribute
                        // then expects.
                        case  1 :
                            eatText0(value);
                            state = 2;
                            return;
                        case  3 :
                            {
                                int idx_1 = context.getAttribute("", "SchemaVersionMinor");
                                if (idx_1 >= 0) {
                                    eatText1(context.eatAttribute(idx_1));
                                }
                                state = 6;
                                continue;
                            }
                        case  4 :
                            eatText1(value);
                            state = 5;
                            return;
                        case  9 :
                            state = 12;
                            continue;
                        case  12 :
                            revertToParentFromText(value);
                            return;
                        // Text in any other state is dropped without error.
                        default:
                            return;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
