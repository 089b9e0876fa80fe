package com.braderen.neat.control;

import com.braderen.neat.data.ArrayBindingSite;
import com.braderen.neat.data.LabelBindingSite;
import com.braderen.neat.gui.AddArrayBindingDlg;
import com.braderen.neat.gui.AddLabelBindingDlg;
import com.braderen.neat.gui.ViewArrayBindingDlg;
import com.braderen.neat.gui.ViewLabelBindingDlg;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Vector;

/**
 * Holds the necessary objects for showing the array binding and label binding dialogs,
 * and reads the stored binding sites.
 *
 */
public class BindingController
{
	/**
	 * Owner frame for every dialog this class opens; the no-argument constructor leaves it null,
	 * and the dialogs then receive a null owner.
	 */
	private TopFrame topFrame;

	/**
	 * Default Constructor for BindingController
	 */
	public BindingController()
	{
	}

	/**
	 * Constructor for BindingController
	 * @param topFrame - the frame owning the dialogs
	 */
	public BindingController(TopFrame topFrame)
	{
		this.topFrame = topFrame;
	}

	/**
	 * Constructs an AddArrayBindingDlg
	 */
	public void showAddArrayBinding()
	{
		// Each dialog is built and shown on every call; this controller keeps no reference to it.
		new AddArrayBindingDlg(topFrame,
							   MenuBundle.getValue("ADD_ARRAY_BINDING_TITLE"),
							   FileBundle.getValue("ADD_ARRAY_BINDING_HELP_INDEX")).showDlg();
	}

	/**
	 * Constructs a ViewArrayBindingDlg
	 */
	public void showViewArrayBinding()
	{
		// The view dialog gets both the add and the view help index.
		new ViewArrayBindingDlg(topFrame,
								MenuBundle.getValue("VIEW_ARRAY_BINDING_TITLE"),
								FileBundle.getValue("ADD_ARRAY_BINDING_HELP_INDEX"),
								FileBundle.getValue("VIEW_ARRAY_BINDING_HELP_INDEX")).showDlg();
	}

	/**
	 * Constructs an AddLabelBindingDlg
	 */
	public void showAddLabelBinding()
	{
		new AddLabelBindingDlg(topFrame,
							   MenuBundle.getValue("ADD_LABEL_BINDING_TITLE"),
							   FileBundle.getValue("ADD_LABEL_BINDING_HELP_INDEX")).showDlg();
	}

	/**
	 * Constructs a ViewLabelBindingDlg
	 */
	public void showViewLabelBinding()
	{
		new ViewLabelBindingDlg(topFrame,
								MenuBundle.getValue("VIEW_LABEL_BINDING_TITLE"),
								FileBundle.getValue("ADD_LABEL_BINDING_HELP_INDEX"),
								FileBundle.getValue("VIEW_LABEL_BINDING_HELP_INDEX")).showDlg();
	}

	/**
	 * Collects and deserializes the selected ArrayBindingSites from ArrayBindingFile.txt
	 * @return a Vector of selected ArrayBindingSites
	 */
	public Vector getSelectedArrayBindingSites()
	{
		// Only sites whose selected-for-analysis flag is set are copied into abs, and abs is
		// returned even when the file cannot be read, so callers get an empty Vector, never null.
		Vector abs = new Vector(), arrayBindingSites = null;

		// Relative name, resolved against the process working directory; the file holds one
		// serialized Vector despite the .txt suffix.
		try (FileInputStream fis = new FileInputStream("ArrayBindingFile.txt");
			 ObjectInputStream ois = new ObjectInputStream(fis))
		{
			arrayBindingSites = (Vector) ois.readObject();
		}
		catch (Exception e)
		{
			// A missing file, a bad stream, an unknown class or a non-Vector object all land here
			// and count as no stored sites.
			arrayBindingSites = null;
		}

		if (arrayBindingSites != null)
		{
			for (int size = 0; size < arrayBindingSites.size(); size++)
			{
				// Every element must be an ArrayBindingSite; any other type throws
				// ClassCastException here, outside the try.
				ArrayBindingSite selectedArrayBindingSite = (ArrayBindingSite) arrayBindingSites.get(size);
				if (selectedArrayBindingSite.getSelectedForAnalysis())
				{
					abs.add(selectedArrayBindingSite);
				}
			}
		}
		return abs;
	}

	/**
	 * Collects and deserializes the ArrayBindingSites from ArrayBindingFile.txt
	 * @return a Vector of ArrayBindingSites
	 */
	public Vector getArrayBindingSites()
	{
		// Unlike the selected-only variant, this returns null, not an empty Vector, when the file
		// cannot be read.
		Vector arrayBindingSites = null;

		try (FileInputStream fis = new FileInputStream("ArrayBindingFile.txt");
			 ObjectInputStream ois = new ObjectInputStream(fis))
		{
			arrayBindingSites = (Vector) ois.readObject();
		}
		catch (Exception e)
		{
			arrayBindingSites = null;
		}

		return arrayBindingSites;
	}

	/**
	 * Collects and deserializes the selected LabelBindingSites from LabelBindingFile.txt
	 * @return a Vector of selected LabelBindingSites
	 */
	public Vector getSelectedLabelBindingSites()
	{
		// Same rules as the array variant: only selected sites are kept, and an unreadable file
		// gives an empty Vector.
		Vector lbs = new Vector(), labelBindingSites = null;

		try (FileInputStream fis = new FileInputStream("LabelBindingFile.txt");
			 ObjectInputStream ois = new ObjectInputStream(fis))
		{
			labelBindingSites = (Vector) ois.readObject();
		}
		catch (Exception e)
		{
			labelBindingSites = null;
		}

		if (labelBindingSites != null)
		{
			for (int size = 0; size < labelBindingSites.size(); size++)
			{
				// Every element must be a LabelBindingSite, or this cast throws outside the try.
				LabelBindingSite selectedLabelBindingSite = (LabelBindingSite) labelBindingSites.get(size);
				if (selectedLabelBindingSite.getSelectedForAnalysis())
				{
					lbs.add(selectedLabelBindingSite);
				}
			}
		}
		return lbs;
	}

	/**
	 * Collects and deserializes the LabelBindingSites from the LabelBindingFile.txt
	 * @return a Vector of LabelBindingSites
	 */
	public Vector getLabelBindingSites()
	{
		// Returns null when LabelBindingFile.txt cannot be read or deserialized; callers must
		// check.
		Vector labelBindingSites = null;
		try (FileInputStream fis = new FileInputStream("LabelBindingFile.txt");
			 ObjectInputStream ois = new ObjectInputStream(fis))
		{
			labelBindingSites = (Vector) ois.readObject();
		}
		catch (Exception e)
		{
			labelBindingSites = null;
		}
		return labelBindingSites;
	}
}
