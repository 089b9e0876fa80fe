/*
 * Sets the launcher heap sizes from a memory figure. loadNativeValue loads GetMem.dll from the
 * NativeLib folder and returns the result of the native RetrieveRightExplain call.
 * adjustHeapSettings treats that number as megabytes, or uses an integer read from Data/MemAll
 * when that file exists. It takes 70 percent of it, capped at 1270000000, as the maximum heap and
 * 40 percent of that as the initial heap. It writes these into the first working-directory entry
 * whose name ends in lax, by way of a copy prefixed New that then replaces the original.
 */
package com.braderen.glycomics.utility;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class GetMem {

  /**
   * Implemented in GetMem.dll, so it can be called only after loadNativeValue has loaded that
   * library; otherwise the JVM raises UnsatisfiedLinkError.
   */
  private native int RetrieveRightExplain();

  public int loadNativeValue() {
      String user_dir = System.getProperty("user.dir");
      String separator = System.getProperty("file.separator");
      System.load(user_dir + separator + "NativeLib" + separator + "GetMem.dll");
      return (RetrieveRightExplain());
  }
  
  /**
   * Adjust the heap space parameter of the application
   */
  public void adjustHeapSettings() {
    String lax = "";
    boolean found = false;
    boolean min = false;
    boolean max = false;
    File file = new File(System.getProperty("user.dir"));
    File[] fileList = file.listFiles();
    // Called before the search below, so the library is loaded even when no lax file is found.
    int memSize = loadNativeValue(); 
    
    for (int i = 0; i < fileList.length; i++) {
        if (fileList[i].getName().endsWith("lax")) {
            lax = fileList[i].getName();
            found = true;
            break;
        }
    }
    if (found) {
        try (
            // reading the file to be modified
            BufferedReader in = new BufferedReader(new FileReader(lax));
            // this is the safety as well as temporary storage buffer
            BufferedWriter out = new BufferedWriter(new FileWriter("New" + lax))) {
            String str;
            
            String memPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "Data"
            				+ System.getProperty("file.separator") + "MemAll";
            File f = new File(memPath);
            if (f.exists()) {
            	try (FileReader fr = new FileReader(f);
    	        BufferedReader br = new BufferedReader(fr)) {
    			// Only the first line of MemAll is read, and it must parse as an integer;
    			// otherwise the exception reaches the outer catch before any line is copied, and
    			// the original file stays unchanged.
    			memSize = new Integer(br.readLine()).intValue();
    			
    	        fr.close();
    	        br.close();
    	        }
            }
            // The cast to long keeps the multiplication from overflowing int. Example: 1024 gives
            // 1024*70/100 = 716 by integer division, then 716*1024*1024 = 750780416, and memMin =
            // 300312166; 4096 would give 3006267392, so the cap applies and memMin becomes
            // 508000000.
            long memMax = Math.min((long)memSize * 70 / 100 * 1024 * 1024, 1270000000);
            long memMin = memMax * 40 / 100;
            
            while ((str = in.readLine()) != null) {
                
            		if (str.startsWith("lax.nl.java.option.java.heap.size.initial")) {
            			// modifying the field we want to change,
            			min = true;
            			out.write("lax.nl.java.option.java.heap.size.initial=" + memMin + '\n');
            			} 
            		else if (str.startsWith("lax.nl.java.option.java.heap.size.max")) {
            			max = true;
            			out.write("lax.nl.java.option.java.heap.size.max=" + memMax + '\n');
            			}
            		else
            			// writing the unchanged lines to temporary file as well
            			out.write(str + '\n');
            }
            if (!min)
    			out.write("lax.nl.java.option.java.heap.size.initial=" + memMin + '\n');
            if (!max)
    			out.write("lax.nl.java.option.java.heap.size.max=" + memMax + '\n');
            // close the file buffers, 
            // cleanup the original .lax file and 
            out.close();
            in.close();
    
            // reassign its name to the original name
            (new File(lax)).delete();
            (new File("New" + lax)).renameTo(new File(lax));
            
        } 
        catch (Exception e) {
           System.out.println(e.getMessage());
        }

    }

  }
  
}
