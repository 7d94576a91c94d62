/*
 * Records schema version 2.3 and, when the class is initialized, resolves four runtime classes by
 * name. A class that cannot be found stops initialization with a NoClassDefFoundError.
 */
package XmlSchema;

public class GartaTro {
public GartaTro() {}

public static String getSchemaVersion() {return "2.3";}
public static final int SCHEMA_VERSION_MAJOR = 2;
public static final int SCHEMA_VERSION_MINOR = 3;
static Class objectFactoryClass = null;
static Class defaultJaxbContextImplClass = null;
static Class contentHandlerAdaptorClass = null;
static Class unmarshallingEventHandlerAdaptorClass = null;

static {
  // The four fields are still null when this block runs, so each check leads to a load. The
  // getName() call then fails with a NullPointerException if a load returned null.
  Class c = objectFactoryClass;
  if( c == null )
    c = objectFactoryClass = loadClassByName("[LGartaTro.ObjectFactory;",false);
  c.getName();
  c = defaultJaxbContextImplClass;
  if( c == null )
    c = defaultJaxbContextImplClass = loadClassByName("[LXmlSchema.generated.impl.runtime.DefaultJAXBContextImpl;",false);
  c.getName();
  c = contentHandlerAdaptorClass;
  if( c == null )
    c = contentHandlerAdaptorClass = loadClassByName("[LXmlSchema.generated.impl.runtime.ContentHandlerAdaptor;",false);
  c.getName();
  c = unmarshallingEventHandlerAdaptorClass;
  if( c == null )
    c = unmarshallingEventHandlerAdaptorClass = loadClassByName("[LXmlSchema.generated.impl.runtime.UnmarshallingEventHandlerAdaptor;",false);
  c.getName();
}

/**
 * Names use the JVM array descriptor form, such as
 * "[LXmlSchema.generated.impl.runtime.ContentHandlerAdaptor;". Class.forName resolves the array
 * class, and when array is false, getComponentType returns the element class
 * ContentHandlerAdaptor.
 */
static Class loadClassByName(String name, boolean array) {
    try {
        Class c = Class.forName( name);
        if(!array) c=c.getComponentType();
        return c;
    }
    catch( ClassNotFoundException x ) {
        throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(x);
    }
}

}
