/*
 * Maps one user record in XML to plain fields and back, using the XML binding runtime.
 * serializeElementBody walks the fields in a fixed order, writing text elements for strings and
 * dates and handing six nested structures to their own objects. Optional fields are left out when
 * null. The inner Unmarshaller is a state machine fed element, attribute and text events in that
 * same order: it stores text directly or parses dates, and passes nested content to child handlers
 * whose results land in the same fields. Both directions share the outer object's fields, so the
 * element order in the serializer and in the state numbers must stay aligned.
 */
package UserXml.impl;

import UserXml.XmlAccessibleSites;
import UserXml.XmlAccessibleStudies;
import UserXml.XmlGroups;
import UserXml.XmlPreferences;
import UserXml.XmlPrivileges;
import UserXml.XmlSessionId;
import UserXml.XmlUser;

import XmlSchema.generated.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import XmlSchema.generated.impl.runtime.UnmarshallableObject;
import XmlSchema.generated.impl.runtime.UnmarshallingContext;
import XmlSchema.generated.impl.runtime.UnmarshallingEventHandler;
import XmlSchema.generated.impl.runtime.Util;
import XmlSchema.generated.impl.runtime.ValidatableObject;
import XmlSchema.generated.impl.runtime.XMLSerializable;
import XmlSchema.generated.impl.runtime.XMLSerializer;

import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;

import java.util.Calendar;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Besides holding the data, the class acts as its own serializer, unmarshaller factory and
 * validator source. Any XmlUser that reaches the serializer through childAsElementBody or similar
 * calls therefore needs these runtime interfaces too.
 */
