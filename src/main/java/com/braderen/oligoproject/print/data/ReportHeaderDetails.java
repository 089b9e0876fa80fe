/*
 * An immutable holder for the four header strings. They are set once in the constructor and only
 * read through the getters.
 */
package com.braderen.oligoproject.print.data;

/** The details block of a report header: title, subtitle, reference and name. */
public class ReportHeaderDetails
{
	/**
	 * The constructor does no null check, so any of the four fields may be null.
	 */
	private final String itsTitle;
	private final String itsSubtitle;
	private final String itsReference;
	private final String itsName;

	public ReportHeaderDetails(String title, String subtitle, String reference, String name)
	{
		itsTitle = title;
		itsSubtitle = subtitle;
		itsReference = reference;
		itsName = name;
	}

	public String getTitle() { return itsTitle; }
	public String getSubtitle() { return itsSubtitle; }
	public String getReference() { return itsReference; }
	public String getName() { return itsName; }
}
