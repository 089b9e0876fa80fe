/*
 * Holds two titled inputs and renders them as text, each title on its own line above its input,
 * with a blank line between the pair.
 */
package com.braderen.oligoproject.sequence.gui;

/** Two secondary-structure inputs shown one under the other in the structure dialog, each under its title. */
public final class TwoStructureInput
{
	private final String itsTitle1;
	private final Object itsInput1;
	private final String itsTitle2;
	private final Object itsInput2;

	public TwoStructureInput(String title1, Object input1, String title2, Object input2)
	{
		itsTitle1 = title1;
		itsInput1 = input1;
		itsTitle2 = title2;
		itsInput2 = input2;
	}

	public Object getFirst() { return itsInput1; }
	public Object getSecond() { return itsInput2; }

	public String toString()
	{
		return itsTitle1 + "\n" + text(itsInput1) + "\n\n" + itsTitle2 + "\n" + text(itsInput2);
	}

	private static String text(Object input)
	{
		// A SecStructInput is drawn by ViewSecStructDlg.draw; any other input becomes
		// String.valueOf text, so a null input prints as "null".
		return input instanceof com.braderen.common.oligo.data.SecStructInput s ? com.braderen.oligoproject.general.gui.ViewSecStructDlg.draw(s) : String.valueOf(input);
	}
}
