/*
 * Takes the project name and folder from a file.
 */
package com.braderen.common.general.data;

import lombok.Getter;
import lombok.Setter;

import java.io.File;

/** A project file with its name, folder and description. */
@Getter @Setter
public class ProjectInfo
{
   private File selectedProject;
   private String extension;
   private String projectName;
   private String projectPath;
   private String prjDetail;

   public ProjectInfo(File project, String extension)
   {
      this.selectedProject = project;
      this.extension = extension;
      if (project != null) {
         String n = project.getName();
         // With ".jds", "demo.jds" gives "demo", while "demo.txt" stays "demo.txt".
         projectName = n.endsWith(extension) ? n.substring(0, n.length() - extension.length()) : n;
         // A null file leaves the name and path null, and a bare file name with no parent gives a
         // null path.
         projectPath = project.getParent();
      }
   }
}
