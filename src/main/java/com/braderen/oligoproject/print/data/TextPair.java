/*
 * Holds two strings, first and second. ReportHeader.toTextPair fills them with the credit line and
 * the date, and both stay null until set.
 */
package com.braderen.oligoproject.print.data;

public class TextPair {

	private String first ; 
	private String second; 
	
	public TextPair(){}
	
	public TextPair(String first , String second){
		this.first = first ; 
		this.second = second ; 
	}
	
	public void setFirst(String first){
		this.first = first ; 
	}
	
	public void setSecond(String second){
		this.second = second ; 
	}
	
	public String getFirst(){
		return this.first ; 
	}
	
	public String getSecond(){
		return this.second ; 
	}
}
