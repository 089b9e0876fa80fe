package com.braderen.oligoproject.print.data;

/** Project line of a report that is made for a whole project (title, top sequence, program). */
public class ProjectPrintInfo extends PrintInfo
{
	public ProjectPrintInfo(String projectTitle, String topSequence, String appName)
	{
		super(projectTitle, topSequence, appName);
	}
}
