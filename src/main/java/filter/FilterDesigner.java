/*
 * Builds the main Swing window: a fixed toolbar above a scrollable EditorPanel, where each button
 * acts on the editor's current source block. New puts a fresh SourceBlock at (10, 10). Open loads
 * a source block through a FilterFileReader dialog, and Save hands the editor's source to a
 * FilterFileWriter dialog. Close disposes the frame, and main builds and shows it on the Swing
 * event thread.
 */
package filter;

import filter.editor.EditorPanel;
import filter.elements.SourceBlock;
import filter.io.FilterFileReader;
import filter.io.FilterFileWriter;
import filter.resources.Resource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * Main window of the filter designer: the chain editor with New, Open, Save and Close.
 */
public class FilterDesigner extends JFrame
{
  /**
   * The editor is the only state the buttons share: every action reads or replaces its source
   * block.
   */
  private EditorPanel editor = new EditorPanel();
  private JToolBar toolBar = new JToolBar();

  public FilterDesigner()
  {
    try
    {
      // Any exception while building the window is printed and the constructor still returns, so
      // the frame may then lack its toolbar or editor.
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    this.setTitle("Filterdesigner");
    // Closing by the title bar ends the JVM, while the Close button only disposes the frame, which
    // ends the program only once no other window or non-daemon thread is left.
    this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    toolBar.setFloatable(false);
    toolBar.add(button("New", Resource.Options.NEW_ICON, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        editor.setSource(new SourceBlock(new Point(10, 10)));
      }
    }));
    toolBar.add(button("Open", Resource.Options.OPEN_ICON, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        FilterFileReader reader = new FilterFileReader();
        // The dialog has to run before getSourceBlock, which reads what the dialog loaded.
        reader.openReadDataDialog();
        // A file that could not be read gives no source block; the chain stays as it was.
        SourceBlock source = reader.getSourceBlock();
        if (source != null)
          editor.setSource(source);
      }
    }));
    toolBar.add(button("Save", Resource.Options.SAVE_ICON, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        new FilterFileWriter().openStoreDataDialog(editor.getSource());
      }
    }));
    toolBar.add(button("Close", Resource.Options.CLOSE_ICON, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    }));
    this.getContentPane().add(toolBar, BorderLayout.NORTH);
    // The scroll pane lets a chain larger than the 800 x 400 window be scrolled into view.
    this.getContentPane().add(new JScrollPane(editor), BorderLayout.CENTER);
    this.setSize(new Dimension(800, 400));
  }

  private JButton button(String text, Icon icon, ActionListener l)
  {
    JButton b = new JButton(text, icon);
    b.addActionListener(l);
    return b;
  }

  public static void main(String[] args)
  {
    // Creating the frame on the event dispatch thread keeps all Swing work on that one thread.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        new FilterDesigner().setVisible(true);
      }
    });
  }
}
