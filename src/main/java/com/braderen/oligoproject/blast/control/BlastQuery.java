package com.braderen.oligoproject.blast.control;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.DBManager;
import com.braderen.oligoproject.multiplex.dao.MultiplexDataAccess;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.neat.data.NEATProbePair;
import com.braderen.oligoproject.primer.db.PrimerDb;
import com.braderen.pp.multiplexdb.PrimerPropertiesDao;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One BLAST query (a sequence or an oligo: primer pair, amplicon, probe) against the BLAST server named by
 * CellValues.blastUrl, in the URL API of the NCBI BLAST service: each of its sequences is put (CMD=Put), then the result
 * is polled (CMD=Get) until ready and its hits within the E-value threshold counted. A finished query stores its hit rows
 * and reports in the BLAST table (by mode, query type, oligo, feature and set) and marks the sequence's BLAST status.
 */
public class BlastQuery implements Runnable
{
	private static final Pattern RID = Pattern.compile("RID = (\\S+)");
	private final int itsSeqNo;
	private final String itsName;
	private final BlastParameter itsParam;
	private int itsMode, itsQueryType = 100, itsOligoNo = -1, itsFeatureNo = -1, itsSetNo = -1, itsMSetNo = -1;
	private final List<String> itsTitles = new ArrayList<>();
	private final List<String> itsSequences = new ArrayList<>();
	private double itsThresholdEValue = 10;
	private float itsThresholdIdentity;
	private int itsThresholdCondition;
	private String itsResult = "";
	private String itsStatus = "Not Performed";
	private int itsHitCount;

	/** The BLAST of a complete sequence (query type 100) in the mode of the program. */
	public BlastQuery(int seqNo, String name, String sequence, BlastParameter param)
	{
		itsSeqNo = seqNo;
		itsName = name;
		itsParam = param;
		itsMode = AppContext.getAppPreferences().getAppMode();
		itsTitles.add("Complete Sequence");
		itsSequences.add(sequence);
		if (param != null)
		{
			itsThresholdEValue = param.getThrshldEVal();
			itsThresholdIdentity = param.getThrshldIdenVal();
			itsThresholdCondition = param.getThrshldCondVal();
		}
	}

