/*
 * Wraps a single ReportExporter in a final, package-visible holder field.
 */
package DrariNix.Export;

final class ReportExporterClosure
{
	final ReportExporter exporter;
	
	ReportExporterClosure(ReportExporter exporter)
	{
		this.exporter = exporter;
	}
}
