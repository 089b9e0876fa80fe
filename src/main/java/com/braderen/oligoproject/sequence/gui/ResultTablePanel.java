package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.general.data.ColumnInfo;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/** A result panel: a title line (accession / set name / status) above a table of results, with a popup menu. */
public class ResultTablePanel extends JPanel
{
	protected JTable itsTable;
	protected JPopupMenu itsPopupMenu = new JPopupMenu();
	protected JLabel itsTitleLbl = new JLabel(" ");
	protected JLabel itsStatusLbl = new JLabel(" ");
	protected JPanel itsButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));

	public ResultTablePanel(TableModel model)
	{
		super(new BorderLayout());
		itsTable = new JTable(model)
		{
			// the header of a column is its ColumnInfo (title and unit), found by its text, as the managers read them back
			public void addColumn(TableColumn c)
			{
				if (getModel() instanceof PDefaultTableModel m && m.getColVector().get(c.getModelIndex()) instanceof ColumnInfo h)
				{
					c.setHeaderValue(h);
					c.setIdentifier(h.toString());
				}
				super.addColumn(c);
			}
		};
		itsTable.setAutoCreateRowSorter(false);
		JPanel top = new JPanel(new BorderLayout());
		top.add(itsTitleLbl, BorderLayout.WEST);
		top.add(itsStatusLbl, BorderLayout.CENTER);
		top.add(itsButtonPanel, BorderLayout.EAST);
		add(top, BorderLayout.NORTH);
		add(new JScrollPane(itsTable), BorderLayout.CENTER);
		itsTable.setComponentPopupMenu(itsPopupMenu);
		// the two default entries, each an action: the main window sets the copy actions of a panel in their place (setAction)
		itsPopupMenu.add(new javax.swing.AbstractAction("Copy")
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				itsTable.getTransferHandler().exportToClipboard(itsTable, java.awt.Toolkit.getDefaultToolkit().getSystemClipboard(), javax.swing.TransferHandler.COPY);
			}
		});
		itsPopupMenu.add(new javax.swing.AbstractAction("Select All")
		{
			public void actionPerformed(java.awt.event.ActionEvent e) { itsTable.selectAll(); }
		});
	}

	public JTable getTable() { return itsTable; }

	public TableModel getModel() { return itsTable.getModel(); }

	public JPopupMenu getPopupenu() { return itsPopupMenu; }

	/** Header cells wrap their text and are centred. */
	public void initTableHeaderRenderer()
	{
		DefaultTableCellRenderer r = new DefaultTableCellRenderer()
		{
			public Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean f, int row, int col)
			{
				super.getTableCellRendererComponent(t, v == null ? "" : "<html><center>" + v + "</center></html>", s, f, row, col);
				setHorizontalAlignment(CENTER);
				setBorder(javax.swing.UIManager.getBorder("TableHeader.cellBorder"));
				return this;
			}
		};
		for (int i = 0; i < itsTable.getColumnModel().getColumnCount(); i++)
		{
			TableColumn c = itsTable.getColumnModel().getColumn(i);
			c.setHeaderRenderer(r);
		}
	}

	public void setAccessionNumber(String accNo) { itsTitleLbl.setText(accNo == null || accNo.isEmpty() ? " " : accNo); }

	/** The colour of the status line before an error turned it red; a status message shows in it again. */
	private java.awt.Color itsStatusColor;

	public void setStatusMsg(String msg)
	{
		if (itsStatusColor != null)
			itsStatusLbl.setForeground(itsStatusColor);
		itsStatusColor = null;
		itsStatusLbl.setText(msg == null || msg.isEmpty() ? " " : "  " + msg);
	}

	/** Shows a search error (red) in the title line; an empty text clears it. */
	public void setError(String message)
	{
		setStatusMsg(message);
		itsStatusColor = itsStatusLbl.getForeground();
		itsStatusLbl.setForeground(java.awt.Color.red);
	}

	protected JButton addButton(String text)
	{
		JButton b = new JButton(text);
		itsButtonPanel.add(b);
		return b;
	}

	/** Column widths follow the longest header / cell text of each column. */
	public void setColumnSize()
	{
		java.awt.FontMetrics fm = itsTable.getFontMetrics(itsTable.getFont());
		for (int c = 0; c < itsTable.getColumnCount(); c++)
		{
			int w = fm.stringWidth(String.valueOf(itsTable.getColumnName(c))) + 16;
			for (int r = 0; r < Math.min(itsTable.getRowCount(), 200); r++)
				w = Math.max(w, fm.stringWidth(String.valueOf(itsTable.getValueAt(r, c))) + 10);
			itsTable.getColumnModel().getColumn(c).setPreferredWidth(w);
		}
	}
}
