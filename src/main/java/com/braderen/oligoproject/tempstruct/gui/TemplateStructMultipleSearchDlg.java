package com.braderen.oligoproject.tempstruct.gui;

import com.braderen.common.tempstruct.data.TemplateStructParameter;
import com.braderen.oligoproject.sequence.gui.SearchParamDlg;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JCheckBox;

/** Parameters of the template secondary structure search of the selected sequences, one parameter set per sequence. */
public class TemplateStructMultipleSearchDlg extends SearchParamDlg
{
	private final List itsParamList = new ArrayList();
	private final JCheckBox itsBatch = addCheck("Run as a batch job", false);

	public TemplateStructMultipleSearchDlg(Component owner, List seqs, String help)
	{
		super(owner, "Template Structures", help, new TemplateStructParameter());
		onApply(() -> {
			// a range whose start is past its end keeps the range it had, as an entry that is no number keeps its value
			TemplateStructParameter p = getSecStructParam(), old = new TemplateStructParameter();
			if (p.getRangeTo() > 0 && p.getRangeFrom() > p.getRangeTo())
			{
				p.setRangeFrom(old.getRangeFrom());
				p.setRangeTo(old.getRangeTo());
			}
			itsParamList.clear();
			for (int i = 0; i < (seqs == null ? 0 : seqs.size()); i++)
				itsParamList.add(itsParams);
		});
	}

	public TemplateStructParameter getSecStructParam() { return (TemplateStructParameter) itsParams; }
	public List getSecStructParamList() { return itsParamList; }
	public boolean isBatchJobSearch() { return itsBatch.isSelected(); }
}
