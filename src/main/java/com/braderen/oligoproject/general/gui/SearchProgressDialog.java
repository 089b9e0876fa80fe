package com.braderen.oligoproject.general.gui;

import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JLabel;

/* Progress window of a search; tells when the search found nothing. */
public class SearchProgressDialog extends ProgressDlg
{
    private final JLabel itsNoResultLbl = new JLabel(" ");
    private boolean itsUpdateWhileMux;

    public SearchProgressDialog(Frame aParent, DefaultProgressBarModel aModel)
    {
        super(aParent, aModel, "Search", true);
        getContentPane().add(itsNoResultLbl, BorderLayout.SOUTH);
    }

    public JLabel getNoResultLbl()
    {
        return itsNoResultLbl;
    }

    /** While a multiplex search runs, the message shows the set being worked on as well. */
    public void setUpdateWhileMux(boolean aFlag)
    {
        itsUpdateWhileMux = aFlag;
    }

    public boolean isUpdateWhileMux()
    {
        return itsUpdateWhileMux;
    }

    protected void refresh()
    {
        super.refresh();
        if (itsUpdateWhileMux)
            setTitle("Search - " + itsBar.getValue() + " / " + itsBar.getMaximum());
    }
}
