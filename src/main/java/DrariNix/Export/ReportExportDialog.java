/*
 * Shows a modal dialog that exports the patient's reports to PDF, either saving them to a chosen
 * file or writing a temporary file and opening it in the system PDF viewer. The constructor
 * resolves a writable temporary directory and builds three panes: study information from the
 * viewer's current order, export option checkboxes, and Save/View/Cancel buttons. Save and View
 * each create a ReportExportWorker and start it under a cancellable controller. When the worker
 * runs, it builds a ReportExporter from the checkbox states at that moment. A successful save
 * records the file, closes the dialog and remembers its folder for the next file chooser.
 */
package DrariNix.Export;

import FileUtilities.FileNaming;

import GuiUtilities.Dialog.MultiMonitorOptionDialog;
import GuiUtilities.Icon.IconCache;
import GuiUtilities.Layouts.ParagraphLayout;
import GuiUtilities.Util.EnhancedDialog;
import GuiUtilities.Util.EnhancedJFileChooser;
import GuiUtilities.Util.GuiUtilities;
import GuiUtilities.Worker.Worker;
import GuiUtilities.Worker.WorkerControllerUtilities;

import DrariNix.Gui.ReportViewer;
import DrariNix.Gui.ReportsPane;

import GartaTro.Patient;

import LandeNor.DebugManager;

import com.syrobex.lib.process.UrlLauncher;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;

public class ReportExportDialog extends EnhancedDialog implements ActionListener
{
    /**
     * Static, so every dialog instance shares it: each successful save moves it to that file's
     * folder, and the next dialog's chooser opens there.
     */
    private static File mInitialDirectory = new File(System.getProperty("user.home"));

    private static final ImageIcon mPdfIcon = new IconCache().getImageIcon("/DrariNix/Gui/Icons/pdf-format.png");

    private final ReportViewer mReportViewer;
    private final ReportImageProvider mReportImageProvider;
    private final ExportConfiguration mExportConfiguration;
    /**
     * Set once by initTempDirectory and used only by view(), which creates its temporary PDFs
     * here.
     */
    private       File mTempDirectory;
    /**
     * Stays null unless a Save export finishes successfully, so a caller can tell a completed save
     * from a cancel or a View-only session.
     */
    private       File mExportedReportFile;

    /**
     * These checkboxes are read only when an export starts, in createExporter and
     * defaultReportFileName, so toggling them after the worker starts has no effect on that run.
     */
    private JCheckBox mIncludeAllReportsCheckBox,
                      mIncludeKeyImagesCheckBox,
                      mIncludeImpressionsCheckBox,
                      mIncludeHistoryCheckBox;
    private JButton mExportButton,
                    mViewButton,
                    mCancelButton;

    /**
     * Set the <code>originalTempDirectory</code> argument to null to use the default temporary
     * directory of the system (default is <code>java.io.tmpdir</code> --- system property).
     */
    public ReportExportDialog(Frame parent,
            ReportViewer reportViewer,
            ReportImageProvider reportImageProvider,
            ExportConfiguration exportConfiguration,
            File originalTempDirectory)
    {
        super(parent, "Export PDF Report(s)", true);  
        clearExportedReportFile();
        
        mReportImageProvider = reportImageProvider;
        mReportViewer = reportViewer;
        mExportConfiguration = exportConfiguration;
        // Runs after the fields are assigned because building the panes reads mReportViewer and
        // mReportImageProvider.
        init(parent, originalTempDirectory);
    }

    /**********************************************************************
     * High-level initialisation
     **********************************************************************/

    private final void init(Window parent, File originalTempDirectory)
    {
        initTempDirectory(originalTempDirectory);
        guiInit();
        pack();
        // Keeps the packed height so every row stays visible, but fixes the width at 500 pixels so
        // long study descriptions do not widen the dialog without limit.
        setSize(500, (int) getPreferredSize().getHeight());
        setResizable(true);
        GuiUtilities.centerWindowOnParent(parent, this);
    }

