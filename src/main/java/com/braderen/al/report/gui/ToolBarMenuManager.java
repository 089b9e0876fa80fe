/*
 * Builds a popup menu with eight items, one for each of the frame's toolbars; each item's icon
 * shows a check when its toolbar is visible and a close mark when hidden. On construction, a map
 * of ToolState entries keyed by toolbar name is read from a serialized file in the working
 * directory's data folder. If the file cannot be read, defaults are built and written out instead.
 * The loaded map sets each toolbar's starting visibility. Each item's listener then flips its
 * toolbar, updates the matching map entry and calls saveToolState to rewrite the file.
 */
package com.braderen.al.report.gui;

import com.braderen.oligoproject.FileBundle;
import com.braderen.msa.resources.MsaMessages;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ToolBarMenuManager {

	ALTopFrame frame;

	/**
	 * Loads every icon image as a classpath resource.
	 */
	ClassLoader classLoader;
	
	/**
	 * Untyped map from key string to ToolState. It is shared with and changed by the toggle
	 * listeners, and it is the object written to the state file.
	 */
	Map stateMap;

	/**
	 * Joins the working directory, the DATA_FILES_FOLDER bundle value and the state file name with
	 * the platform separator. For example, dir, data and name give dir/data/name.
	 */
	String stateFilePath = (System.getProperty("user.dir") + System.getProperty("file.separator") + 
			FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + 
			MsaMessages.bundle.getString("TOOLBAR_STATE_FILE_NAME"));

	JMenuItem projectMenuItem;

	JMenuItem findDeleteMenuItem;

	JMenuItem exportMenuItem;

	JMenuItem printMenuItem;

	JMenuItem basesFormatMenuItem;

	JMenuItem analysisMenuItem;

	JMenuItem snpExonMenuItem;

	JMenuItem helpMenuItem;

	/**
	 * Receives the eight items in a fixed order, Project first and Help last.
	 */
	JPopupMenu popupMenu;
	
	/**
	 * These keys must equal the IDs stored in any existing state file. Otherwise the lookups below
	 * return null.
	 */
	String projectKey = "Project";
	
	String seqSearchKey = "SeqSearch";
	
	String exportKey = "Export";
	
	String printKey = "Print";
	
	String seqBasesKey = "SeqBases";
	
	String analysisKey = "Analysis";
	
	String snpExonKey = "SNPExon";

	String helpKey = "Help";

	/**
	 * Field initializers, stateFilePath included, run before this body, so the path is ready when
	 * createMenuItems triggers the state load.
	 */
	public ToolBarMenuManager(ALTopFrame topFrame) {
		this.frame = topFrame;
		// Must be set before createMenuItems, which fetches every icon through it.
		classLoader = getClass().getClassLoader();
		createMenuItems();
	}

	/**
	 * Creates every item with a checked icon and its toggle listener, fills a fresh popup, then
	 * corrects icons and toolbars from the stored state. A second call replaces the items and
	 * popup and reloads the file.
	 */
	public void createMenuItems() {

		new JMenu();
		
		popupMenu = new JPopupMenu();
		
		projectMenuItem = new JMenuItem(projectKey, new  ImageIcon(classLoader.getResource("images/Checked.gif")));
		projectMenuItem.addActionListener(new ProjectActionListener(this));

		// Display labels need not match the keys. This item reaches seqSearchKey only through its
		// listener.
		findDeleteMenuItem = new JMenuItem("Find & Delete", new  ImageIcon(classLoader.getResource("images/Checked.gif")));
		findDeleteMenuItem.addActionListener(new SeqSearchActionListener(this));

		exportMenuItem = new JMenuItem("Export", new  ImageIcon(classLoader.getResource("images/Checked.gif")));
		exportMenuItem.addActionListener(new ExportActionListener(this));

		printMenuItem = new JMenuItem("Print", new  ImageIcon(classLoader.getResource("images/Checked.gif")));
		printMenuItem.addActionListener(new PrintActionListener(this));

		basesFormatMenuItem = new JMenuItem("Bases Format", new  ImageIcon(classLoader.getResource("images/Checked.gif")));
		basesFormatMenuItem.addActionListener(new SeqBasesActionListener(this));

		analysisMenuItem = new JMenuItem("Analysis", new  ImageIcon(classLoader.getResource("images/Checked.gif")));
		analysisMenuItem.addActionListener(new AnalysisActionListener(this));

		snpExonMenuItem = new JMenuItem("BLAST/SNP/EXON", new  ImageIcon(classLoader.getResource("images/Checked.gif")));
		snpExonMenuItem.addActionListener(new SNPExonActionListener(this));

		helpMenuItem = new JMenuItem("Help", new  ImageIcon(classLoader.getResource("images/Checked.gif")));
		helpMenuItem.addActionListener(new HelpActionListener(this));

		popupMenu.add(projectMenuItem);
		popupMenu.add(findDeleteMenuItem);
		popupMenu.add(exportMenuItem);
		popupMenu.add(printMenuItem);
		popupMenu.add(basesFormatMenuItem);
		popupMenu.add(analysisMenuItem);
		popupMenu.add(snpExonMenuItem);
		popupMenu.add(helpMenuItem);
		
		// Must come after all items exist, because it sets the icon of each one.
		syncToolBarVisibility();
		
	}

	/**
	 * Replaces stateMap with the loaded map and applies each entry's isToShow to its toolbar. Each
	 * item's icon is then taken from the toolbar's actual visibility, not from the map.
	 */
	private void syncToolBarVisibility() {

		stateMap = loadToolState();
		
		// Each lookup assumes its key is present. A state file lacking one gives null here, and
		// reading isToShow then fails.
		ToolState toolState = (ToolState)stateMap.get(projectKey);
		frame.itsProjectToolBar.setVisible(toolState.isToShow);
		
		toolState = (ToolState)stateMap.get(seqSearchKey);
		frame.itsSeqSearchDeleteToolBar.setVisible(toolState.isToShow);
		
		toolState = (ToolState)stateMap.get(exportKey);
		frame.itsExportToolBar.setVisible(toolState.isToShow);
		
		toolState = (ToolState)stateMap.get(printKey);
		frame.itsPrintToolBar.setVisible(toolState.isToShow);
		
		toolState = (ToolState)stateMap.get(seqBasesKey);
		frame.itsSeqBasesToolBar.setVisible(toolState.isToShow);
		
		toolState = (ToolState)stateMap.get(analysisKey);
		frame.itsAnalysisToolBar.setVisible(toolState.isToShow);
		
		toolState = (ToolState)stateMap.get(snpExonKey);
		frame.itsSNPExonToolBar.setVisible(toolState.isToShow);
		
		toolState = (ToolState)stateMap.get(helpKey);
		frame.itsHelpToolBar.setVisible(toolState.isToShow);
		
		

		if (frame.itsProjectToolBar.isVisible())
			projectMenuItem.setIcon(new  ImageIcon(classLoader.getResource("images/Checked.gif")));
		else
			projectMenuItem.setIcon(new  ImageIcon(classLoader.getResource("images/Close.gif")));
		
		if (frame.itsSeqSearchDeleteToolBar.isVisible())
			findDeleteMenuItem.setIcon(new  ImageIcon(classLoader.getResource("images/Checked.gif")));
		else
			findDeleteMenuItem.setIcon(new  ImageIcon(classLoader.getResource("images/Close.gif")));
		
		if (frame.itsExportToolBar.isVisible())
			exportMenuItem.setIcon(new  ImageIcon(classLoader.getResource("images/Checked.gif")));
		else
			exportMenuItem.setIcon(new  ImageIcon(classLoader.getResource("images/Close.gif")));
		
		if (frame.itsPrintToolBar.isVisible())
			printMenuItem.setIcon(new  ImageIcon(classLoader.getResource("images/Checked.gif")));
		else
			printMenuItem.setIcon(new  ImageIcon(classLoader.getResource("images/Close.gif")));
		
		if (frame.itsSeqBasesToolBar.isVisible())
			basesFormatMenuItem.setIcon(new  ImageIcon(classLoader.getResource("images/Checked.gif")));
		else
			basesFormatMenuItem.setIcon(new  ImageIcon(classLoader.getResource("images/Close.gif")));
		
		
		if (frame.itsAnalysisToolBar.isVisible())
			analysisMenuItem.setIcon(new  ImageIcon(classLoader.getResource("images/Checked.gif")));
		else
			analysisMenuItem.setIcon(new  ImageIcon(classLoader.getResource("images/Close.gif")));
		
		if (frame.itsSNPExonToolBar.isVisible())
			snpExonMenuItem.setIcon(new  ImageIcon(classLoader.getResource("images/Checked.gif")));
		else
			snpExonMenuItem.setIcon(new  ImageIcon(classLoader.getResource("images/Close.gif")));
		
		if (frame.itsHelpToolBar.isVisible())
			helpMenuItem.setIcon(new  ImageIcon(classLoader.getResource("images/Checked.gif")));
		else
			helpMenuItem.setIcon(new  ImageIcon(classLoader.getResource("images/Close.gif")));
		
	}

	/**
	 * Reads the map back from stateFilePath and returns the same object it assigns to stateMap. A
	 * missing, unreadable or incompatible file leads to defaults, which are saved immediately.
	 */
	public Map loadToolState() {
		
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(stateFilePath);
			ObjectInputStream ois = new ObjectInputStream(fis);
			
			stateMap = (Map) ois.readObject();
			ois.close();
			fis.close();
			
		}catch(Exception e) {
			// Every read error is handled the same way as an absent file.
			stateMap = null;
		} finally {
			// Releases the file handle if the object stream failed to open or read. Closing again
			// after a successful read is harmless.
			if (fis != null) {
				try { fis.close(); } catch (IOException ignored) {}
			}
		}
		
		// By default every toolbar is shown except Print and SeqBases.
		if(stateMap == null) {
			ToolState projectState = new ToolState(projectKey, true);
			ToolState seqSearchState = new ToolState(seqSearchKey, true);
			ToolState exportState = new ToolState(exportKey, true);
			ToolState printState = new ToolState(printKey, false);
			ToolState seqBasesState = new ToolState(seqBasesKey, false);
			ToolState analysisState = new ToolState(analysisKey, true);
			ToolState snpExonState = new ToolState(snpExonKey, true);
			ToolState helpState = new ToolState(helpKey, true);
			
			// Entries are stored under itsID, while lookups use the key constants. So itsID must
			// equal the name given to each ToolState.
			stateMap = new HashMap();
			stateMap.put(projectState.itsID, projectState);
			stateMap.put(seqSearchState.itsID, seqSearchState);
			stateMap.put(exportState.itsID, exportState);
			stateMap.put(printState.itsID, printState);
			stateMap.put(seqBasesState.itsID, seqBasesState);
			stateMap.put(analysisState.itsID, analysisState);
			stateMap.put(snpExonState.itsID, snpExonState);
			stateMap.put(helpState.itsID, helpState);
			
			// Writes the field just set to the defaults, so the next start finds a readable file.
			saveToolState();
		}
		return stateMap;
	}

	/**
	 * Serializes the current stateMap over the state file, replacing its contents; the file is
	 * rewritten on every toggle. The map and its ToolState values must be serializable. Errors are
	 * printed and otherwise ignored, and the in-memory state stays as it was.
	 */
	public void saveToolState() {
		FileOutputStream fos = null;
		try {

			fos = new FileOutputStream(stateFilePath);
			ObjectOutputStream oos = new ObjectOutputStream(fos);

			oos.writeObject(stateMap);
			oos.close();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Frees the file handle even when creating the object stream or writing the map fails.
			if (fos != null) {
				try { fos.close(); } catch (IOException ignored) {}
			}
		}
	}


}
