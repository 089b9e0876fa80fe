/*
 * Shows the saved label binding sites in a two-column table (ID, sequence), lets the user edit one
 * row at a time and writes the list back on OK. The constructor reads a serialized Vector of
 * LabelBindingSite objects from the data folder under the working directory and builds one row per
 * site; any read failure leaves an empty table. Every button, including those of the
 * EditDialogLabel built with the same listener, ends in actions(), which branches on the action
 * command. Edit fills and opens the edit dialog, the edit dialog's OK checks the input and
 * replaces the row, OK rebuilds and writes the list, and Help opens the help file.
 */
package com.braderen.neat.gui;

import com.braderen.neat.data.LabelBindingSite;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

public class ViewLabelBindingDlg extends PAbstractDlg
{

    private TopFrame itsTopFrame; //parent frame
    private ViewLabelBindingTableModel itsViewLabelBindingTableModel;
    
    /**
     * Rows of the table; the model uses this same Vector, so changing it and firing a model event
     * updates the view.
     */
    Vector itsRowData; //data to be displayed in table
    /**
     * Kept in table row order so that OK can find each row's analysis flag by index; it stays
     * empty when the file couldn't be read.
     */
    Vector itsLabels = new Vector(); //label binding sites read from the file, one per row
    Vector itsColumnNames;
    private JTable itsViewLabelBindingTable; //table showing label binding sites information
    /**
     * Child dialog for editing one row; its buttons report back through itsBtnListener into
     * actions().
     */
    private EditDialogLabel itsEditDialog;
    
    public String itsHelpFileName = ""; //parent specified help text file for help dialog
    public String itsHelpFileIndex = ""; //parent specified help index file for help dialog
    
    //creates the dialog and fills the table from the saved label binding sites file
    public ViewLabelBindingDlg(TopFrame parentFrame, String title, String helpFileName, String helpFileIndex) 
    {
        super(parentFrame, title);
        itsTopFrame = parentFrame;
        itsHelpFileName = helpFileName;
        itsHelpFileIndex = helpFileIndex;
        Vector vLabels = null;
        FileInputStream fis = null;
        try
        {
            // The path is the working directory, a separator, DATA_FILES_FOLDER, a separator and
            // LABEL_BINDING_FILE, and OK writes to the same path.
            fis = new FileInputStream ( System.getProperty("user.dir") +
                    System.getProperty("file.separator") +
                    FileBundle.getValue("DATA_FILES_FOLDER") +
                    System.getProperty("file.separator") +
                    FileBundle.getValue("LABEL_BINDING_FILE") );
            ObjectInputStream ois= new ObjectInputStream( fis );
            // The cast expects the file to hold a serialized Vector, and a missing file, a wrong
            // type or a class mismatch all end up in the catch.
            vLabels = (Vector)ois.readObject();
        }
        catch(Exception ex)
        {
            vLabels=null;
        }
        finally
        {
            if(fis!=null)
                try { fis.close(); } catch(Exception ce) {}
        }
        if(vLabels!=null)
        {
            itsLabels = vLabels;
            itsRowData = new Vector();
            for(int i=0;i<vLabels.size();i++)
            {
                // The third value, the analysis flag, isn't one of the table's columns, so OK
                // takes the flag from itsLabels instead.
                Vector rowData = new Vector();
                LabelBindingSite labels = (LabelBindingSite)vLabels.get(i);
                rowData.add(labels.getSeqId());
                rowData.add(labels.getSequence());
                rowData.add(new Boolean(labels.getSelectedForAnalysis()));
                itsRowData.add(rowData);
            }
        }
        else
            itsRowData = new Vector();
        // Order matters: initializeComponents creates the table before its columns are sized and
        // placed in the layout, and pack() comes after the layout so the dialog fits it.
        initializeComponents();
        setColumnSize(this.itsViewLabelBindingTable);
        setLayout();
        pack();
        setResizable(false);
    }//constructor of the dialog end