    /**
     * Check validity of argument <code>originalTempDirectory</code>.
     */
    private final void initTempDirectory(File originalTempDirectory)
    {
        // The given directory is used only if it is non-null, an existing directory and writable;
        // for example, passing a plain file path falls through to the system default.
        if(originalTempDirectory != null &&
           originalTempDirectory.isDirectory() &&
           originalTempDirectory.canWrite())
        {
            mTempDirectory = originalTempDirectory;
        }
        else
        {
            String defaultTempDirectory = System.getProperty("java.io.tmpdir");
            StringBuffer message = new StringBuffer("Could not use given temporary directory: ").
                    append(originalTempDirectory == null ? "null" : originalTempDirectory.getAbsolutePath()).
                    append(". Using default temporary directory instead: ").append(defaultTempDirectory);
            DebugManager.getDefault().printWarning(message.toString());
            // The fallback from java.io.tmpdir is not checked the way the argument was; a failure
            // there surfaces later as the IOException handled in view().
            mTempDirectory = new File(defaultTempDirectory);
        }
    }

    /**********************************************************************
     * GUI initalisation
     **********************************************************************/

    private final void guiInit()
    {
        JPanel contentPane = new JPanel(new BorderLayout());
        contentPane.setBorder(new EmptyBorder(8, 8, 8, 8));
        createInfoPane(contentPane);
        createOptionPane(contentPane);
        createControlButton(contentPane);
        setContentPane(contentPane);
    }

    private final void createInfoPane(JPanel contentPane)
    {
        Patient patient = mReportViewer.getPatient();
        ParagraphLayout paragraphLayout = new ParagraphLayout();
        JPanel infoPane = new JPanel(paragraphLayout);
        infoPane.setBorder(GuiUtilities.getTitledBorder(" Study Information ", Color.ORANGE, Color.BLACK, 3));

        JLabel patientNameTitle = new JLabel("Patient Name :");
        JLabel patientIdTitle = new JLabel("Patient ID :");
        JLabel accNoTitle = new JLabel("Accession Number :");
        JLabel reqProcIdTitle = new JLabel("Requested Procedure ID :");
        JLabel modalityTitle = new JLabel("Modality :");
        JLabel studyDescTitle = new JLabel("Study Description :");

        JLabel patientNameValue = new JLabel(patient.getName());
        JLabel patientIdValue = new JLabel(patient.getId());
        // Accession, procedure ID, modality and description all come from the reports pane's
        // current order, which can differ from the viewer's own accession that
        // updateKeyImageCheckBox compares against.
        JLabel accNoValue = new JLabel(mReportViewer.getReportsPane().getCurrentOrder().getAccession());
        JLabel reqProcIdValue = new JLabel(mReportViewer.getReportsPane().getCurrentOrder().getRequestedProcedureId());
        JLabel modalityValue = new JLabel(mReportViewer.getReportsPane().getCurrentOrderHeader().getModality());
        JLabel studyDescValue = new JLabel(mReportViewer.getReportsPane().getCurrentOrderHeader().getDescription());

        patientNameValue.setForeground(java.awt.Color.BLUE);
        patientIdValue.setForeground(java.awt.Color.BLUE);
        accNoValue.setForeground(java.awt.Color.BLUE);
        reqProcIdValue.setForeground(java.awt.Color.BLUE);
        modalityValue.setForeground(java.awt.Color.BLUE);
        studyDescValue.setForeground(java.awt.Color.BLUE);

        infoPane.add(patientNameTitle);
        infoPane.add(patientNameValue);
        infoPane.add(patientIdTitle, ParagraphLayout.NEW_PARAGRAPH);
        infoPane.add(patientIdValue);
        infoPane.add(accNoTitle, ParagraphLayout.NEW_PARAGRAPH);
        infoPane.add(accNoValue);

        // The requested procedure ID is only shown in IHE mode
        if(mReportViewer.isIheMode())
        {
            infoPane.add(reqProcIdTitle, ParagraphLayout.NEW_PARAGRAPH);
            infoPane.add(reqProcIdValue);
        }

        infoPane.add(modalityTitle, ParagraphLayout.NEW_PARAGRAPH);
        infoPane.add(modalityValue);
        infoPane.add(studyDescTitle, ParagraphLayout.NEW_PARAGRAPH);
        infoPane.add(studyDescValue);
        contentPane.add(BorderLayout.NORTH, infoPane);
    }

