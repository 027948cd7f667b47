/*
 * Saves the block chain that starts at a source block in the binary format the reader parses.
 * openStoreDataDialog picks a file, appends the .fil suffix when missing, creates the file or asks
 * before overwriting, and re-prompts on refusal or a write-protected file. storeData then writes
 * the magic number and data start marker, each block in chain order with its element tree, and
 * END_OF_DATA. Write failures are shown in a dialog.
 */
package filter.io;

import filter.elements.LTIBlock;
import filter.elements.LTIElement;
import filter.elements.ParallelElement;
import filter.elements.SerialElement;
import filter.elements.SourceBlock;
import filter.options.BlockFactory;
import filter.options.ElementFactory;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class FilterFileWriter
{

  private DataOutputStream dos;
  private FileOutputStream ostream;
  private JFileChooser fchoose;
  
  public FilterFileWriter(File defaultDirectory)
  {
    this.fchoose = new JFileChooser(defaultDirectory);
    this.fchoose.setFileFilter(FilterFile.FILTER_FILE_FILTER);
  }
  
  public FilterFileWriter()
  {
    this.fchoose = new JFileChooser();
    this.fchoose.setFileFilter(FilterFile.FILTER_FILE_FILTER);
  }
  
  public void openStoreDataDialog(SourceBlock b) 
  {
    File f = getSaveDialogFile();
    if (f != null)
    {
        
      if (! f.getName().endsWith( "."+FilterFile.FILE_SUFFIX ))
      {
          // A name like chain becomes chain.fil, and the existence and overwrite checks below
          // apply to the suffixed name.
          f = new File( f.getAbsolutePath().concat( "."+FilterFile.FILE_SUFFIX ) );
      }
        
      if (! f.exists()) 
      {
        try
        {
          f.createNewFile();
        }
        catch (IOException ex1)
        { 
            System.out.println("Datei konnte nicht erstellt werden");
            return; 
        }
      }
      else
      {
        int questionResult = JOptionPane.showConfirmDialog( null, 
          "Die Datei "+f.getName()+" exsistiert bereits, soll sie \u00fcberschrieben werden",
          "Achtung",
          JOptionPane.YES_NO_OPTION,
          JOptionPane.QUESTION_MESSAGE);
          
        // Declining to overwrite, or closing the question, asks for another file.
        if (questionResult != JOptionPane.YES_OPTION)
        {
          this.openStoreDataDialog(b);
          return;
        }
        
      }
      if (f.canWrite()) 
      {
        try
        {
          // false opens for truncation, so an overwritten file holds only the new data.
          this.ostream = new FileOutputStream(f, false);
          this.dos = new DataOutputStream( this.ostream);
          this.storeData(b);
        }
        catch (FileNotFoundException ex)
        {
          System.out.println("Datei nicht gefunden");
        }
      }
      else
      {
        JOptionPane.showMessageDialog(null, "Die Datei "+f.getName()+" ist schreibgesch\u00fctzt und kann nicht beschrieben werden.", "Fehler", JOptionPane.ERROR_MESSAGE);
        this.openStoreDataDialog(b);
      }
    }
  }

  
  private void pushDataForElement(LTIElement e) throws IOException
  {

    // Every element starts with a framed header of ID byte and value. A parallel or serial element
    // then writes its children the same way and closes with one extra END_OF_ELEMENT, which ends
    // the reader's nested loop: two resistors in parallel give a header, two child headers, then
    // END_OF_ELEMENT.
    dos.writeInt(FilterFile.START_OF_ELEMENT);
    dos.writeByte( ElementFactory.getIDForElement(e) );
    dos.writeDouble( e.getValue() );
    dos.writeInt(FilterFile.END_OF_ELEMENT);
    
    if (e instanceof ParallelElement)
    {
        LTIElement[] el = ((ParallelElement) e).getElements();
        for (int i=0;i<el.length;i++)
            pushDataForElement( el[i] );
        
        dos.writeInt(FilterFile.END_OF_ELEMENT);
    }
    else if (e instanceof SerialElement)
    {
        LTIElement[] el = ((SerialElement) e).getElements();
        for (int i=0;i<el.length;i++)
            pushDataForElement( el[i] );
        
        dos.writeInt(FilterFile.END_OF_ELEMENT);
    }
  }
  
  
  private void pushDataForBlock(LTIBlock b,int blockNr) throws IOException
  {
    dos.writeInt(FilterFile.START_OF_BLOCK);
    // The block number is written for each block but skipped by the reader.
    dos.writeInt(blockNr);
    dos.writeByte( BlockFactory.getIDForBlock(b) );
    
    LTIElement[] lte = b.getElementsFromLeftToRight();
    
    dos.writeInt(FilterFile.START_OF_ELEMENTS);
    for (int i = 0;i< lte.length;i++)
    {
      pushDataForElement(lte[i]);
    }
    // END_OF_ELEMENTS ends the reader's element loop before it checks END_OF_BLOCK.
    dos.writeInt(FilterFile.END_OF_ELEMENTS);
    dos.writeInt(FilterFile.END_OF_BLOCK);
  }
  
  
  private void storeData(SourceBlock b)
  {
    
    try
    {
        int blockNr = 0;
        
        dos.writeInt(FilterFile.MAGIC_NUMBER);
        dos.writeInt(FilterFile.START_OF_DATA);
    
        LTIBlock current = b;
        // The source block gets number 0 and each following block the next number, walking hasNext
        // and getNextBlock until the chain ends.
        pushDataForBlock(b, blockNr++);
        while (current.hasNext()){
          current = current.getNextBlock();
          pushDataForBlock(current, blockNr++);
        }
        dos.writeInt(FilterFile.END_OF_DATA);
      
        dos.close();
    }
    catch (IOException ex)
    {
      JOptionPane.showMessageDialog(null, "Die Datei konnte nicht vollst\u00e4ndig geschrieben werden: "+ex.getMessage(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }
    finally
    {
      try { ostream.close(); } catch (IOException ex) { }
    }
  }
  
    public File getSaveDialogFile() 
    {
        int returnVal = fchoose.showSaveDialog(null);
        if(returnVal == JFileChooser.APPROVE_OPTION) 
        {
            return fchoose.getSelectedFile();
        }
        return null;
    }
}
