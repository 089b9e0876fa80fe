/*
 * Collects the text for one printed item: a header, a default name that starts as "F1", and four
 * string lists of labels, values, sequences and comments. Callers append entries with the add
 * methods and replace them in place with the set methods. The list getters return the live lists,
 * so changes made through them reach this object. The array getters build fresh String arrays in
 * list order.
 */
package com.braderen.oligoproject.print.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PrintData {
	
public String header ; 
public List labels = new ArrayList();
public List values = new ArrayList();
public List sequences = new ArrayList();
public List comments = new ArrayList();
public String defaultName = "F1" ;

public PrintData(){
	
}


public void addLabel(String label ){
	this.labels.add(label) ; 
}

public void addValue(String value ){
	this.values.add(value) ; 
}

public void addSequence(String sequence ){
	this.sequences.add(sequence) ; 
}

public void addComment(String comment ){
	this.comments.add(comment) ; 
}

/**
 * Each set method removes the entry and then inserts the new one at the same position. The index
 * must already exist (0 to size - 1), or remove throws IndexOutOfBoundsException and the list is
 * left unchanged. For example, labels [a, b, c] with setLabel("x", 1) become [a, x, c].
 */
public void setLabel(String label , int index ){
	this.labels.remove(index);
	this.labels.add(index , label) ; 
}

public void setValue(String value , int index ){
	this.values.remove(index) ;
	this.values.add(index , value) ; 
}

public void setSequence(String sequence , int index ){
	this.sequences.remove(index) ; 
	this.sequences.add(index , sequence) ; 
}

public void setComment(String comment , int index ){
	this.comments.remove(index) ; 
	this.comments.add(index , comment) ; 
}

public void setHeader(String header){
	this.header = header ; 
}

public String getHeader(){
	return this.header ; 
}

public void setDefaultName(String name)
{
	this.defaultName = name ; 
}

public String getDefaultName(){
	return this.defaultName ; 
}
public void touchLists(){
	
	Iterator labelIterator = this.labels.iterator() ; 
	Iterator commentIterator = this.comments.iterator();
	Iterator valueIterator = this.values.iterator() ; 
	Iterator sequenceIterator = this.sequences.iterator() ; 
}

public List getLabels(){
	return this.labels ; 
}

public List getValues(){
	return this.values ; 
}

public List getSequences(){
	return this.sequences ; 
}

public List getComments(){
	return this.comments; 
}

public String[] getLabelArray(){
	
	String[] result = new String[this.labels.size()] ; 
	for( int i = 0 ; i < this.labels.size() ; i ++ ){
		// Each entry is cast to String, so a non-String object added through the live list makes
		// this throw ClassCastException.
		result[i] = (String) this.labels.get(i);
	}
	
	return result ; 	
}

public String[] getValueArray(){
	
	String[] result = new String[this.values.size()] ; 
	for( int i = 0 ; i < this.values.size() ; i ++ ){
		result[i] = (String) this.values.get(i);
	}
	
	return result ; 	
}

public String[] getSequenceArray(){
	
	String[] result = new String[this.sequences.size()] ; 
	for( int i = 0 ; i < this.sequences.size() ; i ++ ){
		result[i] = (String) this.sequences.get(i);
	}
	
	return result ; 	
}

public String[] getCommentArray(){
	
	String[] result = new String[this.comments.size()] ; 
	for( int i = 0 ; i < this.comments.size() ; i ++ ){
		result[i] = (String) this.comments.get(i);
	}
	
	return result ; 	
}
	
}
