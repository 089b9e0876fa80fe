package com.braderen.oligoproject.print.data;

import java.io.Serializable;

/** The project line of a printed report: project name, description (sequence or author) and program name. */
public class PrintInfo implements Serializable
{
	private final String itsProjectName;
	private final String itsDescription;
	private final String itsAppName;

	public PrintInfo(String projectName, String description, String appName)
	{
		itsProjectName = projectName;
		itsDescription = description;
		itsAppName = appName;
	}

	public String getProjectName() { return itsProjectName; }
	public String getDescription() { return itsDescription; }
	public String getAppName() { return itsAppName; }
}
