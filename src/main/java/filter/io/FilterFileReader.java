/*
 * Loads a saved filter chain from a binary file picked through a file chooser. openReadDataDialog
 * asks for a file, re-prompting on missing or unreadable ones, and readData checks the magic
 * number and data start marker before readBlocks and the recursive readElements rebuild each block
 * and its element tree through the factories. The blocks are kept in ltiblocks, and getSourceBlock
 * must be called afterwards to link them into a chain headed by the source block. Read errors are
 * shown in a dialog rather than thrown.
 */
package filter.io;

import filter.elements.LTIBlock;
import filter.elements.LTIElement;
import filter.elements.ParallelElement;
import filter.elements.SerialElement;
import filter.elements.SourceBlock;
import filter.options.BlockFactory;
import filter.options.ElementFactory;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class FilterFileReader
{

  private DataInputStream dis;
  private FileInputStream istream;
  private JFileChooser fchoose;
  /**
   * Holds the blocks of the last complete read; it is only reassigned once readBlocks returns, so
   * a failed read leaves the previous list.
   */
  private Vector ltiblocks = new Vector();
  
  public FilterFileReader(File defaultDirectory)
  {
    this.fchoose = new JFileChooser(defaultDirectory);
    this.fchoose.setFileFilter(FilterFile.FILTER_FILE_FILTER);
  }
  
  public FilterFileReader()
  {
    this.fchoose = new JFileChooser();
    this.fchoose.setFileFilter(FilterFile.FILTER_FILE_FILTER);
  }
  
  public void openReadDataDialog() 
  {
    File f = getOpenDialogFile();
    if (f != null)
    {
      if (! f.exists()) 
      {
        JOptionPane.showMessageDialog(null, "Die Datei "+f.getName()+" exsistiert nicht.", "Fehler", JOptionPane.ERROR_MESSAGE);
        // Reopens the chooser after the error; cancelling it ends the recursion.
        this.openReadDataDialog();
        return;
      }
      if (f.canRead()) 
      {
        try
        {
          this.istream = new FileInputStream(f);
          this.dis = new DataInputStream( this.istream);
          this.readData();
        }
        catch (FileNotFoundException ex)
        {
          System.out.println("Datei nicht gefunden");
        }
      }
      else
      {
        JOptionPane.showMessageDialog(null, "Die Datei "+f.getName()+" kann nicht gelesen werden.", "Fehler", JOptionPane.ERROR_MESSAGE);
        this.openReadDataDialog();
      }
    }
  }

  private LTIElement[] readElements() throws IOException
  {
    Vector elements = new Vector();

    // The loop ends on the first int that is not START_OF_ELEMENT and consumes it unchecked:
    // END_OF_ELEMENTS at block level, or the extra END_OF_ELEMENT the writer puts after a
    // composite's children.
    while (dis.readInt() == FilterFile.START_OF_ELEMENT) {
        byte id = dis.readByte();
        // The value is read for composite elements too, but only leaf elements use it.
        double value = dis.readDouble();
        if (dis.readInt() != FilterFile.END_OF_ELEMENT) throw new IOException("EOF_ELEMENT Delimiter fehlerhaft");
        // 6: parallel element, 5: serial element; both are followed by their child elements
        if (id==6)
        {
            elements.add( new ParallelElement( readElements() ) );
        }
        else if (id==5)
        {
            elements.add( new SerialElement( readElements() ) );
        }
        else
        {
            elements.add( ElementFactory.getWantedElement( id,value ) );
        }
    }
    return (LTIElement[]) elements.toArray(new LTIElement[elements.size()]);
  }
  
  private Vector readBlocks() throws IOException
  {
      Vector blocks = new Vector();
      
     // As with elements, the int that ends this loop (END_OF_DATA in a written file) is consumed
     // without being compared.
     while (dis.readInt() == FilterFile.START_OF_BLOCK) {
         LTIBlock newBlock;
         
         // block number, not needed for reading
         dis.readInt();
         int blkid = dis.readByte();
         
         if (dis.readInt() != FilterFile.START_OF_ELEMENTS) throw new IOException("SOF_ELEMENTS Delimiter fehlerhaft");
         
         LTIElement[] elements = readElements();
         try 
         {
             // A factory NoSuchElementException is turned into an IOException so it reaches the
             // same error dialog.
             newBlock = BlockFactory.getBlockAndInsertElementsFromLeftToRight( blkid, elements );
             blocks.add( newBlock );
         }
         catch (NoSuchElementException ex)
         {
             throw new IOException("Block mit vorgegebener ID exsistiert nicht oder ist fehlerhaft");
         }
         if (dis.readInt() != FilterFile.END_OF_BLOCK) throw new IOException("EOF_BLOCK Delimiter fehlerhaft");
     }
     
     return blocks;
  }
  
  public SourceBlock getSourceBlock()
  {
      SourceBlock sb = null;
      if (this.ltiblocks.size() != 0)
      {
          // Returns null for an empty list or when the first block is not a source block;
          // otherwise each later block is inserted to the right of the one before it, in file
          // order.
          if (! (this.ltiblocks.get(0) instanceof SourceBlock)) return null;
          
          sb = (SourceBlock) this.ltiblocks.get(0);
          LTIBlock current = sb;
          for (int i=1;i<this.ltiblocks.size();i++)
          {
              current.insertRight((LTIBlock) this.ltiblocks.get(i));
              current = (LTIBlock) this.ltiblocks.get(i);
          }
      }
      return sb;  
  }
  
  private void readData()
  {
    try {
        int magic = dis.readInt();
        if ( magic != FilterFile.MAGIC_NUMBER ) throw new IOException("Magic-Number fehlerhaft");
        if ( dis.readInt() != FilterFile.START_OF_DATA ) throw new IOException("SOD Delimiter fehlerhaft");           
        ltiblocks = this.readBlocks();
        
        // Any bytes left after the block list make the file invalid; a truncated file instead
        // fails with an EOFException from readInt, which lands in the same dialog.
        if (dis.available() != 0) throw new IOException("Dateiende trotz EOD-Delimiter nicht erreicht");
        dis.close();
    }
    catch (IOException ex)
    {
      JOptionPane.showMessageDialog(null, ex.getMessage(), "Fehler beim Lesen", JOptionPane.ERROR_MESSAGE);
    }
    finally
    {
      try { istream.close(); } catch (IOException ex) { }
    }
  
	
  }
  
    public File getOpenDialogFile()
    {
        int returnVal = fchoose.showOpenDialog(null);
        if(returnVal == JFileChooser.APPROVE_OPTION) {
            return fchoose.getSelectedFile();
        }
        return null;
    } 
}
