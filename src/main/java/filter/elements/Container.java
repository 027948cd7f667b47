package filter.elements;

import java.awt.Point;

/**
 * Holds the owner of an element, either an LTIBlock or an LTIElement that nests others.
 */
public class Container {
  private Object o;

  public Container(Object o){
    this.o = o;
  }

  /**
   * Deletion only works inside a SerialElement or ParallelElement owner; any other LTIElement
   * owner does nothing, and a block owner only logs an error.
   */
  public void deleteElement(LTIElement current){
    if (o instanceof LTIElement){
      if (o instanceof SerialElement)
        ((SerialElement)o).deleteElement(current);
      if (o instanceof ParallelElement)
        ((ParallelElement)o).deleteElement(current);
    } else {
      System.err.println("Fehler: Element kann nur innerhalb einer Seriell- bzw. Parallelschaltung entfernt werden");
    }
  }

  public void replaceAwithB(LTIElement a, LTIElement b){
    if (o instanceof LTIBlock){
      LTIBlock inserted = (LTIBlock) o;
      inserted.replaceAWithB(a,b);
    }
    if (o instanceof LTIElement){
      LTIElement inserted = (LTIElement) o;
      if (inserted instanceof SerialElement)
        ((SerialElement)inserted).replaceAwithB(a,b);
      if (inserted instanceof ParallelElement)
        ((ParallelElement)inserted).replaceAwithB(a,b);
    }
  }


  public void doLayout() {
    if (o instanceof LTIBlock){
      LTIBlock inserted = (LTIBlock) o; //any LTIBlock
      inserted.doLayout(new Point(inserted.getBounds().x, inserted.getBounds().y));
      inserted.remeasureRightElements();
    }
    if (o instanceof LTIElement){
      LTIElement inserted = (LTIElement) o;
      Object ob;
      // Walks up from the owner, laying out each nesting LTIElement, until the first owner that is
      // not an element, which is then laid out at its current position. Every LTIElement on the
      // way must have a container.
      for (ob = inserted.getContainer().getO(); ob instanceof LTIElement; ){
        ((LTIElement) ob).doLayout();
        ob = ((LTIElement) ob).getContainer().getO();
      }
      if (ob instanceof LTIBlock){
        LTIBlock insertedBlock = (LTIBlock) ob ; //any LTIBlock

        insertedBlock.doLayout(new Point(insertedBlock.getBounds().x, insertedBlock.getBounds().y));
        insertedBlock.remeasureRightElements();
      }
    }
  }
  public Object getO(){
    return o;
  }
}
