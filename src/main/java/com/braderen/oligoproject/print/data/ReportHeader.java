/*
 * Holds the title, subtitle, reference, name, credit line, date and notes for a report header. The
 * three-argument constructor stamps today's date and builds the credit from the name. toDetails
 * packs title, subtitle, reference and name into a ReportHeaderDetails, and toTextPair packs the
 * credit and date into a TextPair.
 */
package com.braderen.oligoproject.print.data;

import java.util.Calendar;
import java.util.Date;

public class ReportHeader {

	private String title ; 
	
	private String subtitle ; 
	
	private String reference ; 
	
	private String name ;
	
	private String credit ; 
	
	private String date ;
	
	private String notes ; 
	
	public ReportHeader(){
		
	}
	
	public ReportHeader(String title , String subtitle , String name){
		this.title = title ;
		this.subtitle = subtitle ; 
		Date currentDate = new Date () ; 
		Calendar date = Calendar.getInstance() ; date.setTime(currentDate); 
		// The date is written as day/month/year without zero padding. Calendar.MONTH counts from
		// 0, so 1 is added; the fifth of March gives "5/3/" followed by the year.
		this.date = String.valueOf(date.get(Calendar.DATE)) + "/" + String.valueOf(date.get(Calendar.MONTH) + 1) + "/" + String.valueOf( date.get(Calendar.YEAR) ) ;  
		this.name = name ; 
		// The credit is the name followed by a fixed suffix, and a null name throws
		// NullPointerException here.
		this.credit = name.concat(", Example Labs Inc."); 
	}
	public void setTitle(String title){
		this.title = title ; 
	}
	
	public void setSubtitle(String subtitle){
		this.subtitle= subtitle; 
	}
	
	public void setReference(String reference){
		this.reference = reference ; 
	}
	
	public void setName(String name){
		this.name = name ; 
	}
	
	public String getTitle(){
		return this.title ; 
	}
	
	public String getSubtitle(){
		return this.subtitle ;
	}
	
	public String getReference(){
		return this.reference ; 
	}
	
	public String getName(){
		return this.name ; 
	}

	public void setCredit(String credit){
		this.credit = credit ;
	}
	
	public void setDate(String date){
		this.date = date ; 
	}
	
	public String getCredit(){
		return this.credit ; 
	}
	
	public String getDate(){
		return this.date ; 
	}
	public ReportHeaderDetails toDetails(){
		return new ReportHeaderDetails(this.title , this.subtitle , this.reference , this.name );
	}
	
	public TextPair toTextPair(){
		return new TextPair(this.credit , this.date) ; 
	}

	public String getNotes()
	{
		return notes;
	}

	public void setNotes(final String notes)
	{
		this.notes = notes;
	}
}
