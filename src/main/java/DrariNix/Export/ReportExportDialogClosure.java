/*
 * Holds a final reference to a ReportExportDialog passed at construction.
 */
package DrariNix.Export;

final class ReportExportDialogClosure
{
	final ReportExportDialog dialog;

	ReportExportDialogClosure(ReportExportDialog dialog)
	{
		this.dialog = dialog;
	}
}
