/*
 * Renders the tag column of the flex-tag table as a JLabel. When the cell value marks a tag name
 * between <I> and </I>, a selected cell shows that name in yellow followed by the row oligo's
 * bases in white on itsSelColor, while an unselected cell shows the value unchanged on white. When
 * AppContext.itsOS equals 2 the dialog's macOSBeadTagProbeRenderer builds the component instead
 * and this label is not used.
 */
package com.braderen.pp.tags.gui;

import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.captureprobe.data.CaptureProbe;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class TagTableCellRenderer implements TableCellRenderer
{
    final AddFlexTagDlg dialog;
    
    TagTableCellRenderer(final AddFlexTagDlg dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        // value must be non-null, since toString is called on it directly here and below.
        final StringBuffer tagNameBuffer = new StringBuffer(value.toString());
        String tagName = "";
        String baseStr = "";
        Object obj = null;
        final Object itsSenseType = this.dialog.itsFlexTableModel.getValueAt(row, 2);
        final String str = itsSenseType.toString();
        final int index = str.indexOf("-M");
        if (index != -1) {
            this.dialog.itsParentFrame.getApp();
            AppContext.getAppPreferences().getSenseMutantProbeRowColor();
        }
        else {
            this.dialog.itsParentFrame.getApp();
            AppContext.getAppPreferences().getSenseWildProbeRowColor();
        }
        if (tagNameBuffer.indexOf("</I>") != -1 && tagNameBuffer.indexOf("<I>") != -1) {
            // Example: "<I>T1</I>ACGT" yields tagName "T1"; the +3 skips the three characters of
            // the opening tag.
            tagName = tagNameBuffer.substring(tagNameBuffer.indexOf("<I>") + 3,tagNameBuffer.indexOf("</I>"));
            obj = this.dialog.itsFlexTableModel.getValueAt(row, TableColumns.tagOligoCol);
            // Any row object that is not an ASPEPrimer or MLPAProbe is cast to CaptureProbe.
            if (obj instanceof ASPEPrimer) {
                baseStr = ((ASPEPrimer)obj).getBases();
            }
            else if (obj instanceof MLPAProbe) {
                baseStr = ((MLPAProbe)obj).getBases();
            }
            else {
                baseStr = ((CaptureProbe)obj).getBases();
            }
            // A tag name of one character or none hides the bases as well.
            if (tagName.length() <= 1) {
                baseStr = "";
            }
        }
        final JLabel comp = new JLabel();
        comp.setOpaque(true);
        comp.setBackground(Color.WHITE);
        // Selection is read from itsTagTable rather than from the isSelected argument.
        if (this.dialog.itsTagTable.isCellSelected(row, column)) {
            comp.setBackground(this.dialog.itsSelColor);
            comp.setText("<HTML><I><FONT Color = YELLOW ><U>" + tagName + "</U></FONT></I><FONT Color = white ><U>" + baseStr + "</U></FONT></HTML>");
        }
        else {
            comp.setText(value.toString());
        }
        if (AppContext.itsOS == 2) {
            return this.dialog.macOSBeadTagProbeRenderer(row, column, value.toString());
        }
        return comp;
    }
}
