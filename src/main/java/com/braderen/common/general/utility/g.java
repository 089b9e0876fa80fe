package com.braderen.common.general.utility;

import javax.swing.JOptionPane;

/** Shows warnings to the user. */
public class g
{
   public static void if_(String message)
   {
      JOptionPane.showMessageDialog(null, message, "Warning", JOptionPane.WARNING_MESSAGE);
   }
}
