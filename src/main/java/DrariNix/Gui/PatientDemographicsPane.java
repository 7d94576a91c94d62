/*
 * Builds a read-only panel that shows one patient's name, sex, ID and birth date, with an age
 * suffix on the birth date. Labels and non-editable blue text fields are placed in a grid with
 * four columns: name and sex on the first row, ID and birth date on a later row.
 */
package DrariNix.Gui;

import DateUtilities.DateUtilities;

import GartaTro.Patient;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class PatientDemographicsPane extends JPanel
    {
    public PatientDemographicsPane
        (
        Patient patient
        )
        {
        // set border
        TitledBorder demo = new TitledBorder(new EtchedBorder(),  " Patient Demographics ");
        demo.setTitleFont(new Font("Helvetica", Font.BOLD, 14));
        this.setBorder(demo);

        // create read-only patient demographics panel
        JLabel patientName = new JLabel("Patient Name :");
        JLabel patientSex = new JLabel("Sex :");
        JLabel dateOfBirth = new JLabel("Birth Date :");
        JLabel patientID = new JLabel("Patient ID :");

        JTextField thePatientName = new JTextField(patient.getName());
        JTextField theSex = new JTextField(patient.getSex());
        // The age stays empty when the patient has no birth date, so the birth date field then
        // ends with " []".
        String age = "";
	
		Calendar birth_calendar = patient.getBirthDate();
		if (birth_calendar != null){
			Date birth_date = birth_calendar.getTime();
			Date todays_date = new Date();
			// The age is measured against the clock at construction time and is not refreshed
			// while the panel stays open.
			age = DateUtilities.getDicomAge(birth_date,todays_date);
		}
		
        // The formatted birth date comes first, then the age in brackets.
        JTextField theDateOfBirth = new JTextField(ReportViewer.formatPatientBirthDate(patient) + " [" + age + ']');
        JTextField thePatientID = new JTextField(patient.getId());

        // A single one-pixel EmptyBorder instance is shared by all four fields.
        EmptyBorder empty = new EmptyBorder(1,1,1,1);
        thePatientName.setBorder(empty);
        theSex.setBorder(empty);
        theDateOfBirth.setBorder(empty);
        thePatientID.setBorder(empty);

        // set editable status
        thePatientName.setEditable(false);
        theSex.setEditable(false);
        theDateOfBirth.setEditable(false);
        thePatientID.setEditable(false);

        // set color
        thePatientName.setForeground(Color.BLUE);
        theSex.setForeground(Color.BLUE);
        theDateOfBirth.setForeground(Color.BLUE);
        thePatientID.setForeground(Color.BLUE);


        // set the layout
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        this.setLayout(gbl);
        // One GridBagConstraints object is reused for every component. This works because
        // setConstraints stores a copy, so later changes to gbc do not affect components already
        // added.
        Insets ins = new Insets(2, 2, 2, 2);

        // set common constraints
        gbc.fill    = GridBagConstraints.BOTH;
        gbc.gridheight = 1;
        gbc.gridwidth  = 1;
        gbc.insets = ins;

        // layout column 1:
        gbc.weightx = 0.0; gbl.setConstraints(patientName, gbc); this.add(patientName);
        // Labels get weightx 0 and fields get weightx 1, so any extra width is split between the
        // two text field columns.
        gbc.gridx = 1; gbc.weightx = 1.0; gbl.setConstraints(thePatientName, gbc); this.add(thePatientName);

        // layout column 2:
        gbc.gridx = 2; gbc.weightx = 0.0; gbl.setConstraints(patientSex, gbc); this.add(patientSex);
        gbc.gridx = 3; gbc.weightx = 1.0; gbl.setConstraints(theSex, gbc); this.add(theSex);

        // layout column 1:
        gbc.gridy = 2; gbc.gridx = 0; gbc.weightx = 0.0; gbl.setConstraints(patientID, gbc); this.add(patientID);
        // gridy 2 moves the ID and birth date pair onto a row below the name and sex row.
        gbc.gridx = 1; gbc.weightx = 1.0; gbl.setConstraints(thePatientID, gbc); this.add(thePatientID);

        // layout column 2:
        gbc.gridx = 2; gbc.weightx = 0.0; gbl.setConstraints(dateOfBirth, gbc); this.add(dateOfBirth);
        gbc.gridx = 3; gbc.weightx = 1.0; gbl.setConstraints(theDateOfBirth, gbc); this.add(theDateOfBirth);
        }
    }