    private final void createOptionPane(JPanel contentPane)
    {
        // This box must be created before updateKeyImageCheckBox runs, because that method and
        // hasImages read its selection; its listener re-evaluates the key-image box whenever it is
        // toggled.
        mIncludeAllReportsCheckBox = new JCheckBox("Include all reports", false);
        mIncludeAllReportsCheckBox.addActionListener(this);
        mIncludeKeyImagesCheckBox = new JCheckBox("Include Key Images ", true);
        mIncludeImpressionsCheckBox = new JCheckBox("Include Impressions");
        mIncludeHistoryCheckBox = new JCheckBox("Include Clinical History");
        // No need to print all reports if there is only one for this examId.
        if(mReportViewer.getOrderHeaderMap().size() <= 1)
            mIncludeAllReportsCheckBox.setEnabled(false);
        // Initial key-image state: with "include all" unselected, the box stays enabled only if
        // the current report has key images and the shown order is the viewer's own accession.
        updateKeyImageCheckBox();

        Box optionBox = new Box(BoxLayout.Y_AXIS);
        optionBox.setBorder(GuiUtilities.getTitledBorder(" Export Options ", 3));
        optionBox.add(mIncludeKeyImagesCheckBox);
        optionBox.add(Box.createGlue());
        optionBox.add(mIncludeImpressionsCheckBox);
        optionBox.add(Box.createGlue());
        optionBox.add(mIncludeHistoryCheckBox);
        optionBox.add(Box.createGlue());
        optionBox.add(mIncludeAllReportsCheckBox);
        optionBox.add(Box.createGlue());
        contentPane.add(BorderLayout.CENTER, optionBox);
    }

    private final void createControlButton(JPanel contentPane)
    {
        Box controlBox = new Box(BoxLayout.X_AXIS);
        controlBox.setBorder(new EmptyBorder(8, 8, 8, 8));
        controlBox.add(Box.createGlue());
        // Save goes through ok() to export(), which asks for a file first; View skips the chooser
        // and writes a temporary file.
        mExportButton = new JButton("Save");
        mExportButton.addActionListener(this);
        mViewButton = new JButton("View");
        mViewButton.addActionListener(this);
        mCancelButton = new JButton("Cancel");
        mCancelButton.addActionListener(this);
        controlBox.add(mExportButton);
        controlBox.add(Box.createGlue());
        controlBox.add(mViewButton);
        controlBox.add(Box.createGlue());
        controlBox.add(mCancelButton);
        controlBox.add(Box.createGlue());
        contentPane.add(BorderLayout.SOUTH, controlBox);
    }

    /**********************************************************************
     * Exit methods
     **********************************************************************/

    public void ok()
    {
        //All export on filesystem are done from here
        export();
    }

    /**
     * Only closes the dialog; mExportedReportFile keeps whatever value it had, which is null
     * unless a save completed.
     */
    public void cancel()
    {
        dispose();
    }

    /**********************************************************************
     * Utilities
     **********************************************************************/

