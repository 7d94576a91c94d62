/*
 * Holds an ordered list of privilege values and converts it to and from XML as a run of
 * "privilege" elements with no namespace. Serialization walks the list and writes each entry as
 * element text through UserConverter.printPrivilegeToString. Reading is done by the inner
 * Unmarshaller, a state machine fed SAX-style events that parses each element's text with
 * parseStringToPrivilege and appends the result to the same list. The constructor creates the
 * list, so getPrivilegeList returns a non-null list on a new instance, and callers change it in
 * place.
 */
package UserXml.impl;

import UserXml.XmlPrivileges;

import XmlSchema.generated.impl.runtime.UnmarshallableObject;
import XmlSchema.generated.impl.runtime.ValidatableObject;
import XmlSchema.generated.impl.runtime.XMLSerializable;

import com.sun.xml.bind.JAXBObject;

public class XmlPrivilegesImpl implements XmlPrivileges, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject{

    /**
     * Backing store shared by the serializers, the getter and the Unmarshaller; the constructor
     * assigns it through initPrivilegeList.
     */
    protected com.sun.xml.bind.util.ListImpl _PrivilegeList;
    public final static Class version = (UserXml.impl.JAXBVersion.class);

    /**
     * Returns the live list rather than a copy, so additions made by the caller are serialized
     * later.
     */
    public java.util.List getPrivilegeList() {
        return _PrivilegeList;
    }

    public XmlSchema.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(XmlSchema.generated.impl.runtime.UnmarshallingContext context) {
        return new XmlPrivilegesImpl.Unmarshaller(context);
    }

    public void serializeElementBody(XmlSchema.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        { final int privilege_COLON12_ = (this._PrivilegeList.size());
            // One element per entry: a list of two privileges yields two sibling privilege
            // elements, and an empty list writes nothing.
            for (int i = 0; (i!= privilege_COLON12_); i += 1) {
                context.startElement("", "privilege");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    // Each entry is cast to Privilege, so any other object in the list fails here
                    // and is passed to the conversion handler below.
                    context.text((XmlSchema.User.UserConverter.printPrivilegeToString(((DataModels.UserModels.Privilege) this._PrivilegeList.get(i)))));
                } catch (java.lang.Exception e) {
                    // A print failure goes to the runtime handler instead of escaping, and the
                    // loop then closes the element normally.
                    XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            } }
    }

    public void serializeAttributes(XmlSchema.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        { final int privilege_COLON13_ = (this._PrivilegeList.size());
            for (int i = 0; (i!= privilege_COLON13_); i += 1) {
            } }
    }

    /**
     * Writes the same element sequence as serializeElementBody, entry by entry.
     */
    public void serializeAttributeBody(XmlSchema.generated.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        { final int privilege_COLON12_ = (this._PrivilegeList.size());
            for (int i = 0; (i!= privilege_COLON12_); i += 1) {
                context.startElement("", "privilege");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text((XmlSchema.User.UserConverter.printPrivilegeToString(((DataModels.UserModels.Privilege) this._PrivilegeList.get(i)))));
                } catch (java.lang.Exception e) {
                    XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            } }
    }

    public void serializeURIs(XmlSchema.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        { final int privilege_COLON13_ = (this._PrivilegeList.size());
            for (int i = 0; (i!= privilege_COLON13_); i += 1) {
            } }
    }

    public java.lang.Class getPrimaryInterface() {
        return (UserXml.XmlPrivileges.class);
    }

    private static com.sun.msv.grammar.Grammar schemaFragment;
    private final void initPrivilegeList() {
_PrivilegeList = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
    }

    /**
     * The list must exist before any serializer or the Unmarshaller touches it.
     */
    public XmlPrivilegesImpl() {
        super();
        initPrivilegeList();
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // The grammar is deserialized on the first call only and then reused by every later call
        // and every instance.
        if (schemaFragment == null) {
schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
""
)
;
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Inner class, so it appends to the enclosing instance's list. States: 0 is the start, 1 is
     * inside a privilege element waiting for text, 2 is after that text and waiting for the end
     * tag, and 3 is between elements.
     */
    public class Unmarshaller
        extends XmlSchema.generated.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(XmlSchema.generated.impl.runtime.UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a caller resume parsing at a chosen state instead of 0.
         */
        protected Unmarshaller(XmlSchema.generated.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            this.state = startState;
        }

        public java.lang.Object owner() {
            return XmlPrivilegesImpl.this;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    // Trace: a privilege start tag in state 0 saves its attributes and moves to 1;
                    // its text is parsed and stored, moving to 2; the end tag pops the attributes
                    // and moves to 3.
                    case 0:
                        if ((___local == "privilege")&&(___uri == "")) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        // Any other element in state 0 is re-examined as state 3 by the loop, so
                        // it is handed back to the parent handler.
                        state = 3;
                        continue;
                    case 3:
                        if ((___local == "privilege")&&(___uri == "")) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        // Anything after the last privilege element ends this handler's part of
                        // the document.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    default:
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
            }
        }

        /**
         * States 0 and 3 pass an unmatched end tag to the parent, as in enterElement.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    case 0:
                        state = 3;
                        continue;
                    // Only a privilege end tag closes the element; a different tag falls through
                    // to the superclass.
                    case 2:
                        if ((___local == "privilege")&&(___uri == "")) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        // An end tag reached in state 1, such as for an empty privilege element,
                        // also goes to the superclass because no text was read.
                        break;
                    case 3:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default:
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Each text event in state 1 adds exactly one parsed Privilege to the list.
         */
        private void eatText0(java.lang.String value) throws org.xml.sax.SAXException {
            try {
                XmlPrivilegesImpl.this._PrivilegeList.add(XmlSchema.User.UserConverter.parseStringToPrivilege(value));
            } catch (java.lang.Exception e) {
                // A parse failure is reported through the base handler and no entry is added.
                handleParseConversionException(e);
            }
        }

        /**
         * No attribute is expected here: in states 0 and 3 an attribute is sent to the parent, and
         * in other states it goes to the superclass.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    case 0:
                        state = 3;
                        continue;
                    case 3:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    case 0:
                        state = 3;
                        continue;
                    case 3:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }
        }

        /**
         * Text is only consumed in state 1; in states 0 and 3 it is passed to the parent.
         */
        public void handleText(final java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        case 0:
                            state = 3;
                            continue;
                        case 1:
                            eatText0(value);
                            // Moving to 2 makes a second text event before the end tag fall to the
                            // default branch, where it is dropped.
                            state = 2;
                            return ;
                        case 3:
                            revertToParentFromText(value);
                            return ;
                        default:
                            return ;
                    }
                }
            } catch (java.lang.RuntimeException e) {
                // Runtime errors raised while handling text, including those from the parent
                // handler, are reported with the offending text.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
