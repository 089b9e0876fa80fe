/*
 * Shows a modal preferences dialog with one memory spinner; readMemory takes the spinner's start
 * value from a file under the working directory, and save writes it back on OK. showDlg packs and
 * places the dialog, then blocks in setVisible until the dialog is disposed, and only then returns
 * itsOption.
 */
package com.braderen.al.report.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;

/**
 * Application preferences. The memory tab sets the megabytes written to Data/MemAll, from which
 * GetMem sizes the heap at the next start. itsOption is 0 after OK and 1 otherwise.
 */
public class PreferencesDlg extends JDialog {

	/**
	 * Only a successful save sets this to 0.
	 */
	int itsOption = 1;
	int itsCurrentSelectedTabIndex = 0;

	private JFrame itsParentFrame;
	private final JSpinner itsMemorySpinner;

	public PreferencesDlg(Window owner) {
		super(owner, "Application Preferences", ModalityType.APPLICATION_MODAL);
		// Other owners leave itsParentFrame null until setParentFrame is called, and a null frame
		// centres the dialog on the screen.
		if (owner instanceof JFrame)
			itsParentFrame = (JFrame) owner;

		// SpinnerNumberModel throws IllegalArgumentException when the start value lies outside 64
		// to 65536; a start of 100 steps up to 164.
		itsMemorySpinner = new JSpinner(new SpinnerNumberModel(readMemory(), 64, 65536, 64));
		JPanel memoryPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		memoryPanel.add(new JLabel("Memory for the application (MB, used from the next start):"));
		memoryPanel.add(itsMemorySpinner);

		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("Memory", memoryPanel);
		tabs.addChangeListener(new PreferencesTabListener(this));

		JButton okBtn = new JButton("OK");
		JButton cancelBtn = new JButton("Cancel");
		ButtonHoverBorderListener hover = new ButtonHoverBorderListener(this);
		okBtn.addMouseListener(hover);
		cancelBtn.addMouseListener(hover);
		okBtn.addActionListener(e -> save());
		cancelBtn.addActionListener(e -> {
			itsOption = 1;
			dispose();
		});
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnPanel.add(okBtn);
		btnPanel.add(cancelBtn);

		getContentPane().add(tabs, BorderLayout.CENTER);
		getContentPane().add(btnPanel, BorderLayout.SOUTH);
		// Pressing Enter in the dialog runs save.
		getRootPane().setDefaultButton(okBtn);
		addWindowListener(new PreferencesDlgCloseListener(this));
	}

	/** The main window the dialog is centred on, when its owner is not that window. */
	public void setParentFrame(JFrame frame) {
		itsParentFrame = frame;
	}

	public int showDlg() {
		pack();
		setLocationRelativeTo(itsParentFrame);
		setVisible(true);
		return itsOption;
	}

	private static File memoryFile() {
		return new File(System.getProperty("user.dir") + File.separator + "Data" + File.separator + "MemAll");
	}

	/** The stored value, or the heap this run got when nothing is stored. */
	private static int readMemory() {
		try (BufferedReader in = new BufferedReader(new FileReader(memoryFile()))) {
			// An empty file gives a null line and a non-numeric one a NumberFormatException; both
			// fall to the default.
			return Integer.parseInt(in.readLine().trim());
		} catch (Exception e) {
			// A 256 MB heap gives 268435456 / 1048576 = 256; smaller heaps still give 64.
			return (int) Math.max(64, Runtime.getRuntime().maxMemory() / (1024 * 1024));
		}
	}

	private void save() {
		File f = memoryFile();
		f.getParentFile().mkdirs();
		try (FileWriter out = new FileWriter(f)) {
			out.write(itsMemorySpinner.getValue() + "\n");
		} catch (IOException e) {
			JOptionPane.showMessageDialog(this, e.getLocalizedMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
			// On a write error the dialog stays open and itsOption is unchanged.
			return;
		}
		itsOption = 0;
		dispose();
	}
}
