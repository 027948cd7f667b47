package filter.options;

import filter.elements.LTIBlock;

import javax.swing.ImageIcon;

/**
 * Puts a new block of the given id in the place of the block.
 */
public class ReplaceBlockOption extends Option
{
  private LTIBlock block;
  private int id;

  public ReplaceBlockOption(String text, LTIBlock block, int id, ImageIcon icon)
  {
    super(text, icon);
    this.block = block;
    this.id = id;
  }

  protected void doAction()
  {
    LTIBlock previous = block.getPrevious();
    block.delete();
    previous.insertRight(BlockFactory.getBlock(id));
  }
}
