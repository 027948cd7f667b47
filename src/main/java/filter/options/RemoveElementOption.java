package filter.options;

import filter.elements.LTIElement;

/**
 * Removes the element from its serial or parallel circuit.
 */
public class RemoveElementOption extends Option
{
  private LTIElement element;

  public RemoveElementOption(LTIElement element)
  {
    super("remove", null);
    this.element = element;
  }

  protected void doAction()
  {
    element.deleteMe();
  }
}
