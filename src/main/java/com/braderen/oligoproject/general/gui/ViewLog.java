package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.app.AppContext;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/* Shows the application's message log (AppContext.itsMessageDoc), with OK or OK/Cancel buttons. */
public class ViewLog extends JDialog
{
    private final JPanel itsTopPanel = new JPanel(new BorderLayout(8, 8));
    private final JLabel itsOptionsLbl = new JLabel();
    private final JButton itsOkBtn = new JButton("OK");
    private final JButton itsCancelBtn = new JButton("Cancel");
    private final JPanel itsBtnPanel = new JPanel();
    private int itsOption = 1;

    public ViewLog(Frame aParent)
    {
        super(aParent, AppContext.APP_TITLE, true);
        JTextPane text = new JTextPane(AppContext.itsMessageDoc);
        text.setEditable(false);
        JScrollPane scroll = new JScrollPane(text);
        scroll.setPreferredSize(new Dimension(480, 240));
        itsTopPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        itsTopPanel.add(scroll, BorderLayout.CENTER);
        itsTopPanel.add(itsOptionsLbl, BorderLayout.SOUTH);
        itsOkBtn.addActionListener(e -> {
            itsOption = 0;
            dispose();
        });
        itsCancelBtn.addActionListener(e -> {
            itsOption = 1;
            dispose();
        });
        getContentPane().add(itsTopPanel, BorderLayout.CENTER);
        // the button panel is the second component, which callers may replace with their own
        itsBtnPanel.add(itsOkBtn);
        getContentPane().add(itsBtnPanel, BorderLayout.SOUTH);
    }

    /** Gives the log window a fixed size, resizable or not. */
    public void pack(int aWidth, int aHeight, boolean aResizable)
    {
        setPreferredSize(new Dimension(aWidth, aHeight));
        setSize(aWidth, aHeight);
        setResizable(aResizable);
    }

    public void addImage(ImageIcon anIcon)
    {
        itsTopPanel.add(new JLabel(anIcon), BorderLayout.WEST);
    }

    public void setOkCancelBtnTxt(String anOk, String aCancel)
    {
        itsOkBtn.setText(anOk);
        itsCancelBtn.setText(aCancel);
    }

    public void setMessageOptions(String aText)
    {
        itsOptionsLbl.setText(aText);
    }

    /**
     * Shows the log; with aWithCancel the user answers with OK (0) or Cancel (1), otherwise there is
     * only OK. Returns the answer.
     */
    public int showLog(boolean aWithCancel)
    {
        if (aWithCancel)
            itsBtnPanel.add(itsCancelBtn);
        getRootPane().setDefaultButton(itsOkBtn);
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true);
        return itsOption;
    }
}
