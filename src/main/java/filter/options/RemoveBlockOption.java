/*
 * A popup item labelled "remove" that deletes its block from the chain when chosen, after which
 * Option notifies its observers.
 */
package filter.options;

import filter.elements.LTIBlock;

/**
 * Removes the block from the chain.
 */
public class RemoveBlockOption extends Option
{
  private LTIBlock block;

  public RemoveBlockOption(LTIBlock block)
  {
    super("remove", null);
    this.block = block;
  }

  protected void doAction()
  {
    block.delete();
  }
}
