package filter.options;

import filter.editor.ButterworthFilterFactory;
import filter.elements.LTIBlock;

import javax.swing.ImageIcon;

/**
 * Opens the Butterworth generator for the block; its Insert closes it again.
 */
public class AddFilterOption extends Option
{
  private LTIBlock block;
  private ButterworthFilterFactory factory;

  public AddFilterOption(String text, LTIBlock block, ImageIcon icon)
  {
    super(text, icon);
    this.block = block;
  }

  protected void doAction()
  {
    factory = new ButterworthFilterFactory(block, this);
  }

  public void notifyFilterChoosed()
  {
    factory.dispose();
    notifyOptionObservers();
  }
}
