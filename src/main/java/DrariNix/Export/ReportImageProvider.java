/*
 * Supplies the exporter's logo URL, per-accession key image counts, and key images bounded by a
 * requested pixel size.
 */
package DrariNix.Export;

import java.awt.Image;
import java.net.URL;

public interface ReportImageProvider 
{
	public URL getPrintableLogoUrl();
	public int getKeyImageCount(String accession);
	public Image getKeyImage(String accession, int index, int maxWidth, int maxHeight);
}
