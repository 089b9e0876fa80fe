package com.braderen.al.report.gui;

import com.braderen.al.module.ALSeqModule;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.sequence.data.FeatureBean;
import com.braderen.common.sequence.data.SequenceFeature;
import com.braderen.oligoproject.app.OligoApp;
import com.braderen.oligoproject.general.features.FeatureDataStore;
import com.braderen.oligoproject.general.gui.SearchStatusColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.tags.flex.FlexTagManager;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

@SuppressWarnings({"unused","serial"})
public class ALTopFrame extends TopFrame
{
	//////////////////////////
	///// INSTANCE DATA /////
	//////////////////////////

	FlexTagManager itsFlexTagManager;

	// Builds one SeqInfo per used feature of each selected row, filtered by setId. A row with no
	// used features still yields one entry, with feature id -1 and empty gene name and maker.
	public List getSelectedSeqInfo_ForUsedMutants(int setId)
	{
		List usedSeqInfoList = new ArrayList();

		ListSelectionModel lsm = itsSearchStatusTbl.getSelectionModel();
		TableModel tb = itsSearchStatusTbl.getModel();

		if(tb.getRowCount() > 0)
		{
			int firstIndex = lsm.getMinSelectionIndex();

			int lastIndex = lsm.getMaxSelectionIndex();

			// Walks from the lowest to the highest selected index and checks each one, so gaps in
			// a non-contiguous selection are skipped. With nothing selected, both bounds are -1
			// and no row is read.
			for(int i=firstIndex;i<=lastIndex;i++) 
			{
				if(lsm.isSelectedIndex(i))
				{
					String seqName = (String) tb.getValueAt(i,SearchStatusColumns.seqNameCol);

					Integer seqId = (Integer) tb.getValueAt(i,SearchStatusColumns.seqIdCol);
					// Both per-gene limits are unboxed into SeqInfo, so these cells must hold
					// non-null Integers.
					Integer maxPerGeneForSeq = (Integer) tb.getValueAt(i,SearchStatusColumns.maxPerGeneCol);

					Integer minPerGeneForSeq = (Integer) tb.getValueAt(i, SearchStatusColumns.minPerGeneCol);
					
					// Gene frequency and position count are always 0 in the entries built here.
					Integer geneFreq = new Integer(0);
					Integer positionCount = new Integer(0);
					String accNo = (String) tb.getValueAt(i,SearchStatusColumns.accNoCol);

					String mutantName = (String) tb.getValueAt(i,SearchStatusColumns.mutantNameCol);

					String geneName = "";
					String maker = "";
					Integer featureId = new Integer(-1);

					List usedFeatureIds = new ArrayList();

					usedFeatureIds = (List) FeatureDataStore.getInstance().getUsedFeatureIds(seqId.intValue(),setId);

					String associatedFeatureData = "";

					if(!usedFeatureIds.isEmpty())
					{
						CDSInfo cdsInfo=null;
						
						for(Iterator itr = usedFeatureIds.iterator();itr.hasNext();)
						{
							// Reset on each pass so that one feature's data never carries over to
							// the next.
							associatedFeatureData="";
							featureId = (Integer) itr.next();

							associatedFeatureData = FeatureDataStore.getInstance().getAssociatedFeatureData(seqId.intValue(),featureId.intValue());

							FeatureBean featureBean = ((ALSeqModule) OligoApp.itsSeqModule).getFeatureBean(seqId.intValue(),featureId.intValue());

							geneName = featureBean.getGeneName();
							maker = featureBean.getMaker();

							// the CDS info column is optional (-1 when absent)
							if(SearchStatusColumns.cdsInfoCol != -1)
							{
								// The CDS info comes from the row, so every feature entry for a
								// row gets the same value.
								cdsInfo = (CDSInfo) tb.getValueAt(i,SearchStatusColumns.cdsInfoCol);
							}
							else
							{
								cdsInfo=null;
							}
							
							// The row index i is stored in each entry.
							SeqInfo seqInfo = new SeqInfo(seqId,seqName,minPerGeneForSeq.intValue(),maxPerGeneForSeq.intValue(),i,accNo,cdsInfo,geneFreq.intValue(),positionCount.intValue(),maker,geneName,featureId.intValue(),mutantName);
							seqInfo.setAssociatedFeatureData(associatedFeatureData);
							usedSeqInfoList.add(seqInfo);

						}

						System.gc(); 

					}
					else
					{
						// The sequence is loaded before its single fallback entry is built.
						OligoApp.itsSeqModule.loadSequence(seqId);
						CDSInfo cdsInfo=null;
						
						if(SearchStatusColumns.cdsInfoCol != -1)
						{
							cdsInfo = (CDSInfo) tb.getValueAt(i, SearchStatusColumns.cdsInfoCol);
						}
						
						SeqInfo seqInfo = new SeqInfo(seqId,seqName,minPerGeneForSeq.intValue(),maxPerGeneForSeq.intValue(),i,accNo,cdsInfo,geneFreq.intValue(),positionCount.intValue(),maker,geneName,featureId.intValue(),mutantName);

						usedSeqInfoList.add(seqInfo);

					}

				}
			}

			System.gc();

			return usedSeqInfoList;
		}
		else
		{
			return usedSeqInfoList;
		}

	}

