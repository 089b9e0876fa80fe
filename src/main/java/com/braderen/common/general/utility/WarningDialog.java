/*
 * Shows a message in a blocking warning box titled Warning, with no parent window.
 */
package com.braderen.common.general.utility;

import javax.swing.JOptionPane;

/** Shows warnings to the user. */
public class WarningDialog
{
   public static void showWarning(String message)
   {
      JOptionPane.showMessageDialog(null, message, "Warning", JOptionPane.WARNING_MESSAGE);
   }
}
