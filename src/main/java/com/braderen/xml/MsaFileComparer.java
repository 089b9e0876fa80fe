/*
 * Prints the names of files that exist under both of two fixed source trees but whose text
 * differs. The constructor does all the work. It flattens each tree with collectFiles into a map
 * from simple file name to File. compareCommonFiles then walks the first map, looks each name up
 * in the second, and prints the name when filesEqual returns false. Names found in only one tree
 * are skipped.
 */
package com.braderen.xml;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MsaFileComparer {

  Map oligoFiles = new HashMap();
  Map alleleFiles = new HashMap();

  public MsaFileComparer() {
    File oligoSrc = new File(
        "E:\\Common-Oligo Lib\\Copy of OligoProject From Robin\\src\\com\\braderen\\msa");
    File alleleSrc = new File("C:\\MyProject\\AlleleID\\src\\com\\apticraft\\msa");

    // Both roots must exist as readable directories, because listFiles returns null otherwise and
    // the loops below then throw NullPointerException.
    File[] fileList1 = oligoSrc.listFiles();
    File[] fileList2 = alleleSrc.listFiles();

    for (int i = 0; i < fileList1.length; i++) {
      collectFiles(fileList1[i], oligoFiles);
    }
    for (int i = 0; i < fileList2.length; i++) {
      collectFiles(fileList2[i], alleleFiles);
    }

    compareCommonFiles();

  }

  private void iterateKeys(Map map) {
    for(Iterator it = map.keySet().iterator(); it.hasNext();){
    }
  }

  private void compareCommonFiles() {

    for(Iterator it=oligoFiles.keySet().iterator();it.hasNext();){
      String fileName = (String) it.next();

      File file1 = (File) oligoFiles.get(fileName);
      File file2 = (File) alleleFiles.get(fileName);

      if(file1 != null && file2 != null && !filesEqual(file1,file2)){
        System.out.println(fileName);
      }
    }
  }

  /**
   * Files are keyed by name alone, so two files with the same name in different subdirectories
   * collide and the one visited last wins.
   */
  public void collectFiles(File file, Map map){
    if(file.isDirectory()){
      File[] files = file.listFiles();
      for (int i = 0; i < files.length; i++) {
        collectFiles(files[i],map);
      }
    } else {
      map.put(file.getName(),file);
    }
  }

  /**
   * True only if each line of file1 equals the same-numbered line of file2 and file2 has no more
   * lines; any read error gives false.
   */
  private boolean filesEqual(File file1,File file2){
    boolean flag = true;
    FileReader fr1 = null;
    FileReader fr2 = null;
    try {
      fr1 = new FileReader(file1);
      fr2 = new FileReader(file2);
      BufferedReader br1 = new BufferedReader(fr1);
      BufferedReader br2 = new BufferedReader(fr2);
      String s1;
      // readLine strips line terminators, so files that differ only in CRLF versus LF endings
      // still count as equal.
      while((s1=br1.readLine())!=null){
        String s2 = br2.readLine();
        if(!s1.equals(s2)){
          flag = false;
          break;
        }
      }
      if (flag && br2.readLine() != null) {
        flag = false;
      }

    } catch (Exception e) {
      flag = false;
    } finally {
      try {
        if (fr1 != null) {
          fr1.close();
        }
      } catch (Exception e) {
      }
      try {
        if (fr2 != null) {
          fr2.close();
        }
      } catch (Exception e) {
      }
    }
    return flag;
  }

  public static void main(String[] args) {
    new MsaFileComparer();
  }
}
