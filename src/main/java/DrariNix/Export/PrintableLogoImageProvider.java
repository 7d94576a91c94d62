/*
 * Supplies a report with a logo URL and no key images: the count is always zero and getKeyImage
 * always returns null. The logo URL is worked out once in the constructor from a base URL.
 */
package DrariNix.Export;

import LandeNor.DebugManager;

import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;

public class PrintableLogoImageProvider implements ReportImageProvider
{
  private final URL mPrintableLogoUrl;

  public URL getPrintableLogoUrl()
  {
    return this.mPrintableLogoUrl;
  }
  
  public int getKeyImageCount(final String theAccession)
  {
    return 0;
  }
  
  public Image getKeyImage(final String theAccession,
                           final int    theIndex,
                           final int    theMaxWidth,
                           final int    theMaxHeight)
  {
    return null;
  }

  private final URL createPrintableLogoUrl(final URL theBaseUrl)
  {
    URL aPrintableLogoUrl = null;
    
    try
    {
      aPrintableLogoUrl = new URL(theBaseUrl, "/img/upperClientLogo.gif");
    }
    catch (MalformedURLException anException)
    {
      // A malformed URL is logged, and the provider is still built with a null logo URL.
      DebugManager.getDefault().printException("Cannot create printable logo URL", anException);
    }
    
    return aPrintableLogoUrl;
  }

  public PrintableLogoImageProvider(final URL theBaseUrl)
  {
    this.mPrintableLogoUrl = createPrintableLogoUrl(theBaseUrl);
  }
}