    private final void launchPdf(File pdfFile)
    {
        try
        {
            // The third argument and the file prefix are passed through to UrlLauncher unchanged;
            // the two catch blocks tell a bad file path apart from a viewer that failed to launch.
            new UrlLauncher(pdfFile.toURL(),ReportsPane.URL_FILE_PREFIX,true).launch();
        }
        catch(MalformedURLException ex)
        {
            DebugManager.getDefault().printException("Could not create URL to temporary file: "+pdfFile, ex);
            showErrorMessage("Could not launch the PDF viewer.\nPlease contact your PACS administrator");
        }
        catch(IOException ex)
        {
            DebugManager.getDefault().printException("Could not launch PDF viewer", ex);
            showErrorMessage("Could not launch the PDF viewer.\nPlease make sure that Adobe Reader\nor another PDF viewer is properly configured.");
        }
    }

    private final void setExportedReportFile(File exportedReportFile)
    {
        // Closes the dialog before recording the result, so the file and the remembered folder are
        // set once the dialog is already hidden.
        dispose();
        // Use the directory of getExportedReportFile() as the new initial directory, in case
        // it is different from mInitialDirectory.
        updateInitialDirectory(exportedReportFile);
        mExportedReportFile = exportedReportFile;
    }

    /**
     * Update <code>mInitialDirectory</code> from exported file.
     */
    private final void updateInitialDirectory(File exportedReportFile)
    {
        if(exportedReportFile != null)
        {
            // A file with no parent path, such as a bare name, gives null here, which the next
            // line replaces with the home directory.
            mInitialDirectory = exportedReportFile.getParentFile();
            if(mInitialDirectory == null)
                mInitialDirectory = new File(System.getProperty("user.home"));
        }
    }

    /**********************************************************************
     * Listeners
     **********************************************************************/

    public void actionPerformed(ActionEvent ae)
    {
        // This check is separate from the else-if chain below; that is harmless because the event
        // has only one source.
        if(ae.getSource() == mExportButton)
            ok();
        if(ae.getSource() == mViewButton)
        {
            view();
        }
        else if(ae.getSource() == mCancelButton)
        {
            cancel();
        }
        else if(ae.getSource() == mIncludeAllReportsCheckBox)
        {
            updateKeyImageCheckBox();
        }
    }

    public File getExportedReportFile()
    {
        return mExportedReportFile;
    }

    private final void updateKeyImageCheckBox()
    {
        // The key images belong to the viewer's accession, which may differ from the
        // order currently shown. They can only be included when that order is the one
        // shown or when the user chose to "include all reports".
        final String kImageAccessionNo = mReportViewer.getAccession();
        final String currentAccessionNo = mReportViewer.getReportsPane().getCurrentOrderHeader().getAccession();

        // Example: viewer accession "A1" and shown order "A1" give true, so key images can be
        // offered even with "include all" off.
        boolean isCurrentReportShown = kImageAccessionNo.equals(currentAccessionNo);

        if(hasImages() && (mIncludeAllReportsCheckBox.isSelected() || isCurrentReportShown))
        {
            mIncludeKeyImagesCheckBox.setEnabled(true);
        }
        else
        {
            // Clears the selection before disabling, so a hidden-off box can never pass key images
            // to createExporter.
            mIncludeKeyImagesCheckBox.setSelected(false);
            mIncludeKeyImagesCheckBox.setEnabled(false);
        }
    }

    /**
     * Runs one PDF export for either button; mTemporaryPdf picks the outcome: open the file for
     * View, record it and close the dialog for Save.
     */
    private class ReportExportWorker implements Worker
    {
        File mFile;
        boolean mTemporaryPdf;

        public Object call() throws Exception
        {
            // The exporter is built when the worker runs, so it captures the current order and
            // checkbox states at that moment.
            ReportExporter exporter = createExporter();
            exporter.export(mFile);
            return null;
        }

        public void handleSuccess(Object result)
        {
            // A temporary PDF leaves the dialog open so the user can still save; a saved PDF ends
            // the dialog.
            if(mTemporaryPdf)
                launchPdf(mFile);
            else
                setExportedReportFile(mFile);
        }

        public void handleCancel()
        {
            dispose();
            // Removes the partly written file on cancel, for both temporary and chosen save
            // targets; the dialog is closed first in either case.
            mFile.delete();
        }

