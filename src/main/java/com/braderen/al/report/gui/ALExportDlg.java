/*
 * Dialog that collects which sequence, probe and primer columns to export and where to write them,
 * and remembers those choices between runs. Construction reads a serialized parameter map from the
 * data-files folder, or builds defaults, and feeds each entry to its panel; setLayout then places
 * the panels in tabs. On OK, actions checks the output path, setValues copies each panel's choices
 * into an ExportInfo and writes the map back, and the dialog hides so the caller can read
 * getExportInfo. Every switch here handles only export type 1.
 */
package com.braderen.al.report.gui;

import com.braderen.al.app.AlleleIDApp;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.primer.data.PrimerExpParameters;
import com.braderen.common.probe.data.ProbeExpParameters;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.gui.OutputOptPanel;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.PrimerPairExpPanel;
import com.braderen.oligoproject.probe.gui.ProbeExpPanel;
import com.braderen.oligoproject.sequence.gui.SequenceExpPanel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ALExportDlg extends PAbstractDlg
{
  /**
   * The counter gives the four keys the values 0 to 3 in declaration order. The same keys index
   * the saved parameter map and the ExportInfo column lists, so reordering them changes which
   * stored entry each panel reads from an existing file.
   */
  private static int itsBase=0;
  public static final int OUTPUT_PARAM=itsBase++;
  public static final int SEQ_PARAM=itsBase++;
  public static final int PRIMER_PARAM=itsBase++;
  public static final int PROBE_PARAM=itsBase++;

  private ExportInfo itsExportInfo;

    private JButton itsSelectAllBtn;
    private JButton itsClearAllBtn;
    private OutputOptPanel itsOutputOptPanel;
    private SequenceExpPanel itsSeqExpPanel;
    private ADExportOptPanel itsExportOptPanel;
    private ProbeExpPanel itsProbeExpPanel;
    private PrimerPairExpPanel itsPrimerExpPanel;

  /**
   * Chooses which panels createPanels, setLayout, selectAll and readExportParam build or touch;
   * only the value 1 is handled.
   */
  private int itsExpDlgFor;

    private String itsHelpIndex="";

  private final boolean SHOW_INTERNAL_FREE_ENGS=false;
  private final boolean SHOW__ONLY_INTERNAL_FREE_ENGS=true;

  private int itsSelectedPanelIndex=0;
  private javax.swing.JTabbedPane itsPrimerTabPane;

  JTabbedPane itsTabbedPane;
  JPanel itsMainPanel;

  /**
   * initializeComponents must run before setLayout, because the layout adds the panels and buttons
   * created there. Making OK the default button lets Enter trigger the export.
   */
  public ALExportDlg(TopFrame orderFrame,int expDlgFor,String helpIndex)
  {
    super(orderFrame);

    itsParentFrame=orderFrame;
    itsExpDlgFor=expDlgFor;
    itsHelpIndex=helpIndex;

    this.initializeComponents();
    this.setLayout();
    this.pack();
    this.getRootPane().setDefaultButton(itsOkBtn);
    itsOkBtn.grabFocus();
  }
    @Override
    protected void initializeComponents()
    {
        this.createPanels();
        super.initializeComponents();

        // A fresh ExportInfo for each dialog; setValues appends column and header lists to it.
        itsExportInfo=new ExportInfo();

        itsOkBtn.setText(MenuBundle.getValue("EXPORT_DLG_BTN"));
        // The button shows the export label but carries the OK command string, which actions
        // compares against.
        itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));

        itsSelectAllBtn= new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
        itsSelectAllBtn.setMnemonic(KeyEvent.VK_A);
        itsClearAllBtn= new JButton(MenuBundle.getValue("CLEARALL_BTN"));
        itsClearAllBtn.setMnemonic(KeyEvent.VK_C);
        itsSelectAllBtn.addActionListener(itsBtnListener);
        itsClearAllBtn.addActionListener(itsBtnListener);
        // Keeps these buttons from taking the default role, so Enter stays bound to the export
        // button.
        itsSelectAllBtn.setDefaultCapable(false);
        itsClearAllBtn.setDefaultCapable(false);
    }

  private void createPanels()
  {
    itsMainPanel = new JPanel();
    itsTabbedPane = new JTabbedPane();

    HashMap seqDBsInfo=AppContext.itsSeqModule.getDBsInfo(0);

    switch(itsExpDlgFor)
    {
      case 1:
        this.setTitle(MSGBundle.getValue("EXPORT_PROBE_TITLE"));

        // readExportParam returns either the deserialized object or a default map holding all four
        // keys, so the cast and the lookups below use the same keys.
        HashMap params=(HashMap)readExportParam(FileBundle.getValue("PROBE_PRIMER_EXPORT_PARAM"));

        SequenceExportParameters seqExpParameters=new SequenceExportParameters();
        itsOutputOptPanel=new OutputOptPanel((ExportOutputInfo)params.get(new Integer(OUTPUT_PARAM)),
                                              itsParentFrame);
        seqExpParameters=(SequenceExportParameters)params.get(new Integer(SEQ_PARAM));
        itsSeqExpPanel=new SequenceExpPanel(seqExpParameters, seqDBsInfo);

        HashMap primerDBsInfo=AppData.getPrimerModule().getDBsInfo(0);
        itsPrimerExpPanel=new PrimerPairExpPanel(
            (PrimerExpParameters)params.get(new Integer(PRIMER_PARAM)), false, primerDBsInfo);

        HashMap probeDBsInfo=AppData.getProbeModule().getDBsInfo(0);
        itsProbeExpPanel= new ProbeExpPanel(
            (ProbeExpParameters)params.get(new Integer(PROBE_PARAM)), probeDBsInfo);

        break;
    }
  }
  /**
   * Each panel's setValues runs before its getters, so the captured lists reflect the current
   * widgets. Header lists are appended in the order sequence, probe, primer. The map is rebuilt
   * from scratch and overwrites the saved file.
   */
  private void setValues()
  {
    //set the values
    itsOutputOptPanel.setValues();
    itsSeqExpPanel.setValues();
    itsExportInfo.setOutputInfo(itsOutputOptPanel.getExportOutputInfo());

    itsExportInfo.addDBColsList(new Integer(SEQ_PARAM),itsSeqExpPanel.getSequenceDBColsList());
    itsExportInfo.addHeaderList(itsSeqExpPanel.getHeaderList());

    HashMap params=new HashMap();
    params.put(new Integer(OUTPUT_PARAM),itsOutputOptPanel.getExportOutputInfo());
    params.put(new Integer(SEQ_PARAM),itsSeqExpPanel.getSequenceExpParams());

    // Aligned mode is only switched on here, never off. It is checked separately for the probe and
    // primer panels. A null parent frame, as in main, skips both checks.
    if(itsParentFrame != null && itsParentFrame.isAligedSeqSelected())
      itsProbeExpPanel.setIsAligned(true);

    itsProbeExpPanel.setValues();
    itsExportInfo.addDBColsList(new Integer(PROBE_PARAM),itsProbeExpPanel.getProbeDBColsList());
    itsExportInfo.addHeaderList(itsProbeExpPanel.getHeaderList());
    params.put(new Integer(PROBE_PARAM), itsProbeExpPanel.getProbeExpParams());

    if(itsParentFrame != null && itsParentFrame.isAligedSeqSelected())
        itsPrimerExpPanel.setIsAligned(true);

    itsPrimerExpPanel.setValues();
    itsExportInfo.addDBColsList(new Integer(PRIMER_PARAM),itsPrimerExpPanel.getPrimerDBColsList());
    itsExportInfo.addHeaderList(itsPrimerExpPanel.getHeaderList());
    params.put(new Integer(PRIMER_PARAM),itsPrimerExpPanel.getPrimerExpParams());

    // Persisting the map here makes the next dialog open with these choices.
    writeExportParam(params,FileBundle.getValue("PROBE_PRIMER_EXPORT_PARAM"));
  }

  public ExportInfo getExportInfo()
  {
    return(itsExportInfo);
  }
    /**
     * Commands are matched as strings against bundle values, so the button labels and the bundle
     * must agree. If checkPath fails, OK returns early, leaving the dialog open and itsOption
     * unchanged. Help opens the page named by the help index plus ".htm" and only prints any
     * failure.
     */
    protected void actions(ActionEvent e)
    {
        if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
        {
            if(itsOutputOptPanel.checkPath()==false)
                return;

            setValues();
            itsOption=JOptionPane.OK_OPTION;
            this.setVisible(false);
        }
        if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
        {
            try
            {
                itsHelpDialog=new HelpDialog(itsParentFrame, itsHelpIndex+".htm");
                itsHelpDialog.showHelp();
            }
            catch(Exception ee)
            {
                ee.printStackTrace();
            }
        }

        if(e.getActionCommand().equals(MenuBundle.getValue("EDIT_SELECTALL")))
        {
            selectAll(true);
        }
        if(e.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN")))
        {
            selectAll(false);
        }
    }

    /**
     * Tab order matters. The probe panel is tab 0 and the primer panel is tab 1, and selectAll
     * uses index 0 to mean probe. The tabs, the sequence panel and the output options are stacked
     * vertically.
     */
    protected void setLayout()
    {
        //organize the panels
        JPanel mainPanel=new JPanel();
        JPanel primerPanel=new JPanel();
        JPanel probePanel=new JPanel();

        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        primerPanel.setLayout(new BoxLayout(primerPanel, BoxLayout.Y_AXIS));
        probePanel.setLayout(new BoxLayout(probePanel, BoxLayout.Y_AXIS));

        switch(itsExpDlgFor)
        {
            case 1:
              primerPanel.add(itsPrimerExpPanel);
              itsProbeExpPanel.setBorder(BorderFactory.createTitledBorder(
                            BorderFactory.createEtchedBorder(), MenuBundle.getValue("PROBE")));
              probePanel.add(itsProbeExpPanel);
              break;
        }

        JPanel seqPanel=new JPanel(new GridLayout(0,1));
        seqPanel.add(itsSeqExpPanel);

        itsTabbedPane.addTab(MenuBundle.getValue("PROBE"), probePanel);
        itsTabbedPane.addTab(MenuBundle.getValue("PRIMER"), primerPanel);

        mainPanel.add(itsTabbedPane);
        mainPanel.add(seqPanel);
        mainPanel.add(itsOutputOptPanel);

        getContentPane().add(mainPanel);
        getContentPane().add(btnPanel(),BorderLayout.SOUTH);
    }

    /**
     * Acts only on the tab in view. Tab 0 toggles probe columns. Otherwise the primer panel's own
     * selected index picks primer columns (0) or product columns. The sequence panel is toggled in
     * every case.
     */
    private void selectAll(boolean selected)
    {
        switch(itsExpDlgFor)
        {
            case 1:
              if(itsTabbedPane.getSelectedIndex()==0)
                itsProbeExpPanel.selectAll(selected);
              else
                  if(itsPrimerExpPanel.getSelectedIndex()==0)
                    itsPrimerExpPanel.selectAllPrimers(selected);
                  else
                    itsPrimerExpPanel.selectAllProduct(selected);
              break;
        }
        itsSeqExpPanel.selectAll(selected);
    }
    /**
     * read the user defined export parameters
     */
    private Object readExportParam(String fileName)
    {
        Object exportParams=null;
        FileInputStream fis=null;
        try
        {
            // The file is read from user.dir/DATA_FILES_FOLDER/fileName, the same path
            // writeExportParam uses.
            fis=new FileInputStream(
                System.getProperty("user.dir")+System.getProperty("file.separator")+
                FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") +
                fileName);
            ObjectInputStream ois = new ObjectInputStream(fis);
            exportParams=ois.readObject();
            // Closing the object stream also closes fis; the second close in finally has no
            // further effect.
            ois.close();
        }
        catch(Exception ee)
        {
            //do nothing, object was not found, run with default setting
        }
        finally
        {
            if(fis!=null)
              try { fis.close(); } catch(IOException ce) { }
        }
        // Reached when the file is missing or unreadable, when its class cannot be loaded, or when
        // it holds a null. Any such exception was swallowed above.
        if(exportParams==null) //did not read file correctly
        {
            exportParams=new HashMap();
            ((HashMap)exportParams).put(new Integer(SEQ_PARAM), new SequenceExportParameters());

            // The defaults are output index 0, an "excel" separator, the bundle's extension and a
            // file in the output folder under user.dir.
            int outputIndex=0;
            String separator="excel";
            String outputExtension=FileBundle.getValue("OUTPUT_EXTENSION");

            String outputPath= System.getProperty("user.dir")+System.getProperty("file.separator")+
                FileBundle.getValue("OUT_FILES_FOLDER")+System.getProperty("file.separator")+
                FileBundle.getValue("DEFAULT_OUTPUT_FILE");

            File f=new File(System.getProperty("user.dir")+System.getProperty("file.separator")+
                FileBundle.getValue("OUT_FILES_FOLDER"));

            // mkdir creates only the final directory level.
            if(!f.exists())
              f.mkdir();

            ((HashMap)exportParams).put(new Integer(OUTPUT_PARAM),
              new ExportOutputInfo(outputIndex,separator,outputExtension,outputPath));

            switch(itsExpDlgFor)
            {
              case 1:
                ((HashMap)exportParams).put(new Integer(PROBE_PARAM), new ProbeExpParameters());
                ((HashMap)exportParams).put(new Integer(PRIMER_PARAM), new PrimerExpParameters());
                break;
            }
        }
        return(exportParams);
    }
    /**
     * Creates the data folder if it is missing, then serializes the whole map. Every value must be
     * serializable; a failure is an IOException, which is printed and otherwise ignored, so the
     * export still proceeds.
     */
    private void writeExportParam(Object expParams, String fileName)
    {
        File f=new File(System.getProperty("user.dir")+System.getProperty("file.separator")+
            FileBundle.getValue("DATA_FILES_FOLDER"));
        if(!f.exists())
          f.mkdir();
        FileOutputStream fos=null;
        try
        {
            fos=new FileOutputStream(
                System.getProperty("user.dir") + System.getProperty("file.separator") +
                FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") +
                fileName);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(expParams);
            oos.close();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(fos!=null)
              try { fos.close(); } catch(IOException ce) { }
        }
    }

    /**
     * Select-all and clear-all sit on the left; OK, Cancel and Help sit on the right.
     */
    private JPanel btnPanel()
    {
        JPanel clearPanel=new JPanel();
        clearPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        clearPanel.add(itsSelectAllBtn);
        clearPanel.add(itsClearAllBtn);

        JPanel ok_btnPanel=new JPanel();
        ok_btnPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        ok_btnPanel.add(itsOkBtn);
        ok_btnPanel.add(itsCancelBtn);
        ok_btnPanel.add(itsHelpBtn);

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(clearPanel, BorderLayout.WEST);
        panel.add(Box.createHorizontalGlue());
        panel.add(ok_btnPanel, BorderLayout.EAST);

        return(panel);

    }

  /**
   * Standalone launch: loads table definitions first, then opens a type 1 dialog with no parent
   * frame and an empty help index.
   */
  public static void main(String[] args)
  {
    AlleleIDApp.readTableDefs();
    ALExportDlg dtgFrame=new ALExportDlg(null, 1,"");

    dtgFrame.showDlg();
  }
}
