package com.braderen.oligoproject.blast.control;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.general.utility.CellValues;
import com.braderen.oligoproject.app.AppContext;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One BLAST query (a sequence or an oligo) against the BLAST server named by CellValues.blastUrl, in the URL API of the
 * NCBI BLAST service: the query is put (CMD=Put), then the result is polled (CMD=Get) until ready and its hits counted.
 * The E-value, identity and condition thresholds decide whether a hit counts as homology.
 */
public class BlastQuery implements Runnable
{
	private static final Pattern RID = Pattern.compile("RID = (\\S+)");
	private final int itsSeqNo;
	private final String itsName;
	private final String itsSequence;
	private final BlastParameter itsParam;
	private double itsThresholdEValue = 10;
	private float itsThresholdIdentity;
	private int itsThresholdCondition;
	private String itsResult = "";
	private String itsStatus = "Not Performed";
	private int itsHitCount;

	public BlastQuery(int seqNo, String name, String sequence, BlastParameter param)
	{
		itsSeqNo = seqNo;
		itsName = name;
		itsSequence = sequence;
		itsParam = param;
		if (param != null)
		{
			itsThresholdEValue = param.getThrshldEVal();
			itsThresholdIdentity = param.getThrshldIdenVal();
			itsThresholdCondition = param.getThrshldCondVal();
		}
	}

	public void setThresholdEValue(double value) { itsThresholdEValue = value; }
	public void setThresholdIdentity(float value) { itsThresholdIdentity = value; }
	public void setThresholdCondition(int value) { itsThresholdCondition = value; }
	public String getResult() { return itsResult; }
	public String getStatus() { return itsStatus; }
	public int getHitCount() { return itsHitCount; }
	public String getName() { return itsName; }
	public int getSeqNo() { return itsSeqNo; }

	/** Records in the sequence table (BLASTSEARCHSTATUS) whether the BLAST of this sequence is done. */
	public void updateOligoBlastStatus(boolean done)
	{
		itsStatus = done ? "Complete" : "Not Performed";
		try
		{
			AppContext.itsSeqModule.updateField(itsSeqNo, "BLASTSEARCHSTATUS", itsStatus);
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
		try
		{
			String put = post(url, "CMD=Put&PROGRAM=blastn&DATABASE=nt&EXPECT=" + itsThresholdEValue + "&QUERY="
					+ URLEncoder.encode(">" + itsName + "\n" + itsSequence, StandardCharsets.UTF_8));
			Matcher m = RID.matcher(put);
			if (!m.find())
			{
				itsStatus = "Failed";
				return;
			}
			String rid = m.group(1);
			for (int i = 0; i < 120; i++)
			{
				Thread.sleep(i == 0 ? 2000 : 5000);
				String got = post(url, "CMD=Get&FORMAT_TYPE=Text&RID=" + rid);
				if (got.contains("Status=WAITING"))
					continue;
				if (got.contains("Status=FAILED") || got.contains("Status=UNKNOWN"))
					break;
				itsResult = got;
				itsHitCount = countHits(got);
				updateOligoBlastStatus(true);
				return;
			}
			itsStatus = "Failed";
		}
		catch (Exception e)
		{
			itsStatus = "Failed: " + e.getMessage();
		}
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
					if (Double.parseDouble(f[f.length - 1]) <= itsThresholdEValue)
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
