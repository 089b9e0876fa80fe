/*
 * Builds tag tables for selected sequences, multiplexed plex sets and MLPA probe pairs, runs a
 * selection dialog and an assignment dialog over them, and writes every row marked as added to the
 * tag manager; it also deletes the tag of the current selection. addTags and addMlpaTags drive the
 * flow: a row builder fills the rows and resets missingTags, the static TableColumns indices are
 * set to that row layout, saved FlexTagParameters are loaded, the dialogs run, and on acceptance
 * an apply method resolves each row's combo index against tagMap before the parameters are saved
 * again. tagMap, missingTags and the static column indices are state shared between these steps,
 * so they must be set by the build step before anything is applied. Deletion looks up one tag by
 * the first selected sequence and a feature number, or by the first selected plex set's end
 * position.
 */
package com.braderen.pp.tags.actions;

import com.braderen.xml.ALMSGBundle;
import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.mlpa.data.MLPASnpInfo;
import com.braderen.mlpa.data.MLPAStufferTagData;
import com.braderen.mlpa.data.MlpaTagStore;
import com.braderen.mlpa.tags.gui.MLPAAddFlexTagDlg;
import com.braderen.mlpa.tags.gui.MLPATagSelectionDlg;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.actions.TagActionsBase;
import com.braderen.oligoproject.general.actions.TagTableListener;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.multiplexing.master.ProbeRegion;
import com.braderen.pp.mutation.mutant.MutationFeature;
import com.braderen.pp.tags.data.FlexTagParameters;
import com.braderen.pp.tags.data.TagMapStore;
import com.braderen.pp.tags.gui.AddFlexTagDlg;
import com.braderen.pp.tags.gui.TagSelectionDlg;

import java.awt.Cursor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Keeps the tag map and missing-name list between the build, dialog and apply steps of one run;
 * the frame is cast to ALTopFrame for plex-set, mutant-panel and MLPA access, so those paths need
 * that frame type.
 */
public class TagActions extends TagActionsBase implements TagTableListener {
   /**
    * Names of sequences or plex rows for which no oligos were found; each row builder replaces it
    * with a new list, and a non-empty list makes addTags and addMlpaTags ask confirmMissingTags
    * before the dialogs open.
    */
   List missingTags;
   /**
    * Tag name to tag sequence; its iteration order fixes the positions the dialog's combo indices
    * point at, so it must stay the same map between showing the dialog and applying the tags.
    */
   LinkedHashMap tagMap;
   TopFrame frame;
    /**
     * Answer of the continue prompt: confirmMissingTags sets it to 1 and hands this object to the
     * Yes/No listeners, and callers go on only when it reads 0.
     */
    int dialogResult;
    /**
     * Set by buildMultiplexRows for plex sets with mismatch value 7 or 8, and by addTags on the
     * sequence-tab path; when the rows come back empty either flag switches to the not-available
     * message.
     */
    boolean unsupportedPlexType78;
    /**
     * Same role as the flag above, for mismatch values 3 to 6.
     */
    boolean unsupportedPlexType3to6;
   private final String wildLabel = "Wild";
   private final String mutantLabel = "Mutant";
   /**
    * File name under the user directory's data folder where loadParameters and saveParameters keep
    * the serialized FlexTagParameters.
    */
   private String tagParamFileName = "TagParam.dat";
    /**
     * Set to true by buildMlpaRows on meeting a SNP probe; addMlpaTags passes it to the MLPA
     * assignment dialog and to applyMlpaTags as the SNP flag.
     */
    private boolean snpFound = false;
   public TagActions(TopFrame frame) {
      super(frame);
      // Every lookup below goes through this field, and the ALTopFrame casts assume the frame is
      // one.
      this.frame = frame;
   }