	// Each selected row yields a base entry with feature id -1, plus one entry for every feature
	// of its sequence, used or not. A row whose sequence has 3 features gives 4 entries.
	public List getSelectedSeqInfoWithMutantInfo()
	{

		List usedSeqInfoList = new ArrayList();

		List usedFeatureIds = new ArrayList();

		String geneName = "";
		String maker = "";

		ListSelectionModel lsm = itsSearchStatusTbl.getSelectionModel();
		TableModel tb = itsSearchStatusTbl.getModel();

		if(tb.getRowCount() > 0)
		{
			int firstIndex = lsm.getMinSelectionIndex();

			int lastIndex = lsm.getMaxSelectionIndex();

			for(int i=firstIndex;i<=lastIndex;i++) 
			{
				if(lsm.isSelectedIndex(i))
				{
					String seqName = (String) tb.getValueAt(i,SearchStatusColumns.seqNameCol);
					Integer seqId = (Integer) tb.getValueAt(i,SearchStatusColumns.seqIdCol);
					Integer maxPerGeneForSeq = (Integer)tb.getValueAt(i,SearchStatusColumns.maxPerGeneCol);

					Integer minPerGeneForSeq = (Integer) tb.getValueAt(i,SearchStatusColumns.minPerGeneCol);
					Integer geneFreq = new Integer(0);
					Integer positionCount = new Integer(0);
					String accNo = (String) tb.getValueAt(i,SearchStatusColumns.accNoCol);
					String mutantName = (String) tb.getValueAt(i,SearchStatusColumns.mutantNameCol);
					String associatedFeatureData = "";
					Integer featureId = new Integer(-1);
					CDSInfo cdsInfo=null;

					// The gene name and maker of the base entry come from the bean looked up with
					// feature id -1.
					FeatureBean featureBean = ((ALSeqModule) OligoApp.itsSeqModule).getFeatureBean(seqId.intValue(),featureId.intValue());

					geneName = featureBean.getGeneName();
					maker = featureBean.getMaker();

					if(SearchStatusColumns.cdsInfoCol != -1)
					{
						cdsInfo = (CDSInfo) tb.getValueAt(i,SearchStatusColumns.cdsInfoCol);
					}

					SeqInfo seqInfo = new SeqInfo(seqId,seqName,minPerGeneForSeq.intValue(), maxPerGeneForSeq.intValue(),i,accNo,cdsInfo,geneFreq.intValue(),positionCount.intValue(),maker,geneName,featureId.intValue(),mutantName);

					usedSeqInfoList.add(seqInfo);

					List featureList = FeatureDataStore.getInstance().getFeatures(seqId);

					Iterator itr = featureList.iterator();

					// one extra entry per feature of the sequence
					while(itr.hasNext())
					{
						associatedFeatureData="";

						// The feature list must hold SequenceFeature objects; anything else fails
						// this cast.
						featureId = new Integer(((SequenceFeature) itr.next()).getFeatureId());

						associatedFeatureData = FeatureDataStore.getInstance().getAssociatedFeatureData(seqId.intValue(),featureId.intValue());

						featureBean = ((ALSeqModule) OligoApp.itsSeqModule).getFeatureBean(seqId.intValue(),featureId.intValue());

						geneName = featureBean.getGeneName();
						maker = featureBean.getMaker();

						if(SearchStatusColumns.cdsInfoCol != -1)
						{
							cdsInfo = (CDSInfo) tb.getValueAt(i,SearchStatusColumns.cdsInfoCol);
						}

						seqInfo = new SeqInfo(seqId,seqName,minPerGeneForSeq.intValue(),maxPerGeneForSeq.intValue(),i,accNo,cdsInfo,geneFreq.intValue(),positionCount.intValue(),maker,geneName,featureId.intValue(),mutantName);
						seqInfo.setAssociatedFeatureData(associatedFeatureData);
						usedSeqInfoList.add(seqInfo);

					}

					System.gc();

				}

			}

			return usedSeqInfoList;
		}
		else
		{
			return usedSeqInfoList;
		}

	}

	public FlexTagManager getFlexTagManager()
	{
		return itsFlexTagManager;
	}

	// The flex tag is deleted first, then the MLPA tag info.
	public void deleteMLPATagInfo()
	{
		itsFlexTagManager.deleteMlpaTag();
		itsMLPAManager.deleteTagInfo();
	}

}
