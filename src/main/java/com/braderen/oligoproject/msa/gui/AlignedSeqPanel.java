package com.braderen.oligoproject.msa.gui;

import com.braderen.oligoproject.sequence.gui.SequenceViewPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.util.Vector;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/** The aligned sequences of an alignment file, with the application mode deciding the tooltips of the status cells. */
public class AlignedSeqPanel extends SequenceViewPanel
{
	protected int itsAppMode;

	public AlignedSeqPanel(TableModel model, Vector columnNames, ListSelectionModel selection, boolean sortable)
	{
		super(model, columnNames, selection, sortable, false);
		itsTable.getSelectionModel().addListSelectionListener(this::selectionChanged);
	}

	/** A settled selection made while this panel is shown shows the selected alignment's results in the frame. */
	protected void selectionChanged(ListSelectionEvent e)
	{
		TopFrame frame = (TopFrame) SwingUtilities.getAncestorOfClass(TopFrame.class, this);
		if (!e.getValueIsAdjusting() && frame != null && isShowing())
			frame.showResultsPerSeq();
	}

	public void setAppMode(int mode) { itsAppMode = mode; updateImageToolTip(); }

	/** Status cells show their text as tooltip, so status shown as icons can still be read. */
	public void updateImageToolTip()
	{
		itsTable.setDefaultRenderer(Object.class, new javax.swing.table.DefaultTableCellRenderer()
		{
			public java.awt.Component getTableCellRendererComponent(javax.swing.JTable t, Object v, boolean s, boolean f, int r, int c)
			{
				super.getTableCellRendererComponent(t, v, s, f, r, c);
				setToolTipText(v == null ? null : v.toString());
				return this;
			}
		});
		itsTable.repaint();
	}
}
