package com.braderen.oligoproject.print.export;

/** Remembers the file extension of saved report result files, used when reports are saved and opened again. */
public class LoadALReportFileExporter
{
	private static String theExtension = "xml";

	public static void setExtension(String extension)
	{
		if (extension != null && !extension.isEmpty())
			theExtension = extension.startsWith(".") ? extension.substring(1) : extension;
	}

	public static String getExtension() { return theExtension; }

	/** The file name with the report extension added when it has none. */
	public static String withExtension(String fileName)
	{
		return fileName.toLowerCase().endsWith("." + theExtension.toLowerCase()) ? fileName : fileName + "." + theExtension;
	}
}