    //this method initializes different components of the dialog
    public void initializeComponents() 
    {
        super.initializeComponents(); //get the reference of the ok, cancel and help buttons
        itsOkBtn.setActionCommand(MenuBundle.getValue("LABEL_OK_BTN")); // the OK branch of actions() waits for this command
        itsEditDialog = new EditDialogLabel(itsTopFrame,itsBtnListener);
        itsColumnNames = new Vector();
        itsColumnNames.add(MenuBundle.getValue("LABEL_BINDING_ID"));
        itsColumnNames.add(MenuBundle.getValue("LABEL_BINDING_SEQUENCE"));
        itsViewLabelBindingTableModel = new ViewLabelBindingTableModel(this,itsRowData,itsColumnNames);
        itsViewLabelBindingTable = new JTable(itsViewLabelBindingTableModel);
        itsViewLabelBindingTable.setPreferredScrollableViewportSize(new Dimension(350,120));
        itsViewLabelBindingTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        itsViewLabelBindingTable.setRowSelectionAllowed(true);
        itsViewLabelBindingTable.getTableHeader().setReorderingAllowed(false);
    }

    //overridden method, called from the action listener, this method writes the labels
    //binding sites file to disk
    protected void actions(ActionEvent e) 
    {
        // Commands are compared with MenuBundle texts, so a button's label and the string checked
        // here must come from the same key.
        if (e.getActionCommand().equals(MenuBundle.getValue("LABEL_EDIT_BTN"))) 
        {
            this.itsEditDialog.getEditSeqIdTxt().grabFocus();
            int selRow = this.itsViewLabelBindingTable.getSelectedRow();
            // getSelectedRow gives -1 when nothing is selected, so the user is told and no edit
            // dialog opens.
            if(selRow <= -1)
            {
                JOptionPane.showMessageDialog(this,
                                              MSGBundle.getValue("ROW_SELECTION_NOT_FOUND"),
                                              MSGBundle.getValue("NO_ROW_SELECTED_DLG_TITLE"),
                                              JOptionPane.ERROR_MESSAGE);
                return;
            }
            itsEditDialog.getEditSeqIdTxt().setText((String)this.itsViewLabelBindingTable.getValueAt(selRow,0));
            itsEditDialog.getEditSeqTxt().setText((String)this.itsViewLabelBindingTable.getValueAt(selRow,1));
            Dimension scrnSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension dlgSize = itsEditDialog.getSize();
            //center the dialog on the screen
            int xCoord = (int)scrnSize.width/2 - (int)dlgSize.width/2;
            int yCoord = (int)scrnSize.height/2 - (int)dlgSize.height/2;
            itsEditDialog.setLocation(xCoord,yCoord);        
            itsEditDialog.setVisible(true);
        }
        // Sent by the edit dialog's OK button; each of the checks below returns early on failure,
        // leaving the edit dialog open for a correction.
        if (e.getActionCommand().equals(MenuBundle.getValue("LABEL_EDIT_OK_BTN_ACTION_COMMAND"))) 
        {
            JFrame jFrameTmp = new JFrame();
            int err=0;
            String sId=this.itsEditDialog.getEditSeqIdTxt().getText();
            String sSeq=this.itsEditDialog.getEditSeqTxt().getText();
            // This is the row whose values get replaced and the one skipped in both duplicate
            // checks.
            int selectedRow=itsViewLabelBindingTable.getSelectedRow();
            // Blank or whitespace-only input is rejected and focus returns to the empty field.
            if(sId.trim().length()==0)
            {
                JOptionPane.showMessageDialog(itsEditDialog,
                                          MSGBundle.getValue("LABEL_BINDING_ID_NOT_FOUND_MESSAGE"),
                                          MSGBundle.getValue("SPEC_SEQ_ID"),
                                          JOptionPane.ERROR_MESSAGE);
                itsEditDialog.getEditSeqIdTxt().grabFocus();
                return;
            }
            else if(sSeq.trim().length()==0)
            {
                JOptionPane.showMessageDialog(itsEditDialog,
                                          MSGBundle.getValue("LABEL_BINDING_SEQUENCE_NOT_FOUND_MESSAGE"),
                                          MSGBundle.getValue("SPEC_SEQ"),
                                          JOptionPane.ERROR_MESSAGE);
                itsEditDialog.getEditSeqTxt().grabFocus();
                return;
            }
            // IDs must be unique, ignoring case and the input's surrounding spaces: changing a row
            // to " lb1" is refused when another row already holds "LB1".
            for(int i=0;i<itsViewLabelBindingTable.getRowCount();i++)
            {
                if(i!=selectedRow)
                {
                    String seqId=(String)itsViewLabelBindingTable.getValueAt(i,0);
                    if(sId.trim().equalsIgnoreCase(seqId))
                    {
                        JOptionPane.showMessageDialog(itsEditDialog,
                                                      MSGBundle.getValue("SAME_LABEL_BINDING_ID_FOUND_MESSAGE"),
                                                      MSGBundle.getValue("DUP_SEQ_ID"),
                                                      JOptionPane.ERROR_MESSAGE);
                        err=1;
                        itsEditDialog.getEditSeqIdTxt().grabFocus();
                        return;
                    }
                }
            }
            if(err==0)
            {
                // Sequences get the same case-insensitive uniqueness check against column 1 of
                // every other row.
                for(int i=0;i<itsViewLabelBindingTable.getRowCount();i++)
                {
                    if(i!=selectedRow)
                    {
                        String seqId=(String)itsViewLabelBindingTable.getValueAt(i,1);
                        if(sSeq.trim().equalsIgnoreCase(seqId))
                        {
                            JOptionPane.showMessageDialog(itsEditDialog,
                                                          MSGBundle.getValue("SAME_LABEL_BINDING_SEQUENCE_FOUND_MESSAGE"),
                                                          MSGBundle.getValue("DUP_SEQ"),
                                                          JOptionPane.ERROR_MESSAGE);
                            err=1;
                            itsEditDialog.setVisible(true);
                            itsEditDialog.getEditSeqTxt().grabFocus();
                            return;
                        }
                    }
                }                
            }
            if(err==0)
            {
                // The new row is ID, sequence and true, so an edited site is always marked for
                // analysis, and OK later reads that third value.
                Vector rowData = new Vector();
                rowData.add(sId.trim());
                rowData.add(sSeq.trim());
                rowData.add(new Boolean(true)); //include or exclude from analysis
                // Removing and then inserting at the same index replaces the row in place, keeping
                // the row order aligned with itsLabels.
                itsRowData.remove(selectedRow);
                itsRowData.add(selectedRow,rowData);
                itsViewLabelBindingTableModel.fireTableDataChanged();
                itsEditDialog.dispose();
                // fireTableDataChanged clears the selection; in single-selection mode this
                // interval call selects only its second index, the edited row, and row 0 is left
                // unselected.
                if(selectedRow>0)
                    itsViewLabelBindingTable.setRowSelectionInterval(selectedRow-1,selectedRow);
            }
        }
        // OK: rebuilds the LabelBindingSite list in table row order, each keeping its analysis flag
        // (true for an edited row), and overwrites the file.
        if(e.getActionCommand().equals(MenuBundle.getValue("LABEL_OK_BTN")))
        {
            Vector vLabels = new Vector();
            for(int i=0;i<itsViewLabelBindingTable.getRowCount();i++)
            {
                LabelBindingSite labels = new LabelBindingSite();
                labels.setSeqId(itsViewLabelBindingTable.getValueAt(i,0).toString());
                labels.setSequence(itsViewLabelBindingTable.getValueAt(i,1).toString());
                // An edited row carries its flag; the model trims the others to the two shown columns.
                Vector row = (Vector)itsRowData.get(i);
                labels.setSelected(row.size() > 2 ? ((Boolean)row.get(2)).booleanValue() : ((LabelBindingSite)itsLabels.get(i)).getSelectedForAnalysis());
                vLabels.add(labels);
            }
            //write the label binding sites file to disk
            FileOutputStream fos = null;
            try
            {
                fos = new FileOutputStream( System.getProperty("user.dir") +
                        System.getProperty("file.separator") +
                        FileBundle.getValue("DATA_FILES_FOLDER") +
                        System.getProperty("file.separator") +
                        FileBundle.getValue("LABEL_BINDING_FILE"));
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(vLabels);
                // flush sends the buffered object data to the file before the finally block closes
                // the underlying stream.
                oos.flush();
            }
            catch(Exception ex)
            {
                // A write failure is reported and the dialog stays open.
                ex.printStackTrace();
                JOptionPane.showMessageDialog(this, ex.toString(), getTitle(), JOptionPane.ERROR_MESSAGE);
                return;
            }
            finally
            {
                if(fos!=null)
                    try { fos.close(); } catch(Exception ce) {}
            }
            // Reached only when the write succeeded.
            this.dispose();
        }
        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) 
        {
            try 
            {
                // ".htm" is added to the given help file name, and any failure is printed while
                // the dialog stays open.
                this.itsHelpDialog = new HelpDialog(this.itsParentFrame,itsHelpFileName + ".htm",itsHelpFileIndex);        
                this.itsHelpDialog.showHelp();
            } 
            catch (Exception ex) 
            {
                ex.printStackTrace();
            }
        }
    }//overridden method end


     /**
      * Stacks the table, inside a titled border, above a button row that has Edit on the left and
      * OK, Cancel and Help on the right.
      */
     protected void setLayout() 
     {
        JButton btnAdd = new JButton(MenuBundle.getValue("LABEL_EDIT_BTN"));
        //set the mnemonics and dimensions for the buttons
        btnAdd.setMnemonic(KeyEvent.VK_E);
        btnAdd.addActionListener(itsBtnListener);
        btnAdd.setMaximumSize(itsCancelBtn.getMaximumSize());
        btnAdd.setPreferredSize(itsCancelBtn.getPreferredSize());
        JPanel okCanHelpPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        okCanHelpPanel.add(itsOkBtn);
        okCanHelpPanel.add(itsCancelBtn);
        okCanHelpPanel.add(itsHelpBtn);
        JPanel editBtnPn = new JPanel(new FlowLayout(FlowLayout.LEFT));
        editBtnPn.add(btnAdd);
        JPanel southPanel = new JPanel(new BorderLayout());
        southPanel.add(editBtnPn,BorderLayout.WEST);
        southPanel.add(okCanHelpPanel,BorderLayout.EAST);
        JScrollPane scroller=new JScrollPane(itsViewLabelBindingTable);
        JPanel tablePn=new JPanel(new BorderLayout());
        tablePn.add(scroller);
        tablePn.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("VIEW_LABEL_BINDING_TITLE_BORDER")));
        JPanel basePn = new JPanel();
        basePn.setLayout(new BoxLayout(basePn, BoxLayout.Y_AXIS));
        basePn.add(tablePn);
        basePn.add(southPanel);
        this.getContentPane().add(basePn);
    }
     
    /**
     * Each column's preferred width is the pixel width of its sample string plus 5, measured in
     * the dialog's font; the second sample is a 36-letter sequence.
     */
    public void setColumnSize(JTable table)
    {
        TableColumnModel colModel=table.getColumnModel();
        String[] cols={"NAMEEEEEEE","ACGTACGTACGTACGTACGTACGTACGTACGTACGT"};
        int width=0;
        FontMetrics fm=Toolkit.getDefaultToolkit().getFontMetrics(this.getFont());
        for(int i=0;i<cols.length;i++)
        {
            int w=fm.stringWidth(cols[i]);
            colModel.getColumn(i).setPreferredWidth(w+5);
        }
        
    }    
    
}
