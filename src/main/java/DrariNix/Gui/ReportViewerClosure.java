/*
 * Holds one ReportViewer reference in a final package-visible field.
 */
package DrariNix.Gui;

final class ReportViewerClosure {

    final ReportViewer reportViewer;

    ReportViewerClosure(ReportViewer reportViewer) {
        this.reportViewer = reportViewer;
    }

}
