/*
 * Links an element to whatever holds it, and passes delete, replace and relayout requests to that
 * owner after checking its runtime type. Relayout walks up the chain of owning elements until it
 * reaches a block. The block is then laid out again at its current position, and the blocks to its
 * right are shifted to match.
 */
package filter.elements;

import java.awt.Point;

public class Container {
  private Object owner;

  public Container(Object owner){
    this.owner = owner;
  }

  public void deleteElement(LTIElement current){
    // Deletion is passed on only to serial or parallel owners. Other element owners are ignored. A
    // non-element owner, such as a block, only prints an error to stderr.
    if (owner instanceof LTIElement){
      if (owner instanceof SerialElement)
        ((SerialElement)owner).deleteElement(current);
      if (owner instanceof ParallelElement)
        ((ParallelElement)owner).deleteElement(current);
    } else {
      System.err.println("Fehler: Element kann nur innerhalb einer Seriell- bzw. Parallelschaltung entfernt werden");
    }
  }

  /**
   * An owner that is none of the three types makes this call do nothing.
   */
  public void replaceAwithB(LTIElement a, LTIElement b){
    if (owner instanceof LTIBlock)
      ((LTIBlock) owner).replaceAWithB(a,b);
    if (owner instanceof SerialElement)
      ((SerialElement) owner).replaceAwithB(a,b);
    if (owner instanceof ParallelElement)
      ((ParallelElement) owner).replaceAwithB(a,b);
  }


  public void doLayout() {
    if (owner instanceof LTIBlock){
      LTIBlock inserted = (LTIBlock) owner; //any LTIBlock
      // Keeps the block at its current top-left corner. Its size may change, so the blocks to its
      // right are measured again afterwards.
      inserted.doLayout(new Point(inserted.getBounds().x, inserted.getBounds().y));
      inserted.remeasureRightElements();
    }
    if (owner instanceof LTIElement){
      LTIElement inserted = (LTIElement) owner;
      Object ob;
      // The walk starts at the owner's own container, so the owner itself is not laid out again
      // here. Each enclosing element up the chain is laid out, innermost first.
      for (ob = inserted.getContainer().getOwner(); ob instanceof LTIElement; ){
        ((LTIElement) ob).doLayout();
        ob = ((LTIElement) ob).getContainer().getOwner();
      }
      if (ob instanceof LTIBlock){
        LTIBlock insertedBlock = (LTIBlock) ob ; //any LTIBlock

        insertedBlock.doLayout(new Point(insertedBlock.getBounds().x, insertedBlock.getBounds().y));
        insertedBlock.remeasureRightElements();
      }
    }
  }
  public Object getOwner(){
    return owner;
  }
}
