/*
 * Lets the chooser show directories and files ending in .fil, so folders stay navigable.
 */
package filter.io;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class MyFileFilter extends FileFilter
{
  public boolean accept(File f) 
  {
    if (! f.getName().endsWith(".fil") && ! f.isDirectory())
      return false;
    else 
      return true;
  }
  
  public String getDescription() {
    return "Filterkette (.fil)";
  }
}