   /**
    * Removes the tag of the current selection through whichever path matches the active tab, and
    * tells the user when no tag matched; no view is refreshed here.
    */
   public void deleteTag() {
      JTable statusTable = this.frame.getSearchStatusTable();
      if (!((String)statusTable.getModel().getValueAt(statusTable.getSelectedRow(), TableColumns.mutantSeqCol)).trim().equals("") && ((ALTopFrame)this.frame).getMutantSeqSearchStatusPanel() != null) {
         ((ALTopFrame)this.frame).getMutantSeqSearchStatusPanel().getSelectedFeatureNo();
      }

      boolean removed;
      // The plex-set path is taken only when the selected tab's title is the MULTIPLEXED_TAB
      // bundle value; any other tab goes through the sequence path.
      if (this.frame.getSeqInfoTabPane().getSelectedIndex() == this.frame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
         removed = this.removeMultiplexTag();
      } else {
         removed = this.removeSequenceTag();
      }

      if (!removed) {
         // Message type 1 is JOptionPane.INFORMATION_MESSAGE.
         JOptionPane.showMessageDialog(this.frame, MSGBundle.getValue("TAG_NOT_FOUND_FOR_DELETION"), MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"), 1);
      }

   }


   /**
    * Deletes the tag keyed by the first selected sequence and a feature number, which is -1 unless
    * the status row holds a mutant sequence and the mutant panel exists, in which case the panel's
    * selected feature is used; returns whether such a tag existed.
    */
   public boolean removeSequenceTag() {
      boolean removed = false;
      int featureNo = -1;
      // At least one sequence must be selected, since get(0) throws on an empty list; further
      // selections are ignored.
      Vector selectedSeqs = new Vector(this.frame.getSelectedSeqInfo());
      int seqNo = ((SeqInfo)selectedSeqs.get(0)).getSeqNo();
      JTable statusTable = this.frame.getSearchStatusTable();
      // A status table row must be selected; a blank or whitespace-only mutant cell keeps feature
      // -1.
      if (!((String)statusTable.getModel().getValueAt(statusTable.getSelectedRow(), TableColumns.mutantSeqCol)).trim().equals("") && ((ALTopFrame)this.frame).getMutantSeqSearchStatusPanel() != null) {
         featureNo = ((ALTopFrame)this.frame).getMutantSeqSearchStatusPanel().getSelectedFeatureNo();
      }

      // The same (-1, seqNo, featureNo) key goes to both calls, so the existence check and the
      // delete address one tag, and the check's result decides whether deleteTag shows its
      // not-found message.
      if (AppData.getTagManager().hasTag(-1, seqNo, featureNo)) {
         removed = true;
         AppData.getTagManager().deleteTag(-1, seqNo, featureNo);
      }
      return removed;
   }

   /**
    * Deletes the tag of the first selected plex set; the tag manager keys plex-set tags by the
    * set's end position.
    */
   public boolean removeMultiplexTag() {
      boolean removed = false;
      ProbeRegion plexSet = (ProbeRegion)((ALTopFrame)this.frame).getSelectedPPlexSetInfo().get(0);
      // A null first entry makes the method return false instead of failing.
      if (plexSet != null && AppData.getTagManager().hasPlexSetTag(plexSet.getEndPos())) {
         removed = true;
         AppData.getTagManager().deletePlexSetTag(plexSet.getEndPos());
      }

      return removed;
   }

   /**
    * This hook and the others down to finishMultiplex have empty bodies, so calling them has no
    * effect on tags or rows.
    */
   public void clearTagState() {
   }

   public void resetTagState() {
   }

   public void refreshTagState() {
   }

   public void clearRows() {
   }

   public void resetRows() {
   }

   public void prepareTags() {
   }

   public void onTagIndex(int index) {
   }

   public void finishTags() {
   }

   @Override
   public void tableModelChanged(int row, TableModel model) {
   }

   public void finishMultiplex() {
   }

   /**
    * Builds one row per capture probe of each selected sequence's features (feature kind 2 from
    * the mutation manager) and records sequences with no features, or with no probes on any
    * feature, in missingTags. Without SNP mode a row is number, name, four blank tag cells, probe
    * and seqNo; SNP mode inserts the allele label at index 2 and appends the feature number and
    * allele word, matching the columns loadTagMap sets.
    */
   public Vector collectSequenceRows(boolean snpMode) {
      // Row numbers run on across all sequences, starting at 1.
      int rowNo = 0;
      int emptyFeatures = 0;
      this.missingTags = new ArrayList();
      Vector rows = new Vector();
      Vector selectedSeqs = new Vector(this.frame.getSelectedSeqInfo());

      SeqInfo seqInfo;
      // The loop's update step resets emptyFeatures, so the count is per sequence; the update step
      // also runs after the continue below.
      for(Iterator seqIterator = selectedSeqs.iterator(); seqIterator.hasNext(); emptyFeatures = 0) {
         boolean firstRow = true;
         seqInfo = (SeqInfo)seqIterator.next();
         int seqNo = seqInfo.getSeqNo();
         ArrayList featureNos = (ArrayList)AppData.getMutationManager().getFeatureNos(seqNo, 2);
         // A sequence with no features gets no rows and its name is recorded once.
         if (featureNos == null || featureNos.isEmpty()) {
            this.missingTags.add(seqInfo.getSeqName());
            continue;
         }

         Iterator featureIterator = featureNos.iterator();

         while(featureIterator.hasNext()) {
            int featureNo = (Integer)featureIterator.next();
            MutationFeature feature = AppData.getMutationManager().getMutationFeature(seqNo, featureNo);
            List probes = AppData.getCaptureProbeManager().getFeatureProbes(-1, -1, seqNo, featureNo);
            StringBuffer alleles;
            // For feature -1 the allele text is just "/", so the first substring before "/" is
            // empty and every probe's allele comes out empty.
            if (featureNo != -1) {
               alleles = new StringBuffer(feature.getAlleles());
            } else {
               alleles = new StringBuffer("/");
            }

            for(int probeIndex = 0; probeIndex < probes.size(); ++probeIndex) {
               Vector row = new Vector();
               CaptureProbe probe = (CaptureProbe)probes.get(probeIndex);
               row.add(new StringBuilder().append(++rowNo).toString());
               // Only the first row of each sequence shows its name, so its rows read as one
               // group.
               if (firstRow) {
                  row.add(seqInfo.getSeqName());
                  firstRow = false;
               } else {
                  row.add("");
               }

               String alleleLabel = null;
               if (snpMode) {
                  // alleles are separated by "/"; each probe takes the next one
                  String allele;
                  // With alleles "A/G" at position 120, the first probe takes "A" and the text
                  // shrinks to "G"; the second and any later probe take "G". A wild first probe is
                  // labelled "[A:120]-W".
                  if (alleles.indexOf("/") != -1) {
                     allele = alleles.substring(0, alleles.indexOf("/"));
                  } else {
                     allele = alleles.substring(0, alleles.length());
                  }

                  // The -W and -M suffixes are what addMultiplexTags and addSingleTags parse back
                  // into allele type 1 or 2; the " --" given to other probe types parses to 0.
                  if (probe.getProbeType() == 1) {
                     row.add(new StringBuilder("[").append(allele).append(":").append(feature.getPosition()).append("]").append("-W").toString());
                     alleleLabel = "Wild";
                  } else if (probe.getProbeType() == 2) {
                     row.add(new StringBuilder("[").append(allele).append(":").append(feature.getPosition()).append("]").append("-M").toString());
                     alleleLabel = "Mutant";
                  } else {
                     alleleLabel = "";
                     row.add(" --");
                  }

                  // Only the text up to and including the first "/" is removed, so the last allele
                  // is kept for every later probe of the feature.
                  if (alleles.indexOf("/") != -1) {
                     alleles = alleles.delete(0, alleles.indexOf("/") + 1);
                  }
               }

               // Tag name, sequence, detail and status cells start blank; the apply methods later
               // read the status cell and the probe and seqNo that follow from the dialog's table
               // data by column.
               row.add("");
               row.add("");
               row.add("");
               row.add("");
               row.add(probe);
               row.add(new Integer(seqInfo.getSeqNo()));
               // In SNP mode the feature number sits at index 9, which the apply methods read by
               // that fixed index, and the allele word at 10.
               if (snpMode) {
                  row.add(new Integer(feature.getFeatureNo()));
                  row.add(alleleLabel);
               }

               rows.add(row);
            }

            // A feature without probes counts toward emptyFeatures, and the name is recorded only
            // when every feature is empty: with 3 features of which 2 are empty nothing is
            // recorded, with all 3 empty the name is added once.
            if (probes.size() == 0) {
               ++emptyFeatures;
               if (emptyFeatures == featureNos.size()) {
                  this.missingTags.add(new StringBuilder(String.valueOf(seqInfo.getSeqName())).toString());
               }
            }
         }
      }

      return rows;
   }

   /**
    * Writes the accepted rows through the plex-set or single-sequence path, chosen by the same tab
    * test as deleteTag, then reloads the frame's probe results.
    */
   public void applyTags(Vector rows, LinkedHashMap comboBoxIndex, boolean snpMode) {
      if (this.frame.getSeqInfoTabPane().getSelectedIndex() == this.frame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
         this.addMultiplexTags(rows, comboBoxIndex, snpMode);
      } else {
         this.addSingleTags(rows, comboBoxIndex, snpMode);
      }

      ((ALTopFrame)this.frame).reloadSelectedProbeResultsUpdates();
   }

   /**
    * Writes a tag for each row whose status is "Added" or "Added*", with master set, set, sequence
    * and oligo numbers taken from the row's oligo. comboBoxIndex maps the row's position as a
    * decimal string ("0", "1", ...) to the chosen tag's index in tagMap's order.
    */
   public void addMultiplexTags(Vector rows, LinkedHashMap comboBoxIndex, boolean snpMode) {
      int rowIndex = 0;
      String[] tagNames = new String[this.tagMap.keySet().size()];
      String[] tagSequences = new String[this.tagMap.keySet().size()];
      int keyIndex = 0;

      Iterator keyIterator;
      String key;
      // Copies tagMap into parallel arrays in the map's iteration order, so index i of both arrays
      // is one entry and a combo index of 2 selects the third entry.
      for(keyIterator = this.tagMap.keySet().iterator(); keyIterator.hasNext(); ++keyIndex) {
         key = (String)keyIterator.next();
         tagNames[keyIndex] = key;
         tagSequences[keyIndex] = (String)this.tagMap.get(key);
      }

      ProbeRegion plexSet = (ProbeRegion)((ArrayList)((ALTopFrame)this.frame).getSelectedPPlexSetInfo()).get(0);
      boolean aspeSet = false;
      // Mismatch values 1 and 2 mean the rows hold ASPEPrimer objects and any other value
      // CaptureProbe, the same choice buildMultiplexRows made; a row of the other kind fails the
      // cast below.
      if (plexSet.getMismatches() == 1 || plexSet.getMismatches() == 2) {
         aspeSet = true;
      }

      Iterator rowIterator = rows.iterator();

      while(rowIterator.hasNext()) {
         Vector row = (Vector)rowIterator.next();
         boolean added = false;
         // The status column index comes from TableColumns as loadTagMap set it, so the rows must
         // use that layout.
         String status = (String)row.get(TableColumns.tagStatusCol);
         if (status.equals("Added*") || status.equals("Added")) {
            added = true;
         }

         int alleleType = -1;
         int featureNo = -1;
         // Index 2 holds the allele label in SNP mode and is parsed only then: "[C:250]-M" gives
         // allele type 2, a label without a suffix gives 0.
         String label = (String)row.get(2);
         if (snpMode) {
            if (label.indexOf("-W") != -1) {
               alleleType = 1;
            } else if (label.indexOf("-M") != -1) {
               alleleType = 2;
            } else {
               alleleType = 0;
            }

            // The feature number is read from fixed index 9, where the SNP row builders place it.
            featureNo = (Integer)row.get(9);
         }

         Object oligo = row.get(TableColumns.tagOligoCol);
         int masterSetNo;
         int setNo;
         int seqNo;
         int oligoKind;
         int oligoNo;
         // Primers are stored as oligo kind 2 and capture probes as kind 1; outside SNP mode a
         // probe's own type becomes its allele type, while a primer keeps -1.
         if (aspeSet) {
            ASPEPrimer primer = (ASPEPrimer)oligo;
            masterSetNo = primer.getMSetNo();
            setNo = primer.getSetNo();
            seqNo = primer.getSeqNo();
            oligoKind = 2;
            oligoNo = primer.getPrimerNo();
         } else {
            CaptureProbe probe = (CaptureProbe)oligo;
            masterSetNo = probe.getMasterSetNo();
            setNo = probe.getSetNo();
            seqNo = probe.getSeqNo();
            oligoKind = 1;
            oligoNo = probe.getProbeNo();
            if (!snpMode) {
               alleleType = probe.getProbeType();
            }
         }

         // The combo index is looked up only for added rows, so other rows need no entry in
         // comboBoxIndex here.
         if (status.equals("Added") || status.equals("Added*")) {
            String tagName = tagNames[(Integer)comboBoxIndex.get(new StringBuilder(String.valueOf(rowIndex)).toString())];
            String tagSequence = tagSequences[(Integer)comboBoxIndex.get(new StringBuilder(String.valueOf(rowIndex)).toString())];
            // The tag is keyed by master set, set, sequence, oligo number and feature number, with
            // the allele type and oligo kind worked out above.
            AppData.getTagManager().addTag(masterSetNo, setNo, seqNo, oligoNo, featureNo, oligoKind, alleleType, tagName, tagSequence, added);
         }

         ++rowIndex;
      }

   }

   /**
    * Single-sequence path: every row is taken as a CaptureProbe of oligo kind 1 with master set
    * and set -1. The combo index is looked up for every row before the status check, so
    * comboBoxIndex must hold an entry for each row index or unboxing the missing value throws.
    */
   public void addSingleTags(Vector rows, LinkedHashMap comboBoxIndex, boolean snpMode) {
      int rowIndex = 0;
      String[] tagNames = new String[this.tagMap.keySet().size()];
      String[] tagSequences = new String[this.tagMap.keySet().size()];
      int keyIndex = 0;
      String key;
      for(Iterator keyIterator = this.tagMap.keySet().iterator(); keyIterator.hasNext(); ++keyIndex) {
         key = (String)keyIterator.next();
         tagNames[keyIndex] = key;
         tagSequences[keyIndex] = (String)this.tagMap.get(key);
      }

      Iterator rowIterator = rows.iterator();

      while(rowIterator.hasNext()) {
         Vector row = (Vector)rowIterator.next();
         // seqNo and probe come from the columns loadTagMap set, so it must have run with the same
         // snpMode the rows were built with.
         int seqNo = (Integer)row.get(TableColumns.tagSeqNoCol);
         CaptureProbe probe = (CaptureProbe)row.get(TableColumns.tagOligoCol);
         int oligoKind = 1;
         String tagName = tagNames[(Integer)comboBoxIndex.get(new StringBuilder(String.valueOf(rowIndex)).toString())];
         String tagSequence = tagSequences[(Integer)comboBoxIndex.get(new StringBuilder(String.valueOf(rowIndex)).toString())];
         int featureNo = -1;
         // Outside SNP mode the allele type stays 0, unlike the plex-set path, which uses the
         // probe's own type.
         int alleleType = 0;
         int probeNo = probe.getProbeNo();
         String label = (String)row.get(2);
         String status = (String)row.get(TableColumns.tagStatusCol);
         if (snpMode) {
            if (label.indexOf("-W") != -1) {
               alleleType = 1;
            } else if (label.indexOf("-M") != -1) {
               alleleType = 2;
            } else {
               alleleType = 0;
            }

            featureNo = (Integer)row.get(9);
         }

         if (status.equals("Added") || status.equals("Added*")) {
            AppData.getTagManager().addTag(-1, -1, seqNo, probeNo, featureNo, oligoKind, alleleType, tagName, tagSequence, true);
         }

         ++rowIndex;
      }
   }

   /**
    * Picks the bead tag map by row count and sets the static tag column indices for the row
    * layout: 52 rows use the standard map, 53 or more the extended one. Because the TableColumns
    * fields are static, these indices hold for every tag table until this method or
    * setMlpaColumnIndices runs again.
    */
   public void loadTagMap(Vector rows, boolean snpMode) {
      new TagMapStore();
      if (rows.size() > 52) {
         this.tagMap = TagMapStore.getExtendedTagMap();
      } else {
         this.tagMap = TagMapStore.getStandardTagMap();
      }

      // SNP rows carry an extra allele column, shifting the tag columns by one
      if (snpMode) {
         TableColumns.tagNameCol = 3;
         TableColumns.tagSequenceCol = 4;
         TableColumns.tagDetailCol = 5;
         TableColumns.tagStatusCol = 6;
         TableColumns.tagOligoCol = 7;
         TableColumns.tagSeqNoCol = 8;
      } else {
         TableColumns.tagNameCol = 2;
         TableColumns.tagSequenceCol = 3;
         TableColumns.tagDetailCol = 4;
         TableColumns.tagStatusCol = 5;
         TableColumns.tagOligoCol = 6;
         TableColumns.tagSeqNoCol = 7;
      }

   }

   /**
    * Builds tag rows for the first selected plex set, one per primer or probe of each plex-set
    * row, in the same layout as collectSequenceRows, and resets missingTags. Mismatch values 3 to
    * 8 only set an unsupported flag and return no rows.
    */
   public Vector buildMultiplexRows(boolean snpMode) {
      int rowNo = 0;
      boolean aspeSet = false;
      String alleleLabel = null;
      this.missingTags = new ArrayList();
      Vector rows = new Vector();
      List plexSetInfo = ((ALTopFrame)this.frame).getSelectedPPlexSetInfo();
      ProbeRegion plexSet = (ProbeRegion)((ArrayList)plexSetInfo).get(0);
      int endPos = plexSet.getEndPos();
      int startPos = plexSet.getStartPos();
      // Example: value 7 sets the first flag, 4 the second; either way the rows stay empty and
      // addTags shows the not-available message.
      if (plexSet.getMismatches() == 7 || plexSet.getMismatches() == 8) {
         this.unsupportedPlexType78 = true;
      } else if (plexSet.getMismatches() == 3 || plexSet.getMismatches() == 4 || plexSet.getMismatches() == 5 || plexSet.getMismatches() == 6) {
         this.unsupportedPlexType3to6 = true;
      } else if (plexSetInfo.size() > 0) {
         // Reached only for values other than 3 to 8, and plexSetInfo is non-empty because get(0)
         // above succeeded; values 1 and 2 read ASPE primers, any other value capture probes.
         if (plexSet.getMismatches() == 1 || plexSet.getMismatches() == 2) {
            aspeSet = true;
         }

         // Each plex-set row gives the display name at index 0, the sequence number at 5 and the
         // feature number at 9, parsed from their text, so a cell whose text is not an integer
         // throws NumberFormatException.
         Iterator plexRowIterator = ((Vector)AppData.getMultiplexManager().getPlexSetRows(endPos)).iterator();

         while(plexRowIterator.hasNext()) {
            Vector plexRow = (Vector)plexRowIterator.next();
            boolean firstRow = true;
            int seqNo = Integer.parseInt(plexRow.get(5).toString());
            int featureNo = Integer.parseInt(plexRow.get(9).toString());
            List oligos;
            if (snpMode) {
               if (aspeSet) {
                  oligos = (ArrayList)AppData.getAspeManager().getFeaturePrimers(endPos, startPos, seqNo, featureNo);
               } else {
                  oligos = (ArrayList)AppData.getCaptureProbeManager().getFeatureProbes(endPos, startPos, seqNo, featureNo);
               }

               // In SNP mode oligos are looked up per feature; an empty result records the plex
               // row's name as missing and adds no rows for it.
               if (oligos.isEmpty()) {
                  AppData.getMutationManager().getMutationFeature(seqNo, featureNo);
                  this.missingTags.add(plexRow.get(0));
               }
            } else {
               if (aspeSet) {
                  oligos = (ArrayList)AppData.getAspeManager().getSequencePrimers(endPos, startPos, seqNo);
               } else {
                  oligos = AppData.getCaptureProbeManager().getSequenceProbes(endPos, startPos, seqNo);
               }

               if (oligos.isEmpty()) {
                  // Outside SNP mode the missing name gets a "--" suffix, so a row named "S1" is
                  // recorded as "S1--".
                  this.missingTags.add(plexRow.get(0) + "--");
               }
            }

            String featureLabel = "";

            for(int oligoIndex = 0; oligoIndex < oligos.size(); ++oligoIndex) {
               Object oligo = oligos.get(oligoIndex);
               if (snpMode) {
                  MutationFeature feature = AppData.getMutationManager().getMutationFeature(seqNo, featureNo);
                  // The first oligo of a feature takes the wild allele and every later one the
                  // text after the first "/" of the alleles: alleles "C/T" at position 250 give
                  // "[C:250]" and then "[T:250]".
                  if (oligoIndex == 0) {
                     featureLabel = new StringBuilder("[").append(feature.getWildAllele()).append(":").append(feature.getPosition()).append("]").toString();
                  } else {
                     String alleles = feature.getAlleles();
                     String mutantAllele = alleles.substring(alleles.indexOf("/") + 1);
                     featureLabel = new StringBuilder("[").append(mutantAllele).append(":").append(feature.getPosition()).append("]").toString();
                  }
               }

               Vector row = new Vector();
               row.add(new StringBuilder(String.valueOf(++rowNo)).toString());
               if (firstRow) {
                  row.add(plexRow.get(0));
                  firstRow = false;
               } else {
                  row.add("");
               }

               if (snpMode) {
                  if (oligo instanceof ASPEPrimer) {
                     ASPEPrimer primer = (ASPEPrimer)oligo;
                     if (primer.getOligoType() == 1) {
                        row.add(new StringBuilder(String.valueOf(featureLabel)).append("-W").toString());
                        alleleLabel = "Wild";
                     } else {
                        // A mutant primer, or below a type 2 probe, whose bases equal the
                        // EMPTY_MUTANT_OLIGO bundle value ends the loop over this plex row's
                        // oligos, so it and every oligo after it get no row.
                        if (primer.getBases().equals(ProbeBundle.getValue("EMPTY_MUTANT_OLIGO"))) {
                           break;
                        }

                        row.add(new StringBuilder(String.valueOf(featureLabel)).append("-M").toString());
                        alleleLabel = "Mutant";
                     }
                  } else if (oligo instanceof CaptureProbe) {
                     CaptureProbe probe = (CaptureProbe)oligo;
                     if (probe.getProbeType() == 1) {
                        row.add(new StringBuilder(String.valueOf(featureLabel)).append("-W").toString());
                        alleleLabel = "Wild";
                     } else if (probe.getProbeType() == 2) {
                        if (probe.getBases().equals(ProbeBundle.getValue("EMPTY_MUTANT_OLIGO"))) {
                           break;
                        }

                        row.add(new StringBuilder(String.valueOf(featureLabel)).append("-M").toString());
                        alleleLabel = "Mutant";
                     } else {
                        // Capture probes of other types keep the bare feature label and an empty
                        // allele word, which the apply step parses as allele type 0.
                        row.add(new StringBuilder(String.valueOf(featureLabel)).toString());
                        alleleLabel = "";
                     }
                  }
               }

               row.add("");
               row.add("");
               row.add("");
               row.add("");
               // The oligo object itself is kept in the row so the apply step can read its set,
               // sequence and oligo numbers.
               row.add(oligo);
               row.add(new Integer(seqNo));
               if (snpMode) {
                  row.add(new Integer(featureNo));
                  row.add(alleleLabel);
               }

               rows.add(row);
            }
         }
      }

      return rows;
   }

   /**
    * Runs the bead-tag flow: build rows for the selected tab, set the tag map and columns, load
    * saved parameters, show the selection dialog and then the assignment dialog, and on acceptance
    * apply the tags and save the parameters the selection dialog returned. A dialog result of 0
    * means OK; any other result leaves the tag manager unchanged. Both return paths restore the
    * cursor and status text.
    */
   public void addTags() {
      boolean snpMode = false;
      // Cursor 3 is Cursor.WAIT_CURSOR; the 0 used on exit is Cursor.DEFAULT_CURSOR.
      this.frame.setCursor(new Cursor(3));
      this.frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("ADD_BEAD_FLEX_TO_PROBE"));
      // The flags are fields, so they are cleared here to keep the previous run's values out of
      // the empty-rows message choice.
      this.unsupportedPlexType78 = false;
      this.unsupportedPlexType3to6 = false;
      JTabbedPane tabPane = ((ALTopFrame)this.frame).getSeqInfoTabPane();
      Vector rows;
      // On the sequence tabs SNP mode is still worked out from the selected sequences' mutation
      // info and types, but it only picks the column layout: the rows stay empty and both flags
      // are set, so the user gets the not-available message.
      if (tabPane.getSelectedIndex() == TableColumns.sequenceTabIndex || tabPane.getSelectedIndex() == 1) {
         Vector selectedSeqs = new Vector(this.frame.getSelectedSeqInfo());
         Iterator seqIterator = selectedSeqs.iterator();

         while(seqIterator.hasNext()) {
            SeqInfo seqInfo = (SeqInfo)seqIterator.next();
            if (!seqInfo.getMutationInfo().trim().equals("") && (seqInfo.getSeqType().equals(GeneralConstants.SEQ_TYPES[2]) || seqInfo.getSeqType().equals(GeneralConstants.SEQ_TYPES[1]) || seqInfo.getSeqType().equals(GeneralConstants.SEQ_TYPES[4]) || seqInfo.getSeqType().equals(GeneralConstants.SEQ_TYPES[13]))) {
               snpMode = true;
               break;
            }
         }

         // tagging is not offered from the sequence tabs
         rows = new Vector();
         this.unsupportedPlexType78 = true;
         this.unsupportedPlexType3to6 = true;
      } else {
         ProbeRegion plexSet = (ProbeRegion)((ArrayList)((ALTopFrame)this.frame).getSelectedPPlexSetInfo()).get(0);
         // Mismatch values 1 to 4 turn on SNP mode, but 3 and 4 yield no rows, so only 1 and 2
         // reach the dialogs with SNP rows; value 0 gives plain capture-probe rows.
         if (plexSet.getMismatches() != 1 && plexSet.getMismatches() != 2 && plexSet.getMismatches() != 3 && plexSet.getMismatches() != 4) {
            snpMode = false;
         } else {
            snpMode = true;
         }

         rows = this.buildMultiplexRows(snpMode);
      }

      // Runs after the rows are built, since their count picks the map, and before the dialogs,
      // which are given rows in the layout these column indices describe.
      this.loadTagMap(rows, snpMode);
      FlexTagParameters parameters = this.loadParameters();
      TagSelectionDlg selectionDlg = null;
      AddFlexTagDlg addDlg = null;
      boolean accepted = false;
      // Empty rows end the flow with the empty-data message when no flag is set, otherwise with
      // the not-available message.
      if (rows.isEmpty()) {
         if (!this.unsupportedPlexType78 && !this.unsupportedPlexType3to6) {
            JOptionPane.showMessageDialog(this.frame, MSGBundle.getValue("EMPTY_DATA_FOR_TAG_MSG"), MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"), 1);
         } else {
            JOptionPane.showMessageDialog(this.frame, ALMSGBundle.getValue("TAG_ADDITON_FOR_PIRME_NOT_AVILABLE"), MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"), 1);
         }
      } else if (this.missingTags.isEmpty()) {
         // No names are missing, so the selection dialog opens without the continue prompt.
         selectionDlg = new TagSelectionDlg(this.frame, parameters, MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"), new StringBuilder(String.valueOf(FileBundle.getValue("FLEX_TAG_HELP_FILE"))).append(".htm").toString());
         if (selectionDlg.showDlg() == 0) {
            // The best-tag choice and the edited parameters are taken from the selection dialog
            // before the assignment dialog is built from them.
            boolean bestTag = selectionDlg.getBestTagBtn().isSelected();
            parameters = selectionDlg.getFlexTagParam();
            addDlg = new AddFlexTagDlg(this.frame, MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"), rows, parameters, snpMode, bestTag);
            accepted = addDlg.showDlg() == 0;
         }
      } else {
         // missingTags is the list the row builder just filled; the user must answer the prompt
         // with 0 before the dialogs open.
         int choice = this.confirmMissingTags();
         // This return skips the common cleanup at the end, so the cursor and status are restored
         // here.
         if (choice != 0) {
            this.frame.setCursor(new Cursor(0));
            this.frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
            return;
         }

         selectionDlg = new TagSelectionDlg(this.frame, parameters, MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"), new StringBuilder(String.valueOf(FileBundle.getValue("FLEX_TAG_HELP_FILE"))).append(".htm").toString());
         if (selectionDlg.showDlg() == 0) {
            boolean bestTag = selectionDlg.getBestTagBtn().isSelected();
            parameters = selectionDlg.getFlexTagParam();
            addDlg = new AddFlexTagDlg(this.frame, MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"), rows, parameters, snpMode, bestTag);
            accepted = addDlg.showDlg() == 0;
         }
      }

      // addDlg is non-null whenever accepted is true, as both are set in the same branch; the
      // table data is read before dispose, and parameters are saved only on acceptance, so
      // cancelled edits are not kept.
      if (accepted) {
         LinkedHashMap comboBoxIndex = addDlg.getComboBoxIndex();
         this.applyTags(addDlg.getFlexTableModel().getDataVector(), comboBoxIndex, snpMode);
         addDlg.dispose();
         this.saveParameters(parameters);
      }

      this.frame.setCursor(new Cursor(0));
      this.frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
   }

   /**
    * Reads the parameters last saved by saveParameters from user.dir, then the DATA_FILES_FOLDER
    * bundle value, then TagParam.dat, joined with the platform file separator. Any failure,
    * including a missing file or a class mismatch, and a null read both yield new default
    * parameters, so the result is never null.
    */
   private FlexTagParameters loadParameters() {
      FlexTagParameters parameters = null;

      try (FileInputStream in = new FileInputStream(new StringBuilder(String.valueOf(System.getProperty("user.dir"))).append(System.getProperty("file.separator")).append(FileBundle.getValue("DATA_FILES_FOLDER")).append(System.getProperty("file.separator")).append(this.tagParamFileName).toString())) {
         // The object stream is closed explicitly, and the file stream is also closed by the
         // try-with-resources.
         ObjectInputStream stream = new ObjectInputStream(in);
         parameters = (FlexTagParameters)stream.readObject();
         stream.close();
      } catch (Exception ex) {
         // a missing or unreadable file falls back to the defaults below
      }

      if (parameters == null) {
         parameters = new FlexTagParameters();
      }

      return parameters;
   }

   /**
    * Serializes the parameters to the same path loadParameters reads, replacing the previous file;
    * IOExceptions are only printed, so the caller goes on as if the save worked and a later load
    * falls back to defaults if the file cannot be read.
    */
   private void saveParameters(FlexTagParameters parameters) {
      try {
         ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(new StringBuilder(String.valueOf(System.getProperty("user.dir"))).append(System.getProperty("file.separator")).append(FileBundle.getValue("DATA_FILES_FOLDER")).append(System.getProperty("file.separator")).append(this.tagParamFileName).toString()));
         try {
            stream.writeObject(parameters);
         } finally {
            // close runs even when writeObject throws, before the IOException reaches the catch
            // below.
            stream.close();
         }
      } catch (IOException ex) {
         ex.printStackTrace();
      }

   }

   /**
    * Shows the missing names in the application's log window with Yes/No buttons and returns
    * dialogResult; callers continue only on 0.
    */
   public int confirmMissingTags() {
      // List.toString gives "[S1, S2]"; removing the last and then the first character leaves "S1,
      // S2", which is put on a new line after the INVALID_TAG_DATA1 text.
      StringBuffer message = new StringBuffer(this.missingTags.toString());
      // strip the list brackets
      message = message.deleteCharAt(message.length() - 1).deleteCharAt(0);
      message = message.insert(0, new StringBuilder(String.valueOf(MSGBundle.getValue("INVALID_TAG_DATA1"))).append("\n").toString());
      // The message document is shared application-wide, so it is cleared first to keep earlier
      // messages out of this window.
      AppContext.itsMessageDoc.clear();
      AppContext.itsMessageDoc.insertNormalMsg(message.toString());
      ViewLog log = new ViewLog(this.frame);
      // Preset to 1, so the callers stop unless a listener stores 0 before this method returns.
      this.dialogResult = 1;
      JPanel buttonArea = new JPanel();
      buttonArea.setLayout(new BoxLayout(buttonArea, 1));
      JPanel questionPanel = new JPanel();
      questionPanel.add(new JLabel(MSGBundle.getValue("CONTINUE_QUESTION")));
      JPanel buttonPanel = new JPanel();
      JButton yesButton = new JButton("Yes");
      JButton noButton = new JButton("No");
      yesButton.addActionListener(new ContinueYesListener(this, log));
      noButton.addActionListener(new ContinueNoListener(this, log));
      buttonPanel.add(yesButton);
      buttonPanel.add(noButton);
      buttonArea.add(questionPanel);
      buttonArea.add(buttonPanel);
      // The log's content pane must hold at least two components, since component 1 is removed
      // before the Yes/No area is placed at South.
      log.getContentPane().remove(1);
      log.getContentPane().add(buttonArea, "South");
      this.frame.getApp();
      // The title is the application name and version separated by a space.
      StringBuilder title = new StringBuilder(String.valueOf(AppContext.APP_NAME)).append(" ");
      this.frame.getApp();
      log.setTitle(title.append(AppContext.VERSION).toString());
      log.pack(400, 320, false);
      log.setVisible(true);
      log.setOkCancelBtnTxt("Close", "Cancel");
      log.setMessageOptions("Continue?");
      // The value is read once setVisible returns; any change a listener makes later is not seen
      // by the caller.
      return this.dialogResult;
   }

   /**
    * Tag type 2 selects the instrument's stuffer map and type 1 the custom one. Any other value
    * returns an empty map. loadStufferKeys follows the same rule. The map starts with the no-tag
    * entry, as the bead tag maps do, because the tag table takes position 0 as "no tag chosen".
    */
   public LinkedHashMap loadStufferMap(String instrument, int tagType) {
      // For a tag type other than 1 or 2 the result still holds the NO_TAG entry mapped to "", so
      // its size is 1. Since NO_TAG is put first, combo index 0 resolves in applyMlpaTags to the
      // name NO_TAG with an empty sequence.
      Object map = new LinkedHashMap();
      ((LinkedHashMap)map).put(TagMapStore.NO_TAG, "");
      if (tagType == 2) {
         ((LinkedHashMap)map).putAll(MlpaTagStore.getInstance().getStufferMap(instrument));
      } else if (tagType == 1) {
         ((LinkedHashMap)map).putAll(MlpaTagStore.getInstance().getStufferMap("Custom_Stuffer_Tag"));
      }
      
      return (LinkedHashMap)map;
   }
   
   /**
    * Returns the store's stuffer key map for the instrument (type 2) or the custom stuffer entry
    * (type 1); unlike loadStufferMap no NO_TAG entry is added, and any other type gives a new
    * empty map.
    */
   public LinkedHashMap loadStufferKeys(String instrument, int tagType) {
      Object map = new LinkedHashMap();
      if (tagType == 2) {
         map = MlpaTagStore.getInstance().getStufferKeyMap(instrument);
      } else if (tagType == 1) {
         map = MlpaTagStore.getInstance().getStufferKeyMap("Custom_Stuffer_Tag");
      }
      
      return (LinkedHashMap)map;
   }
   
   /**
    * MLPA flow: builds rows from the selected sequences' probe pairs, sets the fixed MLPA column
    * layout, requires imported stuffer tag data with at least one entry selected for analysis,
    * then runs the MLPA selection and assignment dialogs and applies the chosen stuffer tags.
    * Unlike addTags, the tag map is picked only after the selection dialog, from its instrument
    * and tag type.
    */
   public void addMlpaTags() {
      boolean snpMode = false;
      new Vector();
      this.frame.setCursor(new Cursor(3));
      this.frame.getStatusBar().setStatusBarLbl(ALMSGBundle.getValue("MLPA_TOOLTIP_ADD_TAG"));
      ((ALTopFrame)this.frame).getSeqInfoTabPane();

      // buildMlpaRows does not read its argument; whether SNP columns are parsed later depends on
      // snpFound, which it sets.
      Vector rows = this.buildMlpaRows(snpMode);
      this.setMlpaColumnIndices(rows);
      FlexTagParameters parameters = this.loadParameters();
      MLPATagSelectionDlg selectionDlg = null;
      MLPAAddFlexTagDlg addDlg = null;
      boolean accepted = false;
      // the stuffer tag data is a static field reached through the store instance
      if (rows.isEmpty()) {
         // Empty rows only show the message; the common cleanup at the end restores the cursor,
         // while the two checks below restore it themselves before returning.
         JOptionPane.showMessageDialog(this.frame, MSGBundle.getValue("EMPTY_DATA_FOR_TAG_MSG"), MLPAMSGBundle.getValue("MLPA_ADD_LUMINEX_TAG_DLG_TITLE"), JOptionPane.INFORMATION_MESSAGE);
      } else if (MlpaTagStore.getInstance().stufferTags == null || MlpaTagStore.getInstance().stufferTags.isEmpty()) {
         this.frame.setCursor(new Cursor(0));
         this.frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
         JOptionPane.showMessageDialog(frame, MLPAMSGBundle.getValue("MLPA_IMPORT_DATA_FIRST_FOR_TAGGING_MSG"), AppContext.APP_TITLE, JOptionPane.ERROR_MESSAGE);
         return;
      } else if (MlpaTagStore.getInstance().stufferTags != null && !MlpaTagStore.getInstance().stufferTags.isEmpty() && !this.hasSelectedStufferData()) {
         this.frame.setCursor(new Cursor(0));
         this.frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
         JOptionPane.showMessageDialog(frame, MLPAMSGBundle.getValue("MLPA_SELECT_ATLEAST_ONE_VALUE_FOR_ANALYSIS"), AppContext.APP_TITLE, JOptionPane.ERROR_MESSAGE);
         return;
      } else if (this.missingTags.isEmpty()) {
         // The row count is passed to the selection dialog, which addTags does not do.
         selectionDlg = new MLPATagSelectionDlg(this.frame, parameters, MLPAMSGBundle.getValue("MLPA_ADD_LUMINEX_TAG_DLG_TITLE"), new StringBuilder(String.valueOf(FileBundle.getValue("FLEX_TAG_HELP_FILE"))).append(".htm").toString(), rows.size());
         if (selectionDlg.showDlg() == 0) {
            boolean bestTag = selectionDlg.getBestTagBtn().isSelected();
            parameters = selectionDlg.getFlexTagParam();
            String instrument = selectionDlg.getSelectedInstrument();
            int tagType = selectionDlg.getTAGType();
            // tagMap is replaced once the user has picked instrument and tag type, so
            // applyMlpaTags resolves combo indices against this stuffer map rather than a bead map
            // left by addTags.
            this.tagMap = this.loadStufferMap(instrument, tagType);
            // The SNP flag given to the dialog is snpFound, the same value that later tells
            // applyMlpaTags to parse allele labels.
            addDlg = new MLPAAddFlexTagDlg(this.frame, MLPAMSGBundle.getValue("MLPA_ADD_LUMINEX_TAG_DLG_TITLE"), rows, parameters, this.snpFound, bestTag, instrument, selectionDlg.isAllowRepeatedTags(), selectionDlg.getAvailableTags(), tagType);
            accepted = addDlg.showDlg() == 0;
         }
      } else {
         int choice = this.confirmMissingTags();
         if (choice != 0) {
            this.frame.setCursor(new Cursor(0));
            this.frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
            return;
         }

         selectionDlg = new MLPATagSelectionDlg(this.frame, parameters, MLPAMSGBundle.getValue("MLPA_ADD_LUMINEX_TAG_DLG_TITLE"), new StringBuilder(String.valueOf(FileBundle.getValue("FLEX_TAG_HELP_FILE"))).append(".htm").toString(), rows.size());
         if (selectionDlg.showDlg() == 0) {
            boolean bestTag = selectionDlg.getBestTagBtn().isSelected();
            parameters = selectionDlg.getFlexTagParam();
            String instrument = selectionDlg.getSelectedInstrument();
            int tagType = selectionDlg.getTAGType();
            this.tagMap = this.loadStufferMap(instrument, tagType);
            addDlg = new MLPAAddFlexTagDlg(this.frame, MLPAMSGBundle.getValue("MLPA_ADD_LUMINEX_TAG_DLG_TITLE"), rows, parameters, this.snpFound, bestTag, instrument, selectionDlg.isAllowRepeatedTags(), selectionDlg.getAvailableTags(), tagType);
            accepted = addDlg.showDlg() == 0;
         }
      }

      // Tags are applied before dispose while the dialog's table model is still readable;
      // parameters are saved only on acceptance.
      if (accepted) {
         LinkedHashMap comboBoxIndex = addDlg.getComboBoxIndex();
         this.applyMlpaTags(addDlg.getFlexTableModel().getDataVector(), comboBoxIndex, this.snpFound);
         addDlg.dispose();
         this.saveParameters(parameters);
      }

      this.frame.setCursor(new Cursor(0));
      this.frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
   }

   /**
    * Builds one row per MLPA probe of type 1, 3 or 5 across all probe pairs of the selected
    * sequences: number, name, allele label, four blank tag cells, probe, seqNo, featureNo, SNP
    * mutation number or -1, allele word, the layout setMlpaColumnIndices describes. missingTags is
    * reset to an empty list and snpFound is set on the first SNP probe.
    */
   public Vector buildMlpaRows(boolean snpMode) {
      int rowNo = 0;
      String alleleLabel = null;
      this.missingTags = new ArrayList();
      Vector rows = new Vector();
      JTable probeTable = this.frame.getMLPAProbePanel().getTable();
      probeTable.getModel();
      probeTable.getSelectedRow();

      Iterator seqIterator = ((List)this.frame.getSelectedSeqInfo()).iterator();

      while(seqIterator.hasNext()) {
         SeqInfo seqInfo = (SeqInfo)seqIterator.next();
         int seqNo = seqInfo.getSeqNo();
         List probePairs = AppData.getMlpaManager().getProbePairs(seqNo);
         List exons = AppData.getExonManager().getExons(seqNo);

         // firstRow is reset per pair, so the sequence name with the current probe's exon label
         // appears on the first row of every pair, not only of the sequence.
         for(int pairIndex = 0; pairIndex < probePairs.size(); ++pairIndex) {
            boolean firstRow = true;
            MLPAProbePair pair = (MLPAProbePair)probePairs.get(pairIndex);
            List probes = pair.getProbesList();
            int mutationNo = pair.getMutationNo();
            int featureNo = pair.getFeatureNo();
            MLPASnpInfo snpInfo = null;
            // Only pairs with a positive mutation number get SNP info, and exon labels are worked
            // out only for mutation number 0.
            if (mutationNo > 0) {
               snpInfo = AppData.getMlpaManager().getSnpInfo(seqNo, mutationNo);
            }

            for(int probeIndex = 0; probeIndex < probes.size(); ++probeIndex) {
               MLPAProbe probe = (MLPAProbe)probes.get(probeIndex);
               String exonLabel = "";
               if (mutationNo == 0) {
                  String startExon = new String("");
                  String endExon = new String("");
                  int startPos = probe.getstartPos();
                  int endPos;
                  // reverse probes are stored by their end position
                  if (probe.getType() == 0) {
                     // A type 0 probe at 100 with length 50 spans 100 to 149; a probe of any other
                     // type stored at 149 with length 50 gets the same span.
                     endPos = startPos + probe.getLength() - 1;
                  } else {
                     endPos = startPos;
                     startPos = probe.getstartPos() - probe.getLength() + 1;
                  }

                  int exonEnd = -1;

                  // Each endpoint takes the name of the last exon that contains it; an endpoint
                  // outside every exon keeps an empty name.
                  for(int exonIndex = 0; exonIndex < exons.size(); ++exonIndex) {
                     Exon exon = (Exon)exons.get(exonIndex);
                     int exonStart = exon.getStartPos();
                     exonEnd = exon.getEndPos();
                     if (startPos >= exonStart && startPos <= exonEnd) {
                        startExon = exon.getExonName();
                     }

                     if (endPos >= exonStart && endPos <= exonEnd) {
                        endExon = exon.getExonName();
                     }
                  }

                  // exonEnd stays -1 when the sequence has no exons, giving no label. Equal names
                  // give " (E2)", different ones " (E2-E3)", an end outside any exon " (E2-)", and
                  // both ends outside " ()", since two empty names are equal.
                  if (exonEnd != -1) {
                     if (startExon.equals(endExon)) {
                        exonLabel = new StringBuilder(" (").append(startExon).append(")").toString();
                     } else {
                        exonLabel = new StringBuilder(" (").append(startExon).append("-").append(endExon).append(")").toString();
                     }
                  }
               }

               // Probe types other than 1, 3 and 5 get no row, though they still pass through the
               // exon lookup above.
               if (probe.getProbeType() == 1 || probe.getProbeType() == 5 || probe.getProbeType() == 3) {
                  Vector row = new Vector();
                  row.add(new StringBuilder().append(++rowNo).toString());
                  if (firstRow) {
                     row.add(new StringBuilder(String.valueOf(seqInfo.getSeqName())).append(exonLabel).toString());
                     firstRow = false;
                  } else {
                     row.add("");
                  }

                  boolean snpProbe = false;
                  // A type 3 probe counts as a SNP probe only when the pair has SNP info; a type 5
                  // probe always does.
                  if (probe.getProbeType() == 5 || probe.getProbeType() == 3 && snpInfo != null) {
                     snpProbe = true;
                     this.snpFound = true;
                  }

                  if (snpProbe) {
                     if (probe.getProbeType() == 3) {
                        // Wild rows use the SNP's old bases and mutant rows its new bases, such as
                        // "[G:345]-W" and "[A:345]-M"; applyMlpaTags maps -W back to probe type 3
                        // and -M to 5.
                        String oldBases = snpInfo.getOldBases();
                        row.add(new StringBuilder("[").append(oldBases).append(":").append(snpInfo.getSNPPosition()).append("]").append("-W").toString());
                        alleleLabel = "Wild";
                     } else if (probe.getProbeType() == 5) {
                        String newBases = snpInfo.getNewBases();
                        row.add(new StringBuilder("[").append(newBases).append(":").append(snpInfo.getSNPPosition()).append("]").append("-M").toString());
                        alleleLabel = "Mutant";
                     }
                  } else {
                     row.add("");
                  }

                  row.add("");
                  row.add("");
                  row.add("");
                  row.add("");
                  row.add(probe);
                  row.add(new Integer(seqInfo.getSeqNo()));
                  // Every row carries featureNo at index 9; index 10 holds the SNP's mutation
                  // number, looked up by sequence and SNP position, or -1 for other rows, with the
                  // allele word at 11.
                  row.add(new Integer(featureNo));
                  if (snpProbe && snpInfo != null) {
                     int snpMutationNo = AppData.getMlpaManager().getMutationNo(seqInfo.getSeqNo(), snpInfo.getSNPPosition());
                     row.add(new Integer(snpMutationNo));
                     row.add(alleleLabel);
                  } else {
                     row.add(new Integer(-1));
                     row.add("");
                  }

                  rows.add(row);
               }
            }
         }
      }

      return rows;
   }

   /**
    * Writes the shared static TableColumns fields for the 12-column MLPA layout, so it must run
    * before the MLPA dialog and applyMlpaTags; the layout then stays in force for later tag tables
    * until loadTagMap runs again.
    */
   public void setMlpaColumnIndices(Vector rows) {
      TableColumns.tagNameCol = 3;
      TableColumns.tagSequenceCol = 4;
      TableColumns.tagDetailCol = 5;
      TableColumns.tagStatusCol = 6;
      TableColumns.tagOligoCol = 7;
      TableColumns.tagSeqNoCol = 8;
      TableColumns.tagFeatureNoCol = 9;
      TableColumns.tagMutationNoCol = 10;
      TableColumns.tagAlleleCol = 11;
   }

   /**
    * Writes a tag of oligo kind 3 for each row marked "Added" or "Added*", resolving the combo
    * index against the stuffer tagMap set by addMlpaTags, then refreshes the frame's MLPA manager.
    * As in addSingleTags the combo index is looked up for every row, so comboBoxIndex needs an
    * entry for each.
    */
   public void applyMlpaTags(Vector rows, LinkedHashMap comboBoxIndex, boolean snpMode) {
      int rowIndex = 0;
      String[] tagNames = new String[this.tagMap.keySet().size()];
      String[] tagSequences = new String[this.tagMap.keySet().size()];
      int keyIndex = 0;

      Iterator keyIterator;
      String key;
      for(keyIterator = this.tagMap.keySet().iterator(); keyIterator.hasNext(); ++keyIndex) {
         key = (String)keyIterator.next();
         tagNames[keyIndex] = key;
         tagSequences[keyIndex] = (String)this.tagMap.get(key);
      }

      Iterator rowIterator = rows.iterator();

      while(rowIterator.hasNext()) {
         Vector row = (Vector)rowIterator.next();
         int seqNo = (Integer)row.get(TableColumns.tagSeqNoCol);
         MLPAProbe probe = (MLPAProbe)row.get(TableColumns.tagOligoCol);
         int oligoKind = 3;
         String tagName = tagNames[(Integer)comboBoxIndex.get(new StringBuilder(String.valueOf(rowIndex)).toString())];
         String tagSequence = tagSequences[(Integer)comboBoxIndex.get(new StringBuilder(String.valueOf(rowIndex)).toString())];
         int probeType = 1;
         int probeNo = probe.getProbeNo();
         String label = (String)row.get(2);
         String status = (String)row.get(TableColumns.tagStatusCol);
         int featureNo;
         // With SNP mode on, a labelled row takes probe type 3 for "-W" and 5 for "-M", mirroring
         // how buildMlpaRows made those labels, and uses the SNP mutation number at column 10 as
         // its feature; rows with an empty label, and all rows outside SNP mode, keep type 1 and
         // the feature number at column 9.
         if (snpMode && !label.isEmpty()) {
            if (label.indexOf("-W") != -1) {
               probeType = 3;
            } else if (label.indexOf("-M") != -1) {
               probeType = 5;
            } else {
               probeType = 1;
            }

            featureNo = (Integer)row.get(TableColumns.tagMutationNoCol);
         } else {
            featureNo = (Integer)row.get(TableColumns.tagFeatureNoCol);
         }

         if (status.equals("Added") || status.equals("Added*")) {
            // Master set and set are -1, as in addSingleTags.
            AppData.getTagManager().addTag(-1, -1, seqNo, probeNo, featureNo, oligoKind, probeType, tagName, tagSequence, true);
         }

         ++rowIndex;
      }

      ((ALTopFrame)this.frame).getMLPAManager().refresh();
   }

   /**
    * Removes the MLPA tag of the current selection and shows the MLPA not-found message when none
    * existed.
    */
   public void deleteMlpaTag() {
      if (!this.removeMlpaTag()) {
         JOptionPane.showMessageDialog(this.frame, MLPAMSGBundle.getValue("MLPA_TAG_NOT_FOUND_FOR_DELETION"), MLPAMSGBundle.getValue("MLPA_ADD_LUMINEX_TAG_DLG_TITLE"), 1);
      }

   }

   /**
    * Deletes the tag keyed by the first selected sequence and the MLPA probe panel's selected
    * feature for tagging; without that panel the feature stays -1.
    */
   public boolean removeMlpaTag() {
      boolean removed = false;
      int featureNo = -1;
      // At least one sequence must be selected; only the first is used.
      int seqNo = ((SeqInfo)new Vector(this.frame.getSelectedSeqInfo()).get(0)).getSeqNo();
      JTable statusTable = this.frame.getSearchStatusTable();
      ((String)statusTable.getModel().getValueAt(statusTable.getSelectedRow(), TableColumns.mutantSeqCol)).trim();

      if (((ALTopFrame)this.frame).getMLPAProbePanel() != null) {
         featureNo = ((ALTopFrame)this.frame).getMLPAProbePanel().getSelectedFeatureNoForTag();
      }

      // Check and delete use the same key, so only an existing tag is deleted and the result tells
      // deleteMlpaTag whether to warn.
      if (AppData.getTagManager().hasTag(-1, seqNo, featureNo)) {
         removed = true;
         AppData.getTagManager().deleteTag(-1, seqNo, featureNo);
      }

      return removed;
   }

   /**
    * Returns true when any entry in any set of the static stuffer tag map is marked for analysis,
    * false when none is or the map has no keys; callers must ensure the map is non-null, as
    * addMlpaTags does. The break leaves only the inner loop, so later keys are still walked, but
    * the result stays true once set.
    */
   private boolean hasSelectedStufferData() {
	   boolean selectedDataExists = false;
	   java.util.Iterator keys = MlpaTagStore.stufferTags.keySet().iterator();

	   while (keys.hasNext()) {
		   // Each value must be a Set of MLPAStufferTagData; any other element fails the cast.
		   Set data = (Set)MlpaTagStore.stufferTags.get((String)keys.next());
		   java.util.Iterator i = data.iterator();
		   while (i.hasNext()) {
			   MLPAStufferTagData stuffer = (MLPAStufferTagData)i.next();
			   
			   if (stuffer.isSelectForAnalysis()) {
				   selectedDataExists = true;
				   break;
			   }
		   }
	   }

	   return selectedDataExists;
   }

   /** Deletes the tag of the selected sequence or plex set. */
   public void deleteSelectedTags() {
      // Delegates to deleteTag, so the same tab test and not-found message apply.
      deleteTag();
   }
}
