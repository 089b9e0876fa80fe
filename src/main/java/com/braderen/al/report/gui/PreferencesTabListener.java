package com.braderen.al.report.gui;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Records the index of the tab selected in the Preferences dialog.
 */
class PreferencesTabListener implements ChangeListener {
  // The owner of this listeners
  final PreferencesDlg owner;

  /**
   * Constructor.
   *
   * @param dlg Modal dialog
   */
  PreferencesTabListener(PreferencesDlg dlg) {
    owner = dlg;
  }

  public void stateChanged(ChangeEvent e) {
    JTabbedPane tabbedPane = (JTabbedPane) e.getSource();
    // JTabbedPane returns -1 when no tab is selected; the source must be a JTabbedPane, or the
    // cast throws.
    owner.itsCurrentSelectedTabIndex = tabbedPane.getSelectedIndex();

  }
}
