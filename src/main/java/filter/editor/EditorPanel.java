/*
 * Draws a chain of blocks starting at a source block and turns mouse input over it into
 * highlighting and popup menus. Mouse moves outline the element under the cursor through an XOR
 * highlighter. Right presses open an options menu and left double clicks open an editor, both
 * through showPopupMenu, which turns highlighting off until the menu's closing comes back through
 * update. Each paint also resets the preferred size to fit the chain.
 */
package filter.editor;

import filter.elements.LTIBlock;
import filter.elements.LTIElement;
import filter.elements.SourceBlock;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;

public class EditorPanel extends JPanel implements Observer
{

  private SourceBlock source = new SourceBlock(new Point(10, 10));
  private ElementHighlighter eHighlight = new ElementHighlighter();

  /**
   * Called by observed objects, including menus registered in showPopupMenu; a popup-closed notice
   * re-enables the highlighting switched off there.
   */
  public void update(Observable obs, Object o)
  {
    repaint();
    if ( obs instanceof PopupClosedObservable )
            eHighlight.setEnabled(true);
  }

  public EditorPanel()
  {
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    this.addMouseMotionListener(new EditorPanel_this_mouseMotionAdapter(this));
    this.addMouseListener(new EditorPanel_this_mouseAdapter(this));
    this.setLayout(new BorderLayout());
  }

  /**
   * Walks next links from the source; the height is the largest block bottom met on the way plus
   * 20, and the width is the right edge of the block with no next plus 20.
   */
  private Dimension getOverallDimension()
  {
    LTIBlock current = source;
    int yMax = 0;
    while (current.hasNext())
    {
      int curY = current.getBounds().y + current.getBounds().height;
      if (curY > yMax)
        yMax = curY;
      current = current.getNextBlock();
    }
    return new Dimension(
      current.getBounds().x + current.getBounds().width + 20, yMax + 20);
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    source.drawNext((Graphics2D) g);
    // The repaint covered the outlined element, so its outline is drawn again for the next erase.
    if ( ! eHighlight.isHighlighting(null))
      eHighlight.highlight(eHighlight.getCurrentHighlighted(), (Graphics2D) g);
    // Updating the preferred size and revalidating lets the parent layout follow the chain as
    // blocks are added.
    this.setPreferredSize(this.getOverallDimension());
    this.revalidate();
  }

  /**
   * Every block first gets the move, then the element under the cursor is outlined; over a block
   * but off its elements the outline is cleared, and off all blocks it is left as it is.
   */
  void this_mouseMoved(MouseEvent e)
  {
    Graphics2D g = (Graphics2D) this.getGraphics();
    for (LTIBlock b = source; b != null; b = b.getNextBlock())
      b.mouseMoved(e, g);
    LTIBlock currentBlock = source.getBlockAt(e.getPoint());
    if ( currentBlock != null)
    {
            LTIElement currentElement = currentBlock.getElementAt(e.getPoint());
            if ( currentElement != null)
            {
                    // Only a change of element erases and redraws, since a second XOR draw of the
                    // same element would erase it.
                    if ( ! eHighlight.isHighlighting(currentElement))
                    {
                          eHighlight.stopHighlighting(g);
                          eHighlight.highlight(currentElement, g);
                    }
            }
            else eHighlight.stopHighlighting(g);
    }
    g.dispose();
  }

  void this_mousePressed(MouseEvent e)
  {
    if ( e.getButton() == MouseEvent.BUTTON3 )
    {
      LTIBlock currentBlock = source.getBlockAt(e.getPoint());
      if ( currentBlock != null )
      {
              LTIElement currentElement = currentBlock.getElementAt(e.getPoint());
              if ( currentElement != null )
                      showPopupMenu(currentElement.getOptions(), e.getPoint());
              else showPopupMenu(currentBlock.getOptions(),e.getPoint());
      }
    }
  }
  
  void this_mouseClicked(MouseEvent e)
  {
    if ( e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1 )
    {
      LTIBlock currentBlock = source.getBlockAt(e.getPoint());
      if ( currentBlock != null )
      {
              LTIElement currentElement = currentBlock.getElementAt(e.getPoint());
              if ( currentElement != null )
              {
                      if ( currentElement.isEditable() )
                              showPopupMenu(currentElement.getEditor(), e.getPoint());
              }
              else if ( currentBlock.isEditable() )
                      showPopupMenu(currentBlock.getElementsFromLeftToRight()[0].getEditor(),e.getPoint());
      }
    }
  }

  public void showPopupMenu(ObservablePopupMenu menu, Point p)
  {
    Graphics2D g = (Graphics2D) this.getGraphics();
    // The outline is erased before disabling, because highlight draws nothing while disabled.
    eHighlight.stopHighlighting(g);
    g.dispose();
    eHighlight.setEnabled(false);
    menu.addPopupCloseObserver(this);
    menu.show(this,p.x, p.y);
  }

  public SourceBlock getSource()
  {
    return source;
  }

  public void setSource(SourceBlock source)
  {
    this.source = source;
    this.repaint();
  }


}
