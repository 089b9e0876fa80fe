package com.braderen.mlpa.gui;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.oligoproject.sequence.gui.ResultTablePanel;
import javax.swing.JButton;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * The mutations of the selected sequence. Ticking or unticking the "selected" column enables Select (keep
 * the choice for the next search) and Cancel (go back to the stored choice).
 */
public class MutationPanel extends ResultTablePanel {
	protected final ALTopFrame itsFrame;
	protected final JButton itsSelectBtn = addButton("Select"), itsCancelBtn = addButton("Cancel");

	public MutationPanel(TableModel model, ALTopFrame frame) {
		super(model);
		itsFrame = frame;
		itsSelectBtn.addActionListener(e -> select());
		itsCancelBtn.addActionListener(e -> cancel());
		model.addTableModelListener(e -> {
			if (e.getType() == TableModelEvent.UPDATE && e.getFirstRow() >= 0 && e.getFirstRow() == e.getLastRow()) {
				setSelectButton(true);
				setCancelButton(true);
			}
		});
		setButtonState();
	}

	/** Stores the choice of the "selected" column. */
	protected void select() {
		itsFrame.itsMLPAMutationManager.saveSelection();
		setButtonState();
	}

	/** Restores the stored choice. */
	protected void cancel() {
		itsFrame.itsMLPAMutationManager.loadMutations();
		setButtonState();
	}

	public void setSelectButton(boolean enabled) { itsSelectBtn.setEnabled(enabled); }
	public void setCancelButton(boolean enabled) { itsCancelBtn.setEnabled(enabled); }

	/** After loading or storing nothing is pending, so both buttons are off. */
	public void setButtonState() {
		setSelectButton(false);
		setCancelButton(false);
	}
}
