/*
 * Holds a user's preference values (language, first page, two integer query values and a
 * colour-image flag) and converts them to and from XML through the runtime classes in
 * XmlSchema.generated.impl.runtime. The setters and the nested Unmarshaller fill the same fields,
 * and serializeElementBody writes them back as five child elements in a fixed order. The
 * Unmarshaller is a state machine driven by SAX-style events. It expects language, firstPage,
 * query1, query2 and colourImage in exactly that order, and each element must pass through its
 * enter, text and leave states before the next one may start. The three primitive fields carry
 * has_ flags, which are the only record of whether a value was ever set or parsed.
 */
package UserXml.impl;

import XmlSchema.generated.impl.runtime.UnmarshallingContext;
import XmlSchema.generated.impl.runtime.UnmarshallingEventHandler;
import XmlSchema.generated.impl.runtime.XMLSerializer;

public class XmlPreferencesImpl implements UserXml.XmlPreferences, com.sun.xml.bind.JAXBObject, XmlSchema.generated.impl.runtime.UnmarshallableObject, XmlSchema.generated.impl.runtime.XMLSerializable, XmlSchema.generated.impl.runtime.ValidatableObject
{

	final public static java.lang.Class version = (java.lang.Class) UserXml.impl.JAXBVersion.class;
	
	/**
	 * Parsed schema grammar, built lazily by createRawValidator and shared by every instance of
	 * this class.
	 */
	private static com.sun.msv.grammar.Grammar schemaFragment;