        public void handleException(Exception e)
        {
            DebugManager.getDefault().printException("Exception on ReportExportWorker", e);
            // The failure leaves the dialog open and mExportedReportFile unchanged, so the user
            // can retry or cancel.
            showErrorMessage("Could not generate the PDF file.\nPlease contact your PACS administrator.");
        }

        public ReportExportWorker(File file, boolean temporaryPdf)
        {
            super();
            mFile = file;
            mTemporaryPdf = temporaryPdf;
        }
    }

    /**********************************************************************
     * Export (save / view)
     **********************************************************************/

    private final void view()
    {
        try
        {
            // Each View creates a new uniquely named file, for example Report followed by a
            // generated number and ".pdf", so repeated views do not overwrite a PDF that is still
            // open.
            File temporaryPdfFile = File.createTempFile("Report", ".pdf", mTempDirectory);
            // Make sure the temporary file is deleted when the application exits.
            temporaryPdfFile.deleteOnExit();
            Worker pdfExportWorker = new ReportExportWorker(temporaryPdfFile, true);
            WorkerControllerUtilities.createCancellableController(pdfExportWorker, this, mPdfIcon, "Exporting PDF Report...").start();
        }
        catch(IOException e)
        {
            DebugManager.getDefault().printException("Could not create a temporary PDF file", e);
            showErrorMessage("Could not open the PDF file.\nA temporary file could not be created.");
        }
    }

    private final void export()
    {
        File pdfFile = getReportFile(getCurrentExamId());
        // A null file means the user backed out of the chooser or the overwrite prompt, so no
        // worker is started.
        if(pdfFile == null)
            return;         // User hit "Cancel"

        Worker pdfExportWorker = new ReportExportWorker(pdfFile, false);
        WorkerControllerUtilities.createCancellableController(pdfExportWorker, this, mPdfIcon, "Exporting PDF Report...").start();
    }

    private final File getReportFile(String examId)
    {
        // Starts in the shared folder remembered from the last successful save, or the home
        // directory the first time.
        EnhancedJFileChooser fileChooser = new EnhancedJFileChooser(mInitialDirectory);
        PdfFileFilter filter = new PdfFileFilter();
        fileChooser.setDialogTitle("Save as");
        fileChooser.setFileFilter(filter);
        fileChooser.setSelectedFile(new File(defaultReportFileName(examId)));

        int result;
        File exportedFile;
        do
        {
            // Any result other than approve, such as closing the chooser, aborts the whole save
            // with null.
            result = fileChooser.showDialog(this, "Save");
            if(result != JFileChooser.APPROVE_OPTION)
                return null;
            exportedFile = fileChooser.getSelectedFile();

            // Add .pdf extension to filename if needed.
            String absolutePath = exportedFile.getAbsolutePath();
            // Example: typing "scan" gives "scan.pdf", and "Scan.PDF" is kept as is; the chooser
            // is updated so a repeated prompt shows the corrected name.
            if(!absolutePath.toLowerCase().endsWith(".pdf"))
            {
                absolutePath += ".pdf";
                exportedFile = new File(absolutePath);
                fileChooser.setSelectedFile(exportedFile);
            }

            if(exportedFile.exists())
            {
                int retval = MultiMonitorOptionDialog.showConfirmDialog(this,
                        new StringBuffer("File ").append(exportedFile).append(" already exist. Overwrite?").toString(),
                        "Overwrite file?",
                        JOptionPane.YES_NO_CANCEL_OPTION);
                
                // Yes leaves result as approve and ends the loop; No forces another pass through
                // the chooser; Cancel or closing the prompt aborts.
                if(retval == JOptionPane.CANCEL_OPTION || retval == JOptionPane.CLOSED_OPTION)
                    return null;
                // Ask again for a file name when the user refuses to overwrite.
                if(retval == JOptionPane.NO_OPTION)
                    result = JFileChooser.CANCEL_OPTION;
            }
            
        }
        while(result != JFileChooser.APPROVE_OPTION);
        // Always ends in ".pdf" and was either absent or approved for overwrite.
        return exportedFile;
    }

