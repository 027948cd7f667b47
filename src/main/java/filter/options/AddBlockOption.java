package filter.options;

import filter.elements.LTIBlock;

import javax.swing.ImageIcon;

/**
 * Inserts a new block of the given id right of the block.
 */
public class AddBlockOption extends Option
{
  private LTIBlock block;
  private int id;

  public AddBlockOption(String text, LTIBlock block, int id, ImageIcon icon)
  {
    super(text, icon);
    this.block = block;
    this.id = id;
  }

  protected void doAction()
  {
    block.insertRight(BlockFactory.getBlock(id));
  }
}
