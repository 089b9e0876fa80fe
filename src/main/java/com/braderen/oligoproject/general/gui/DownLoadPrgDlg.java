package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.general.download.DownloadTask;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/* Progress window shown while a download task runs on its thread; it closes when the task ends. */
public class DownLoadPrgDlg extends JDialog
{
    /** showDownLoadPrgDlg(): the task finished */
    public static final int DONE = 1;
    /** showDownLoadPrgDlg(): the user cancelled the task */
    public static final int CANCELLED = 2;

    private final DownloadTask itsTask;
    private final Timer itsTimer;
    private int itsResult = DONE;

    public DownLoadPrgDlg(Frame aParent, DownloadTask aTask, String aTitle)
    {
        super(aParent, aTitle, true);
        itsTask = aTask;
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        JLabel lbl = new JLabel(aTitle);
        lbl.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> {
            itsResult = CANCELLED;
            itsTask.cancel();
            close();
        });
        JPanel btns = new JPanel();
        btns.add(cancel);
        getContentPane().add(lbl, BorderLayout.NORTH);
        getContentPane().add(bar, BorderLayout.CENTER);
        getContentPane().add(btns, BorderLayout.SOUTH);
        setSize(340, 130);
        setLocationRelativeTo(aParent);
        itsTimer = new Timer(200, e -> {
            if (itsTask.isFinished())
                close();
        });
    }

    private void close()
    {
        itsTimer.stop();
        dispose();
    }

    /** Shows the window until the task (started by the caller) ends; DONE or CANCELLED. */
    public int showDownLoadPrgDlg()
    {
        if (itsTask.isFinished()) return itsResult;
        itsTimer.start();
        setVisible(true);
        return itsResult;
    }
}
