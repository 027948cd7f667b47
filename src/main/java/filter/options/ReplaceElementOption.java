package filter.options;

import filter.elements.LTIElement;

import javax.swing.ImageIcon;

/**
 * Replaces the element by a new one of the given id.
 */
public class ReplaceElementOption extends Option
{
  private LTIElement element;
  private int id;

  public ReplaceElementOption(String text, LTIElement element, int id, ImageIcon icon)
  {
    super(text, icon);
    this.element = element;
    this.id = id;
  }

  protected void doAction()
  {
    element.replaceMeWith(ElementFactory.getWantedElement(id));
  }
}
