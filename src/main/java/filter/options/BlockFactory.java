/*
 * Maps integer ids to LTIBlock subclasses both ways. getBlock builds a block with default
 * elements, getBlockAndInsertElementsFromLeftToRight rebuilds one from stored elements, and
 * getIDForBlock gives the id to store. Ids 1 to 6 work in all three methods, while 7 (SourceBlock)
 * can only be rebuilt from stored elements. Any other id, or a block of another type, throws
 * NoSuchElementException.
 */
package filter.options;

import filter.elements.IBlock;
import filter.elements.LBlock;
import filter.elements.LTIBlock;
import filter.elements.LTIElement;
import filter.elements.LineBlock;
import filter.elements.MeasureBlock;
import filter.elements.PIBlock;
import filter.elements.SourceBlock;
import filter.elements.TBlock;

import java.awt.Point;
import java.util.NoSuchElementException;

/**
 * Creates blocks by id: 1 TBlock, 2 PIBlock, 3 LBlock, 4 MeasureBlock, 5 IBlock, 6 LineBlock,
 * 7 SourceBlock (files only).
 */
public abstract class BlockFactory
{
  private static LTIElement c()
  {
    // ElementFactory id 1, a capacity with its default value.
    return ElementFactory.getWantedElement(1);
  }

  private static LTIElement l()
  {
    // ElementFactory id 2, an inductivity with its default value.
    return ElementFactory.getWantedElement(2);
  }

  /**
   * A new block with default elements; insertRight places it.
   */
  public static LTIBlock getBlock(int id)
  {
    // Each call to c() or l() makes a new element, so no two blocks share one.
    Point p = new Point(0, 0);
    switch (id)
    {
      case 1: return new TBlock(c(), l(), l(), p);
      case 2: return new PIBlock(l(), c(), c(), p);
      case 3: return new LBlock(l(), c(), p);
      case 4: return new MeasureBlock(p);
      case 5: return new IBlock(c(), p);
      case 6: return new LineBlock(l(), p);
      default: throw new NoSuchElementException("No block with id " + id);
    }
  }

  /**
   * A block of the id holding the elements, which come in getElementsFromLeftToRight's order.
   */
  public static LTIBlock getBlockAndInsertElementsFromLeftToRight(int id, LTIElement[] e)
  {
    Point p = new Point(0, 0);
    switch (id)
    {
      // The stored order puts the first constructor argument second: for id 1 the array {a, b, c}
      // gives TBlock(b, a, c). The array must hold at least as many elements as the block takes,
      // or an ArrayIndexOutOfBoundsException is thrown.
      case 1: return new TBlock(e[1], e[0], e[2], p);
      case 2: return new PIBlock(e[1], e[0], e[2], p);
      case 3: return new LBlock(e[0], e[1], p);
      case 4: return new MeasureBlock(e[0], p);
      case 5: return new IBlock(e[0], p);
      case 6: return new LineBlock(e[0], p);
      // SourceBlock is built without a position, unlike the other blocks.
      case 7: return new SourceBlock(e[0]);
      default: throw new NoSuchElementException("No block with id " + id);
    }
  }

  public static int getIDForBlock(LTIBlock b)
  {
    // The checks stop at the first match, so a subclass of one of these types gets its parent's
    // id.
    if (b instanceof TBlock) return 1;
    if (b instanceof PIBlock) return 2;
    if (b instanceof LBlock) return 3;
    if (b instanceof MeasureBlock) return 4;
    if (b instanceof IBlock) return 5;
    if (b instanceof LineBlock) return 6;
    if (b instanceof SourceBlock) return 7;
    throw new NoSuchElementException("No id for " + b.getType());
  }
}
