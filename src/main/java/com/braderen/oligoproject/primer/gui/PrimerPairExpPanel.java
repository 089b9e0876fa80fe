/*
 * Splits an export's column map between a Primers tab and a Product tab, then ties each known
 * column name to a getter and setter of the export parameters, so its tick is loaded from them and
 * stored back into them. Every binding is offered to both tabs. The column and header lists put
 * primer columns before product columns.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.primer.data.PrimerExpParameters;
import com.braderen.oligoproject.sequence.gui.ColumnChoicePanel;
import java.util.HashMap;
import java.util.List;
import javax.swing.JTabbedPane;

/**
 * The primer columns of an export in two tabs: the primers themselves and the PCR product (its quality, rating, length,
 * Tm, Ta, amplicon and the pair's cross dimers), each ticked as saved with the export options and storing its tick there.
 */
public class PrimerPairExpPanel extends JTabbedPane
{
	private final PrimerExpParameters itsParams;
	private final ColumnChoicePanel itsPrimers;
	private final ColumnChoicePanel itsProduct;
	private boolean itsAligned;

	public PrimerPairExpPanel(PrimerExpParameters params, boolean multiplex, HashMap columns)
	{
		itsParams = params;
		// A key goes to Product when its upper-cased name, after an optional table prefix, is
		// STATUS or PAIRRATING, starts with PROD or CROSSDIMER, or contains AMPLICON. For example,
		// EXPPRIMER.PRODTM goes to Product and SENSETM goes to Primers. A null map leaves both
		// tabs empty.
		HashMap primer = new HashMap(), product = new HashMap();
		if (columns != null)
			for (Object k : columns.keySet())
				(String.valueOf(k).toUpperCase().matches("(.*\\.)?(STATUS|PAIRRATING|PROD.*|.*AMPLICON.*|CROSSDIMER.*)") ? product : primer)
						.put(k, columns.get(k));
		itsPrimers = new ColumnChoicePanel(multiplex ? "Set Primers" : "Primers", primer);
		itsProduct = new ColumnChoicePanel("Product", product);
		addTab("Primers", itsPrimers);
		addTab("Product", itsProduct);
		// Sense and antisense columns share each option, so one setting ticks or stores both. The
		// GC percent columns are the exception in naming: SENSEGCPER but ANTISENSEGCPER rather
		// than ANTIGCPER.
		for (String s : new String[] {"SENSE", "ANTI"})
		{
			bind(s + "RATING", params::isRating, params::setIsRating);
			bind(s + "POS", params::isPosition, params::setIsPosition);
			bind(s + "LENGTH", params::isLength, params::setIsLength);
			bind(s + "TM", params::isTM, params::setIsTM);
			bind(s.equals("SENSE") ? "SENSEGCPER" : "ANTISENSEGCPER", params::isGCPer, params::setIsGCPer);
			bind(s + "GCCLAMP", params::isGCClamp, params::setIsGCClamp);
			bind(s + "RUNLENGTH", params::isRunLength, params::setIsRunLength);
			bind(s + "3ENDDG", params::is3EndMaxDg, params::setIs3EndMaxDg);
			bind(s + "HPDGINTR", params::isInternalHairpinDg, params::setIsInternalHairpinDg);
			bind(s + "HPBONDINTR", params::isInternalHairpinBonds, params::setIsInternalHairpinBonds);
			bind(s + "HPDG3END", params::is3EndHairpinDg, params::setIs3EndHairpinDg);
			bind(s + "HPBOND3END", params::is3EndHairpinBonds, params::setIs3EndHairpinBonds);
			bind(s + "DIMERDGINTR", params::isInternalSelfDimerDg, params::setIsInternalSelfDimerDg);
			bind(s + "DIMERBONDINTR", params::isInternalSelfDimerBonds, params::setIsInternalSelfDimerBonds);
			bind(s + "DIMERDG3END", params::is3EndSelfDimerDg, params::setIs3EndSelfDimerDg);
			bind(s + "DIMERBOND3END", params::is3EndSelfDimerBonds, params::setIs3EndSelfDimerBonds);
		}
		bind("STATUS", params::isProdQuality, params::setIsProdQuality);
		bind("CROSSDIMERDGINTR", params::isInternalCrossDimerDg, params::setIsInternalCrossDimerDg);
		bind("CROSSDIMERBONDSINTR", params::isInternalCrossDimerBonds, params::setIsInternalCrossDimerBonds);
		bind("CROSSDIMERDG3END", params::is3EndCrossDimerDg, params::setIs3EndCrossDimerDg);
		bind("CROSSDIMERBONDS3END", params::is3EndCrossDimerBonds, params::setIs3EndCrossDimerBonds);
		bind("PAIRRATING", params::isProdRating, params::setIsProdRating);
		bind("PRODLENGTH", params::isProdLength, params::setIsProdLength);
		bind("PRODTM", params::isProdTm, params::setIsProdTm);
		bind("PRODTAOPT", params::isProdTaOpt, params::setIsProdTaOpt);
		bind("AMPLICON", params::isAmplicon, params::setIsAmplicon);
		// This runs after every bind call, so the saved unticked columns reach tabs that already
		// hold their bindings.
		itsPrimers.keepTicks(params.getUntickedColumns());
		itsProduct.keepTicks(params.getUntickedColumns());
	}

	/** Binds the column, on whichever tab has it, to its saved export option. */
	private void bind(String column, java.util.function.BooleanSupplier option, java.util.function.Consumer<Boolean> store)
	{
		// Both tabs get the call because the regex split above decides which tab actually holds
		// the column.
		itsPrimers.bind(column, option, store);
		itsProduct.bind(column, option, store);
	}

	public void selectAllPrimers(boolean selected) { itsPrimers.selectAll(selected); }
	public void selectAllProduct(boolean selected) { itsProduct.selectAll(selected); }
	public void setIsAligned(boolean aligned) { itsAligned = aligned; }

	public void setValues()
	{
		itsPrimers.setValues();
		itsProduct.setValues();
	}

	/**
	 * The product columns are appended to the list the Primers tab returns. getHeaderList builds
	 * its list in the same order, so each header lines up with its database column.
	 */
	public List getPrimerDBColsList()
	{
		List all = itsPrimers.getDBColsList();
		all.addAll(itsProduct.getDBColsList());
		return all;
	}

	public List getHeaderList()
	{
		List all = itsPrimers.getHeaderList();
		all.addAll(itsProduct.getHeaderList());
		return all;
	}

	public PrimerExpParameters getPrimerExpParams() { return itsParams; }
}
