/*
 * Maps an XML element holding an optional boolean allAccessibleSites attribute and a sequence of
 * site child elements to an object with a flag and a list of strings, and back. The serialize
 * methods write the flag as an attribute and each list entry as a site element with text content.
 * The inner Unmarshaller is a state machine driven by SAX-style events: it reads the attribute
 * first, then collects site text into the same list the getter exposes, and hands control back to
 * its parent at the first event it cannot match.
 */
package UserXml.impl;

import UserXml.XmlAccessibleSites;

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
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class XmlAccessibleSitesImpl
    implements XmlAccessibleSites, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Backing list for the site strings, created in initialize, so a constructed instance never
     * has a null list. getSiteList returns this live list, so callers and the unmarshaller add
     * entries to the same object.
     */
    protected ListImpl _SiteList;
    protected boolean _AllAccessibleSites;
    /**
     * Records whether the flag was ever assigned, either by the setter or by parsing. It lets the
     * serializer tell "never set" apart from an explicit false.
     */
    protected boolean has_AllAccessibleSites;
    public final static Class version = JAXBVersion.class;
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (XmlAccessibleSites.class);
    }

    /**
     * Returns the internal list itself rather than a snapshot, so changes made through it are
     * serialized later.
     */
    public List getSiteList() {
        return _SiteList;
    }

    public boolean isAllAccessibleSites() {
        return _AllAccessibleSites;
    }

    /**
     * Setting the presence flag here means even a value of false is written out as
     * allAccessibleSites="false".
     */
    public void setAllAccessibleSites(boolean value) {
        _AllAccessibleSites = value;
        has_AllAccessibleSites = true;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new XmlAccessibleSitesImpl.Unmarshaller(context);
    }

    /**
     * Writes one site element per list entry, with no namespace and no attributes, in list order;
     * for example ["a","b"] gives <site>a</site><site>b</site>.
     */
    public void serializeElementBody(XMLSerializer context)
        throws SAXException
    {
        int idx0 = 0;
        int len0 = _SiteList.size();
        while (idx0 != len0) {
            context.startElement("", "site");
            int idx1 = idx0;
            try {
                idx1 += 1;
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endNamespaceDecls();
            int idx2 = idx0;
            try {
                idx2 += 1;
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttributes();
            try {
                // The idx0++ in the argument is the loop's only advance, and it runs before get or
                // the String cast can throw. A non-String entry therefore goes to the
                // print-conversion handler while the loop still moves on to the next index.
                context.text(((String) _SiteList.get(idx0 ++)));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * Emits the attribute only when the presence flag is set, so a fresh object has no
     * allAccessibleSites attribute at all. printBoolean produces the lexical form, "true" or
     * "false".
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx0 = 0;
        int len0 = _SiteList.size();
        if (has_AllAccessibleSites) {
            context.startAttribute("", "allAccessibleSites");
            try {
                context.text(DatatypeConverter.printBoolean(_AllAccessibleSites));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Emits the same site elements, in the same order, as serializeElementBody.
     */
    public void serializeAttributeBody(XMLSerializer context)
        throws SAXException
    {
        int idx0 = 0;
        int len0 = _SiteList.size();
        while (idx0 != len0) {
            context.startElement("", "site");
            int idx1 = idx0;
            try {
                idx1 += 1;
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endNamespaceDecls();
            int idx2 = idx0;
            try {
                idx2 += 1;
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttributes();
            try {
                context.text(((String) _SiteList.get(idx0 ++)));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx0 = 0;
        int len0 = _SiteList.size();
    }

    public Class getPrimaryInterface() {
        return (XmlAccessibleSites.class);
    }

    /**
     * The grammar is deserialized on the first call and kept in the static field, so later
     * validators reuse it. Each call still wraps it in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    private final void initialize() {
        _SiteList = new ListImpl(new ArrayList());
    }

    public XmlAccessibleSitesImpl() {
        super();
        initialize();
    }

    /**
     * Unmarshaller states: 0 start, 1 inside the attribute, 2 attribute value read, 3 after
     * attributes, 4 inside a site, 5 site text read, 6 between sites or done. Each handler loops,
     * using continue to re-dispatch the same event after a state change until some state consumes
     * it or passes it on.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Returns the enclosing instance, so parsed values are stored in the object that created
         * this handler.
         */
        public Object owner() {
            return XmlAccessibleSitesImpl.this;
        }

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Lets a caller start the machine in a chosen state instead of state 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    // State 0 looks up the attribute among those already pushed for this element.
                    // This check is repeated in every handler because whichever event arrives
                    // first has to consume the attribute. Whether or not it is found, the machine
                    // moves to 3 and re-dispatches the event.
                    case  0 :
                        attIdx = context.getAttribute("", "allAccessibleSites");
                        if (attIdx >= 0) {
                            eatText0(context.eatAttribute(attIdx));
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    // In state 6 a further site element starts another entry; any other element
                    // ends this element's content and is handed to the parent handler.
                    case  6 :
                        if (("site" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    case  3 :
                        // Pushing the site element's attributes here is paired with the
                        // popAttributes call in leaveElement state 5.
                        if (("site" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return;
                        }
                        state = 6;
                        continue;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            }
        }

        private void eatText0(String value)
            throws SAXException
        {
            try {
                // Whitespace is collapsed before parsing, so " true " becomes "true" and parses to
                // true. The presence flag is set only if parsing succeeds; on failure the
                // exception goes to handleParseConversionException and the flag keeps its old
                // value.
                _AllAccessibleSites = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                has_AllAccessibleSites = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "allAccessibleSites");
                        if (attIdx >= 0) {
                            eatText0(context.eatAttribute(attIdx));
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    // In state 6 an end tag belongs to this element itself, so control returns to
                    // the parent. For an empty element, state 0 goes to 3, then to 6, and then
                    // reverts here.
                    case  6 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case  5 :
                        // Closing a site moves to state 6, where either another site or the end of
                        // the parent element may follow.
                        if (("site" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return;
                        }
                        break;
                    case  3 :
                        state = 6;
                        continue;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            }
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        // An explicit attribute event for allAccessibleSites moves to state 1; its
                        // value then arrives through handleText.
                        if (("allAccessibleSites" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        state = 3;
                        continue;
                    case  6 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case  3 :
                        state = 6;
                        continue;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "allAccessibleSites");
                        if (attIdx >= 0) {
                            eatText0(context.eatAttribute(attIdx));
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  6 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case  2 :
                        // Ends the attribute that was opened in state 1 and read in state 2, and
                        // moves to state 3 to wait for site elements.
                        if (("allAccessibleSites" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        break;
                    case  3 :
                        state = 6;
                        continue;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        public void handleText(String value) throws SAXException {
            try {
                while (true) {
                    int attIdx;
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "allAccessibleSites");
                            if (attIdx >= 0) {
                                eatText0(context.eatAttribute(attIdx));
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  6 :
                            revertToParentFromText(value);
                            return;
                        // Attribute text is parsed as a boolean, while state 4 text becomes a site
                        // entry. Text arriving in state 3 falls through to 6 and is passed to the
                        // parent.
                        case  1 :
                            eatText0(value);
                            state = 2;
                            return;
                        case  4 :
                            eatText1(value);
                            state = 5;
                            return;
                        case  3 :
                            state = 6;
                            continue;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Adds the raw text without collapsing whitespace, unlike the boolean attribute, so
         * surrounding spaces stay in the stored site string.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _SiteList.add(value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
