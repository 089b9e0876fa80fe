/*
 * Gives subclasses a modal dialog tied to a parent frame. A subclass must call
 * initializeComponents before using the buttons, and must place them itself, because they are
 * created there but added to no panel.
 */
package com.braderen.toolkit300.utility;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;

/* Modal dialog with an OK and a Cancel button; the subclass handles their actions. */
public abstract class AbstractDlg extends JDialog
{
    protected JFrame itsParentFrame;
    protected JButton itsOkBtn;
    protected JButton itsCancelBtn;

    public AbstractDlg(JFrame aParent)
    {
        super(aParent, true);
        itsParentFrame = aParent;
    }

    protected void initializeComponents()
    {
        itsOkBtn = new JButton("OK");
        itsCancelBtn = new JButton("Cancel");
        itsOkBtn.addActionListener(e -> actions(e));
        itsCancelBtn.addActionListener(e -> dispose());
        // Pressing Enter in the dialog triggers OK, which calls actions.
        getRootPane().setDefaultButton(itsOkBtn);
    }

    public abstract void actions(ActionEvent anEvent);

    public void showDlg()
    {
        setLocationRelativeTo(itsParentFrame);
        setVisible(true);
    }
}
