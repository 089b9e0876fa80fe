package com.braderen.common.general.utility;

import javax.swing.JOptionPane;

/** Shows a message to the user. */
public class MessageDialog
{
   public static void showDlg(String message)
   {
      JOptionPane.showMessageDialog(null, message, "Message", JOptionPane.INFORMATION_MESSAGE);
   }
}
