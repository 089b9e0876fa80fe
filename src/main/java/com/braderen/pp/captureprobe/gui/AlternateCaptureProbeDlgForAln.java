/*
 * Shows, in a dialog, the capture probes stored for the current sequence so the user can pick one
 * to replace the current choice. The constructor builds the table, then fetchData loads it. Each
 * probe becomes a 20-column row, and each probe that is not a wild probe may be followed by its
 * primer-pair rows, with numbered blank rows between groups. The cell renderer colours every row
 * from its type code in column 17 and its used flag in column 18. The Replace button checks that a
 * row is selected, and updateSelIndex turns that row into a probe number and probe type, which
 * callers read through the two getters after the dialog is disposed.
 */
package com.braderen.pp.captureprobe.gui;

import com.braderen.common.general.data.ColumnInfo;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.HeaderStyleRenderer;
import com.braderen.oligoproject.general.utility.HeaderUnitSortButtonRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.captureprobe.actions.CaptureProbeActions;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * This class uses to display Alternate CaptureProbe Details for the Aln Module
 * This class uses to store the index of a selected table capture probe details. The user
 * selected capture probe details can be used to do further operations.
 */
public class AlternateCaptureProbeDlgForAln extends PAbstractDlg{

      /**
       * Created in init(), so every step that touches the table, such as disabling header
       * reordering, must run after init().
       */
      JTable  itsCaptureProbeTbl;
      protected JButton itsAllStructBtn;
      /**
       * The same model the table shows. It is cast to PDefaultTableModel throughout, and
       * setForegroundColor reads columns 17 to 19 from it for each rendered cell, so it must be
       * assigned before the table is first painted.
       */
      TableModel itsCaptureProbeTableModel;
      //constants
      public static final Color BLANK_BG =  Color.darkGray;
      public static final String NOT_PERFORM = "Not Perform";

      /**
       * Row type codes stored in column 17 of each table row. The first three are also compared
       * with the OLIGOTYPE database column in fetchData, and setForegroundColor switches on them
       * to pick text colours.
       */
      public static final int CAPTURE_PROBE_ROW = 0;
      public static final int WILD_PROBE_ROW = 1;
      public static final int MUTANT_PROBE_ROW = 2;
      public static final int SENSE_PRIMER_ROW = 3;
      public static final int ANTI_SENSE_PRIMER_ROW = 4;
      public static final int PRODUCT_ROW = 5;
      public static final int BLANK_ROW = 6;

      private CaptureProbeActions itsCaptureProbeManager;
      /**
       * Overwritten during rendering with the column-19 probe number of the last used (flag 1) row
       * painted, so its value depends on which cells were drawn last.
       */
      private int itsPreviousSelectedProbeNo = -1;
      /**
       * Stays -1 until updateSelIndex runs, which happens only from a successful replace().
       */
      private int itsNewSelectedProbeNo = -1;
      private  String itsHelpFileName;
      /**
       * 0 for a capture probe, 1 for a wild probe, 2 otherwise; -1 until a replace succeeds.
       */
      private int itsNewSelectedProbeType = -1;

