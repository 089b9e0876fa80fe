package com.braderen.al.report.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Listens to selection changes in the sequence table and updates the mux
 * actions and the results of the selected set.
 */
class SeqSelectionListener implements ListSelectionListener {
  // The owner of this listener
  final ALTopFrame owner;

  /**
   * Constructor.
   *
   * @param frame ALTopFrame
   */
  SeqSelectionListener(ALTopFrame frame) {
    owner = frame;
  }

  /**
   * ValueChanged
   * @param e ListSelectionEvent
   */
  public void valueChanged(ListSelectionEvent e) {
    // Runs for every selection event, including the adjusting ones during a drag; mux actions are
    // refreshed before the selected set's results are loaded.
    owner.setMuxActions();
    owner.loadSelectedSetResults();
  }
}
