package com.braderen.toolkit300.utility;

import com.braderen.toolkit300.data.DefaultProgressBarModel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/*
 * Modal progress window bound to a task's progress model. The task runs on its own thread;
 * showDlg() blocks until the task is done or the user cancels it.
 */
public class ProgressDlg extends JDialog
{
    protected final DefaultProgressBarModel itsModel;
    protected final JProgressBar itsBar;
    protected final JLabel itsMessageLbl = new JLabel(" ");
    protected final JButton itsCancelBtn = new JButton("Cancel");
    protected boolean itsCanceled;
    private boolean itsForceQuit;
    private final Timer itsTimer;

    public ProgressDlg(Frame aParent, DefaultProgressBarModel aModel, String aTitle, boolean aShowCancel)
    {
        super(aParent, aTitle, true);
        itsModel = aModel;
        itsBar = new JProgressBar(aModel);
        itsBar.setStringPainted(true);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        JPanel panel = new JPanel(new BorderLayout(6, 6));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(itsMessageLbl, BorderLayout.NORTH);
        panel.add(itsBar, BorderLayout.CENTER);
        JPanel btns = new JPanel();
        btns.add(itsCancelBtn);
        itsCancelBtn.setVisible(aShowCancel);
        itsCancelBtn.addActionListener(e -> cancel());
        panel.add(btns, BorderLayout.SOUTH);
        getContentPane().add(panel);
        setSize(380, 140);
        setLocationRelativeTo(aParent);
        itsTimer = new Timer(200, e -> refresh());
    }

    public ProgressDlg(Frame aParent, DefaultProgressBarModel aModel, String aTitle)
    {
        this(aParent, aModel, aTitle, true);
    }

    protected void refresh()
    {
        String msg = itsModel.getMessage();
        itsMessageLbl.setText(msg == null || msg.length() == 0 ? " " : msg);
        if (itsModel.isDone() || itsModel.isIntrupted() || itsForceQuit)
            close();
    }

    protected void cancel()
    {
        itsCanceled = true;
        itsModel.interrupt();
        close();
    }

    protected void close()
    {
        itsTimer.stop();
        dispose();
    }

    /** Shows the window until the task ends; returns at once when it has already ended. */
    public void showDlg()
    {
        if (itsModel.isDone() || itsModel.isIntrupted()) return;
        itsTimer.start();
        setVisible(true);
    }

    public boolean isCanceled()
    {
        return itsCanceled;
    }

    public void disableCancelBtn()
    {
        itsCancelBtn.setEnabled(false);
    }

    public void setFontForMessage(boolean aBold, int aSize)
    {
        itsMessageLbl.setFont(itsMessageLbl.getFont().deriveFont(aBold ? Font.BOLD : Font.PLAIN, (float) aSize));
    }

    /** Closes the window at the next refresh even though the task has not reported done. */
    public void setForceQuite(boolean aFlag)
    {
        itsForceQuit = aFlag;
    }
}