             /**
              * The order matters: components first, because the table exists only after
              * initializeComponents; then the model and parent frame, which fetchData needs; then
              * data, headers that count the model's columns, widths, layout and sizing.
              */
             public  AlternateCaptureProbeDlgForAln(TopFrame parent,String title, TableModel model, CaptureProbeActions manager ,String helpFileName, boolean modal) {
                        super(parent, title);
                        // Called here explicitly, after super(parent, title), so the table and
                        // buttons exist before setModel on the next lines.
                        initializeComponents();
                        itsCaptureProbeTableModel = model;
                        itsCaptureProbeTbl.setModel(model);
                        itsParentFrame = parent;
                        itsCaptureProbeManager = manager;
                        itsHelpFileName = helpFileName; 
                        // A monospaced font keeps the base sequences in column 2 lined up from row
                        // to row.
                        itsCaptureProbeTbl.setFont(new Font("Courier New", Font.PLAIN, 14));
                        addWindowListener(new CaptureProbeWindowListener(this));
                        fetchData();
                        initTableHeaderRenderer();
                        setColumnSize(itsCaptureProbeTbl);
         		setLayout();
		        pack();
	}
    // To Initialize the components
        protected void initializeComponents()
        {
		super.initializeComponents();		
                // Relabels the inherited OK button as Replace, and gives it the action command
                // that actions() matches to call replace().
                itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));
                itsOkBtn.setMnemonic(KeyEvent.VK_R);
                itsOkBtn.setActionCommand(PPMenuBundle.getValue("ALT_DLG_OK_BTN_ACTION_CMD"));
                itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
                itsAllStructBtn.setMnemonic(KeyEvent.VK_S);
                // init() creates the table and the structure button that setLayout places, and
                // wires that button to the button listener and its action command.
                init();
	        itsCaptureProbeTbl.getTableHeader().setReorderingAllowed(false);	          
        }

        /**
         * Registers the model's header listener on the table header with argument 0. It then gives
         * every column the model's sort-button header renderer, loaded with that column's up and
         * down images, and uses the column's ColumnInfo as both header value and identifier.
         */
        public void setTableHeaderListener(JTable table)
	{
	        ((PDefaultTableModel)table.getModel()).addHeaderListener(table.getTableHeader(),0);		
		HeaderUnitSortButtonRenderer headerRenderer =(HeaderUnitSortButtonRenderer) ((PDefaultTableModel)table.getModel()).getHeaderRenderer();
		ColumnInfo columnInfo = null;
		for(int i=0; i<table.getModel().getColumnCount(); i++)
		{
			table.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);		       
			columnInfo = (ColumnInfo)((PDefaultTableModel)table.getModel()).getColVector().get(i);
		        headerRenderer.setImages(i, columnInfo.getUpImage(), columnInfo.getDownImage(), "");		     
			table.getColumnModel().getColumn(i).setHeaderValue(columnInfo);
			table.getColumnModel().getColumn(i).setIdentifier(columnInfo.toString());
		}


	}

        /**
         * Gives each column its own HeaderStyleRenderer in the shared header style, and uses the
         * column's ColumnInfo as header value and its text as identifier. It loops over the
         * model's column count, so it must run after the model is set.
         */
        public void initTableHeaderRenderer()
	{
	        ((PDefaultTableModel)itsCaptureProbeTbl.getModel()).initHeaders(itsCaptureProbeTbl.getTableHeader());		
		HeaderStyleRenderer headerRenderer = null;
		ColumnInfo columnInfo = null;
		for(int i=0; i<itsCaptureProbeTbl.getModel().getColumnCount(); i++)
		{
                        headerRenderer = new HeaderStyleRenderer();
                        headerRenderer.setHeaderStyle(TableColumns.HEADER_STYLE);
                        itsCaptureProbeTbl.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);		       
			columnInfo = (ColumnInfo)((PDefaultTableModel)itsCaptureProbeTbl.getModel()).getColVector().get(i);
			itsCaptureProbeTbl.getColumnModel().getColumn(i).setHeaderValue(columnInfo);
			itsCaptureProbeTbl.getColumnModel().getColumn(i).setIdentifier(columnInfo.toString());
		}

	}



       /**
        * Replaces standard packing with a fixed size: preferred width plus 250 pixels, height 500,
        * centred on the screen. For example, on a 1920x1080 screen a 900x500 dialog is placed at
        * (960-450, 540-250) = (510, 290).
        */
       public void pack() {
            setSize(getPreferredSize().width+250,500);
	    this.setResizable(true);
	    Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
	    Dimension dlgSize = getSize();
            this.setLocation((screenSize.width/2)-(dlgSize.width/2),
                        (screenSize.height/2)-(dlgSize.height/2));
   
        }
        /**
         * Only column 0 is sized: it gets the width of the text "Capture probe 1" in the dialog's
         * font plus 25 pixels. If that text measures 100 pixels, the column gets 125. The table
         * passed in is not read; the method always works on the dialog's own table.
         */
        public void setColumnSize(JTable itsTable)
    {


	      TableColumnModel cm = itsCaptureProbeTbl.getColumnModel();

	      String[] values = new String[]{"Capture probe 1", MenuBundle.getValue("RATING"), "Sequencebases", MenuBundle.getValue("POSITION"), MenuBundle.getValue("LENGTH"), "99.99 ", MenuBundle.getValue("GCPERCENTAGE"), MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("DIMERDG")};
	      int singleWidth = Toolkit.getDefaultToolkit().getFontMetrics(getFont()).stringWidth(values[0]);

	      // The double plus is a unary plus, so the width is singleWidth + 25.
	      cm.getColumn(0).setPreferredWidth(singleWidth +  + 25);

    }

        /**
         * Builds the structure button and the table, whose getCellRenderer override colours each
         * cell before returning the renderer.
         */
        protected void init()
        {
                itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
                itsAllStructBtn.setMnemonic(KeyEvent.VK_S);
                itsAllStructBtn.addActionListener(itsBtnListener);
                itsAllStructBtn.setActionCommand(PPMenuBundle.getValue("ALT_DLG_SEC_STRUCT_ACTION_CMD"));
                itsAllStructBtn.setDefaultCapable(false);

		itsCaptureProbeTbl = new JTable()
			{
				// Prepares the column's default renderer once with a null value, so that
				// setForegroundColor can set its colours. With the standard label renderers,
				// colours set through setForeground and setBackground become the unselected
				// colours used when the table later renders the real value.
				public TableCellRenderer getCellRenderer(int row, int column)
				{
					// Get the renderer for the column class.
					TableCellRenderer tcr = getDefaultRenderer(getColumnClass(column));
					// Get the component that will be rendered.
					Component c = tcr.getTableCellRendererComponent(this, null, true, false, row, column);
				        setForegroundColor(c, row, column);
					// Return the renderer.
					return (tcr);
				}
			};

		// The table's selection model is swapped for one taken from a new JList, and it is limited
		// to single selection, so getSelectedRow always names at most one row for replace and
		// updateSelIndex.
		ListSelectionModel model = (new JList()).getSelectionModel();
		itsCaptureProbeTbl.setSelectionModel(model);
		itsCaptureProbeTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);															
		model.addListSelectionListener(new CaptureProbeSelectionListener(this));

        }

       /**
        * Gives every cell of a row the same colours. Background: light grey when column 18 (used
        * flag) is 1, white otherwise. Foreground: red for capture probes, blue for sense primers,
        * magenta for antisense primers, and black for everything else. The black group includes
        * wild and mutant probes, products, and blank rows, whose type code is 7.
        */
       protected void setForegroundColor(Component c, int row, int col)
       {
                // Columns 17, 18 and 19 are laid out the same way in all four row builders: type
                // code, used flag, probe number. The casts rely on these cells being Integers.
                int oligoType =((Integer)itsCaptureProbeTableModel.getValueAt(row, 17)).intValue();
                int usedFlag = ((Integer)itsCaptureProbeTableModel.getValueAt(row, 18)).intValue();

                if (usedFlag == 1)
                {
                     c.setBackground(Color.lightGray);
                     // A side effect of painting: records the probe number of a used row into
                     // itsPreviousSelectedProbeNo.
                     itsPreviousSelectedProbeNo = ((Integer)itsCaptureProbeTableModel.getValueAt(row, 19)).intValue();
                }
                else
                {
                     c.setBackground(Color.white);
                }

                switch ( oligoType )
                  {
                   case CAPTURE_PROBE_ROW :
                           c.setForeground(Color.red);

                           break;

                   case SENSE_PRIMER_ROW :
                           c.setForeground(Color.blue);
                           break;

                   case ANTI_SENSE_PRIMER_ROW :
                           c.setForeground(Color.magenta);
                           break;

                    case PRODUCT_ROW  :
                           c.setForeground(Color.black);

                           break;

                   case BLANK_ROW :
                           c.setForeground(Color.black);

                           break;

                     default :
                           c.setForeground(Color.black);
                           break;

                     }


       }

        /**
         * Stacks the scrolling table above a left-aligned row holding the structure button inside
         * a titled border in the centre. The OK, Cancel and Help buttons sit right-aligned along
         * the bottom.
         */
        protected void setLayout()
        {

                JScrollPane sc = new JScrollPane(itsCaptureProbeTbl);
                JPanel captureProbePanel = new JPanel();

                captureProbePanel.setLayout(new BoxLayout(captureProbePanel,BoxLayout.Y_AXIS));
                captureProbePanel.add(sc);

                JPanel secondPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
                secondPanel.add(itsAllStructBtn);
                captureProbePanel.add(secondPanel);
                captureProbePanel.setBorder(BorderFactory.createTitledBorder(PPMenuBundle.getValue("ALT_CP_BORDER_TITLE")));

                String txtField[] = {"Sense Primer", "AntiSense Primer", "Product "};
                // Ok Cancel Help button panel
                JPanel btnPanel = new JPanel();
                btnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
                btnPanel.add(itsOkBtn);
                btnPanel.add(itsCancelBtn);
                btnPanel.add(itsHelpBtn);

		getContentPane().add(captureProbePanel, BorderLayout.CENTER);
                getContentPane().add(btnPanel, BorderLayout.SOUTH);


        }

         /**
	 * If a row is selected, stores the selection and closes the dialog, else pops up an error message.
	 *
	 */
        protected  void replace()
        {

		 // With no row selected, the dialog stays open and shows an information message.
		 if (itsCaptureProbeTbl.getSelectedRow() == -1)
		 {
			 JOptionPane.showMessageDialog(this, PPMSGBundle.getValue("ALT_CP_REPLACE_ERR_MSG"), AppContext.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			 return;
		 }
		 // Sets the inherited itsOption to 0 before recording the selection and disposing, so
		 // callers can read both getters once the dialog has closed.
		 itsOption = 0;
                 updateSelIndex();
		 dispose();
        }

        /**
         * The probe number comes straight from column 19 of the selected row, because primer,
         * product and probe rows all carry the probe's number there. The type needs the probe's
         * own label, so it walks up from primer and product rows. For example, with a blank row at
         * 0, probe 1, sense 2, antisense 3 and product 4, selecting 3 reads row 1, and selecting 4
         * reads 4-3 = 1. A blank row has -1 in column 19 and no probe label, so it yields probe -1
         * and type 2.
         */
        public void updateSelIndex()
        {

              int selectedRowIndex = itsCaptureProbeTbl.getSelectedRow();
              Integer captureProbeNo =new Integer(itsCaptureProbeTableModel.getValueAt(selectedRowIndex, 19).toString());
              String selOligoType = (String)itsCaptureProbeTableModel.getValueAt(selectedRowIndex, 0);
              // These literal labels must match the bundle text that fetchData and getPrimerVector
              // put in column 0 for primer and product rows; otherwise no step up is taken.
              if ( selOligoType.equalsIgnoreCase("AntiSense Primer"))
              {
                  selOligoType = (String)itsCaptureProbeTableModel.getValueAt(selectedRowIndex- 2, 0);
              }
              else if (selOligoType.equalsIgnoreCase("Sense Primer"))
              {
                 selOligoType = (String)itsCaptureProbeTableModel.getValueAt(selectedRowIndex - 1, 0);
              }
              // Runs on the row's own label only when it was not a primer row, because a primer
              // step-up lands on a probe label that never equals "Product".
              if (selOligoType.equalsIgnoreCase("Product"))
              {
                  selOligoType = (String)itsCaptureProbeTableModel.getValueAt(selectedRowIndex - 3, 0);
              }
              // if the selected row is capture probe, then set newCPTYpe = 0, if the selected row is wild, then set the newCPType = 1, if selOligoType = Mutant, then set newCPType =2;
                    if (( selOligoType.equalsIgnoreCase(PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE"))) || (selOligoType.equalsIgnoreCase(PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE"))))
                    {
                        itsNewSelectedProbeType = 0;
                    }
                    else  if (( selOligoType.equalsIgnoreCase(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE"))) || (selOligoType.equalsIgnoreCase(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE"))))
                    {
                        itsNewSelectedProbeType = 1;
                    }
                    else
                    {
                        itsNewSelectedProbeType= 2;
                    }

              itsNewSelectedProbeNo = captureProbeNo.intValue();

        }

        /**
         * Returns -1 until a replace succeeds.
         */
        public int getNewSelectedCPNo()
        {
            return  itsNewSelectedProbeNo;
        }

        public int getNewSelectedProbeType()
        {
            return  itsNewSelectedProbeType;
        }
        /**
	* implements the actions corresponding to the
	* menuitems and buttons.
	* @param e  ActionEvent
	*/
	protected void actions(ActionEvent e)
        {

                if (e.getActionCommand().equals(PPMenuBundle.getValue("ALT_DLG_SEC_STRUCT_ACTION_CMD")))
                {
			// getSelectedRow returns -1 when nothing is selected, and that value is passed on as
			// is.
			itsCaptureProbeManager.showSecStructForRow(itsCaptureProbeTbl.getSelectedRow(),itsCaptureProbeTableModel);
                }
		if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
		{
			 itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
			 itsHelpDialog.showHelp();
		}
		if (e.getActionCommand().equals(PPMenuBundle.getValue("ALT_DLG_OK_BTN_ACTION_CMD")))
         	{
        		replace();
         	}


	}

        /**
         * Turns the secondary-structure button on or off.
         */
        protected void setSecStructBtnEnabled(boolean b)
        {
          itsAllStructBtn.setEnabled(b);
        }

       /**
        * Loads all capture probes for the sequence into the model and selects the first row.
        * Probes of capture and wild type are each preceded by a numbered blank row. Probes that
        * are not wild are followed by sense primer, antisense primer and product rows when their
        * primer pair has a product length above 0. If the query returns null, the model is emptied
        * instead.
        */
       private void fetchData()
       {
           // Reads the first selected sequence from the parent frame, so at least one must be
           // selected.
           SeqInfo seqInfo = (SeqInfo)itsParentFrame.getSelectedSeqInfo().get(0);
           // module type 7: alignment
           if (AppContext.itsSeqModule.getModuleType(seqInfo.getSeqNo()) == 7 )
           {
             Integer alnSeqNo = new Integer(itsParentFrame.getALNSelectedSeqNo());
             // For module type 7 the query uses the frame's ALN-selected sequence number; only
             // getSeqNo is read from this SeqInfo afterwards.
             seqInfo = new SeqInfo(alnSeqNo,(new Integer(alnSeqNo.intValue()).toString()),0,0,0,"",new CDSInfo ());
           }
           int seqNo = seqInfo.getSeqNo();
           ResultSet result =  AppData.getProbeData().getCaptureProbes(-1,-1 ,seqNo);
           int index = 1;
           if (result != null)
           {

               Vector tableVector = new Vector();
               try
               {
                   while (result.next())
            	{
                        Vector oligoVector = new Vector();
                        // if the rs.getInt("SENSETYPE") == 0, then the selected capture probe is sense primer. if it is equals to 1, then capture probe is anti sense  capture probe
                        // Add the capture probe type
                        int oligoType =  result.getInt("OLIGOTYPE");
                        // SENSETYPE 0 chooses sense labels, anything else antisense labels. A
                        // blank separator row is added only before capture and wild probes, so a
                        // mutant row follows straight after the previous group.
                        if ( result.getInt("SENSETYPE") == 0) // Sense Capture probe
                        {
                                   if (oligoType == CAPTURE_PROBE_ROW)
                                   {             tableVector.add(getBlankVector(index));
                                                 oligoVector.add(CellValues.toCell( PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE")));
                                   }
                                   else if (oligoType  == WILD_PROBE_ROW)
                                   {              tableVector.add(getBlankVector(index));
                                                  oligoVector.add(CellValues.toCell( PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE")));
                                   }
                                   else if (oligoType  == MUTANT_PROBE_ROW)
                                   {
                                                 oligoVector.add(CellValues.toCell( PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE")));
                                   }
                         }
                         else // Antisense capture Probe
                          {
                                   if (oligoType == CAPTURE_PROBE_ROW)
                                   {
                                                 tableVector.add(getBlankVector(index));
                                                 oligoVector.add(CellValues.toCell( PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE")));
                                   }
                                   else if (oligoType  == WILD_PROBE_ROW)
                                   {
                                                 tableVector.add(getBlankVector(index));
                                                 oligoVector.add(CellValues.toCell( PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE")));
                                   }
                                   else if (oligoType  == MUTANT_PROBE_ROW)
                                   {
                                                 oligoVector.add(CellValues.toCell( PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE")));

                               }
                         }
                        // Add Rating
                        oligoVector.add(CellValues.toCell(result.getFloat("RATING")));

                        // Add Probe Bases
                        oligoVector.add(CellValues.toCell(result.getString("PROBEBASES")));

                        // Add Start Pos
                        oligoVector.add(CellValues.toCell(result.getInt("STARTPOS")));

                        // Add Length
                        oligoVector.add(CellValues.toCell(result.getInt("LENGTH")));

                        // Add TM
                        oligoVector.add(CellValues.toCell(result.getFloat("TM")));


                        // Add GC %
                        oligoVector.add(CellValues.toCell(result.getFloat("GCPERCENT")));

                        // Add Hairpin Dg
                        oligoVector.add(CellValues.toCell(result.getFloat("HAIRPIN")));
                        // Add Dimer Dg
                        oligoVector.add(CellValues.toCell(result.getFloat("SELFDIMER")));

                        // Add Run Length
                        oligoVector.add(CellValues.toCell(result.getInt("RUNLENGTH")));

                         // Add GCClamp
                         oligoVector.add(CellValues.toCell(""));

                         // Add TA opt ( not used)
                         oligoVector.add(CellValues.toCell(""));

                         // Dimer Dg 3 End ( Not used in Align)
                         oligoVector.add(CellValues.toCell(""));

                         // The selected primer number goes into column 13 and, with MSETNO and
                         // SEQNO, identifies the primer pair fetched below.
                         int selectedPrimer = result.getInt("SELECTEDPRIMER");
                         oligoVector.add(new Integer(selectedPrimer)); // PRIMERNO

                         int msetNo = result.getInt("MSETNO");
                         int seqNoCol = result.getInt("SEQNO");
                         // Add MSetNo
                         oligoVector.add(new Integer(msetNo));
                         // SeqNo
                         oligoVector.add(new Integer(seqNoCol));
                         // Add SetNo
                         oligoVector.add(new Integer(result.getInt("SETNO")));
                        // Add OligoType
                         oligoVector.add(new Integer(result.getInt("OLIGOTYPE")));


                         // CHECKED becomes the used flag in column 18, which greys the row, and
                         // PROBENO the probe number in column 19, which updateSelIndex returns.
                         int usedFlag = result.getInt("CHECKED");
                        // Add usedFlag
                         oligoVector.add(new Integer(usedFlag));
                        // Add CPNo
                         int captureProbeNo = result.getInt("PROBENO");
                         oligoVector.add(new Integer(captureProbeNo));

                        tableVector.add(oligoVector);
                        if (oligoType != WILD_PROBE_ROW)
                        {
                                // Wild probes get no primer rows. For the others, a product length
                                // of 0 or less adds no primer rows.
                                PrimerPair primerPair = AppData.getPrimerData().getPrimerPair(msetNo,seqNoCol, selectedPrimer);
                                // Add Primer pair details
                                if(primerPair.getProdLength() > 0 )
                                {

                                        // Primer rows carry the probe's used flag and number, so
                                        // they are shaded with their probe and map back to it when
                                        // selected. msetNo and setNo are passed as -1.
                                        tableVector.add(getPrimerVector(primerPair.getSensePrimer(), 1, primerPair.getSeqNo(),-1,-1,usedFlag,captureProbeNo));
                                        tableVector.add(getPrimerVector(primerPair.getAntiSensePrimer(), 2, primerPair.getSeqNo(),-1,-1,usedFlag,captureProbeNo));
                                        Vector primerVector = new Vector();
                                        primerVector.add(CellValues.toCell(PPMenuBundle.getValue("PRODUCT_ROW")));
                                        primerVector.add(CellValues.toCell(primerPair.getPairRating()));
                                        primerVector.add(CellValues.toCell(""));
                                        primerVector.add(CellValues.toCell(""));
                                        primerVector.add(CellValues.toCell(primerPair.getProdLength()));
                                        primerVector.add(CellValues.toCell(primerPair.getProdTm()));
                                        primerVector.add(CellValues.toCell(""));
                                        primerVector.add(CellValues.toCell(""));
                                        primerVector.add(CellValues.toCell(""));
                                        primerVector.add(CellValues.toCell(""));
                                        primerVector.add(CellValues.toCell(""));
                                        primerVector.add(CellValues.toCell(primerPair.getProdTaOpt()));
                                        // Column 12 shows the more negative of the pair's two
                                        // cross-dimer values; for example, -3.2 and -5.1 give
                                        // -5.1.
                                        float dimer3END = primerPair.getCrossDimerDgIntr();
                                        float dimer5END = primerPair.getCrossDimerDg3End();
                                        float minDimerDg = Math.min(dimer3END, dimer5END);
                                        primerVector.add(CellValues.toCell(minDimerDg));
                                        // SeqNo
                                        primerVector.add(new Integer(primerPair.getSeqNo()));
                                        // MSetNo
                                        primerVector.add(new Integer(-1));
                                        primerVector.add(new Integer(-1));
                                        // Primer Pair No
                                        primerVector.add(new Integer(primerPair.getPrimerPairNo()));
                                        // Product rows carry the pair number in column 16 and type
                                        // code 5 in column 17, and reuse the probe's used flag and
                                        // number.
                                        primerVector.add(new Integer(PRODUCT_ROW));
                                        // Used Flag
                                        primerVector.add(new Integer(usedFlag));
                                        // CPro
                                        primerVector.add(new Integer(captureProbeNo));

                                        tableVector.add(primerVector);

                                 }
                                  // The counter moves on only after a non-wild probe. A capture
                                  // probe labels its blank row 1 and then moves the counter to 2;
                                  // a following wild probe labels its blank row 2 without moving
                                  // it, so the next mutant group also shares number 2.
                                  index = index+1;
                        }

                  }

              }
           catch (Exception e)
           {
               // On a read error the stack trace is printed. Rows built before the error are still
               // placed in the model below.
               e.printStackTrace();
            }
           finally
           {
               try
               {
                   result.close();
               }
               catch (Exception ex)
               {
                   ex.printStackTrace();
               }
           }
               ((PDefaultTableModel)itsCaptureProbeTableModel).setModel(tableVector);
               // Select the first cell
               if (itsCaptureProbeTbl.getRowCount() > 0)
            		itsCaptureProbeTbl.setRowSelectionInterval(0,0);

          }
          else
          {
            ((PDefaultTableModel)itsCaptureProbeTableModel).deleteAllRows();
          }

     }
     /**
      * Builds a 20-column primer row. Type 1 gives a sense primer with code 3, and anything else
      * an antisense primer with code 4. Columns 11 and 12 are blank, 13 to 15 hold seqNo, msetNo
      * and setNo, and 16 is -1; bFlag and cpNo fill columns 18 and 19.
      */
     private Vector getPrimerVector(Primer primer,int type,int seqNo,int msetNo,int setNo,int bFlag,int cpNo)
     {


                Vector oligoVector = new Vector();
                // type 1: sense primer, otherwise antisense primer
                if ( type == 1)
                          oligoVector.add(CellValues.toCell( PPMenuBundle.getValue("SENSE_OLIGO_TYPE")));
                else
                         oligoVector.add(CellValues.toCell( PPMenuBundle.getValue("ANTISENSE_OLIGO_TYPE")));

                 // Add Rating
                
                float rating = primer.getRating();
                oligoVector.add(CellValues.toCell(rating));

                // Add Probe Bases

                oligoVector.add(CellValues.toCell(primer.getBases()));

                // Add Start Pos
                oligoVector.add(CellValues.toCell(primer.getstartPos()));

                // Add Length
                oligoVector.add(CellValues.toCell(primer.getLength()));

                // Add TM

                oligoVector.add(CellValues.toCell(primer.getTm()));


                // Add GC %
                oligoVector.add(CellValues.toCell(primer.getGCPer()));

                // Add Hairpin Dg
                oligoVector.add(CellValues.toCell(primer.getHPDgIntr()));
                // Add Dimer Dg
                oligoVector.add(CellValues.toCell(primer.getDimerDgIntr()));

                // Add Run Length
                oligoVector.add(CellValues.toCell(primer.getRunLength()));

                 // Add GCClamp
                oligoVector.add(CellValues.toCell(primer.getGCClamp()));

                oligoVector.add(CellValues.toCell(""));

                oligoVector.add(CellValues.toCell(""));

                // Add SeqNo and MSetNo
                oligoVector.add(new Integer(seqNo));
                oligoVector.add(new Integer(msetNo));

                // SetNo
                oligoVector.add(new Integer(setNo));

                oligoVector.add(new Integer(-1));
               if (type == 1)
                   oligoVector.add(new Integer(SENSE_PRIMER_ROW));
               else
                   oligoVector.add(new Integer(ANTI_SENSE_PRIMER_ROW));


               oligoVector.add(new Integer(bFlag));
               oligoVector.add(new Integer(cpNo));

                return oligoVector;
     }

     
     /**
      * Builds a 20-column separator row: the label "index." (for example "3." for index 3), twelve
      * empty cells, four -1s, type code 7, used flag 0 so it paints white, and probe number -1.
      */
     public Vector getBlankVector(int index)
     {
          Vector blankVector = new Vector();
          blankVector.add(index+".");
          
          for (int i =0; i<12	; i++)
                blankVector.add("");

          blankVector.add(new Integer(-1));
          blankVector.add(new Integer(-1));
          blankVector.add(new Integer(-1));
          blankVector.add(new Integer(-1));
          blankVector.add(new Integer(7)); // oligo type of a blank separator row
          blankVector.add(new Integer(0));
          blankVector.add(new Integer(-1));
          return blankVector;
     }



}
