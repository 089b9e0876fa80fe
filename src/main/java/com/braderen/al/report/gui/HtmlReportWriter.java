/*
 * Builds an HTML assay report for the sequence selected in the main frame and writes it to the
 * report's path. The constructor captures the selection, the report flags and the stored primer
 * pair. writeReport then opens the output, writes the inherited header, calls writeSections and
 * writes the footer. writeSections first calls loadProbes to fill the probe fields, then writes
 * the amplicon view, where wrapSequence and cell lay primer and probe sequences on a 124-column
 * line tracked by linePosition. After that come optional condition, parameter and property tables,
 * chosen by app mode and by the search status in the selected table row; table markup comes from
 * helpers in HtmlReportBase, and many cells hold fixed literal strings.
 */
package com.braderen.al.report.gui;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.report.data.Report;
import com.braderen.oligoproject.report.html.HtmlReportBase;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.List;

import javax.swing.JTable;

/**
 * This class creates an html file with assay information (amplicon sequence,
 * primer and probe locations, search parameters and probe properties).
 */

public class HtmlReportWriter extends HtmlReportBase {

	/**
	 * Captures the include flags from the report, the app mode, and the sequence id of the first
	 * selected SeqInfo in the frame. Every later lookup of primers, probes and conditions is keyed
	 * by that id, so the selection must not change its meaning between construction and
	 * writeReport.
	 */
	public HtmlReportWriter(TopFrame frame, Report currentReport) {
		super(frame, currentReport);
		this.includeReactionConditions = report.isRConditions();
		this.includeSearchParams = report.isSearchParams();
		this.appMode = topFrame.getApp().getAppMode();

		// senseColor draws the sense primer and every probe segment; antiSenseColor draws only the
		// antisense primer. Both strings are placed unquoted into font color attributes by cell.
		senseColor = "blue";
		antiSenseColor = "Red";

		this.selectedSeqId = ((SeqInfo) frame.getSelectedSeqInfo().get(0))
				.getSeqId();
		// Parameter objects are freshly constructed, so the search parameter tables show whatever
		// values these constructors set.
		this.primerParameters = new PrimerParameters();
		// The pair may be null when none is stored for the id. primerSequenceHtml checks for that,
		// but primerPropertiesHtml reads the pair directly.
		this.primerPair = AppData.primerPairs().findPrimerPair(selectedSeqId);
		// Conditions are looked up with the sequence id and a second argument of 1. If nothing is
		// found, a new ReactionConditions built for the current app mode takes its place, so the
		// field is non-null after construction.
		this.reactionConditions = (ReactionConditions) AppData.reactionConditions()
				.findConditions(selectedSeqId, 1);
		if (reactionConditions == null) {
			this.reactionConditions = new ReactionConditions(topFrame.getApp()
					.getAppMode());
		}
		this.beaconParameters = new BeaconParameters();
	}