	private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
		return (UserXml.XmlPreferences.class);
	}
	
	/**
	 * Becomes true once setColourImage or the unmarshaller stores a value; _ColourImage alone
	 * cannot tell false from unset.
	 */
	protected boolean has_ColourImage;
	
	protected boolean _ColourImage;
	
	public boolean isColourImage() {
		return _ColourImage;
	}
	
	public void setColourImage(boolean value) {
		_ColourImage = value;
		has_ColourImage = true;
	}
	
	/**
	 * Becomes true once setQuery1 or the unmarshaller stores a value; _Query1 alone cannot tell 0
	 * from unset.
	 */
	protected boolean has_Query1;
	
	protected int _Query1;
	
	public int getQuery1() {
		return _Query1;
	}
	
	public void setQuery1(int value) {
		_Query1 = value;
		has_Query1 = true;
	}
	
	/**
	 * Has no presence flag, so null means unset; the unmarshaller stores the element text
	 * verbatim, without collapsing whitespace.
	 */
	protected String _FirstPage;
	
	public String getFirstPage() {
		return _FirstPage;
	}
	
	public void setFirstPage(String value) {
		_FirstPage = value;
	}
	
	protected String _Language;
	
	public String getLanguage() {
		return _Language;
	}
	
	public void setLanguage(String value) {
		_Language = value;
	}
	
	/**
	 * Becomes true once setQuery2 or the unmarshaller stores a value; _Query2 alone cannot tell 0
	 * from unset.
	 */
	protected boolean has_Query2;
	
	protected int _Query2;
	
	public int getQuery2() {
		return _Query2;
	}
	
	public void setQuery2(int value) {
		_Query2 = value;
		has_Query2 = true;
	}
	
	/**
	 * Each call returns a fresh Unmarshaller bound to this instance, so the values it parses land
	 * in this object's fields.
	 */
	public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext unmarshallingContext) {
		return new XmlPreferencesImpl.Unmarshaller(unmarshallingContext);
	}
	
	/**
	 * Writes five unqualified child elements in the order language, firstPage, query1, query2,
	 * colourImage, which is the same order the Unmarshaller demands. Each element follows one
	 * sequence: start, close namespace declarations, close attributes, text, end. A conversion
	 * failure goes to Util.handlePrintConversionException, and the element is still closed
	 * afterwards. Primitive fields are printed even when their has_ flag is false, so an unset
	 * Query1 is written as 0.
	 */
	public void serializeElementBody(XMLSerializer context)
		throws org.xml.sax.SAXException
	{
		context.startElement("", "language");
		context.endNamespaceDecls();
		context.endAttributes();
		try {
			context.text(_Language);
		} catch (java.lang.Exception e) {
			XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
		}
		context.endElement();
		context.startElement("", "firstPage");
		context.endNamespaceDecls();
		context.endAttributes();
		try {
			context.text(_FirstPage);
		} catch (java.lang.Exception e) {
			XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
		}
		context.endElement();
		context.startElement("", "query1");
		context.endNamespaceDecls();
		context.endAttributes();
		try {
			context.text(javax.xml.bind.DatatypeConverter.printInt(_Query1));
		} catch (java.lang.Exception e) {
			XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
		}
		context.endElement();
		context.startElement("", "query2");
		context.endNamespaceDecls();
		context.endAttributes();
		try {
			context.text(javax.xml.bind.DatatypeConverter.printInt(_Query2));
		} catch (java.lang.Exception e) {
			XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
		}
		context.endElement();
		context.startElement("", "colourImage");
		context.endNamespaceDecls();
		context.endAttributes();
		try {
			// printBoolean renders the flag as the lexical form true or false.
			context.text(javax.xml.bind.DatatypeConverter.printBoolean(_ColourImage));
		} catch (java.lang.Exception e) {
			XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
		}
		context.endElement();
	}
	
	/**
	 * Writes no attributes; every value travels as element text.
	 */
	public void serializeAttributes(XMLSerializer context)
		throws org.xml.sax.SAXException
	{
	}
	
	/**
	 * Emits exactly the same five elements as serializeElementBody, in the same order.
	 */
	public void serializeAttributeBody(XMLSerializer context)
		throws org.xml.sax.SAXException
	{
		context.startElement("", "language");
		context.endNamespaceDecls();
		context.endAttributes();
		try {
			context.text(_Language);
		} catch (java.lang.Exception e) {
			XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
		}
		context.endElement();
		context.startElement("", "firstPage");
		context.endNamespaceDecls();
		context.endAttributes();
		try {
			context.text(_FirstPage);
		} catch (java.lang.Exception e) {
			XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
		}
		context.endElement();
		context.startElement("", "query1");
		context.endNamespaceDecls();
		context.endAttributes();
		try {
			context.text(javax.xml.bind.DatatypeConverter.printInt(_Query1));
		} catch (java.lang.Exception e) {
			XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
		}
		context.endElement();
		context.startElement("", "query2");
		context.endNamespaceDecls();
		context.endAttributes();
		try {
			context.text(javax.xml.bind.DatatypeConverter.printInt(_Query2));
		} catch (java.lang.Exception e) {
			XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
		}
		context.endElement();
		context.startElement("", "colourImage");
		context.endNamespaceDecls();
		context.endAttributes();
		try {
			context.text(javax.xml.bind.DatatypeConverter.printBoolean(_ColourImage));
		} catch (java.lang.Exception e) {
			XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
		}
		context.endElement();
	}
	
	/**
	 * Declares no namespace URIs, because every element is written in the empty namespace.
	 */
	public void serializeURIs(XMLSerializer context)
		throws org.xml.sax.SAXException
	{
	}
	
	public java.lang.Class getPrimaryInterface() {
		return (UserXml.XmlPreferences.class);
	}
	
	/**
	 * Deserializes schemaFragment on the first call only and reuses the cached grammar afterwards;
	 * each call still returns a new REDocumentDeclaration over that grammar.
	 */
	public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
		if (schemaFragment == null) {
			schemaFragment =
				com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
		}
		
		return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
	}

	/**
	 * An inner class, so the eatText methods can write the enclosing object's fields directly. Its
	 * state field walks from 0 to 15, taking three states per element.
	 */
	public class Unmarshaller
		extends XmlSchema.generated.impl.runtime.AbstractUnmarshallingEventHandlerImpl
	{
		
		/**
		 * Lets the runtime find the object this handler is filling.
		 */
		public java.lang.Object owner() {
			return (XmlPreferencesImpl.this);
		}
		
		/**
		 * Starts an element only when it is the next one expected: state 0 accepts language, 3
		 * accepts firstPage, 6 query1, 9 query2 and 12 colourImage. Each match pushes the
		 * element's attributes and moves one state on. In state 15 all five elements are done, so
		 * the event returns to the parent handler. Any other combination goes to the superclass.
		 */
		public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
			throws org.xml.sax.SAXException
		{
			if ((state) == (0)) {
				if (("language" == ___local)&&("" == ___uri)) {
					context.pushAttributes(__atts, true);
					state = 1;
					return ;
				}
			}
			if ((state) == (3)) {
				if (("firstPage" == ___local)&&("" == ___uri)) {
					context.pushAttributes(__atts, true);
					state = 4;
					return ;
				}
			}
			if ((state) == (6)) {
				if (("query1" == ___local)&&("" == ___uri)) {
					context.pushAttributes(__atts, true);
					state = 7;
					return ;
				}
			}
			if ((state) == (9)) {
				if (("query2" == ___local)&&("" == ___uri)) {
					context.pushAttributes(__atts, true);
					state = 10;
					return ;
				}
			}
			if ((state) == (12)) {
				if (("colourImage" == ___local)&&("" == ___uri)) {
					context.pushAttributes(__atts, true);
					state = 13;
					return ;
				}
			}
			if ((state) == (15)) {
				revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
				return ;
			}
			super.enterElement(___uri, ___local, ___qname, __atts);
		}
		
		/**
		 * Mirrors enterElement. States 2, 5, 8, 11 and 14 close the matching element, pop the
		 * attributes pushed when it opened, and step to the next start state. If an element closes
		 * before its text is handled, the state stays at 1, 4, 7, 10 or 13, matches none of these,
		 * and falls to the superclass.
		 */
		public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
			throws org.xml.sax.SAXException
		{
			if ((state) == (2)) {
				if (("language" == ___local)&&("" == ___uri)) {
					context.popAttributes();
					state = 3;
					return ;
				}
			}
			if ((state) == (5)) {
				if (("firstPage" == ___local)&&("" == ___uri)) {
					context.popAttributes();
					state = 6;
					return ;
				}
			}
			if ((state) == (8)) {
				if (("query1" == ___local)&&("" == ___uri)) {
					context.popAttributes();
					state = 9;
					return ;
				}
			}
			if ((state) == (11)) {
				if (("query2" == ___local)&&("" == ___uri)) {
					context.popAttributes();
					state = 12;
					return ;
				}
			}
			if ((state) == (14)) {
				if (("colourImage" == ___local)&&("" == ___uri)) {
					context.popAttributes();
					state = 15;
					return ;
				}
			}
			if ((state) == (15)) {
				revertToParentFromLeaveElement(___uri, ___local, ___qname);
				return ;
			}
			super.leaveElement(___uri, ___local, ___qname);
		}
		
		/**
		 * Accepts no attribute here; only after all five elements are done are attribute events
		 * handed to the parent.
		 */
		public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
			throws org.xml.sax.SAXException
		{
			if ((state) == (15)) {
				revertToParentFromEnterAttribute(___uri, ___local, ___qname);
				return ;
			}
			super.enterAttribute(___uri, ___local, ___qname);
		}
		
		public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
			throws org.xml.sax.SAXException
		{
			if ((state) == (15)) {
				revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
				return ;
			}
			super.leaveAttribute(___uri, ___local, ___qname);
		}
		
		/**
		 * Consumes text only in states 1, 4, 7, 10 and 13, just inside each element. Language goes
		 * to eatText2, firstPage to eatText3, query1 to eatText1, query2 to eatText0 and
		 * colourImage to eatText4. Text arriving in any other state before 15 is neither stored
		 * nor passed on. A RuntimeException raised while consuming goes to
		 * handleUnexpectedTextException.
		 */
		public void handleText(java.lang.String value)
			throws org.xml.sax.SAXException
		{
			try {
				if ((state) == (1)) {
					eatText2(value);
					// If handleParseConversionException returns normally, the state still advances
					// and the field keeps its previous value.
					state = 2;
					return ;
				}
				if ((state) == (4)) {
					eatText3(value);
					state = 5;
					return ;
				}
				if ((state) == (7)) {
					eatText1(value);
					state = 8;
					return ;
				}
				if ((state) == (10)) {
					eatText0(value);
					state = 11;
					return ;
				}
				if ((state) == (13)) {
					eatText4(value);
					state = 14;
					return ;
				}
				if ((state) == (15)) {
					revertToParentFromText(value);
					return ;
				}
			} catch (java.lang.RuntimeException e) {
				handleUnexpectedTextException(value, e);
			}
		}
		
		/**
		 * Collapses whitespace before parsing, so text " 42 " yields 42. The flag is set only
		 * after parseInt succeeds, so text such as 4x leaves both _Query2 and has_Query2
		 * unchanged.
		 */
		private void eatText0(java.lang.String value)
			throws org.xml.sax.SAXException
		{
			try {
				_Query2 = javax.xml.bind.DatatypeConverter.parseInt(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
				has_Query2 = true;
			} catch (java.lang.Exception e) {
				handleParseConversionException(e);
			}
		}
		
		/**
		 * Works the same way as eatText0 but for query1: whitespace is collapsed, and has_Query1
		 * is set only after a successful parse.
		 */
		private void eatText1(java.lang.String value)
			throws org.xml.sax.SAXException
		{
			try {
				_Query1 = javax.xml.bind.DatatypeConverter.parseInt(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
				has_Query1 = true;
			} catch (java.lang.Exception e) {
				handleParseConversionException(e);
			}
		}
		
		/**
		 * Stores the text as is, with no whitespace collapsing and no presence flag.
		 */
		private void eatText2(java.lang.String value)
			throws org.xml.sax.SAXException
		{
			try {
				_Language = value;
			} catch (java.lang.Exception e) {
				handleParseConversionException(e);
			}
		}
		
		private void eatText3(java.lang.String value)
			throws org.xml.sax.SAXException
		{
			try {
				_FirstPage = value;
			} catch (java.lang.Exception e) {
				handleParseConversionException(e);
			}
		}
		
		/**
		 * parseBoolean takes the collapsed text, so " true " becomes true; has_ColourImage is set
		 * only when the parse succeeds.
		 */
		private void eatText4(java.lang.String value)
			throws org.xml.sax.SAXException
		{
			try {
				_ColourImage = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
				has_ColourImage = true;
			} catch (java.lang.Exception e) {
				handleParseConversionException(e);
			}
		}
		
		/**
		 * createUnmarshaller uses this constructor to parse the sequence from its beginning.
		 */
		public Unmarshaller(XmlSchema.generated.impl.runtime.UnmarshallingContext context) {
			super(context, "----------------");
		}
		
		/**
		 * Lets a caller resume the state machine part-way; for example, startState 6 expects
		 * query1 next.
		 */
		protected Unmarshaller(XmlSchema.generated.impl.runtime.UnmarshallingContext context, int startState) {
			this(context);
			state = startState;
		}
		
	}
	
}
