package filter.options;

import filter.elements.LTIElement;
import filter.elements.ParallelElement;
import filter.elements.SerialElement;

/**
 * Adds a new element of the given id to a serial or parallel circuit.
 */
public class AddElementOption extends Option
{
  private LTIElement circuit;
  private int id;

  public AddElementOption(String text, LTIElement circuit, int id)
  {
    super(text, null);
    this.circuit = circuit;
    this.id = id;
  }

  protected void doAction()
  {
    if (circuit instanceof SerialElement)
      ((SerialElement) circuit).addElement(ElementFactory.getWantedElement(id));
    if (circuit instanceof ParallelElement)
      ((ParallelElement) circuit).addElement(ElementFactory.getWantedElement(id));
  }
}
