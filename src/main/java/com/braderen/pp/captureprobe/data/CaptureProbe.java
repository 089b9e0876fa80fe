/*
 * Data for one capture probe, built on Probe. It adds a probe type, the index of the selected
 * primer, set, sequence, aligned set and feature numbers, and a sorted set of primer indices.
 * Every added number starts at -1 except the type, which defaults to 0. equals compares only the
 * probe number and the sequence number.
 */
package com.braderen.pp.captureprobe.data;

import com.braderen.common.probe.data.Probe;

import java.util.TreeSet;

public
class CaptureProbe extends Probe implements Cloneable  
{
	private int					itsProbeType;
	/**
	 * Raw TreeSet, so the indices it holds are kept in their natural sorted order.
	 */
	private TreeSet 			itsPrimerIndexSet = new TreeSet() ;
	/**
	 * -1 means no primer is selected; MultiplexCheckThread tests for it.
	 */
	private int				 	itsSelectedPrimer = -1 ;
	private int				 	itsMasterSetNo = -1 ;
	private int				 	itsSetNo = -1 ;
	private int					itsMasterSeqNo = -1 ;
	private int				 	itsAlignedSetNo = -1 ;
	private int					itsFeatureNo = -1 ;

	public CaptureProbe() 
	{
		itsSelectedPrimer = -1 ;
	}
	/**
	 * Beyond what Probe copies, only the type and the selected primer are copied. The set,
	 * sequence and feature numbers keep -1, and the primer index set is a new empty set.
	 */
	public CaptureProbe( CaptureProbe clone ) 
	{
		super(clone) ;
		itsProbeType = clone.getProbeType() ;
		itsSelectedPrimer = clone.getSelectedPrimer() ;
	}
	
	/**
	 * Every field added here keeps its initial value.
	 */
	public CaptureProbe( Probe probe )
	{
		super(probe) ;
	}
	
	public void setPrimerIndexSet( TreeSet indexSet )
	{
		// Stores the caller's set itself, so later changes to that set show through here.
		itsPrimerIndexSet = indexSet ;
	}
	@Override
	public TreeSet getPrimerIndexSet( )
	{
		return( itsPrimerIndexSet ) ; 
	}
	
	public void setProbeType( int type )
	{
		itsProbeType = type ;
	}
	public int getProbeType( )
	{
		return( itsProbeType ) ; 
	}
	
	public int getSelectedPrimer() 
	{
		return itsSelectedPrimer;
	}

	public void setSelectedPrimer(int selectedPrimer) 
	{
		this.itsSelectedPrimer = selectedPrimer ;
	}
	
	public void setMasterSetNo(int setNo) 
	{
		this.itsMasterSetNo = setNo ;
	}

	public int getMasterSetNo() 
	{
		return itsMasterSetNo ;
	}
	public void setSetNo(int setNo) 
	{
		this.itsSetNo = setNo ;
	}

	public int getSetNo() 
	{
		return itsSetNo ;
	}
	
	public void setMasterSeqNo(int seqNo) 
	{
		this.itsMasterSeqNo = seqNo ;
	}

	public int getMasterSeqNo() 
	{
		return itsMasterSeqNo ;
	}
	
	public void setAlignedSetNo(int setNo) 
	{
		this.itsAlignedSetNo = setNo ;
	}

	public int getAlignedSetNo() 
	{
		return itsAlignedSetNo ;
	}
				
	@Override
	public String toString()
	{
		// Labels follow the previous value with no separator, for example "...rating  5Index set
		// [1, 3]".
		StringBuilder sb = new StringBuilder("  SeqNo ").
			append(super.getSeqNo()).append("  position  ").
			append(super.getstartPos()).append("  bases ").
			append(super.getBases()).append("  rating  ").
			append(super.getRating()).append("Index set  ").
			append(itsPrimerIndexSet).append("\n");
		
		return (sb.toString()) ;
	}
	/**
	 * Probes are equal when probe number and sequence number match. Other fields are ignored.
	 * Anything that is not a CaptureProbe, null included, is not equal.
	 */
	@Override
	public boolean equals( Object right )
	{
		if( !(right instanceof CaptureProbe) )
		{
			return( false ) ;
		}
		CaptureProbe rPrime = (CaptureProbe)right ;

		if( (this.getProbeNo() == rPrime.getProbeNo() ) &&
			(this.getSeqNo() == rPrime.getSeqNo() ) )
		{
			return( true ) ;
		}	
		return( false ) ; 		
	}
	@Override
	public Object clone()
	{
		CaptureProbe nuObj = null ;
		try {
			// If super.clone throws CloneNotSupportedException, the trace is printed and null is
			// returned.
			nuObj = (CaptureProbe)super.clone() ;
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return( nuObj ) ;
	}
	public int getFeatureNo() {
		return itsFeatureNo;
	}
	public void setFeatureNo(int itsFeatureNo) {
		this.itsFeatureNo = itsFeatureNo;
	}
}
