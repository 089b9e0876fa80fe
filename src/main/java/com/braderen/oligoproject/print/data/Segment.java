/*
 * Pairs a list of values with an integer index; both are set at construction and only read
 * afterwards.
 */
package com.braderen.oligoproject.print.data;

import java.util.List;

public class Segment {

	
	private List values;
	private int index;

	
	public Segment(List values, int index ) {
		super();
		this.values = values ; 
		this.index = index ;
	}

	public List getValues(){
		return this.values ;
	}
	
	public int getIndex(){
		return this.index ; 
	}
}
