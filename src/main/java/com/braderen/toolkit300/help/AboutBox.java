/*
 * Builds a modal dialog with one label per line in a single-column grid, then an OK button that
 * disposes it; the dialog is packed and centred on the parent but not shown, so the caller must
 * call setVisible.
 */
package com.braderen.toolkit300.help;

import com.braderen.oligoproject.app.AppContext;
import com.braderen.toolkit300.activation.Application;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/* About box: product name, version and whether this copy is activated. */
public class AboutBox extends JDialog
{
    public AboutBox(JFrame aParent, String aTitle)
    {
        super(aParent, aTitle, true);
        JPanel info = new JPanel(new GridLayout(0, 1));
        info.setBorder(BorderFactory.createEmptyBorder(12, 16, 12, 16));
        info.add(new JLabel(AppContext.APP_NAME));
        info.add(new JLabel("Version " + AppContext.VERSION));
        Object batch = Application.PROD_INFO_HASHMAP.get("batchNo");
        // The batch line appears only when the product info holds a value under batchNo whose text
        // is not empty.
        if (batch != null && batch.toString().length() > 0)
            info.add(new JLabel("Batch " + batch));
        // A mode of 0 reads as a demo copy; any other value reads as activated.
        info.add(new JLabel(Application.MODE == 0 ? "Unactivated copy (demo)" : "Activated copy"));
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> dispose());
        JPanel btns = new JPanel();
        btns.add(ok);
        getContentPane().add(info, BorderLayout.CENTER);
        getContentPane().add(btns, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(aParent);
    }
}