	/**
	 * Writes the report in one pass: header, then sections, then footer. Any Exception, including
	 * a checked one passed on by rethrow from writeSections, is printed and not rethrown. The
	 * caller therefore gets no signal of failure, and the file may be left partly written.
	 */
	public void writeReport() {
		OutputStream output = null;
		try {
			output = new FileOutputStream(report.getReportPath());
			// The writer is kept in a field because writeSections writes through it, so
			// writeSections only works after this assignment. OutputStreamWriter with no charset
			// argument uses the platform default encoding.
			writer = new OutputStreamWriter(output);

			writer.write(htmlHeader());
			writeSections();
			writer.write(htmlFooter());

			writer.flush();
			// Closing the writer also closes output. The finally block closes output again, which
			// is what releases the file when an exception skipped this line.
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// output stays null if the FileOutputStream constructor threw, for example on a
			// missing directory, so there is nothing to close then.
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Order matters: loadProbes must run before ampliconDetails, because the amplicon view reads
	 * the probe fields that loadProbes sets. Each section is built into text, written, and text is
	 * reset to "" so that no section is written twice.
	 */
	public void writeSections() {
		loadProbes();
		String text = "";
		text += ampliconDetails();
		try {
			writer.write(text);
			text = "";
			// The conditions section depends only on the report flag, not on any search status.
			if (includeReactionConditions) {
				text += reactionConditionsHtml();
				writer.write(text);
				text = "";
			}

			// Status strings come from the currently selected row of the search status table. A
			// section is skipped when its status equals SEARCH_STATUS_TEXTS[0] or
			// SEARCH_STATUS_TEXTS[3]. Because equals is called on the cell value, a null cell
			// throws, and the throw ends up in writeReport's catch.
			JTable table = topFrame.getSearchStatusTable();
			String primerStatus = (String) table.getModel().getValueAt(
					table.getSelectedRow(), TableColumns.PRIMER_STATUS);
			if (!primerStatus.equals(GeneralConstants.SEARCH_STATUS_TEXTS[0])
					&& !primerStatus.equals(GeneralConstants.SEARCH_STATUS_TEXTS[3])) {
				// With search parameters included, the parameter table is written before the
				// property table in the same write; otherwise only the property table appears.
				if (includeSearchParams) {
					text += primerSearchParamsHtml();
					text += primerPropertiesHtml();
					writer.write(text);
					text = "";
				} else {
					text += primerPropertiesHtml();
					writer.write(text);
					text = "";
				}
			}

			// Mode 1 adds the TaqMan tables and mode 0 the beacon tables. In any other mode only
			// the amplicon, conditions and primer sections are written.
			if (appMode == 1) {
				String taqManStatus = (String) table.getModel().getValueAt(
						table.getSelectedRow(), TableColumns.TAQMAN_STATUS);

				if (!taqManStatus.equals(GeneralConstants.SEARCH_STATUS_TEXTS[0])
						&& !taqManStatus.equals(GeneralConstants.SEARCH_STATUS_TEXTS[3])) {
					if (includeSearchParams) {
						text += taqManSearchParamsHtml();
						text += taqManPropertiesHtml();
						writer.write(text);
						text = "";
					} else {
						text += taqManPropertiesHtml();
						writer.write(text);
						text = "";
					}

				}
			}
			if (appMode == 0) {
				String beaconStatus = (String) table.getModel().getValueAt(
						table.getSelectedRow(), TableColumns.BEACON_STATUS);

				if (!beaconStatus.equals(GeneralConstants.SEARCH_STATUS_TEXTS[0])
						&& !beaconStatus.equals(GeneralConstants.SEARCH_STATUS_TEXTS[3])) {
					if (includeSearchParams) {
						text += beaconSearchParamsHtml();
						text += beaconPropertiesHtml();
						writer.write(text);
						text = "";
					} else {
						text += beaconPropertiesHtml();
						writer.write(text);
						text = "";
					}
				}
			}
		} catch (Throwable t) {
			// rethrow passes on any Throwable, checked or not, without wrapping it. The throw
			// keyword here only satisfies the compiler, because rethrow itself throws and never
			// returns.
			throw rethrow(t);
		}
	}

	/**
	 * Fills the probe fields for the current mode from AppData. Fields are only assigned here,
	 * never cleared, so a field set by an earlier call keeps its value if a later call leaves it
	 * alone.
	 */
	public void loadProbes() {
		List probeList = null;
		String text = "";
		JTable table = topFrame.getSearchStatusTable();

		// In mode 1 no TaqMan field is set when the sequence has no TaqMan. With more than two,
		// only the first two are kept.
		switch (appMode) {
		case 1: {
			probeList = AppData.taqMans().findTaqMans(selectedSeqId);
			if (probeList.size() > 1) {
				firstTaqMan = (TaqMan) probeList.get(0);
				secondTaqMan = (TaqMan) probeList.get(1);
			} else if (probeList.size() == 1) {
				singleTaqMan = (TaqMan) probeList.get(0);
			}
			break;
		}

		// In mode 0, beacons are loaded only when the beacon status is neither
		// SEARCH_STATUS_TEXTS[0] nor [3], the same test writeSections uses before writing beacon
		// tables. Otherwise all three beacon fields keep their earlier values, which are null on
		// the first call.
		case 0: {
			String beaconStatus = (String) table.getModel().getValueAt(
					table.getSelectedRow(), TableColumns.BEACON_STATUS);

			if (!beaconStatus.equals(GeneralConstants.SEARCH_STATUS_TEXTS[0])
					&& !beaconStatus.equals(GeneralConstants.SEARCH_STATUS_TEXTS[3])) {
				probeList = AppData.beacons().findBeacons(selectedSeqId);
				// With more than one beacon, hasDualBeacons is set and the first two are kept;
				// otherwise the first list element goes to singleBeacon.
				if (probeList.size() > 1) {
					this.hasDualBeacons = true;
					firstBeacon = (Beacon) probeList.get(0);
					secondBeacon = (Beacon) probeList.get(1);
				} else {
					singleBeacon = (Beacon) probeList.get(0);
				}
			}
			break;
		}

		default: {
			break;
		}

		}
	}

	/**
	 * Builds the TaqMan search parameter section from fixed literal strings: a grey title table,
	 * then five rows of label, from, separator and to. The Taqman Target Tm row shows the
	 * productLengthTemp values 22 and 55, and Amplicon Length shows the probePositionTemp values
	 * 22 and 92. The rows follow their position in the concatenation, not the variable names.
	 */
	private String taqManSearchParamsHtml() {
		String primerLengthFrom = "35";
		String primerLengthTo = "55";
		String taqManTmTempFrom = "33";
		String taqManTmTempTo = "35";
		String productLengthTempFrom = "22";
		String productLengthTempTo = "55";
		String probePositionTempFrom = "22";
		String probePositionTempTo = "92";
		String sequenceLengthFrom = "1";
		String sequenceLengthTo = "394";
		String resultHtml = tableStart(2, 1, 0, 30) + "<TR>"
				+ tableCell("Taqman Search Parameters", "#C0C0C0", true, 50, 1, 0)
				+ "</TR>" + tableEnd();

		resultHtml += tableStart(2, 1, 0, 50)
				+ "<TR>"
				+ tableCell("Length Range From", "#E5E5E5", true, 100, 1, 1)
				+ tableCell(primerLengthFrom, "#FFFFFF", false, 100, 1, 1)
				+ tableCell("To", "#FFFFFF", true, 100, 1, 1)
				+ tableCell(primerLengthTo, "#FFFFFF", false, 100, 1, 1) + "</TR>"
				+ "<TR>"
				+ tableCell("Primer Target Tm", "#E5E5E5", true, 100, 1, 1)
				+ tableCell(taqManTmTempFrom, "#FFFFFF", false, 100, 1, 1)
				+ tableCell("+/-", "#FFFFFF", true, 100, 1, 1)
				+ tableCell(taqManTmTempTo, "#FFFFFF", false, 100, 1, 1) + "</TR>"
				+ "<TR>"
				+ tableCell("Taqman Target Tm", "#E5E5E5", true, 100, 1, 1)
				+ tableCell(productLengthTempFrom, "#FFFFFF", false, 100, 1, 1)
				+ tableCell("To", "#FFFFFF", true, 100, 1, 1)
				+ tableCell(productLengthTempTo, "#FFFFFF", false, 100, 1, 1) + "</TR>"
				+ "<TR>"
				+ tableCell("Amplicon Length", "#E5E5E5", true, 100, 1, 1)
				+ tableCell(probePositionTempFrom, "#FFFFFF", false, 100, 1, 1)
				+ tableCell("To", "#FFFFFF", true, 100, 1, 1)
				+ tableCell(probePositionTempTo, "#FFFFFF", false, 100, 1, 1) + "</TR>"
				+ "<TR>"
				+ tableCell("Sequence Length Range", "#E5E5E5", true, 100, 1, 1)
				+ tableCell(sequenceLengthFrom, "#FFFFFF", false, 100, 1, 1)
				+ tableCell("To", "#FFFFFF", true, 100, 1, 1)
				+ tableCell(sequenceLengthTo, "#FFFFFF", false, 100, 1, 1) + "</TR>"
				+ tableEnd();

		return resultHtml;
	}

	/**
	 * Returns quant copies of &nbsp;, one per column of indent. A zero or negative quant skips the
	 * loop and returns "".
	 */
	public String spaces(int quant) {
		String spaces = "";
		for (int i = 0; i < quant; i++)
			spaces += "&nbsp;";
		return spaces;
	}

	/**
	 * Returns quant underscores, used as filler columns. A zero or negative quant returns "", so a
	 * negative filler width from ampliconDetailView prints nothing.
	 */
	public String underscores(int quant) {
		String underscores = "";
		for (int i = 0; i < quant; i++)
			underscores += "_";
		return underscores;
	}

	/**
	 * Eight underscores, the same width as CELL_PADDING.
	 */
	public String separatorLine() {
		return "________";
	}

	/**
	 * Places the sense primer and then the antisense primer on the amplicon line through
	 * wrapSequence. Each end position is start plus length; a start of 15 and a length of 20 give
	 * an end of 35. The call order sets the order on the line, because each wrapSequence call
	 * advances linePosition. With no primer pair this returns "" and leaves linePosition
	 * unchanged.
	 */
	private String primerSequenceHtml() {
		String resultHtml = "";
		String senseSeq = "";
		String antiSenseSeq = "";
		int posStart = 0;
		int posEnd = 0;

		if (primerPair != null) {
			posEnd = (primerPair.getSensePrimer().getstartPos() + primerPair
					.getSensePrimer().getLength());
			senseSeq = primerPair.getSensePrimer().getBases();
			resultHtml += wrapSequence(primerPair.getSensePrimer().getBases(),
					primerPair.getSensePrimer().getstartPos(), posEnd,
					senseColor);
			resultHtml += wrapSequence(primerPair.getAntiSensePrimer()
					.getBases(), primerPair.getAntiSensePrimer().getstartPos(),
					(primerPair.getAntiSensePrimer().getstartPos() + primerPair
							.getAntiSensePrimer().getLength()), antiSenseColor);
		}
		return resultHtml;
	}

	/**
	 * Adds each TaqMan that is set, in the order single, first, second, all in senseColor. Since
	 * loadProbes sets either singleTaqMan or the pair, normally one or two segments appear.
	 */
	private String taqManSequenceHtml() {
		String resultHtml = "";
		String probeSequence = "";
		int posStart = 0;
		int posEnd = 0;

		if (singleTaqMan != null) {
			posEnd = (singleTaqMan.getstartPos() + singleTaqMan.getLength());
			probeSequence = singleTaqMan.getBases();
			resultHtml += wrapSequence(singleTaqMan.getBases(),
					singleTaqMan.getstartPos(), posEnd, senseColor);
		}
		if (firstTaqMan != null) {
			posEnd = (firstTaqMan.getstartPos() + firstTaqMan.getLength());
			probeSequence = firstTaqMan.getBases();
			resultHtml += wrapSequence(firstTaqMan.getBases(),
					firstTaqMan.getstartPos(), posEnd, senseColor);
		}
		if (secondTaqMan != null) {
			posEnd = (secondTaqMan.getstartPos() + secondTaqMan.getLength());
			probeSequence = secondTaqMan.getBases();
			resultHtml += wrapSequence(secondTaqMan.getBases(),
					secondTaqMan.getstartPos(), posEnd, senseColor);
		}
		return resultHtml;
	}

	/**
	 * Works like taqManSequenceHtml, except that first and second beacons draw getBeaconSeq while
	 * the single beacon draws getBases. The end position always comes from getLength.
	 */
	private String beaconSequenceHtml() {
		String resultHtml = "";
		String beaconSequence = "";
		int posStart = 0;
		int posEnd = 0;
		if (singleBeacon != null) {
			posEnd = (singleBeacon.getstartPos() + singleBeacon.getLength());
			beaconSequence = singleBeacon.getBases();
			resultHtml += wrapSequence(singleBeacon.getBases(),
					singleBeacon.getstartPos(), posEnd, senseColor);
		}
		if (firstBeacon != null) {
			posEnd = (firstBeacon.getstartPos() + firstBeacon.getLength());
			beaconSequence = firstBeacon.getBeaconSeq();
			resultHtml += wrapSequence(firstBeacon.getBeaconSeq(),
					firstBeacon.getstartPos(), posEnd, senseColor);
		}
		if (secondBeacon != null) {
			posEnd = (secondBeacon.getstartPos() + secondBeacon.getLength());
			beaconSequence = secondBeacon.getBeaconSeq();
			resultHtml += wrapSequence(secondBeacon.getBeaconSeq(),
					secondBeacon.getstartPos(), posEnd, senseColor);
		}
		return resultHtml;
	}

	/**
	 * Returns "" for modes without probes, so the amplicon line holds primers only and
	 * linePosition is not advanced.
	 */
	private String emptySequenceHtml() {
		String resultHtml = "";
		String beaconSequence = "";
		int posStart = 0;
		int posEnd = 0;
		return resultHtml;
	}

	/**
	 * Wraps the laid-out sequence in a titled table. remainingWidth is recomputed as wrapPosition
	 * minus the current column, and a trailing filler of remainingWidth - ROW_INDENT underscores
	 * ends the line. Example: with no wrap, wrapPosition is 0, so a linePosition of 36 gives
	 * remainingWidth -36 and underscores prints nothing. The leading spaces(INDENT_UNIT) matches
	 * the starting linePosition of 4.
	 */
	private String ampliconDetailView(String Caption, String SequenceAndProbes) {
		remainingWidth = (wrapPosition - (linePosition % LINE_LENGTH));

		String resultHtml = "" + spaces(INDENT_UNIT) + SequenceAndProbes
				+ cell(0, remainingWidth - ROW_INDENT, 0, 0, "", "blue");
		String tableHtml = "<br>" + tableStart(2, 1, 0, 30) + "<TR>"
				+ tableCell("Amplicon Detail View ", "#C0C0C0", true, 50, 1, 0)
				+ "</TR>" + tableEnd();
		tableHtml += tableStart(2, 1, 0, 100) + "<TR>"
				+ tableCell(resultHtml, "#E5E5E5", true, 100, 1, 1) + "</TR>"
				+ tableEnd();

		return tableHtml;
	}

	/**
	 * Primer segments are placed before probe segments so that both share one running
	 * linePosition. This method must only run after loadProbes.
	 */
	private String ampliconDetails() {
		String primerSequence = primerSequenceHtml();
		String probeSequence = "";

		switch (appMode) {
		case 0:
			probeSequence = primerSequence + beaconSequenceHtml();
			break;
		case 1:
			probeSequence = primerSequence + taqManSequenceHtml();
			break;
		default:
			probeSequence = primerSequence + emptySequenceHtml();
			break;
		}
		return ampliconDetailView("Amplicon Details", probeSequence);

	}

	/**
	 * Places a sequence on the fixed-width amplicon line with its start and
	 * end positions as subscripts, breaking into a new paragraph when the
	 * segment would run past LINE_LENGTH.
	 */
	public String wrapSequence(String primSeq, int startPos, int endPos,
			String seqColor) {
		String resultHtml = "";

		int caption_width = 0;
		int region_width = 0;
		int column_to_end = 0;

		// Both branches set caption_width to CELL_PADDING and region_width to the sequence length,
		// so the width accounting does not depend on which side of LINE_LENGTH linePosition lies.
		if (this.linePosition < LINE_LENGTH) {
			caption_width = CELL_PADDING;
			region_width = primSeq.length();
		} else {
			caption_width = CELL_PADDING;
			region_width = primSeq.length();
		}

		// linePosition keeps growing across wraps, so the modulo gives the column within the
		// current line, and column_to_end is what is left of it. Example: linePosition 110 gives
		// column 110 with 14 columns left.
		int current_column = this.linePosition % LINE_LENGTH;
		column_to_end = LINE_LENGTH - current_column;
		int indentAmount = ROW_INDENT;

		// A segment fits when its bases, the current column, the 8 filler columns and the digits
		// of both subscripts stay within 124. Example: 20 bases at column 4 with positions 15 and
		// 35 need 20+4+8+2+2 = 36, so the segment is written in place through the else branch.
		if ((region_width + current_column + CELL_PADDING + digitCount(startPos) + digitCount(endPos)) > LINE_LENGTH) {
			// wrapPosition records where the wrap happened, for use by ampliconDetailView.
			wrapPosition = linePosition;
			indentAmount = INDENT_UNIT;

			// When no more than the 8 filler columns remain, the filler runs to the end of the
			// line and the rest continues in a new paragraph. Example: with 4 columns left, 4
			// underscores end the line, then the new paragraph gets 4 spaces and 8-4 = 4
			// underscores before the subscripts and bases.
			if (column_to_end <= CELL_PADDING) {
				resultHtml += cell(0, column_to_end, 0, 0, "", seqColor);
				resultHtml += "</p>";
				resultHtml += "<p>";
				resultHtml += cell(INDENT_UNIT, CELL_PADDING - column_to_end,
						startPos, endPos, primSeq, seqColor);
			} else {
				// elements_needed is the filler plus the start subscript digits; a start of 200
				// gives 8+3 = 11.
				int elements_needed = CELL_PADDING;
				elements_needed += digitCount(startPos);

				// If the remaining columns hold only the filler and the start subscript, no base
				// would fit. A filler to the line end then ends the line and the segment moves whole
				// to the next paragraph.
				if (column_to_end > CELL_PADDING
						&& column_to_end <= elements_needed) {
					resultHtml += cell(0, column_to_end, 0, 0, "", seqColor);
					resultHtml += "</p>";
					resultHtml += "<p>";
					resultHtml += cell(INDENT_UNIT, 0, startPos, endPos,
							primSeq, seqColor);
				} else {
					// Otherwise the segment is split. The first column_to_end - elements_needed
					// bases stay on this line with only the start subscript, and the rest moves to
					// the next paragraph with only the end subscript, since a position of 0
					// suppresses a subscript in cell. Example: with 14 columns left, start 200 and
					// 20 bases, 3 bases stay and 17 move. Math.min keeps substring in range when
					// the sequence is shorter than the room.
					String currentLine = primSeq.substring(0, Math.min(column_to_end
							- elements_needed, primSeq.length()));
					String nextLine = primSeq.substring(Math.min(column_to_end
							- elements_needed, primSeq.length()), primSeq.length());

					resultHtml += cell(0, CELL_PADDING, startPos, 0,
							currentLine, seqColor);
					resultHtml += "<p>";
					resultHtml += cell(INDENT_UNIT, 0, 0, endPos, nextLine,
							seqColor);
				}
			}
		} else {
			// Fitting segments get the 8-column filler, both subscripts and the bases in a single
			// cell.
			resultHtml += cell(0, caption_width, startPos, endPos, primSeq,
					seqColor);
			current_column = 0;
		}
		// linePosition advances by the bases, the 8 filler columns and both digit counts, whether
		// or not the segment wrapped. Continuing the split example: 110+20+8+3+3 = 144, which is
		// column 20 of the next line.
		linePosition = linePosition + primSeq.length()
				+ caption_width
				+ (digitCount(startPos) + digitCount(endPos));
		// Holds the columns that were left before this segment; ampliconDetailView overwrites it
		// before using it.
		remainingWidth = column_to_end;

		return resultHtml;
	}

	/**
	 * Emits three Courier New size-1 font spans after indentLen spaces: black filler with the
	 * start subscript, then the bases in seqColor, then a black end subscript. A position of 0 or
	 * less prints no subscript, which is how the split branches of wrapSequence show only one of
	 * the two positions.
	 */
	private String cell(int indentLen, int fillerLen, int startPos, int endPos,
			String Value, String seqColor) {
		String resultHtml = "";
		String startHtmlPos = "";
		String endHtmlPos = "";

		if (startPos > 0) {
			startHtmlPos = "<sub>" + startPos + "</sub>";
		}
		if (endPos > 0) {
			endHtmlPos = "<sub>" + endPos + "</sub>";
		}

		resultHtml += spaces(indentLen) + "<font color=" + "'#000000'"
				+ " size=" + "'1'" + " face=" + "'Courier New'" + ">"
				+ underscores(fillerLen) + startHtmlPos + "</font>" + "<font color="
				+ seqColor + " size=" + "'1'" + " face=" + "'Courier New'"
				+ ">" + Value + "</font>" + "<font color=" + "'#000000'"
				+ " size=" + "'1'" + " face=" + "'Courier New'" + ">"
				+ endHtmlPos + "</font>";

		return resultHtml;
	}

	/**
	 * Builds the reaction conditions section from fixed literal strings: a grey title table
	 * followed by four label and value rows.
	 */
	private String reactionConditionsHtml() {
		String resultHtml = "";
		resultHtml += "<br>" + tableStart(2, 1, 0, 30) + "<TR>"
				+ tableCell("Reaction Conditions", "#C0C0C0", true, 50, 1, 0) + "</TR>"
				+ tableEnd();
		resultHtml += tableStart(2, 1, 0, 50) + "<TR>"
				+ tableCell("Nucleic Acid Concentration", "#E5E5E5", true, 100, 1, 1)
				+ tableCell("0.25", "#FFFFFF", false, 100, 1, 1) + "</TR>" + "<TR>"
				+ tableCell("Monovalent Ion Concentration", "#E5E5E5", true, 100, 1, 1)
				+ tableCell("50.0", "#FFFFFF", false, 100, 1, 1) + "</TR>" + "<TR>"
				+ tableCell("Free Mg++ Ion Concentration", "#E5E5E5", true, 100, 1, 1)
				+ tableCell("3.0", "#FFFFFF", false, 100, 1, 1) + "</TR>" + "<TR>"
				+ tableCell("Total Na[+] Equivalent ", "#E5E5E5", true, 100, 1, 1)
				+ tableCell("0.269", "#FFFFFF", false, 100, 1, 1) + "</TR>" + "<TR>"
				+ tableEnd();
		return resultHtml;
	}

	private String beaconSearchParamsHtml() {
		// Each getter value is turned into a string by concatenating "", so the table shows the
		// values held by the beaconParameters built in the constructor.
		String maxProbeLengthTemp = beaconParameters.getMaxLength() + "";
		String minProbeLengthTemp = beaconParameters.getMinLength() + "";
		String minProbeTmTemp = beaconParameters.getIdealProbeTm() + "";
		String probeTmToleranceTemp = beaconParameters.getProbeTmTolerance()
				+ "";
		String minBeaconTakTemp = beaconParameters.getIdealBeaconTm() + "";
		String beaconTakToleranceTemp = beaconParameters.getBeaconTmTolerance()
				+ "";
		// The three stem sequences share one row, one cell each, in place of the usual
		// from/separator/to layout.
		String beaconStemTemp1 = beaconParameters.getStemSeq5();
		String beaconStemTemp2 = beaconParameters.getStemSeq6();
		String beaconStemTemp3 = beaconParameters.getStemSeq7();

		// After the stem row, a further row is opened and two small tables are nested in it, a
		// grey title table and a one-cell value table, before that row is closed.
		String resultHtml = tableStart(2, 1, 0, 30)
				+ "<TR>"
				+ tableCell("Beacon Search Parameter", "#C0C0C0", true, 50, 1, 0)
				+ "</TR>" + tableEnd();
		resultHtml += tableStart(2, 1, 0, 50)
				+ "<TR>"
				+ tableCell("Probe Length From", "#E5E5E5", true, 100, 1, 1)
				+ tableCell(minProbeLengthTemp, "#FFFFFF", false, 100, 1, 1)
				+ tableCell("To", "#FFFFFF", true, 100, 1, 1)
				+ tableCell(maxProbeLengthTemp, "#FFFFFF", false, 100, 1, 1) + "</TR>"
				+ "<TR>"
				+ tableCell("Probe Tm TaOpt +", "#E5E5E5", true, 100, 1, 1)
				+ tableCell(minProbeTmTemp, "#FFFFFF", false, 100, 1, 1)
				+ tableCell("+/-", "#FFFFFF", true, 100, 1, 1)
				+ tableCell(probeTmToleranceTemp, "#FFFFFF", false, 100, 1, 1)
				+ "</TR>" + "<TR>"
				+ tableCell("Beacon Tm TaOpt + ", "#E5E5E5", true, 100, 1, 1)
				+ tableCell(minBeaconTakTemp, "#FFFFFF", false, 100, 1, 1)
				+ tableCell("To", "#FFFFFF", true, 100, 1, 1)
				+ tableCell(beaconTakToleranceTemp, "#FFFFFF", false, 100, 1, 1)
				+ "</TR>" + "<TR>"
				+ tableCell("Beacon Stem Sequence", "#E5E5E5", true, 100, 1, 1)
				+ tableCell(beaconStemTemp1, "#FFFFFF", false, 100, 1, 1)
				+ tableCell(beaconStemTemp2, "#FFFFFF", true, 100, 1, 1)
				+ tableCell(beaconStemTemp3, "#FFFFFF", false, 100, 1, 1) + "</TR>"
				+ "<TR>" + tableStart(2, 1, 0, 50) + "<TR>"
				+ tableCell("Email address ", "#C0C0C0", true, 50, 1, 0) + "</TR>"
				+ tableEnd();
		resultHtml += tableStart(2, 1, 0, 50)
				+ "<TR>"
				+ tableCell("contact@oligo-lab.example", "#FFFFFF", false, 50,
						1, 0) + "</TR>" + tableEnd();
		// Closes the row and the outer parameter table that were left open while the nested tables
		// were added.
		resultHtml += "</TR>" + tableEnd();

		return resultHtml;
	}

	/**
	 * Builds the primer search parameter section from primerParameters getters.
	 */
	private String primerSearchParamsHtml() {
		String minTaTemp = "" + primerParameters.getIdealTa();
		String minTaTempFrom = "" + primerParameters.getIdealTa();
		String minTaTempTo = "" + primerParameters.getTaTolrence();
		String primerLengthFrom = "" + primerParameters.getMinLength();
		String primerLengthTo = "" + primerParameters.getMaxLength();
		String productLengthTempFrom = "" + primerParameters.getMinProductLen();
		String productLengthTempTo = "" + primerParameters.getMaxProductLen();

		String resultHtml = "<br><br>" + tableStart(2, 1, 0, 30) + "<TR>"
				+ tableCell("Primer Search Parameter", "#C0C0C0", true, 50, 1, 0)
				+ "</TR>" + tableEnd();

		// The Target Tm cell shows the ideal Ta plus 7, with the Ta tolerance as its +/- value; an
		// ideal Ta of 60 shows as 67. The Length Range row puts "+/-" between the minimum and
		// maximum lengths.
		resultHtml += tableStart(2, 1, 0, 50)
				+ "<TR>"
				+ tableCell("Target Tm", "#E5E5E5", true, 100, 1, 1)
				+ tableCell((primerParameters.getIdealTa() + 7) + "", "#FFFFFF", false, 100, 1, 1)
				+ tableCell("+/-", "#FFFFFF", true, 100, 1, 1)
				+ tableCell(minTaTempTo, "#FFFFFF", false, 100, 1, 1) + "</TR>" + "<TR>"
				+ tableCell("Target Ta", "#E5E5E5", true, 100, 1, 1)
				+ tableCell(minTaTempFrom, "#FFFFFF", false, 100, 1, 1)
				+ tableCell("+/-", "#FFFFFF", true, 100, 1, 1)
				+ tableCell(minTaTempTo, "#FFFFFF", false, 100, 1, 1) + "</TR>"
				+ "<TR>"
				+ tableCell("Length Range from", "#E5E5E5", true, 100, 1, 1)
				+ tableCell(primerLengthFrom, "#FFFFFF", false, 100, 1, 1)
				+ tableCell("+/-", "#FFFFFF", true, 100, 1, 1)
				+ tableCell(primerLengthTo, "#FFFFFF", false, 100, 1, 1) + "</TR>"
				+ "<TR>"
				+ tableCell("Amplicon Length", "#E5E5E5", true, 100, 1, 1)
				+ tableCell(productLengthTempFrom, "#FFFFFF", false, 100, 1, 1)
				+ tableCell("To", "#FFFFFF", true, 100, 1, 1)
				+ tableCell(productLengthTempTo, "#FFFFFF", false, 100, 1, 1) + "</TR>"
				+ tableEnd();

		return resultHtml;
	}

	/**
	 * Builds an alpha probe parameter section from fixed literal strings.
	 */
	private String alphaProbeSearchParamsHtml() {
		String seqTaOptTemp = "22";
		String taqManTmTo = "55";
		String primerLengthFrom = "22";
		String primerLengthTo = "55";
		String taqManTmTempFrom = "35";
		String taqManTmTempTo = "35";
		String productLengthTempFrom = "1";
		String productLengthTempTo = "394";
		String probePositionTempFrom = "22";
		String probePositionTempTo = "92";
		String donorTailTemp = "1";
		String donorRepeatTemp = "1";
		String alphaTailTemp = "1";
		String alphaRepeatTemp = "1";
		String alphaTailTemp1 = "1";
		String alphaRepeatTemp1 = "1";
		String resultHtml = "";
		String ContHtml = "";

		// useAlternateProbes picks the extra rows. When true, a single Alternate Probes row with
		// the value 22 is used; when false, two allele rows with tail and repeat are used.
		if (useAlternateProbes) {
			ContHtml = "<TR>"
					+ tableCell("Alternate Probes", "#E5E5E5", true, 100, 1, 1)
					+ tableCell(seqTaOptTemp, "#FFFFFF", false, 100, 3, 1) + "</TR>";
		} else {
			ContHtml = "<TR>"
					+ tableCell("Allel 1 Tail ", "#E5E5E5", true, 100, 1, 1)
					+ tableCell(alphaTailTemp, "#FFFFFF", false, 100, 1, 1)
					+ tableCell("Repeat", "#FFFFFF", true, 100, 1, 1)
					+ tableCell(alphaRepeatTemp, "#FFFFFF", false, 100, 1, 1)
					+ "</TR>"
					+ "<TR>"
					+ tableCell("Allel 2 Tail ", "#E5E5E5", true, 100, 1, 1)
					+ tableCell(alphaTailTemp1, "#FFFFFF", false, 100, 1, 1)
					+ tableCell("Repeat", "#FFFFFF", true, 100, 1, 1)
					+ tableCell(alphaRepeatTemp1, "#FFFFFF", false, 100, 1, 1)
					+ "</TR>";
		}

		resultHtml = "<br><br>" + tableStart(2, 1, 0, 30) + "<TR>"
				+ tableCell("Alpha Probe Search Parameters", "#C0C0C0", true, 50, 1, 0)
				+ "</TR>" + tableEnd();

		resultHtml += tableStart(2, 1, 0, 50)
				+ "<TR>"
				+ tableCell("Length Range", "#E5E5E5", true, 100, 1, 1)
				+ tableCell(primerLengthFrom, "#FFFFFF", false, 100, 1, 1)
				+ tableCell("To", "#FFFFFF", true, 100, 1, 1)
				+ tableCell(primerLengthTo, "#FFFFFF", false, 100, 1, 1) + "</TR>"
				+ "<TR>"
				+ tableCell("Donor Probe Tm", "#E5E5E5", true, 100, 1, 1)
				+ tableCell(taqManTmTempFrom, "#FFFFFF", false, 100, 1, 1)
				+ tableCell("+/-", "#FFFFFF", true, 100, 1, 1)
				+ tableCell(taqManTmTo, "#FFFFFF", false, 100, 1, 1) + "</TR>"
				+ "<TR>"
				+ tableCell("Acceptor Probe Tm", "#E5E5E5", true, 100, 1, 1)
				+ tableCell(taqManTmTempFrom, "#FFFFFF", false, 100, 1, 1)
				+ tableCell("+/-", "#FFFFFF", true, 100, 1, 1)
				+ tableCell(taqManTmTo, "#FFFFFF", false, 100, 1, 1) + "</TR>"
				+ "<TR>"
				+ tableCell("Distance Between Probes", "#E5E5E5", true, 100, 1, 1)
				+ tableCell(productLengthTempFrom, "#FFFFFF", false, 100, 1, 1)
				+ tableCell("To", "#FFFFFF", true, 100, 1, 1)
				+ tableCell(productLengthTempTo, "#FFFFFF", false, 100, 1, 1) + "</TR>";
		// The rows chosen above go after Distance Between Probes and before the common tail row,
		// and then the table is closed.
		resultHtml += ContHtml + "<TR>"
				+ tableCell("Comman Tail ", "#E5E5E5", true, 100, 1, 1)
				+ tableCell(donorTailTemp, "#FFFFFF", false, 100, 1, 1)
				+ tableCell("Repeat", "#FFFFFF", true, 100, 1, 1)
				+ tableCell(donorRepeatTemp, "#FFFFFF", false, 100, 1, 1) + "</TR>"
				+ tableEnd();

		return resultHtml;
	}

	/**
	 * Builds the primer properties section. The two primer sequences come from primerPair, and
	 * every property value is a fixed literal string.
	 */
	private String primerPropertiesHtml() {
		String ratingColHeader = "Rating ";
		String positionColHeader = "Position";
		String lengthColHeader = "Length";
		String tmColHeader = "Tm";
		String gcColHeader = "GC%";
		String hairpinColHeader = "Hairpin&nbspdG";
		String selfDimerColHeader = "SelfDimer&nbspdG";
		String runLengthColHeader = "Run&nbspLength";
		String gcClampColHeader = "GC&nbspClamp";
		// The header has 9 entries and each value array also has 9, and the product header and
		// values have 5 each, so every tableRow lines up with its header.
		String[] primersColHeaders = { ratingColHeader, positionColHeader,
				lengthColHeader, tmColHeader, gcColHeader, hairpinColHeader,
				selfDimerColHeader, runLengthColHeader, gcClampColHeader };

		String ratingSense = "1 ";
		String positionSense = "3";
		String lengthSense = "3";
		String tmSense = "33";
		String gcSense = "40";
		String hairpinSense = "33";
		String selfDimerSense = "12";
		String runLengthSense = "12";
		String gcClampSense = "234";
		String[] senseVal = { ratingSense, positionSense, lengthSense, tmSense,
				gcSense, hairpinSense, selfDimerSense, runLengthSense,
				gcClampSense };

		String rating = "1 ";
		String position = "3";
		String length = "3";
		String tm = "33";
		String gc = "40";
		String hairpin = "33";
		String selfDimer = "12";
		String runLength = "12";
		String gcClamp = "234";
		String[] antiSenseVal = { rating, position, length, tm, gc, hairpin,
				selfDimer, runLength, gcClamp };

		String ratingProd = "Rating ";
		String lengthProd = "Length";
		String tmProd = "Tm";
		String taOptProd = "Ta opt";
		String crossCimerProd = "Cross&nbspDimer&nbspdG";
		String[] productColHeaders = { ratingProd, lengthProd, tmProd,
				taOptProd, crossCimerProd };

		String rating1 = "22 ";
		String length1 = "33";
		String tm1 = "44";
		String ta1 = "Ta&nbspopt";
		String cDimer = "Cross Dimer dG";
		String[] results = { rating1, length1, tm1, ta1, cDimer };

		String resultHtml = "";
		resultHtml += "<br>" + tableStart(2, 1, 0, 30) + "<TR>"
				+ tableCell("Primer Properties ", "#C0C0C0", true, 50, 1, 0) + "</TR>"
				+ tableEnd();
		// An outer table holds one cell that contains the sense, antisense and product tables; the
		// "</td>" and tableEnd at the end close it. primerPair is read here without a null check,
		// so it must be set when this runs.
		resultHtml += tableStart(2, 2, 0, 80)
				+ "<td>"
				+ tableStart(2, 1, 0, 40)
				+ "<TR>"
				+ tableCell("Sense Primer", "#E5E5E5", true, 100, 1, 1)
				+ tableCell(primerPair.getSensePrimer().getBases(), "#FFFFFF", false,
						100, 1, 1) + "</TR>" + tableEnd();

		resultHtml += tableStart(2, 2, 0, 100) + tableRow(primersColHeaders, "#E5E5E5", true,
				50, 2) + tableRow(senseVal, "#FFFFFF", false, 100, 2) + tableEnd();

		resultHtml += "<br>" + tableStart(2, 1, 0, 40) + "<TR>"
				+ tableCell("Anti&nbspSense&nbspPrimer", "#E5E5E5", true, 100, 1, 1)
				+ tableCell(primerPair.getAntiSensePrimer().getBases(), "#FFFFFF", false,
						100, 1, 1) + "</TR>" + tableEnd();
		resultHtml += tableStart(2, 2, 0, 100) + tableRow(primersColHeaders, "#E5E5E5", true,
				50, 2) + tableRow(antiSenseVal, "#FFFFFF", false, 100, 2)
				+ tableEnd();

		resultHtml += "<br>" + tableStart(2, 1, 0, 20) + "<TR>"
				+ tableCell("Product", "#E5E5E5", true, 100, 1, 1) + "</TR>"
				+ tableEnd();
		resultHtml += tableStart(2, 2, 0, 50) + tableRow(productColHeaders, "#E5E5E5", true, 50, 2)
				+ tableRow(results, "#FFFFFF", false, 100, 2) + tableEnd();
		resultHtml += "<p></p>";
		resultHtml += "</td>";
		resultHtml += tableEnd();
		resultHtml += "<p></p>";

		return resultHtml;
	}

	/**
	 * Builds the beacon properties section from fixed literal strings.
	 */
	private String beaconPropertiesHtml() {
		String ratingCol = "Rating ";
		String positionCol = "Position";
		String lengthCol = "Length";
		String probeTmCol = "Probe&nbspTm";
		String beaconTmCol = "Beacon&nbspTm";
		String hairpinCol = "Alternat&nbspHairpin&nbspdG";
		String dimerCol = "CrossDimer&nbspdG";
		String[] columnHeaders = { ratingCol, positionCol, lengthCol,
				probeTmCol, beaconTmCol, hairpinCol, dimerCol };

		String rating = "1 ";
		String length = "3";
		String position = "3";
		String probeTm = "33";
		String beaconTm = "40";
		String hairpine = "33";
		String[] senseBeaconVal = { rating, length, position, probeTm,
				beaconTm, hairpine };

		String rating2 = "1 ";
		String length2 = "3";
		String position2 = "3";
		String probeTm2 = "33";
		String beaconTm2 = "40";
		String hairpine2 = "33";
		String[] antiSenseVal = { rating2, length2, position2, probeTm2,
				beaconTm2, hairpine2 };

		String rating3 = "1 ";
		String length3 = "3";
		String position3 = "3";
		String probeTm3 = "33";
		String beaconTm3 = "40";
		String hairpine3 = "33";
		String[] mutantVal = { rating3, length3, position3, probeTm3,
				beaconTm3, hairpine3 };

		// A fixed HTML fragment in Courier New, shown in the Structure table at the end of the
		// section.
		String result = "<p align='left'><font size='2'                                face='Courier New'>| CTGCCTGCCC<br>                                CGCGATC \\<br>                                GCGCTAG T<br>                                ^ CCTCGACTCT<br>                                30 20</font></p>";
		String colorContBackground = "";
		String aintiSenseBeacon = "";
		String wildBeacon = "ATTGCGTGG";
		String mutantBeacon = "ATTGCGTGG";
		boolean requiredContrDirection = true;
		boolean isMultipleBeacons = false;
		String resultHtml = "";

		String beaconDir = "";
		String resultSeq = "";

		// The local flags are fixed: requiredContrDirection is true, so the label is Sense Beacon,
		// and isMultipleBeacons is false, so only the single-beacon branch runs.
		if (requiredContrDirection) {
			beaconDir = "Sense Beacon";
			resultSeq = "ATGGCGT";
		} else {
			beaconDir = "AntiSense Beacon";
			resultSeq = "TGCGTGGT";
		}

		if (isMultipleBeacons) {
			resultHtml = tableStart(2, 1, 0, 40) + "<TR>"
					+ tableCell("Wild Beacon", "#E5E5E5", true, 100, 1, 1)
					+ tableCell(wildBeacon, "#FFFFFF", false, 100, 1, 1) + "</TR>"
					+ tableEnd();
			resultHtml += tableStart(2, 2, 0, 80)
					+ tableRow(columnHeaders, "#E5E5E5", true, 50, 2)
					+ tableRow(antiSenseVal, "#FFFFFF", false, 100, 2)
					+ tableEnd();

			resultHtml += "<br>" + tableStart(2, 1, 0, 40) + "<TR>"
					+ tableCell("Mutant Beacon", "#E5E5E5", true, 100, 1, 1)
					+ tableCell(mutantBeacon, "#FFFFFF", false, 100, 1, 1) + "</TR>"
					+ tableEnd();

			resultHtml += tableStart(2, 2, 0, 80)
					+ tableRow(columnHeaders, "#E5E5E5", true, 50, 2)
					+ tableRow(mutantVal, "#FFFFFF", false, 100, 2) + tableEnd();

		} else {

			resultHtml = tableStart(2, 1, 0, 40) + "<TR>"
					+ tableCell(beaconDir, "#E5E5E5", true, 100, 1, 1)
					+ tableCell(resultSeq, "#FFFFFF", false, 100, 1, 1) + "</TR>"
					+ tableEnd();

			resultHtml += tableStart(2, 2, 0, 80)
					+ tableRow(columnHeaders, "#E5E5E5", true, 50, 2)
					+ tableRow(senseBeaconVal, "#FFFFFF", true, 100, 2)
					+ tableEnd();

		}

		String headerHtml = "<br>" + tableStart(2, 1, 0, 30) + "<TR>"
				+ tableCell("Beacon Properties ", "#C0C0C0", true, 50, 1, 0) + "</TR>"
				+ tableEnd();

		// The grey header is put in front, and the body goes inside an outer single-cell table.
		// The Structure tables are added within the same cell, before the cell and the table are
		// closed.
		resultHtml = headerHtml + tableStart(2, 2, 0, 80) + "<td>" + resultHtml;
		resultHtml += "<br>" + tableStart(2, 1, 0, 30) + "<TR>"
				+ tableCell("Structure", "#E5E5E5", true, 50, 1, 0) + "</TR>"
				+ tableEnd()
				+ tableStart(2, 1, 0, 80) + "<TR>"
				+ tableCell(result, "white", true, 50, 1, 0) + "</TR>"
				+ tableEnd();
		resultHtml += "</td>" + tableEnd();

		return resultHtml;
	}

	/**
	 * Builds the TaqMan properties section from fixed literal strings.
	 */
	private String taqManPropertiesHtml() {
		String ratingCol = "Rating ";
		String positionCol = "Position";
		String lengthCol = "Length";
		String probeTmCol = "Tm";
		String beaconTmCol = "GC%";
		String hairpinCol = "Hairpin&nbspdG";
		String dimerCol = "SelfDimer&nbspdG";
		String repeatCol = "Run&nbspLength";
		// There are 8 headers, and each value array has 8 entries, so the rows line up.
		String[] columnHeaders = { ratingCol, positionCol, lengthCol,
				probeTmCol, beaconTmCol, hairpinCol, dimerCol, repeatCol };

		String rating = "1 ";
		String length = "3";
		String position = "3";
		String probeTm = "33";
		String beaconTm = "40";
		String hairpine = "33";
		String selfDimer = "4";
		String repeat = "9";
		String[] senseBeaconVal = { rating, length, position, probeTm,
				beaconTm, hairpine, selfDimer, repeat };

		String rating2 = "1 ";
		String length2 = "3";
		String position2 = "3";
		String probeTm2 = "33";
		String beaconTm2 = "40";
		String hairpine2 = "33";
		String dimer2 = "4";
		String repeat2 = "9";
		String[] antiSenseVal = { rating2, length2, position2, probeTm2,
				beaconTm2, hairpine2, dimer2, repeat2 };

		String rating3 = "1 ";
		String length3 = "3";
		String position3 = "3";
		String probeTm3 = "33";
		String beaconTm3 = "40";
		String hairpine3 = "33";
		String dimer3 = "4";
		String repeat3 = "9";
		String[] mutantVal = { rating3, length3, position3, probeTm3, beaconTm3,
				hairpine3, dimer3, repeat3 };

		String colorContBackground = "";
		String aintiSenseBeacon = "";
		String wildBeacon = "ATTGCGTGG";
		String mutantBeacon = "ATTGCGTGG";
		// The local flags are fixed: isMultipleBeacons is true, so the Wild and Mutant tables are
		// written and the direction label chosen below is not shown.
		boolean requiredContrDirection = false;
		boolean isMultipleBeacons = true;
		String resultHtml = "";

		String beaconDir = "";
		String resultSeq = "";

		if (requiredContrDirection) {
			beaconDir = "Sense Beacon";
			resultSeq = "ATGGCGT";
		} else {
			beaconDir = "AntiSense Beacon";
			resultSeq = "TGCGTGGT";
		}

		if (isMultipleBeacons) {
			resultHtml = tableStart(2, 1, 0, 40) + "<TR>"
					+ tableCell("Wild Taqman", "#E5E5E5", true, 100, 1, 1)
					+ tableCell(wildBeacon, "#FFFFFF", false, 100, 1, 1) + "</TR>"
					+ tableEnd();
			resultHtml += tableStart(2, 2, 0, 100)
					+ tableRow(columnHeaders, "#E5E5E5", true, 50, 2)
					+ tableRow(antiSenseVal, "#FFFFFF", false, 100, 2)
					+ tableEnd();

			resultHtml += "<br>" + tableStart(2, 1, 0, 40) + "<TR>"
					+ tableCell("Mutant Taqman", "#E5E5E5", true, 100, 1, 1)
					+ tableCell(mutantBeacon, "#FFFFFF", false, 100, 1, 1) + "</TR>"
					+ tableEnd();
			resultHtml += tableStart(2, 2, 0, 100)
					+ tableRow(columnHeaders, "#E5E5E5", true, 50, 2)
					+ tableRow(mutantVal, "#FFFFFF", false, 100, 2) + tableEnd();
		} else {
			resultHtml = tableStart(2, 1, 0, 40) + "<TR>"
					+ tableCell(beaconDir, "#E5E5E5", true, 100, 1, 1)
					+ tableCell(resultSeq, "#FFFFFF", false, 100, 1, 1) + "</TR>"
					+ tableEnd();
			resultHtml += tableStart(2, 2, 0, 100)
					+ tableRow(columnHeaders, "#E5E5E5", true, 50, 2)
					+ tableRow(senseBeaconVal, "#FFFFFF", false, 100, 2)
					+ tableEnd();

		}
		String headerHtml = "<br>" + tableStart(2, 1, 0, 30) + "<TR>"
				+ tableCell("Taqman Properties ", "#C0C0C0", true, 50, 1, 0) + "</TR>"
				+ tableEnd();

		// The header goes in front, and all the tables are wrapped in a single cell of an outer
		// table.
		resultHtml = headerHtml + tableStart(2, 2, 0, 80) + "<td>" + resultHtml + "</td>"
				+ tableEnd();

		return resultHtml;
	}

	/**
	 * Builds the alpha probe properties section from fixed literal strings.
	 */
	private String alphaProbePropertiesHtml() {
		String ratingCol = "Rating ";
		String positionCol = "Position";
		String lengthCol = "Length";
		String tmCol = "Tm";
		String gcCol = "GC%";
		String hairpinCol = "Hairpin&nbspdG";
		String dimerCol = "SelfDimer&nbspdG";
		String repeatCol = "Run&nbspLength";
		String[] columnHeaders = { ratingCol, positionCol, lengthCol, tmCol,
				gcCol, hairpinCol, dimerCol, repeatCol };

		String rating = "1 ";
		String length = "3";
		String position = "3";
		String tm = "33";
		String gc = "40";
		String hairpine = "33";
		String dimer = "4";
		String repeat = "9";
		String[] donor1Val = { rating, length, position, tm, gc, hairpine,
				dimer, repeat };

		String rating2 = "1 ";
		String length2 = "3";
		String position2 = "3";
		String tm2 = "33";
		String gc2 = "40";
		String hairpine2 = "33";
		String dimer2 = "4";
		String repeat2 = "9";
		String[] donor2Val = { rating2, length2, position2, tm2, gc2, hairpine2,
				dimer2, repeat2 };

		String rating3 = "1 ";
		String length3 = "3";
		String position3 = "3";
		String tm3 = "33";
		String gc3 = "40";
		String hairpine3 = "33";
		String dimer3 = "4";
		String repeat3 = "9";
		String[] naVal = { rating3, length3, position3, tm3, gc3, hairpine3,
				dimer3, repeat3 };

		String rating4 = "1 ";
		String length4 = "3";
		String position4 = "3";
		String tm4 = "33";
		String gc4 = "40";
		String hairpine4 = "33";
		String dimer4 = "4";
		String repeat4 = "9";
		String[] acceptorVal = { rating4, length4, position4, tm4, gc4,
				hairpine4, dimer4, repeat4 };

		String colorContBackground = "";

		String donor1Tail = "TAGACTAGC";
		String donor2Tail = "TACGTCGA";
		String naDonorTail = "ATGCGTCG";
		String acceptoTail = "ATGGCCG";

		String donor1Seq = "TAGACTAGC";
		String donor2Seq = "TACGTCGA";
		String naDonorSeq = "ATGCGTCG";
		String acceptorSeq = "ATGGCCG";

		String resultHtml = "";

		String donor1Repeat = "4";
		String donor2Repeat = "7";
		String naDonorRepeat = "9";
		String acceptorRepeat = "8";
		// isDualDonor is fixed to true, so the Donor one and Donor Two tables are written instead
		// of the Na Donor tables.
		boolean isDualDonor = true;

		if (isDualDonor) {
			resultHtml = tableStart(2, 1, 0, 40)
					+ "<TR>"
					+ tableCell("Donor one", "#E5E5E5", true, 100, 1, 1)
					+ tableCell(donor1Seq, "#FFFFFF", false, 100, 1, 1) + "</TR>"
					+ tableEnd();

			resultHtml += tableStart(2, 1, 0, 60)
					+ "<TR>"
					+ tableCell("Tail ", "#E5E5E5", true, 100, 1, 1)
					+ tableCell(donor1Tail, "#FFFFFF", false, 100, 1, 1)
					+ tableCell("Repeat&nbspCount", "#E5E5E5", true, 100, 1, 1)
					+ tableCell(donor1Repeat, "#FFFFFF", false, 100, 1, 1) + "</TR>"
					+ tableEnd();

			resultHtml += tableStart(2, 2, 0, 80) + tableRow(columnHeaders, "#E5E5E5", true, 50, 2)
					+ tableRow(donor1Val, "#FFFFFF", false, 100, 2) + tableEnd();

			resultHtml += "<br>" + tableStart(2, 1, 0, 40)
					+ "<TR>"
					+ tableCell("Donor Two", "#E5E5E5", true, 100, 1, 1)
					+ tableCell(donor2Seq, "#FFFFFF", false, 100, 1, 1) + "</TR>"
					+ tableEnd();

			resultHtml += tableStart(2, 1, 0, 60)
					+ "<TR>"
					+ tableCell("Tail ", "#E5E5E5", true, 100, 1, 1)
					+ tableCell(donor2Tail, "#FFFFFF", false, 100, 1, 1)
					+ tableCell("Repeat&nbspCount", "#E5E5E5", true, 100, 1, 1)
					+ tableCell(donor2Repeat, "#FFFFFF", false, 100, 1, 1) + "</TR>"
					+ tableEnd();

			resultHtml += tableStart(2, 2, 0, 80) + tableRow(columnHeaders, "#E5E5E5", true, 50, 2)
					+ tableRow(donor2Val, "#FFFFFF", false, 100, 2) + tableEnd();

		} else {
			resultHtml = tableStart(2, 1, 0, 40)
					+ "<TR>"
					+ tableCell("Na Donor", "#E5E5E5", true, 100, 1, 1)
					+ tableCell(naDonorSeq, "#FFFFFF", false, 100, 1, 1) + "</TR>"
					+ tableEnd();

			resultHtml += tableStart(2, 1, 0, 50)
					+ "<TR>"
					+ tableCell("Tail ", "#E5E5E5", true, 100, 1, 1)
					+ tableCell(naDonorTail, "#FFFFFF", false, 100, 1, 1)
					+ tableCell("Repeat&nbspCount", "#E5E5E5", true, 100, 1, 1)
					+ tableCell(naDonorRepeat, "#FFFFFF", false, 100, 1, 1) + "</TR>"
					+ tableEnd();

			resultHtml += tableStart(2, 2, 0, 80) + tableRow(columnHeaders, "#E5E5E5", true, 50, 2)
					+ tableRow(naVal, "#FFFFFF", false, 100, 2) + tableEnd();
		}

		String headerHtml = "<br>" + tableStart(2, 1, 0, 30) + "<TR>"
				+ tableCell("Alpha Probe Properties ", "#C0C0C0", true, 50, 1, 0)
				+ "</TR>" + tableEnd();

		// The acceptor tables are added after whichever donor branch ran, inside the same outer
		// cell, and the cell and table are closed at the end.
		resultHtml = headerHtml + tableStart(2, 2, 0, 80) + "<td>" + resultHtml;

		resultHtml += tableStart(2, 1, 0, 40)
				+ "<TR>"
				+ tableCell("Acceptor ", "#E5E5E5", true, 100, 1, 1)
				+ tableCell(acceptorSeq, "#FFFFFF", false, 100, 1, 1) + "</TR>"
				+ tableEnd();

		resultHtml += tableStart(2, 1, 0, 40)
				+ "<TR>"
				+ tableCell("Tail ", "#E5E5E5", true, 100, 1, 1)
				+ tableCell(acceptoTail, "#FFFFFF", false, 100, 1, 1)
				+ tableCell("Repeat&nbspCount", "#E5E5E5", true, 100, 1, 1)
				+ tableCell(acceptorRepeat, "#FFFFFF", false, 100, 1, 1) + "</TR>"
				+ tableEnd();

		resultHtml += tableStart(2, 2, 0, 80) + tableRow(columnHeaders, "#E5E5E5", true, 50, 2)
				+ tableRow(acceptorVal, "#FFFFFF", false, 100, 2) + tableEnd()
				+ "</td>" + tableEnd();

		return resultHtml;
	}

	/**
	 * Gives the width reserved for a subscript: 1 for 1 to 9, 3 for 100 to 999, 4 for 1000 to
	 * 9999, 5 for 10000 to 99999, and 2 for everything else. That includes 10 to 99, but also 0,
	 * negative numbers and 100000 and up. Example: 200 gives 3 and 35 gives 2. A position of 0
	 * still reserves 2 columns even though cell prints no subscript for it.
	 */
	private int digitCount(int no) {

		if (no > 0 && no < 10) {
			return 1;
		} else if (no > 99 && no < 1000) {
			return 3;
		} else if (no > 999 && no < 10000) {
			return 4;
		} else if (no > 9999 && no < 100000) {
			return 5;
		} else {
			return 2;
		}
	}

	/** Rethrows any throwable unchanged without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so it never fails and the original throwable is
		// thrown as is. At the call site T is inferred as RuntimeException, so callers need no
		// throws clause.
		throw (T) thrown;
	}

	/**
	 * Columns in one amplicon line. wrapSequence takes linePosition modulo this value to find the
	 * current column.
	 */
	public static final int LINE_LENGTH = 124;
	/**
	 * Spaces placed at the start of each new paragraph of the amplicon view, and before the first
	 * line.
	 */
	public static final int INDENT_UNIT = 4;
	/**
	 * Underscore filler columns placed before each segment; wrapSequence counts them in every
	 * width check.
	 */
	public static final int CELL_PADDING = 8;
	/**
	 * Subtracted from remainingWidth when ampliconDetailView sizes the trailing filler.
	 */
	public static final int ROW_INDENT = 4;

	/**
	 * Set in writeReport and written to by writeSections, so sections can only be written during
	 * writeReport.
	 */
	private OutputStreamWriter writer;

	private String senseColor;
	private String antiSenseColor;

	/**
	 * Read only by alphaProbeSearchParamsHtml, where it picks between the alternate-probe row and
	 * the allele rows.
	 */
	private boolean useAlternateProbes = false;
	/**
	 * Both include flags are overwritten by the report's settings in the constructor, so these
	 * initial values do not decide the output.
	 */
	private boolean includeReactionConditions = true;
	private boolean includeSearchParams = false;
	/**
	 * Set to true only by loadProbes in mode 0, when more than one beacon is found.
	 */
	private boolean hasDualBeacons = false;

	/**
	 * Running column count across all segments. It starts at 4 to match the INDENT_UNIT spaces
	 * that lead the amplicon view, and it is never reset, so wrapSequence works with its value
	 * modulo LINE_LENGTH.
	 */
	private int linePosition = 4;
	/**
	 * linePosition at the most recent wrap, or 0 if none happened. ampliconDetailView uses it to
	 * size the trailing filler.
	 */
	private int wrapPosition = 0;
	private int remainingWidth = 0;

	/**
	 * 0 selects beacon content and 1 selects TaqMan content; other values add no probe sections.
	 */
	private int appMode;
	private int selectedSeqId;

	private PrimerPair primerPair;
	/**
	 * loadProbes sets either the first and second fields or the single field, depending on how
	 * many probes were found.
	 */
	private TaqMan firstTaqMan, secondTaqMan, singleTaqMan;
	private Beacon firstBeacon, secondBeacon, singleBeacon;

	private PrimerParameters primerParameters;
	private ReactionConditions reactionConditions;
	private BeaconParameters beaconParameters;
	private String pendingText = "";
}
