package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/* Indeterminate progress window shown while a download thread runs; it closes when the thread ends. */
public class DownLoadPrgDlg extends JDialog
{
    private final Thread itsThread;
    private final Timer itsTimer;

    public DownLoadPrgDlg(Frame aParent, Thread aThread, String aTitle)
    {
        super(aParent, aTitle, true);
        itsThread = aThread;
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        JLabel lbl = new JLabel(aTitle);
        lbl.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        getContentPane().add(lbl, BorderLayout.NORTH);
        getContentPane().add(bar, BorderLayout.CENTER);
        setSize(340, 100);
        setLocationRelativeTo(aParent);
        itsTimer = new Timer(200, e -> {
            if (!itsThread.isAlive())
                close();
        });
    }

    private void close()
    {
        itsTimer.stop();
        dispose();
    }

    /** Starts the thread when it has not been started, and shows the window until it ends. */
    public void showDownLoadPrgDlg()
    {
        if (itsThread.getState() == Thread.State.NEW)
            itsThread.start();
        if (!itsThread.isAlive()) return;
        itsTimer.start();
        setVisible(true);
    }
}
