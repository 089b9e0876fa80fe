/*
 * Offers one radio button per export format in a titled column. A click writes the output index,
 * separator and extension into the output info at once, taking all three from the parallel arrays
 * at the same index.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.ExportOutputInfo;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/*
 * Format of an export: tab separated text, comma separated, HTML or Excel (output index 0 to 3).
 * The choice goes into the output info at once.
 */
public class ExpOptionsPanel extends JPanel
{
    public static final String[] FORMATS = {"Text (tab separated)", "CSV (comma separated)", "HTML", "Excel"};
    /**
     * Indexed in parallel with FORMATS and EXTENSIONS. HTML and Excel have no separator.
     */
    public static final String[] SEPARATORS = {"\t", ",", "", ""};
    public static final String[] EXTENSIONS = {"txt", "csv", "htm", "xls"};

    private final ExportOutputInfo itsInfo;

    public ExpOptionsPanel(ExportOutputInfo anInfo, Component aParent)
    {
        this(anInfo, aParent, false);
    }

    /** a multiplex set export has no HTML format */
    public ExpOptionsPanel(ExportOutputInfo anInfo, Component aParent, boolean aMuxSetExport)
    {
        super(new GridLayout(0, 1));
        itsInfo = anInfo;
        setBorder(BorderFactory.createTitledBorder("Format"));
        ButtonGroup group = new ButtonGroup();
        // With no info, the first format is preselected. A preselected button writes nothing into
        // the info until it is clicked.
        int current = anInfo == null ? 0 : anInfo.getOutputIndex();
        for (int i = 0; i < FORMATS.length; i++)
        {
            // Skips HTML but keeps the index, so Excel still writes index 3. An info already at
            // index 2 then has no button selected.
            if (aMuxSetExport && i == 2) continue;
            final int index = i;
            JRadioButton btn = new JRadioButton(FORMATS[i], i == current);
            btn.addActionListener(e -> select(index));
            group.add(btn);
            add(btn);
        }
    }

    private void select(int anIndex)
    {
        // Without an info, a click only moves the radio selection.
        if (itsInfo == null) return;
        itsInfo.setOutputIndex(anIndex);
        itsInfo.setSeparator(SEPARATORS[anIndex]);
        itsInfo.setExtension(EXTENSIONS[anIndex]);
    }
}
