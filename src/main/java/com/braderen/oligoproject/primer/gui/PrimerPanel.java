package com.braderen.oligoproject.primer.gui;

import com.braderen.common.general.utility.OligoTextUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.OligoPanel;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.utility.HeaderStyleRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.IToolkitConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;

/**
 * This class will display the primers
 */
public class PrimerPanel extends OligoPanel
{
  ////////////////////////////////////////////////////////////////////////////////////////////////
  //                     C O N S T R U C T O R S
  ////////////////////////////////////////////////////////////////////////////////////////////////

  public PrimerPanel(PDefaultTableModel tableModel)
  {
    super(tableModel);
    // Needs itsTable and itsPopupMenu, which must already be set up by the superclass constructor.
    init();
    // Called after init so the header belongs to the table as finally set up.
    ToolTipHeader.setToolTipHeader(itsTable); //Add tooltip
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  //                     P r i v a t e   M e t h o d s
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Add to pop up menu and set layout
   */
  private void init()
  {
    // Only single cells are picked, so the popup copies from fixed rows rather than from a
    // selection.
    itsTable.setRowSelectionAllowed(false);

    // With a Y axis layout the error panel sits above the table, in the order the two are added.
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    add(createErrorPanel());

    add(new JScrollPane(itsTable));

    JMenuItem copySenseItem = new JMenuItem(new AbstractAction(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"))
      {
        public void actionPerformed(ActionEvent ae)
        {
          String sensePrimerStr = "";

          /* Order of items in Table:
           * index 0 : Sense
           * index 1 : Antisense
           */
          sensePrimerStr = (String) itsTableModel.getValueAt(0, 2);
          OligoTextUtil.copyToClipboard(sensePrimerStr);
        }
      });

    itsPopupMenu.add(copySenseItem);

    JMenuItem copyASenseItem = new JMenuItem(new AbstractAction(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"))
      {
        public void actionPerformed(ActionEvent ae)
        {
          String antiSensePrimerStr = "";

          /* Order of items in Table:
           * index 0 : Sense
           * index 1 : Antisense
           */
          antiSensePrimerStr = (String) itsTableModel.getValueAt(1, 2);
          OligoTextUtil.copyToClipboard(antiSensePrimerStr);
        }
      });

    itsPopupMenu.add(copyASenseItem);

    // Runs last, after the table has been placed in its scroll pane.
    setColumnSize();
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  //                     P r o t e c t e d   M e t h o d s
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Set the foreground color of the cell
   */
  protected void setForegroundColor(Component component, int rowIndex, int columnIndex)
  {
    // The colours follow the row order used by the copy items: row 0 is sense (blue), row 1 is
    // antisense, and any other row is black.
    switch (rowIndex)
    {
      case 0:
        component.setForeground(Color.blue);
        break;

      case 1:
        component.setForeground(IToolkitConstants.ANTISENSE_COLOR);
        break;

      default:
        component.setForeground(Color.black);
    }
  }

  // the error line with the alternate and secondary-structure buttons (their actions are set by the main window)
  protected JLabel itsErrorLabel = itsErrorLbl;
  protected JButton itsAltBtn = new JButton();
  protected JButton itsSecStructBtn = new JButton();
  protected JPanel itsBtnPanel;

  protected JPanel createErrorPanel()
  {
    itsBtnPanel = new JPanel();
    itsBtnPanel.add(itsAltBtn);
    itsBtnPanel.add(itsSecStructBtn);
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(super.createErrorPanel(), BorderLayout.CENTER);
    panel.add(itsBtnPanel, BorderLayout.EAST);
    return panel;
  }

  public JButton getAlternateBtn() { return itsAltBtn; }
  public JButton getSecStructBtn() { return itsSecStructBtn; }

  /** Styled header cells; the header value is the column's ColumnInfo, its text the identifier. */
  public void initTableHeaderRenderer()
  {
    for (int i = 0; i < itsTable.getColumnCount(); i++)
    {
      HeaderStyleRenderer renderer = new HeaderStyleRenderer();
      renderer.setStyle(TableColumns.TABLE_HEADER_STYLE);
      Object info = itsTableModel.getColVector().get(i);
      itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
      itsTable.getColumnModel().getColumn(i).setHeaderValue(info);
      itsTable.getColumnModel().getColumn(i).setIdentifier(info.toString());
    }
  }
}
