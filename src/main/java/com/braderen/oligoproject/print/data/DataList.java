/*
 * Keeps Segment objects in the order they are added. get returns null instead of throwing when the
 * index is out of range or the stored element is not a Segment.
 */
package com.braderen.oligoproject.print.data;

import java.util.ArrayList;
import java.util.List;

public class DataList {
	
	private int count = 0 ;
	private List items = new ArrayList();

	public DataList() {
		super();
	}

	public void clear()
	{
		
	}
	
	
	public void add(Segment segment)
	{
		this.items.add(segment) ; 
	}
	
	
	public void setCount(int count)
	{
		
	}
	
	public Segment get(int index)
	{
		try{
			return (Segment) this.items.get(index); 
		}catch(Exception e)
		{
			return null ;
		}
	}
	
	
	public int size()
	{
		return this.items.size(); 
	}
}