public class XmlUserImpl implements XmlUser, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Optional element accountExpiryDate: skipped on output when null, and left untouched on input
     * when the element is absent.
     */
    protected Calendar _AccountExpiryDate;
    /**
     * Optional element telephone2: omitted from output when null, and filled from text in state
     * 19.
     */
    protected String _Telephone2;
    /**
     * Nested accessibleStudies structure: always written on output, and replaced on input by a
     * child handler object spawned in state 31.
     */
    protected XmlAccessibleStudies _AccessibleStudies;
    /**
     * Required element telephone1: written with no null check, and filled from text in state 16.
     */
    protected String _Telephone1;
    /**
     * Optional element radiologistId: omitted when null, and filled from text in state 25.
     */
    protected String _RadiologistId;
    /**
     * Nested preferences structure: always written, and replaced on input when a language element
     * starts inside preferences.
     */
    protected XmlPreferences _Preferences;
    /**
     * Nested privileges structure: always written, and replaced on input by the child spawned in
     * state 37.
     */
    protected XmlPrivileges _Privileges;
    /**
     * Optional element passwordExpiryDate: written last when non-null, and parsed in state 49.
     */
    protected Calendar _PasswordExpiryDate;
    /**
     * Optional element email: omitted when null, and filled in state 13.
     */
    protected String _Email;
    /**
     * Nested groups structure: always written, and replaced on input by the child spawned in state
     * 34.
     */
    protected XmlGroups _Groups;
    /**
     * Required element firstName: third in order, written with no null check.
     */
    protected String _FirstName;
    /**
     * Nested sites structure: written under the element name sites, and replaced on input in state
     * 40, either from the allAccessibleSites attribute or from the content.
     */
    protected XmlAccessibleSites _Sites;
    /**
     * Optional element address: the first optional element after the three names.
     */
    protected String _Address;
    /**
     * Optional element hospitalId: omitted when null, and filled in state 22.
     */
    protected String _HospitalId;
    /**
     * Nested sessionId structure: always written, and filled on input through the
     * unifiedSessionManagement attribute or the element's text in state 43.
     */
    protected XmlSessionId _SessionId;
    /**
     * Required element username: first in both the serializer and the state machine, so input that
     * does not open with it never reaches state 1.
     */
    protected String _Username;
    /**
     * Required element lastName: second in order, written with no null check.
     */
    protected String _LastName;

    /**
     * Returns the same class object that getPrimaryInterface returns.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (UserXml.XmlUser.class);
    }

    public Calendar getAccountExpiryDate() {
        return _AccountExpiryDate;
    }

    /**
     * The Calendar reference is stored as given, so later changes the caller makes to that
     * Calendar object show up in the next serialization.
     */
    public void setAccountExpiryDate(final Calendar value) {
        _AccountExpiryDate = value;
    }

    public String getTelephone2() {
        return _Telephone2;
    }

    /**
     * Passing null removes the telephone2 element from serialized output rather than writing it
     * empty.
     */
    public void setTelephone2(final String value) {
        _Telephone2 = value;
    }

    public XmlAccessibleStudies getAccessibleStudies() {
        return _AccessibleStudies;
    }

    /**
     * The serializer casts this field to JAXBObject, so a value that implements
     * XmlAccessibleStudies but not JAXBObject throws ClassCastException when the user is
     * serialized.
     */
    public void setAccessibleStudies(final XmlAccessibleStudies studies) {
        _AccessibleStudies = studies;
    }

    public String getTelephone1() {
        return _Telephone1;
    }

    /**
     * telephone1 is written with no null check, unlike telephone2, so clearing it here does not
     * drop the element.
     */
    public void setTelephone1(final String value) {
        _Telephone1 = value;
    }

    public String getRadiologistId() {
        return _RadiologistId;
    }

    /**
     * Null omits radiologistId from output.
     */
    public void setRadiologistId(final String value) {
        _RadiologistId = value;
    }

    public XmlPreferences getPreferences() {
        return _Preferences;
    }

    /**
     * Stored as given and cast to JAXBObject during serialization, so the value needs to be one of
     * the runtime-aware implementations.
     */
    public void setPreferences(final XmlPreferences preferences) {
        _Preferences = preferences;
    }

    public XmlPrivileges getPrivileges() {
        return _Privileges;
    }

    /**
     * As with the other nested fields, serialization casts this to JAXBObject, and unmarshalling
     * overwrites it with an XmlPrivilegesImpl.
     */
    public void setPrivileges(final XmlPrivileges privileges) {
        _Privileges = privileges;
    }

    public Calendar getPasswordExpiryDate() {
        return _PasswordExpiryDate;
    }

    /**
     * Stores the caller's Calendar by reference; null omits passwordExpiryDate from output.
     */
    public void setPasswordExpiryDate(final Calendar value) {
        _PasswordExpiryDate = value;
    }

    public String getEmail() {
        return _Email;
    }

    /**
     * Null omits the email element from output.
     */
    public void setEmail(final String value) {
        _Email = value;
    }

    public XmlGroups getGroups() {
        return _Groups;
    }

    /**
     * Serialization casts this to JAXBObject; unmarshalling replaces it with an XmlGroupsImpl
     * built by a child handler.
     */
    public void setGroups(final XmlGroups groups) {
        _Groups = groups;
    }

    public String getFirstName() {
        return _FirstName;
    }

    /**
     * Written unconditionally as the third element, so a null here still reaches serializer.text.
     */
    public void setFirstName(final String value) {
        _FirstName = value;
    }

    public XmlAccessibleSites getSites() {
        return _Sites;
    }

    /**
     * Serialized under the element name sites; the value must also be a JAXBObject for the cast in
     * the serializer.
     */
    public void setSites(final XmlAccessibleSites sites) {
        _Sites = sites;
    }

    public String getAddress() {
        return _Address;
    }

    /**
     * Null omits the address element.
     */
    public void setAddress(final String value) {
        _Address = value;
    }

    public String getHospitalId() {
        return _HospitalId;
    }

    /**
     * Null omits the hospitalId element.
     */
    public void setHospitalId(final String value) {
        _HospitalId = value;
    }

    public XmlSessionId getSessionId() {
        return _SessionId;
    }

    /**
     * The sessionId element is written with this object's URIs, attributes and body, and the cast
     * to JAXBObject applies here as well.
     */
    public void setSessionId(final XmlSessionId id) {
        _SessionId = id;
    }

    public String getUsername() {
        return _Username;
    }

    /**
     * Written first and unconditionally, so no null check guards it during serialization.
     */
    public void setUsername(final String value) {
        _Username = value;
    }

    public String getLastName() {
        return _LastName;
    }

    /**
     * Written second and unconditionally.
     */
    public void setLastName(final String value) {
        _LastName = value;
    }

    /**
     * Holds a reference to the JAXBVersion class of this package; nothing in this class reads it.
     */
    public final static Class version = (UserXml.impl.JAXBVersion.class);

    /**
     * Each call builds a new Unmarshaller bound to this object, so the fields it fills are the
     * ones on this XmlUserImpl, not on a copy.
     */
    public UnmarshallingEventHandler createUnmarshaller(final UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * For each element, the order is start tag, namespace declarations, attributes, body, then end
     * tag. That order lets nested children add declarations and attributes while the start tag is
     * still open. The element order here matches the Unmarshaller's states 0 to 51.
     */
    public void serializeElementBody(final XMLSerializer serializer) throws SAXException {
        // Local names use the empty namespace URI, matching the "" == ___uri tests in the
        // Unmarshaller.
        serializer.startElement("", "username");
        serializer.endNamespaceDecls();
        serializer.endAttributes();
        // If text conversion throws, Util.handlePrintConversionException receives it. If that call
        // returns instead of throwing, endElement below still runs and the tags stay balanced.
        try {
            serializer.text(_Username);
        } catch (final Exception e) {
            Util.handlePrintConversionException(this, e, serializer);
        }
        serializer.endElement();
        serializer.startElement("", "lastName");
        serializer.endNamespaceDecls();
        serializer.endAttributes();
        try {
            serializer.text(_LastName);
        } catch (final Exception e) {
            Util.handlePrintConversionException(this, e, serializer);
        }
        serializer.endElement();
        serializer.startElement("", "firstName");
        serializer.endNamespaceDecls();
        serializer.endAttributes();
        try {
            serializer.text(_FirstName);
        } catch (final Exception e) {
            Util.handlePrintConversionException(this, e, serializer);
        }
        serializer.endElement();
        // Optional string elements are written only when non-null, which is how the matching skip
        // states 9, 12, 18, 21 and 24 tolerate their absence on input.
        if (_Address != null) {
            serializer.startElement("", "address");
            serializer.endNamespaceDecls();
            serializer.endAttributes();
            try {
                serializer.text(_Address);
            } catch (final Exception e) {
                Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endElement();
        }
        if (_Email != null) {
            serializer.startElement("", "email");
            serializer.endNamespaceDecls();
            serializer.endAttributes();
            try {
                serializer.text(_Email);
            } catch (final Exception e) {
                Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endElement();
        }
        // telephone1 has no null guard even though it sits among optional neighbours; this matches
        // state 15, which requires the element and does not skip it.
        serializer.startElement("", "telephone1");
        serializer.endNamespaceDecls();
        serializer.endAttributes();
        try {
            serializer.text(_Telephone1);
        } catch (final Exception e) {
            Util.handlePrintConversionException(this, e, serializer);
        }
        serializer.endElement();
        if (_Telephone2 != null) {
            serializer.startElement("", "telephone2");
            serializer.endNamespaceDecls();
            serializer.endAttributes();
            try {
                serializer.text(_Telephone2);
            } catch (final Exception e) {
                Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endElement();
        }
        if (_HospitalId != null) {
            serializer.startElement("", "hospitalId");
            serializer.endNamespaceDecls();
            serializer.endAttributes();
            try {
                serializer.text(_HospitalId);
            } catch (final Exception e) {
                Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endElement();
        }
        if (_RadiologistId != null) {
            serializer.startElement("", "radiologistId");
            serializer.endNamespaceDecls();
            serializer.endAttributes();
            try {
                serializer.text(_RadiologistId);
            } catch (final Exception e) {
                Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endElement();
        }
        // Nested structures are written inside a wrapper element named here, with the child object
        // supplying its own namespace URIs, attributes and body in three separate calls.
        serializer.startElement("", "preferences");
        // The child's namespace URIs must be collected before endNamespaceDecls closes the
        // declaration phase for this start tag.
        serializer.childAsURIs((JAXBObject) _Preferences);
        serializer.endNamespaceDecls();
        // The child's attributes, such as the allAccessibleSites or unifiedSessionManagement
        // attributes read back in states 40 and 43, go here before endAttributes closes the start
        // tag.
        serializer.childAsAttributes((JAXBObject) _Preferences);
        serializer.endAttributes();
        // The child's content is written between the start and end tags of the wrapper element.
        serializer.childAsElementBody((JAXBObject) _Preferences);
        serializer.endElement();
        serializer.startElement("", "accessibleStudies");
        serializer.childAsURIs((JAXBObject) _AccessibleStudies);
        serializer.endNamespaceDecls();
        serializer.childAsAttributes((JAXBObject) _AccessibleStudies);
        serializer.endAttributes();
        serializer.childAsElementBody((JAXBObject) _AccessibleStudies);
        serializer.endElement();
        serializer.startElement("", "groups");
        serializer.childAsURIs((JAXBObject) _Groups);
        serializer.endNamespaceDecls();
        serializer.childAsAttributes((JAXBObject) _Groups);
        serializer.endAttributes();
        serializer.childAsElementBody((JAXBObject) _Groups);
        serializer.endElement();
        serializer.startElement("", "privileges");
        serializer.childAsURIs((JAXBObject) _Privileges);
        serializer.endNamespaceDecls();
        serializer.childAsAttributes((JAXBObject) _Privileges);
        serializer.endAttributes();
        serializer.childAsElementBody((JAXBObject) _Privileges);
        serializer.endElement();
        serializer.startElement("", "sites");
        serializer.childAsURIs((JAXBObject) _Sites);
        serializer.endNamespaceDecls();
        serializer.childAsAttributes((JAXBObject) _Sites);
        serializer.endAttributes();
        serializer.childAsElementBody((JAXBObject) _Sites);
        serializer.endElement();
        serializer.startElement("", "sessionId");
        serializer.childAsURIs((JAXBObject) _SessionId);
        serializer.endNamespaceDecls();
        serializer.childAsAttributes((JAXBObject) _SessionId);
        serializer.endAttributes();
        serializer.childAsElementBody((JAXBObject) _SessionId);
        serializer.endElement();
        // Dates are converted through the XML Schema dateTime type, which matches
        // eatAccountExpiryDate, where the same type parses the text back into a Calendar.
        if (_AccountExpiryDate != null) {
            serializer.startElement("", "accountExpiryDate");
            serializer.endNamespaceDecls();
            serializer.endAttributes();
            try {
                // The Calendar is turned into its lexical dateTime form; any exception from the
                // conversion goes to the handler in the catch.
                serializer.text(((com.sun.msv.datatype.xsd.DateTimeType) com.sun.msv.datatype.xsd.DateTimeType.theInstance).serializeJavaObject(_AccountExpiryDate, null));
            } catch (final Exception e) {
                Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endElement();
        }
        if (_PasswordExpiryDate != null) {
            serializer.startElement("", "passwordExpiryDate");
            serializer.endNamespaceDecls();
            serializer.endAttributes();
            try {
                // Same conversion as accountExpiryDate, for the last optional element in the
                // order.
                serializer.text(((com.sun.msv.datatype.xsd.DateTimeType) com.sun.msv.datatype.xsd.DateTimeType.theInstance).serializeJavaObject(_PasswordExpiryDate, null));
            } catch (final Exception e) {
                Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endElement();
        }
    }

    /**
     * The user element contributes no attributes of its own, so a parent calling childAsAttributes
     * on this object adds nothing to the open start tag.
     */
    public void serializeAttributes(final XMLSerializer serializer) throws SAXException {
    }

    /**
     * The body is identical line for line to serializeElementBody and writes the same child
     * elements in the same order. Editing the element list in one method leaves the other
     * unchanged unless the edit is repeated there.
     */
    public void serializeAttributeBody(final XMLSerializer serializer) throws SAXException {
        serializer.startElement("", "username");
        serializer.endNamespaceDecls();
        serializer.endAttributes();
        try {
            serializer.text(_Username);
        } catch (final Exception e) {
            Util.handlePrintConversionException(this, e, serializer);
        }
        serializer.endElement();
        serializer.startElement("", "lastName");
        serializer.endNamespaceDecls();
        serializer.endAttributes();
        try {
            serializer.text(_LastName);
        } catch (final Exception e) {
            Util.handlePrintConversionException(this, e, serializer);
        }
        serializer.endElement();
        serializer.startElement("", "firstName");
        serializer.endNamespaceDecls();
        serializer.endAttributes();
        try {
            serializer.text(_FirstName);
        } catch (final Exception e) {
            Util.handlePrintConversionException(this, e, serializer);
        }
        serializer.endElement();
        if (_Address != null) {
            serializer.startElement("", "address");
            serializer.endNamespaceDecls();
            serializer.endAttributes();
            try {
                serializer.text(_Address);
            } catch (final Exception e) {
                Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endElement();
        }
        if (_Email != null) {
            serializer.startElement("", "email");
            serializer.endNamespaceDecls();
            serializer.endAttributes();
            try {
                serializer.text(_Email);
            } catch (final Exception e) {
                Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endElement();
        }
        serializer.startElement("", "telephone1");
        serializer.endNamespaceDecls();
        serializer.endAttributes();
        try {
            serializer.text(_Telephone1);
        } catch (final Exception e) {
            Util.handlePrintConversionException(this, e, serializer);
        }
        serializer.endElement();
        if (_Telephone2 != null) {
            serializer.startElement("", "telephone2");
            serializer.endNamespaceDecls();
            serializer.endAttributes();
            try {
                serializer.text(_Telephone2);
            } catch (final Exception e) {
                Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endElement();
        }
        if (_HospitalId != null) {
            serializer.startElement("", "hospitalId");
            serializer.endNamespaceDecls();
            serializer.endAttributes();
            try {
                serializer.text(_HospitalId);
            } catch (final Exception e) {
                Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endElement();
        }
        if (_RadiologistId != null) {
            serializer.startElement("", "radiologistId");
            serializer.endNamespaceDecls();
            serializer.endAttributes();
            try {
                serializer.text(_RadiologistId);
            } catch (final Exception e) {
                Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endElement();
        }
        serializer.startElement("", "preferences");
        serializer.childAsURIs((JAXBObject) _Preferences);
        serializer.endNamespaceDecls();
        serializer.childAsAttributes((JAXBObject) _Preferences);
        serializer.endAttributes();
        serializer.childAsElementBody((JAXBObject) _Preferences);
        serializer.endElement();
        serializer.startElement("", "accessibleStudies");
        serializer.childAsURIs((JAXBObject) _AccessibleStudies);
        serializer.endNamespaceDecls();
        serializer.childAsAttributes((JAXBObject) _AccessibleStudies);
        serializer.endAttributes();
        serializer.childAsElementBody((JAXBObject) _AccessibleStudies);
        serializer.endElement();
        serializer.startElement("", "groups");
        serializer.childAsURIs((JAXBObject) _Groups);
        serializer.endNamespaceDecls();
        serializer.childAsAttributes((JAXBObject) _Groups);
        serializer.endAttributes();
        serializer.childAsElementBody((JAXBObject) _Groups);
        serializer.endElement();
        serializer.startElement("", "privileges");
        serializer.childAsURIs((JAXBObject) _Privileges);
        serializer.endNamespaceDecls();
        serializer.childAsAttributes((JAXBObject) _Privileges);
        serializer.endAttributes();
        serializer.childAsElementBody((JAXBObject) _Privileges);
        serializer.endElement();
        serializer.startElement("", "sites");
        serializer.childAsURIs((JAXBObject) _Sites);
        serializer.endNamespaceDecls();
        serializer.childAsAttributes((JAXBObject) _Sites);
        serializer.endAttributes();
        serializer.childAsElementBody((JAXBObject) _Sites);
        serializer.endElement();
        serializer.startElement("", "sessionId");
        serializer.childAsURIs((JAXBObject) _SessionId);
        serializer.endNamespaceDecls();
        serializer.childAsAttributes((JAXBObject) _SessionId);
        serializer.endAttributes();
        serializer.childAsElementBody((JAXBObject) _SessionId);
        serializer.endElement();
        if (_AccountExpiryDate != null) {
            serializer.startElement("", "accountExpiryDate");
            serializer.endNamespaceDecls();
            serializer.endAttributes();
            try {
                serializer.text(((com.sun.msv.datatype.xsd.DateTimeType) com.sun.msv.datatype.xsd.DateTimeType.theInstance).serializeJavaObject(_AccountExpiryDate, null));
            } catch (final Exception e) {
                Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endElement();
        }
        if (_PasswordExpiryDate != null) {
            serializer.startElement("", "passwordExpiryDate");
            serializer.endNamespaceDecls();
            serializer.endAttributes();
            try {
                serializer.text(((com.sun.msv.datatype.xsd.DateTimeType) com.sun.msv.datatype.xsd.DateTimeType.theInstance).serializeJavaObject(_PasswordExpiryDate, null));
            } catch (final Exception e) {
                Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endElement();
        }
    }

    /**
     * No namespace URIs need declaring for this element, since every child element uses the empty
     * URI.
     */
    public void serializeURIs(final XMLSerializer serializer) throws SAXException {
    }

    /**
     * Returns XmlUser.class, the interface that callers of the runtime see for this
     * implementation.
     */
    public Class getPrimaryInterface() {
        return (UserXml.XmlUser.class);
    }

    /**
     * Static grammar shared by all instances. It is built on the first createRawValidator call and
     * reused after that.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Returns a new document declaration on each call, while the underlying grammar is
     * deserialized only once and kept in schemaFragment.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // Only the first call pays the deserialization cost; afterwards the cached grammar is
        // reused.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
                "");
        }
        // Each validator gets its own REDocumentDeclaration, so per-validation state is not shared
        // between callers even though the grammar is.
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    // State machine that fills the fields from SAX events in schema order.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Leaves state as the superclass constructor sets it; the switch expects state 0 when the
         * username start tag arrives.
         */
        public Unmarshaller(final UnmarshallingContext context) {
            super(context, "----------------------------------------------------");
        }

        /**
         * Lets a caller start the machine partway through the sequence by overwriting state after
         * the normal construction.
         */
        protected Unmarshaller(final UnmarshallingContext context, final int startState) {
            this(context);
            state = startState;
        }

        /**
         * Hands the runtime the enclosing XmlUserImpl, the object whose fields this handler
         * writes.
         */
        public Object owner() {
            return XmlUserImpl.this;
        }

        /**
         * Handles a start tag. In states that expect a required element, a mismatch falls to
         * super.enterElement. In an optional element's state, a mismatch advances to the next
         * state and retries the same event. Nested structures are handed to child handlers.
         * Example: after firstName, a telephone1 start tag goes 9 to 12 to 15, matches, and leaves
         * state at 16.
         */
        public void enterElement(final String ___uri, final String ___local, final String ___qname, final Attributes __atts)
            throws SAXException
        {
            // Shared by states 40 and 43, which look up an attribute of the enclosing element
            // before deciding where the event goes.
            int attIdx;
            // The loop exists only for continue: a skipped optional state re-enters the switch
            // with the same event instead of returning.
            do {
                switch (state) {
                    case  0 :
                        // == compares references, so the test matches only when the caller passes
                        // the interned string for the name; an equal but non-interned string falls
                        // through.
                        if (("username" == ___local)&&("" == ___uri)) {
                            // Saves this element's attributes in the context; the matching
                            // popAttributes runs in leaveElement state 2. Each pushAttributes here
                            // has such a partner for the same element name.
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        if (("lastName" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        break;
                    case  6 :
                        if (("firstName" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break;
                    // address is optional: any other start tag moves on to state 12 and is tested
                    // there as a possible email.
                    case  9 :
                        if (("address" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        // The event is not consumed here; continue re-runs the switch so state 12
                        // sees the same start tag.
                        state = 12;
                        continue;
                    case  12 :
                        if (("email" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        state = 15;
                        continue;
                    // telephone1 is required, so a different element here breaks out to
                    // super.enterElement instead of skipping ahead.
                    case  15 :
                        if (("telephone1" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 16;
                            return ;
                        }
                        break;
                    case  18 :
                        if (("telephone2" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 19;
                            return ;
                        }
                        state = 21;
                        continue;
                    case  21 :
                        if (("hospitalId" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 22;
                            return ;
                        }
                        state = 24;
                        continue;
                    case  24 :
                        if (("radiologistId" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 25;
                            return ;
                        }
                        state = 27;
                        continue;
                    case  27 :
                        if (("preferences" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 28;
                            return ;
                        }
                        break;
                    // Inside preferences only a language start tag is accepted. It creates an
                    // XmlPreferencesImpl child that handles the event and hands control back in
                    // state 29, where only the closing preferences tag is expected.
                    case  28 :
                        if (("language" == ___local)&&("" == ___uri)) {
                            // The number 29 is the state this handler resumes in once the child
                            // returns control.
                            _Preferences = ((XmlPreferencesImpl) spawnChildFromEnterElement((UserXml.impl.XmlPreferencesImpl.class), 29, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  30 :
                        if (("accessibleStudies" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 31;
                            return ;
                        }
                        break;
                    // Both branches spawn the same child with resume state 32, so any start tag
                    // inside accessibleStudies, not only accessionNumber, goes to
                    // XmlAccessibleStudiesImpl.
                    case  31 :
                        if (("accessionNumber" == ___local)&&("" == ___uri)) {
                            _AccessibleStudies = ((XmlAccessibleStudiesImpl) spawnChildFromEnterElement((UserXml.impl.XmlAccessibleStudiesImpl.class), 32, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _AccessibleStudies = ((XmlAccessibleStudiesImpl) spawnChildFromEnterElement((UserXml.impl.XmlAccessibleStudiesImpl.class), 32, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  33 :
                        if (("groups" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 34;
                            return ;
                        }
                        break;
                    case  34 :
                        if (("group" == ___local)&&("" == ___uri)) {
                            // Any start tag inside groups is handed to a new XmlGroupsImpl, which
                            // resumes this handler at 35.
                            _Groups = ((XmlGroupsImpl) spawnChildFromEnterElement((UserXml.impl.XmlGroupsImpl.class), 35, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _Groups = ((XmlGroupsImpl) spawnChildFromEnterElement((UserXml.impl.XmlGroupsImpl.class), 35, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  36 :
                        if (("privileges" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 37;
                            return ;
                        }
                        break;
                    case  37 :
                        if (("privilege" == ___local)&&("" == ___uri)) {
                            // Any start tag inside privileges creates an XmlPrivilegesImpl, which
                            // resumes this handler at 38.
                            _Privileges = ((XmlPrivilegesImpl) spawnChildFromEnterElement((UserXml.impl.XmlPrivilegesImpl.class), 38, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _Privileges = ((XmlPrivilegesImpl) spawnChildFromEnterElement((UserXml.impl.XmlPrivilegesImpl.class), 38, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  39 :
                        if (("sites" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 40;
                            return ;
                        }
                        break;
                    // If the sites element still carries an unconsumed allAccessibleSites
                    // attribute, it is consumed first. The attribute events it produces reach
                    // enterAttribute state 40, which spawns the sites child.
                    case  40 :
                        attIdx = context.getAttribute("", "allAccessibleSites");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            // After consumption the current handler may have changed, so the start
                            // tag is re-sent to whichever handler the context now reports rather
                            // than handled here.
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("site" == ___local)&&("" == ___uri)) {
                            // With no pending attribute, any start tag inside sites creates an
                            // XmlAccessibleSitesImpl that resumes this handler at 41.
                            _Sites = ((XmlAccessibleSitesImpl) spawnChildFromEnterElement((UserXml.impl.XmlAccessibleSitesImpl.class), 41, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _Sites = ((XmlAccessibleSitesImpl) spawnChildFromEnterElement((UserXml.impl.XmlAccessibleSitesImpl.class), 41, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  42 :
                        if (("sessionId" == ___local)&&("" == ___uri)) {
                            // sessionId is pushed like a text-only element, and its attributes are
                            // then checked in state 43.
                            context.pushAttributes(__atts, true);
                            state = 43;
                            return ;
                        }
                        break;
                    // A start tag inside sessionId is accepted only after the
                    // unifiedSessionManagement attribute is consumed. Without that attribute the
                    // event falls to super.enterElement.
                    case  43 :
                        attIdx = context.getAttribute("", "unifiedSessionManagement");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  45 :
                        if (("accountExpiryDate" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 46;
                            return ;
                        }
                        // accountExpiryDate is optional; any other element is retried against
                        // passwordExpiryDate in state 48.
                        state = 48;
                        continue;
                    case  48 :
                        if (("passwordExpiryDate" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 49;
                            return ;
                        }
                        state = 51;
                        continue;
                    // Every child of the user element has been read, so the event belongs to the
                    // enclosing handler and is passed back to it.
                    case  51 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                // Reached by break when no case accepted the start tag; the superclass decides how
                // to treat the unexpected element.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            } while (true);
        }

        /**
         * Handles an end tag. Closing states pop the attributes saved at the matching start tag.
         * Skip states step past absent optional elements. Nested states spawn a child when the
         * wrapper closes with no content. Example: a user element closing right after
         * radiologistId moves 27, breaks, and goes to super.leaveElement, since preferences is
         * required.
         */
        public void leaveElement(final String ___uri, final String ___local, final String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    case  2 :
                        if (("username" == ___local)&&("" == ___uri)) {
                            // Undoes the pushAttributes from the username start tag, so
                            // getAttribute lookups in later states see the right element's
                            // attributes.
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  5 :
                        if (("lastName" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  8 :
                        if (("firstName" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    // An end tag where address could start means address is absent; the event is
                    // retried as if email were next.
                    case  9 :
                        state = 12;
                        continue;
                    case  11 :
                        if (("address" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case  12 :
                        state = 15;
                        continue;
                    case  14 :
                        if (("email" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case  17 :
                        if (("telephone1" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    case  18 :
                        state = 21;
                        continue;
                    case  20 :
                        if (("telephone2" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    case  21 :
                        state = 24;
                        continue;
                    case  23 :
                        if (("hospitalId" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    case  24 :
                        state = 27;
                        continue;
                    case  26 :
                        if (("radiologistId" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break;
                    case  29 :
                        if (("preferences" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 30;
                            return ;
                        }
                        break;
                    case  31 :
                        // An accessibleStudies element that closes with no content still creates
                        // an XmlAccessibleStudiesImpl, so the field is replaced even for an empty
                        // wrapper.
                        _AccessibleStudies = ((XmlAccessibleStudiesImpl) spawnChildFromLeaveElement((UserXml.impl.XmlAccessibleStudiesImpl.class), 32, ___uri, ___local, ___qname));
                        return ;
                    case  32 :
                        if (("accessibleStudies" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 33;
                            return ;
                        }
                        break;
                    case  34 :
                        // An empty groups element still yields a new XmlGroupsImpl child that
                        // resumes at 35.
                        _Groups = ((XmlGroupsImpl) spawnChildFromLeaveElement((UserXml.impl.XmlGroupsImpl.class), 35, ___uri, ___local, ___qname));
                        return ;
                    case  35 :
                        if (("groups" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 36;
                            return ;
                        }
                        break;
                    case  37 :
                        // An empty privileges element still yields a new XmlPrivilegesImpl.
                        _Privileges = ((XmlPrivilegesImpl) spawnChildFromLeaveElement((UserXml.impl.XmlPrivilegesImpl.class), 38, ___uri, ___local, ___qname));
                        return ;
                    case  38 :
                        if (("privileges" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 39;
                            return ;
                        }
                        break;
                    // Same attribute check as in enterElement: a pending allAccessibleSites
                    // attribute is consumed before the end tag is re-sent to the current handler.
                    case  40 :
                        attIdx = context.getAttribute("", "allAccessibleSites");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        // A sites element closing with no content and no pending attribute still
                        // creates an XmlAccessibleSitesImpl.
                        _Sites = ((XmlAccessibleSitesImpl) spawnChildFromLeaveElement((UserXml.impl.XmlAccessibleSitesImpl.class), 41, ___uri, ___local, ___qname));
                        return ;
                    case  41 :
                        if (("sites" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 42;
                            return ;
                        }
                        break;
                    // The end tag inside sessionId is forwarded only after a pending
                    // unifiedSessionManagement attribute is consumed; otherwise it falls to
                    // super.leaveElement.
                    case  43 :
                        attIdx = context.getAttribute("", "unifiedSessionManagement");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  44 :
                        // Reached after the sessionId child returns control at 44; this pops the
                        // attributes pushed in state 42.
                        if (("sessionId" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 45;
                            return ;
                        }
                        break;
                    case  45 :
                        state = 48;
                        continue;
                    case  47 :
                        if (("accountExpiryDate" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 48;
                            return ;
                        }
                        break;
                    case  48 :
                        state = 51;
                        continue;
                    case  50 :
                        if (("passwordExpiryDate" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 51;
                            return ;
                        }
                        break;
                    // All children have been read, so the enclosing element's end tag is handed
                    // back to the parent handler.
                    case  51 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        /**
         * Handles the start of an attribute. Skip states move past absent optional elements as in
         * the element handlers, nested states give the attribute to a new child handler, and state
         * 51 returns it to the parent.
         */
        public void enterAttribute(final String ___uri, final String ___local, final String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                    case  9 :
                        state = 12;
                        continue;
                    case  12 :
                        state = 15;
                        continue;
                    case  18 :
                        state = 21;
                        continue;
                    case  21 :
                        state = 24;
                        continue;
                    case  24 :
                        state = 27;
                        continue;
                    case  31 :
                        _AccessibleStudies = ((XmlAccessibleStudiesImpl) spawnChildFromEnterAttribute((UserXml.impl.XmlAccessibleStudiesImpl.class), 32, ___uri, ___local, ___qname));
                        return ;
                    case  34 :
                        _Groups = ((XmlGroupsImpl) spawnChildFromEnterAttribute((UserXml.impl.XmlGroupsImpl.class), 35, ___uri, ___local, ___qname));
                        return ;
                    case  37 :
                        _Privileges = ((XmlPrivilegesImpl) spawnChildFromEnterAttribute((UserXml.impl.XmlPrivilegesImpl.class), 38, ___uri, ___local, ___qname));
                        return ;
                    case  40 :
                        // allAccessibleSites and any other attribute both create the sites child,
                        // which receives the attribute and resumes this handler at 41.
                        if (("allAccessibleSites" == ___local)&&("" == ___uri)) {
                            _Sites = ((XmlAccessibleSitesImpl) spawnChildFromEnterAttribute((UserXml.impl.XmlAccessibleSitesImpl.class), 41, ___uri, ___local, ___qname));
                            return ;
                        }
                        _Sites = ((XmlAccessibleSitesImpl) spawnChildFromEnterAttribute((UserXml.impl.XmlAccessibleSitesImpl.class), 41, ___uri, ___local, ___qname));
                        return ;
                    case  43 :
                        // Only unifiedSessionManagement creates the XmlSessionIdImpl child. Any
                        // other attribute here breaks to super.enterAttribute.
                        if (("unifiedSessionManagement" == ___local)&&("" == ___uri)) {
                            _SessionId = ((XmlSessionIdImpl) spawnChildFromEnterAttribute((UserXml.impl.XmlSessionIdImpl.class), 44, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  45 :
                        state = 48;
                        continue;
                    case  48 :
                        state = 51;
                        continue;
                    case  51 :
                        // An attribute arriving after passwordExpiryDate belongs to the parent, so
                        // it is passed back.
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        /**
         * Handles the end of an attribute. In states 40 and 43 a still-pending attribute is
         * consumed first, and the event is forwarded to the current handler. The other states
         * mirror enterAttribute.
         */
        public void leaveAttribute(final String ___uri, final String ___local, final String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    case  9 :
                        state = 12;
                        continue;
                    case  12 :
                        state = 15;
                        continue;
                    case  18 :
                        state = 21;
                        continue;
                    case  21 :
                        state = 24;
                        continue;
                    case  24 :
                        state = 27;
                        continue;
                    case  31 :
                        _AccessibleStudies = ((XmlAccessibleStudiesImpl) spawnChildFromLeaveAttribute((UserXml.impl.XmlAccessibleStudiesImpl.class), 32, ___uri, ___local, ___qname));
                        return ;
                    case  34 :
                        _Groups = ((XmlGroupsImpl) spawnChildFromLeaveAttribute((UserXml.impl.XmlGroupsImpl.class), 35, ___uri, ___local, ___qname));
                        return ;
                    case  37 :
                        _Privileges = ((XmlPrivilegesImpl) spawnChildFromLeaveAttribute((UserXml.impl.XmlPrivilegesImpl.class), 38, ___uri, ___local, ___qname));
                        return ;
                    case  40 :
                        attIdx = context.getAttribute("", "allAccessibleSites");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        // With no pending allAccessibleSites attribute, the sites child is created
                        // from this event and resumes at 41.
                        _Sites = ((XmlAccessibleSitesImpl) spawnChildFromLeaveAttribute((UserXml.impl.XmlAccessibleSitesImpl.class), 41, ___uri, ___local, ___qname));
                        return ;
                    case  43 :
                        attIdx = context.getAttribute("", "unifiedSessionManagement");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  45 :
                        state = 48;
                        continue;
                    case  48 :
                        state = 51;
                        continue;
                    case  51 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        /**
         * Handles character data. Text-only states store or parse the value and advance to the
         * closing state. Skip states advance and retry. Nested states create children. Text in any
         * state not listed is dropped without error, unlike the other events, which fall to the
         * superclass.
         */
        public void handleText(final String value)
            throws SAXException
        {
            do {
                // The try wraps the whole switch, so a RuntimeException from any eat method or
                // child creation ends in handleUnexpectedTextException.
                try {
                    switch (state) {
                        // State 1 is right after the username start tag; the value is stored and
                        // state 2 then waits for its end tag.
                        case  1 :
                            eatUsername(value);
                            state = 2;
                            return ;
                        case  4 :
                            eatLastName(value);
                            state = 5;
                            return ;
                        case  7 :
                            eatFirstName(value);
                            state = 8;
                            return ;
                        // Text where an optional address could start means it is absent. The same
                        // text is retried as it moves through states 12 and 15.
                        case  9 :
                            state = 12;
                            continue;
                        case  10 :
                            eatAddress(value);
                            state = 11;
                            return ;
                        case  12 :
                            state = 15;
                            continue;
                        case  13 :
                            eatEmail(value);
                            state = 14;
                            return ;
                        case  16 :
                            eatTelephone1(value);
                            state = 17;
                            return ;
                        case  18 :
                            state = 21;
                            continue;
                        case  19 :
                            eatTelephone2(value);
                            state = 20;
                            return ;
                        case  21 :
                            state = 24;
                            continue;
                        case  22 :
                            eatHospitalId(value);
                            state = 23;
                            return ;
                        case  24 :
                            state = 27;
                            continue;
                        case  25 :
                            eatRadiologistId(value);
                            state = 26;
                            return ;
                        case  31 :
                            // Text directly inside accessibleStudies creates the
                            // XmlAccessibleStudiesImpl child and hands it the text.
                            _AccessibleStudies = ((XmlAccessibleStudiesImpl) spawnChildFromText((UserXml.impl.XmlAccessibleStudiesImpl.class), 32, value));
                            return ;
                        case  34 :
                            _Groups = ((XmlGroupsImpl) spawnChildFromText((UserXml.impl.XmlGroupsImpl.class), 35, value));
                            return ;
                        case  37 :
                            _Privileges = ((XmlPrivilegesImpl) spawnChildFromText((UserXml.impl.XmlPrivilegesImpl.class), 38, value));
                            return ;
                        case  40 :
                            // If the sites element's allAccessibleSites attribute is still
                            // pending, it is consumed first and the text goes to the current
                            // handler. Otherwise the text creates the sites child.
                            int attIdx = context.getAttribute("", "allAccessibleSites");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _Sites = ((XmlAccessibleSitesImpl) spawnChildFromText((UserXml.impl.XmlAccessibleSitesImpl.class), 41, value));
                            return ;
                        case  43 :
                            // attIdx is the variable declared in case 40: the whole switch is one
                            // block, so it is in scope here and is assigned before use.
                            attIdx = context.getAttribute("", "unifiedSessionManagement");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Text inside sessionId with no pending attribute creates the
                            // XmlSessionIdImpl child directly, which then resumes at 44.
                            _SessionId = ((XmlSessionIdImpl) spawnChildFromText((UserXml.impl.XmlSessionIdImpl.class), 44, value));
                            return ;
                        case  45 :
                            state = 48;
                            continue;
                        case  46 :
                            eatAccountExpiryDate(value);
                            state = 47;
                            return ;
                        case  48 :
                            state = 51;
                            continue;
                        case  49 :
                            eatPasswordExpiryDate(value);
                            state = 50;
                            return ;
                        case  51 :
                            // Text after the last child belongs to the enclosing element, so it
                            // goes to the parent handler.
                            revertToParentFromText(value);
                            return ;
                    }
                    // Reached for states with no case, such as 0 or 2, where the text is ignored
                    // instead of reported.
                    return ;
                } catch (final RuntimeException e) {
                    // Reports the failing text and exception through the base class; the loop then
                    // exits by the break below.
                    handleUnexpectedTextException(value, e);
                }
                break;
            } while (true);
        }

        /**
         * Stores the text exactly as received, with no whitespace processing, unlike the date
         * fields.
         */
        private final void eatTelephone1(final String value)
            throws SAXException
        {
            try {
                _Telephone1 = value;
            } catch (final Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Parses the element's text into a Calendar for accountExpiryDate; the caller then moves
         * to state 47 to await the end tag.
         */
        private final void eatAccountExpiryDate(final String $value)
            throws SAXException
        {
            String value;
            try {
                // Whitespace is collapsed first, so leading and trailing spaces or line breaks
                // around the lexical value do not reach the dateTime parser.
                value = WhiteSpaceProcessor.collapse($value);
                // Uses the same dateTime type as the serializer, with the unmarshalling context
                // passed as the second argument.
                _AccountExpiryDate = ((Calendar) com.sun.msv.datatype.xsd.DateTimeType.theInstance.createJavaObject(value, context));
            } catch (final Exception e) {
                // A malformed value goes to handleParseConversionException, and _AccountExpiryDate
                // keeps its previous value.
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the email text verbatim.
         */
        private final void eatEmail(final String value)
            throws SAXException
        {
            try {
                _Email = value;
            } catch (final Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the username text verbatim; this is the first field filled from input.
         */
        private final void eatUsername(final String value)
            throws SAXException
        {
            try {
                _Username = value;
            } catch (final Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the telephone2 text verbatim.
         */
        private final void eatTelephone2(final String value)
            throws SAXException
        {
            try {
                _Telephone2 = value;
            } catch (final Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the firstName text verbatim.
         */
        private final void eatFirstName(final String value)
            throws SAXException
        {
            try {
                _FirstName = value;
            } catch (final Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the address text verbatim.
         */
        private final void eatAddress(final String value)
            throws SAXException
        {
            try {
                _Address = value;
            } catch (final Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the hospitalId text verbatim.
         */
        private final void eatHospitalId(final String value)
            throws SAXException
        {
            try {
                _HospitalId = value;
            } catch (final Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Same steps as eatAccountExpiryDate, writing _PasswordExpiryDate; after it the machine
         * waits in state 50 for the end tag.
         */
        private final void eatPasswordExpiryDate(final String $value)
            throws SAXException
        {
            String value;
            try {
                value = WhiteSpaceProcessor.collapse($value);
                // Parsed with the dateTime type, as in the serializer, so values round-trip
                // through the same lexical form.
                _PasswordExpiryDate = ((Calendar) com.sun.msv.datatype.xsd.DateTimeType.theInstance.createJavaObject(value, context));
            } catch (final Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the radiologistId text verbatim.
         */
        private final void eatRadiologistId(final String value)
            throws SAXException
        {
            try {
                _RadiologistId = value;
            } catch (final Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the lastName text verbatim.
         */
        private final void eatLastName(final String value)
            throws SAXException
        {
            try {
                _LastName = value;
            } catch (final Exception e) {
                handleParseConversionException(e);
            }
        }

    }


}
