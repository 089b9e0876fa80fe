package com.braderen.al.report.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listens to the degenerate bases field and updates the dialog whenever its
 * text changes.
 */
class AmbiguousBasesDocListener implements DocumentListener {
  // The owner of this listener
  final AmbiguousBasesDialog owner;

  /**
   * Constructor.
   *
   * @param dlg The modal dialog .
   */
  AmbiguousBasesDocListener(AmbiguousBasesDialog dlg) {
    owner = dlg;
  }

  /**
   * changedUpdate
   *
   * @param evt DocumentEvent
   */
  public void changedUpdate(DocumentEvent evt) {
    // Attribute changes refresh the dialog as well, so insertions, deletions and pastes each lead
    // to one update call per event.
    owner.update();
  }

  /**
   * insertUpdate
   *
   * @param evt DocumentEvent
   */
  public void insertUpdate(DocumentEvent evt) {
    owner.update();
  }

  /**
   * removeUpdate
   *
   * @param evt DocumentEvent
   */
  public void removeUpdate(DocumentEvent evt) {
    owner.update();
  }

}
