package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.PJTextField;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/*
 * Modal dialog of the main window with OK, Cancel and Help buttons. A button press reaches
 * actions(); the answer (JOptionPane.OK_OPTION / CANCEL_OPTION) is returned by showDlg().
 */
public class PAbstractDlg extends JDialog implements ActionListener
{
    public TopFrame itsParentFrame;
    protected JButton itsOkBtn;
    protected JButton itsCancelBtn;
    protected JButton itsHelpBtn;
    protected HelpDialog itsHelpDialog;
    protected String itsHelpFile;
    public int itsOption = JOptionPane.CANCEL_OPTION;
    protected ActionListener itsBtnListener = this;

    public PAbstractDlg(TopFrame aParent)
    {
        this(aParent, AppContext.APP_TITLE);
    }

    public PAbstractDlg(TopFrame aParent, String aTitle)
    {
        super(aParent, aTitle, true);
        itsParentFrame = aParent;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /** Makes the OK, Cancel and Help buttons; Escape closes the dialog. */
    protected void initializeComponents()
    {
        itsOkBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_OK"));
        itsCancelBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"));
        itsHelpBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_HELP"));
        // no action commands set: a button's text is its command, so a subclass that relabels OK
        // (Replace, Select, Close) matches its own label
        itsOkBtn.addActionListener(itsBtnListener);
        itsCancelBtn.addActionListener(itsBtnListener);
        itsHelpBtn.addActionListener(itsBtnListener);
        getRootPane().registerKeyboardAction(e -> closeDialog(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    public void actionPerformed(ActionEvent anEvent)
    {
        actions(anEvent);
        // dialogs whose actions leave Cancel out are closed here
        if (anEvent.getSource() == itsCancelBtn)
            closeDialog();
    }

    /** OK accepts, Cancel closes, Help shows the dialog's help file. */
    protected void actions(ActionEvent anEvent)
    {
        Object src = anEvent.getSource();
        if (src == itsOkBtn)
        {
            itsOption = JOptionPane.OK_OPTION;
            dispose();
        }
        else if (src == itsCancelBtn)
            closeDialog();
        else if (src == itsHelpBtn && itsHelpFile != null)
        {
            itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile);
            itsHelpDialog.showHelp();
        }
    }

    /** Component that has the focus when the dialog opens. */
    protected Component getIntiatorComponent()
    {
        return itsOkBtn;
    }

    /** Gives the dialog a fixed size, resizable or not. */
    public void pack(int aWidth, int aHeight, boolean aResizable)
    {
        setPreferredSize(new java.awt.Dimension(aWidth, aHeight));
        setSize(aWidth, aHeight);
        setResizable(aResizable);
    }

    public int showDlg()
    {
        if (getIntiatorComponent() != null && getIntiatorComponent() instanceof JButton)
            getRootPane().setDefaultButton((JButton) getIntiatorComponent());
        setLocationRelativeTo(itsParentFrame);
        setVisible(true);
        return itsOption;
    }

    public void closeDialog()
    {
        itsOption = JOptionPane.CANCEL_OPTION;
        dispose();
    }

    public int getOption()
    {
        return itsOption;
    }

    /** true when the field holds a valid value; otherwise tells the user, selects the text and returns false */
    protected boolean checkValidity(PJTextField aField)
    {
        if (aField.validateText())
            return true;
        JOptionPane.showMessageDialog(this, "'" + aField.getText() + "' is not a valid value.", AppContext.APP_TITLE,
            JOptionPane.ERROR_MESSAGE);
        aField.requestFocus();
        aField.selectAll();
        return false;
    }
}