	/** The query the BLAST manager built for the sequence: its own bases are read by query type, mode and oligo number. */
	public BlastQuery(int seqNo, String name, com.braderen.common.blast.data.BlastQuery query, BlastParameter param)
	{
		this(seqNo, name, "", param);
		itsTitles.clear();
		itsSequences.clear();
		itsMode = query.getMode();
		itsQueryType = query.getBlastFor();
		itsOligoNo = query.getOligoNo();
		itsFeatureNo = query.getFeatureNo();
		itsSetNo = query.getMxPos();
		itsMSetNo = query.getMxLength();
		// only the manager's sequence queries (100) carry the dialog's thresholds; oligo queries take the parameter's
		if (itsQueryType == 100)
		{
			itsThresholdEValue = query.getThrshldEVal();
			itsThresholdIdentity = query.getThrshldIdenVal();
			itsThresholdCondition = query.getThrshldCondVal();
		}
		try
		{
			readBases();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** The primer pair store of a design mode (0 beacon, 1 TaqMan, 2 expression probe, 4 FRET, 5 SYBR Green). */
	public static PrimerDb getPrimerDb(int mode)
	{
		switch (mode)
		{
			case 0: return DBManager.getMicrobPrimerAccess();
			case 1: return DBManager.getTaqManPrimerAccess();
			case 2: return DBManager.getProbePrimerAccess();
			case 4: return DBManager.getFRETPrimerAccess();
			case 5: return DBManager.getMiRNAPrimerAccess();
			default: return null;
		}
	}

	private void readBases() throws Exception
	{
		if (itsQueryType == 100)
		{
			itsTitles.add("Complete Sequence");
			itsSequences.add(AppContext.itsSeqModule.getSeqBases(itsSeqNo));
		}
		else if (itsMode == 108)
			readMultiplexBases();
		else if (itsMode == 1 && itsSetNo > 0)
			readTaqManSetBases();
		else if (itsQueryType == 101 || itsQueryType == 102 || itsQueryType == 116 || itsQueryType == 117)
		{
			PrimerDb db = getPrimerDb(itsMode);
			for (Object o : db == null ? List.of() : db.getPrimerPairs(itsSeqNo))
			{
				PrimerPair pair = (PrimerPair) o;
				if (pair.getPrimerPairNo() != itsOligoNo)
					continue;
				if (itsQueryType == 101 || itsQueryType == 117)
				{
					itsTitles.add("Amplicon " + itsOligoNo);
					itsSequences.add(AppContext.itsSeqModule.getSeqBases(itsSeqNo).substring(pair.getSensePrimer().getstartPos() - 1, pair.getAntiSensePrimer().getstartPos()));
				}
				else
				{
					itsTitles.add("Sense Primer " + itsOligoNo);
					itsSequences.add(pair.getSensePrimer().getBases());
					itsTitles.add("Antisense Primer " + itsOligoNo);
					itsSequences.add(pair.getAntiSensePrimer().getBases());
				}
			}
		}
		else
		{
			List probes = itsMode == 0 ? DBManager.getMicrobProbeAccess().findBeacons(itsSeqNo)
				: itsMode == 1 ? DBManager.getTaqManProbeAccess().getProbes(itsSeqNo)
				: itsMode == 2 ? DBManager.getProbeAccess().getProbes(itsSeqNo)
				: itsMode == 4 ? DBManager.getFRETProbeAccess().getProbes(itsSeqNo) : new ArrayList();
			// MLPA, PAM array and NEAT probes come in pairs of the set (the query's set id, group id on the set tab)
			List pairs = itsMode == 99 ? DBManager.getMLPAAccess().getProbePairs(itsSeqNo, itsMSetNo)
				: itsMode == 102 ? DBManager.getPamArrayAccess().getProbePairs(itsSeqNo, itsMSetNo)
				: itsMode == 107 ? DBManager.getNEATAccess().getProbePairs(itsSeqNo, itsMSetNo, itsSetNo) : List.of();
			for (Object p : pairs)
				probes.addAll(p instanceof MLPAProbePair ? ((MLPAProbePair) p).getProbesList()
					: p instanceof PamArrayProbePair ? ((PamArrayProbePair) p).getProbesList() : ((NEATProbePair) p).getProbesList());
			for (Object o : probes)
				if (((Probe) o).getProbeNo() == itsOligoNo)
				{
					itsTitles.add("Probe " + itsOligoNo);
					itsSequences.add(((Probe) o).getBases());
				}
		}
	}

	/**
	 * The bases of a multiplex mode (108) oligo, from the stores its result panels read, for the query's feature. The
	 * BLAST manager gives the master set as mxPos (kept in itsSetNo) and the set as mxLength (itsMSetNo), -1 outside a set:
	 * 101/102 the checked primer pair (amplicon / both primers), 116/117 the amplicon primer pair of the oligo number,
	 * 115 the ASPE primer of the oligo number, any other code the capture probe of the oligo number.
	 */
	private void readMultiplexBases() throws Exception
	{
		int mSetNo = itsSetNo, setNo = itsMSetNo;
		PrimerPropertiesDao primers = AppData.getPrimerPropertiesDao();
		if (itsQueryType == 101 || itsQueryType == 117)
		{
			PrimerPair pair = itsQueryType == 101 ? primers.getBestFeaturePrimerPair(itsSeqNo, itsFeatureNo)
				: primers.getBestAmpPrimerPairForFeature(mSetNo, itsSeqNo, itsOligoNo, itsFeatureNo);
			int start = pair.getSensePrimer().getstartPos(), end = pair.getAntiSensePrimer().getstartPos();
			String bases = AppContext.itsSeqModule.getSeqBases(itsSeqNo);
			itsTitles.add("Amplicon " + itsOligoNo);
			itsSequences.add(start > 0 && end >= start && end <= bases.length() ? bases.substring(start - 1, end) : "");
		}
		else if (itsQueryType == 102 || itsQueryType == 116)
		{
			List bases = itsQueryType == 102 ? primers.getPplexPrimerBases(mSetNo, setNo, itsSeqNo, itsFeatureNo)
				: primers.getAmpPrimerBases(mSetNo, itsSeqNo, itsOligoNo, itsFeatureNo);
			if (bases.size() >= 2)
			{
				itsTitles.add("Sense Primer " + itsOligoNo);
				itsSequences.add((String) bases.get(0));
				itsTitles.add("Antisense Primer " + itsOligoNo);
				itsSequences.add((String) bases.get(1));
			}
		}
		else
		{
			itsTitles.add((itsQueryType == 115 ? "ASPE Primer " : "Capture Probe ") + itsOligoNo);
			itsSequences.add(itsQueryType == 115 ? primers.getAspeBases(itsSeqNo, setNo, mSetNo, itsOligoNo, itsFeatureNo)
				: AppData.getPplexProbeDao().getProbeBases(itsSeqNo, setNo, mSetNo, itsOligoNo, itsFeatureNo));
		}
	}

	/**
	 * The bases of an oligo of a TaqMan multiplex set (mode 1 on the Multiplex tab): the BLAST manager gives the set's group
	 * as mxPos (kept in itsSetNo) and its checked set as mxLength (itsMSetNo). 101/117 the amplicon, 102/116 both primers,
	 * any other code the TaqMan probe of the sequence in the set.
	 */
	private void readTaqManSetBases() throws Exception
	{
		MultiplexDataAccess sets = AppData.getMultiplexAccess();
		PrimerPair pair = sets.getPrimerPair(itsSetNo, itsMSetNo, itsSeqNo);
		if ((itsQueryType == 101 || itsQueryType == 117) && pair != null)
		{
			itsTitles.add("Amplicon " + itsOligoNo);
			itsSequences.add(AppContext.itsSeqModule.getSeqBases(itsSeqNo).substring(pair.getSensePrimer().getstartPos() - 1, pair.getAntiSensePrimer().getstartPos()));
		}
		else if ((itsQueryType == 102 || itsQueryType == 116) && pair != null)
		{
			itsTitles.add("Sense Primer " + itsOligoNo);
			itsSequences.add(pair.getSensePrimer().getBases());
			itsTitles.add("Antisense Primer " + itsOligoNo);
			itsSequences.add(pair.getAntiSensePrimer().getBases());
		}
		else if (itsQueryType != 101 && itsQueryType != 102 && itsQueryType != 116 && itsQueryType != 117 && sets.getTaqMan(itsSetNo, itsMSetNo, itsSeqNo) != null)
		{
			itsTitles.add("Probe " + itsOligoNo);
			itsSequences.add(sets.getTaqMan(itsSetNo, itsMSetNo, itsSeqNo).getBases());
		}
	}

	public void setThresholdEValue(double value) { itsThresholdEValue = value; }
	public void setThresholdIdentity(float value) { itsThresholdIdentity = value; }
	public void setThresholdCondition(int value) { itsThresholdCondition = value; }
	public String getResult() { return itsResult; }
	public String getStatus() { return itsStatus; }
	public int getHitCount() { return itsHitCount; }
	public String getName() { return itsQueryType == 100 ? itsName : itsName + " " + String.join(", ", itsTitles); }
	public int getSeqNo() { return itsSeqNo; }
	public int getQueryType() { return itsQueryType; }
	public int getOligoNo() { return itsOligoNo; }
	/** The sequences sent, each with its title ("Sense Primer 1", "Probe 3", ...). */
	public List<String> getSequences() { return itsSequences; }
	public List<String> getTitles() { return itsTitles; }

	/** The sequence table column holding the BLAST status of the query type. */
	public static String getStatusColumn(int queryType)
	{
		switch (queryType)
		{
			case 100: return "BLASTSEARCHSTATUS";
			case 101: return "AMPLICONBLASTSEARCHSTATUS";
			case 102: return "PPAIRBLASTSEARCHSTATUS";
			case 116: return "AMPPRIMERBLASTSEARCHSTATUS";
			case 117: return "AMPAMPLICONBLASTSEARCHSTATUS";
			default: return "PROBEBLASTSEARCHSTATUS";
		}
	}

	/** The column of the multiplex mode (108): its primer pair, amplicon primer and capture probe columns; ASPE (115) keeps the probe column. */
	public static String getStatusColumn(int mode, int queryType)
	{
		if (mode != 108 || queryType == 100 || queryType == 115 || queryType == 116 || queryType == 117)
			return getStatusColumn(queryType);
		return queryType == 102 ? "PPLEXPRIMERBLASTSEARCHSTATUS" : queryType == 101 ? "PPAMPLICONBLASTSEARCHSTATUS" : "CAPTUREPROBEBLASTSEARCHSTATUS";
	}

	/** Records in the sequence table (mode 108: and its feature's row) whether the BLAST of this query is done: Complete for the sequence, Good for an oligo. */
	public void updateOligoBlastStatus(boolean done)
	{
		itsStatus = done ? "Complete" : "Not Performed";
		try
		{
			String column = getStatusColumn(itsMode, itsQueryType);
			String status = !done ? GeneralConstants.SEARCH_STATUS[0] : itsQueryType == 100 ? itsStatus : GeneralConstants.SEARCH_STATUS[2];
			AppContext.itsSeqModule.updateField(itsSeqNo, column, status);
			// the multiplex mode keeps its oligo statuses per feature too (-1: the whole sequence), as its pp searches do
			if (itsMode == 108 && itsQueryType != 100)
				AppContext.itsSeqModule.updateFeatureSearchStatus(itsSeqNo, itsFeatureNo, column, status);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void run()
	{
		String url = CellValues.blastUrl;
		if (url == null || url.isBlank())
		{
			itsStatus = "No BLAST server set";
			return;
		}
		if (itsSequences.isEmpty() || itsSequences.contains(null) || itsSequences.contains(""))
		{
			itsStatus = "Failed: no bases";
			return;
		}
		try
		{
			StringBuilder report = new StringBuilder();
			Vector hits = new Vector();
			itsHitCount = 0;
			for (int s = 0; s < itsSequences.size(); s++)
			{
				String header = itsQueryType == 100 ? itsName : itsName + " " + itsTitles.get(s);
				String got = search(url, ">" + header + "\n" + itsSequences.get(s));
				if (got == null)
				{
					itsStatus = "Failed";
					return;
				}
				int n = countHits(got);
				itsHitCount += n;
				report.append(got);
				Vector row = new Vector();
				row.add(itsTitles.get(s));
				row.add(itsParam == null || itsParam.getGenomeType() == 0 ? "All organisms" : "Genome " + itsParam.getGenomeType());
				row.add("nt");
				row.add(n == 0 ? "No hits" : n + (n == 1 ? " hit" : " hits"));
				// past the shown cells, as the BLAST tab's link reads them: the query type (4), the mode (5) and the oligo number (6)
				row.add(itsQueryType);
				row.add(itsMode);
				row.add(itsOligoNo);
				hits.add(row);
			}
			itsResult = report.toString();
			AppData.getBlastDao().saveHits(itsSeqNo, itsMode, itsOligoNo, itsFeatureNo, itsQueryType, itsMSetNo, itsSetNo, hits, itsResult);
			if (itsQueryType == 100)
				saveCrossHomology(itsResult);
			updateOligoBlastStatus(true);
		}
		catch (Exception e)
		{
			itsStatus = "Failed: " + e.getMessage();
		}
	}

	/** Puts one query and polls for its text report; null when the server gives no request id or the search fails. */
	private String search(String url, String fasta) throws Exception
	{
		String put = post(url, "CMD=Put&PROGRAM=blastn&DATABASE=nt&EXPECT=" + itsThresholdEValue + "&QUERY="
				+ URLEncoder.encode(fasta, StandardCharsets.UTF_8));
		Matcher m = RID.matcher(put);
		if (!m.find())
			return null;
		String rid = m.group(1);
		for (int i = 0; i < 120; i++)
		{
			Thread.sleep(i == 0 ? 2000 : 5000);
			String got = post(url, "CMD=Get&FORMAT_TYPE=Text&RID=" + rid);
			if (got.contains("Status=WAITING"))
				continue;
			if (got.contains("Status=FAILED") || got.contains("Status=UNKNOWN"))
				return null;
			return got;
		}
		return null;
	}

	/**
	 * Keeps the regions of the sequence that its BLAST found on other sequences (hits within the E-value threshold whose
	 * subject is not the sequence itself) as its cross-homologies (BLASTCHOMOLOGY: the bases of each region, the mode,
	 * the sequence hit), and marks their status (1 when any was found).
	 */
	private void saveCrossHomology(String report)
	{
		List rows = new ArrayList();
		boolean other = false, within = false;
		StringBuilder bases = new StringBuilder();
		String hit = "";
		for (String line : (report + "\n>").split("\n"))
		{
			boolean hsp = line.startsWith(" Score = ");
			if ((hsp || line.startsWith(">") || line.startsWith("Lambda")) && within && other && bases.length() > 0)
				rows.add(new ArrayList(List.of(bases.toString(), itsMode, hit)));
			if (line.startsWith(">"))
			{
				hit = line.substring(1).trim();
				String subject = hit.split("\\s+")[0];
				other = !subject.isEmpty() && !subject.equalsIgnoreCase(itsName) && !subject.toUpperCase().startsWith(itsName.toUpperCase() + ".");
				within = false;
				bases.setLength(0);
			}
			else if (hsp)
			{
				Matcher e = Pattern.compile("Expect(?:\\(\\d+\\))? = (\\S+)").matcher(line);
				within = e.find() && Double.parseDouble(e.group(1).replaceAll(",$", "").replaceFirst("^e", "1e")) <= itsThresholdEValue;
				bases.setLength(0);
			}
			else if (line.startsWith("Query ") && !line.startsWith("Query="))
			{
				String[] f = line.trim().split("\\s+");
				if (f.length == 4)
					bases.append(f[2].replace("-", ""));
			}
			else if (line.startsWith("Lambda"))
				other = false;
		}
		AppData.getBlastDao().updateCHomologyCheck(itsSeqNo, rows);
		AppData.getBlastDao().addCHomologyStatus(itsSeqNo, itsMode, rows.isEmpty() ? 0 : 1);
	}

	/** Hits of the text report whose E-value is within the threshold (lines of the "Sequences producing" table). */
	private int countHits(String report)
	{
		int n = 0;
		boolean inTable = false;
		for (String line : report.split("\n"))
		{
			if (line.startsWith("Sequences producing"))
				inTable = true;
			else if (inTable && line.isBlank() && n > 0)
				break;
			else if (inTable && !line.isBlank())
			{
				String[] f = line.trim().split("\\s+");
				try
				{
					if (Double.parseDouble(f[f.length - 1].replaceFirst("^e", "1e")) <= itsThresholdEValue)
						n++;
				}
				catch (NumberFormatException e)
				{
					// header line of the table
				}
			}
		}
		return n;
	}

	private static String post(String url, String body) throws Exception
	{
		HttpURLConnection c = (HttpURLConnection) URI.create(url).toURL().openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setConnectTimeout(15000);
		c.setReadTimeout(60000);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = c.getOutputStream())
		{
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		StringBuilder b = new StringBuilder();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)))
		{
			for (String line; (line = in.readLine()) != null;)
				b.append(line).append('\n');
		}
		return b.toString();
	}
}