    private final ReportExporter createExporter()
    {
        // Both maps are passed to the exporter whole; the print-all flag below decides whether
        // reports beyond the current exam are included.
        Map orderMap = mReportViewer.getOrderMap();
        Map orderHeaderMap = mReportViewer.getOrderHeaderMap();
        ReportExporter reportExporter = new ReportExporter(
                mReportViewer.getPatient(),
                orderMap,
                orderHeaderMap,
                mReportImageProvider,
                getCurrentExamId(),
                mReportViewer.isIheMode(),
                mExportConfiguration);
        // Values come from the checkboxes at the time the worker runs, including a key-image box
        // that updateKeyImageCheckBox may have cleared.
        reportExporter.setPrintAll(mIncludeAllReportsCheckBox.isSelected());
        reportExporter.setIncludeKeyImages(mIncludeKeyImagesCheckBox.isSelected());
        reportExporter.setIncludeImpressions(mIncludeImpressionsCheckBox.isSelected());
        reportExporter.setIncludeHistory(mIncludeHistoryCheckBox.isSelected());
        return reportExporter;
    }

    /**
     * Checks whether there are images to be included in the report.
     */
    private final boolean hasImages()
    {
        // Check if the currently shown report has any key images.
        boolean currentReportHasImages =
                mReportImageProvider.getKeyImageCount(getCurrentAccessionNumber()) > 0;

        // Check if the viewer's own exam is loaded and has an associated key image set.
        boolean otherReportsHaveImages =
                mReportViewer.getOrderMap().containsKey(mReportViewer.getExamId().getPacsKey()) &&
                mReportImageProvider.getKeyImageCount(mReportViewer.getAccession()) > 0;

        // Example: if the current report has 0 key images but the viewer's own exam is loaded with
        // 2, this is true only while "include all" is selected.
        return  (currentReportHasImages ||
                (mIncludeAllReportsCheckBox.isSelected() &&
                 otherReportsHaveImages));
    }

    /**********************************************************************
     * High level information (mostly helpers)
     **********************************************************************/

    private final String getCurrentExamId()
    {
        return mReportViewer.getReportsPane().getCurrentExamId();
    }


    private final String getCurrentAccessionNumber()
    {
        return mReportViewer.getReportsPane().getCurrentAccessionNumber();
    }

    private final String defaultReportFileName(String examId)
    {
        StringBuffer buffer = new StringBuffer(mReportViewer.getPatient().getName().trim());
        // The exam ID is left out only when "include all" is selected and there are several
        // orders; for example, a patient name "A B" with exam "42" and a single report gives "A B
        // - 42.pdf".
        if(!mIncludeAllReportsCheckBox.isSelected() || mReportViewer.getOrderMap().size() == 1)
        {
            buffer.append(" - ");
            buffer.append(examId.trim());
        }
        buffer.append(".pdf");
        // Removes characters that FileNaming treats as invalid in file names, so patient names
        // containing them still produce a name the chooser can use.
        return FileNaming.stripInvalidCharacters(buffer.toString());
    }

    private final void showErrorMessage(String message)
    {
        // Shows the message with a single default button; the returned choice is ignored.
        MultiMonitorOptionDialog.showConfirmDialog(this, message, "Export Report", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
    }

    /**********************************************************************
     * Other utilities
     **********************************************************************/

    private final void clearExportedReportFile()
    {
        mExportedReportFile = null;
    }

    /**
     * Lists folders so the user can browse, plus files whose names end in ".pdf" in any letter
     * case.
     */
    private class PdfFileFilter extends FileFilter
    {
        public boolean accept(File f)
        {
            if(f.isDirectory())
                return true;
            return (f.getName().toLowerCase().endsWith(".pdf"));
        }

        public String getDescription()
        {
            return "Adobe PDF files";
        }
    }
}
