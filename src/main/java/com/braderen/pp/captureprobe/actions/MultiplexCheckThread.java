/*
 * Checks the capture probes of one group and set for cross-dimers between their selected primers.
 * Each probe fills two slots of a flat array with the sense and antisense primer bases. Every pair
 * of slots is scored with MeltingCalculator under the application's reaction conditions. Pairs
 * with negative ΔG are added as rows to the result dialog. The progress source is marked done at
 * the end, even after an exception.
 */
package com.braderen.pp.captureprobe.actions;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.multiplexing.gui.MultiplexResultDlg;

import java.util.List;

class MultiplexCheckThread extends Thread
{
	final CaptureProbeActions exporter;
	private final int setNo ;
	private final int groupNo ;
	private final MultiplexResultDlg resultDialog ;
	private final DataSource progress ;
	
	MultiplexCheckThread( 
		CaptureProbeActions exporter ,
		int groupNo,
		int setNo,
		MultiplexResultDlg resultDialog,
		DataSource progress	)
	{	
		this.exporter = exporter ;
		this.groupNo = groupNo ;
		this.setNo = setNo ;
		this.resultDialog = resultDialog ;
		this.progress = progress ;
	}

	@Override
	public void run()
	{
		try {
			
			List seqInfoList = exporter.buildSeqInfoList(groupNo) ;
			// Holds one name per probe; slot n of probeList belongs to probe n/2.
			String[] seqList = new String[seqInfoList.size()] ;
			
			// 2 * list size because probes have 2 primers
			String[] probeList = new String[2 * seqInfoList.size()] ;
			// Slots start empty, so any that the probe loop never reaches hold "" rather than
			// null.
			for( int seq=0 ; seq < probeList.length ; seq++ )
			{
				probeList[seq] = "" ; 
			}
			int pos=0 ;
			int intGrpNo = -1 ;
			int prevSeqNo = -1 ;
				
			List probeInfoList = AppData.getProbeData().getProbes(groupNo,setNo) ;
			for( int seq=0 ; seq < probeInfoList.size() ; seq++ )
			{
				CaptureProbe probeObj = (CaptureProbe)probeInfoList.get(seq) ;
				int cureSeqNo = probeObj.getSeqNo() ;
				 
				seqList[seq] = ((SequenceDbAccess)AppContext.itsSeqModule).getSequenceName(cureSeqNo) ;  
			
				int selPrimerNo = probeObj.getSelectedPrimer() ;
				// -1 means no primer is selected. Both slots are then left empty, so the slot
				// layout stays two per probe either way.
				if( selPrimerNo != -1 )
				{
					PrimerPair primeObj = AppData.getPrimerData().getPrimerPair(intGrpNo,cureSeqNo,selPrimerNo) ;
					probeList[pos] = primeObj.getSensePrimer().getBases() ;
					pos++ ;
					probeList[pos] = primeObj.getAntiSensePrimer().getBases() ;
				}
				else
				{
					probeList[pos] = "" ;
					pos++ ;
					probeList[pos] = "" ;
				}
				// The second step past the probe's antisense slot, so each probe uses exactly two
				// slots: probe 3 fills slots 6 and 7.
				pos++ ;
			}

			ReactionConditions reactCond = 
				exporter.window.getApp().getReactionConditions() ;
			
			MeltingCalculator mCalc = new MeltingCalculator(reactCond) ;	

			// The inner loop starts after pNo1, so each unordered pair is scored once and no slot
			// is paired with itself.
			for( int pNo1=0 ; pNo1 <= probeList.length ; pNo1++ )
			{
				for( int pNo2=pNo1+1 ; pNo2 < probeList.length ; pNo2++ )
				{
					String[] pairSet = { probeList[pNo1] , probeList[pNo2] } ;
					
					float delG = (float)0.0 ;
					// If the calculation throws, delG stays 0 and the pair is not reported.
					try {
						delG = mCalc.calcDimerDeltaG(0, 1, pairSet , 0 , pairSet[0].length() , 0 , pairSet[1].length() , true ) ;
					}
					catch (Exception e1) {
						e1.printStackTrace();
					}
					boolean senseFlag1=false ;
					boolean senseFlag2=false ;
					// Even slots hold sense primers and odd slots hold antisense primers; for
					// example, slot 5 is probe 2's antisense primer.
					if( (pNo1%2) == 0 )
					{
						senseFlag1 = true ;
					}
					if( (pNo2%2) == 0 )
					{
						senseFlag2 = true ;
					}					
						 
					// Only negative ΔG pairs are reported; zero and positive values are dropped.
					if( delG < 0 )
					{
						resultDialog.addRow( seqList[pNo1/2] , seqList[pNo2/2] ,
							MenuBundle.getValue("MUX_PRIMER") ,	// primer type
							MenuBundle.getValue("MUX_PRIMER") ,							
							probeList[pNo1] ,
							probeList[pNo2] ,
							senseFlag1 ,
							senseFlag2 ,
							delG			,
							mCalc.getDimerInfo()	) ;
						
					}
				}
			}		
		} catch (Exception e) {
			// On failure the rows added so far stay in the dialog and progress is closed.
			progress.setDone() ; 
			e.printStackTrace();
			return ;
		}
		progress.setDone() ; 
	}
}
