package filter.options;

import filter.editor.ComplexVaristorEditor;
import filter.editor.ComplexVaristorValue;
import filter.elements.Capacity;
import filter.elements.ComplexVaristor;
import filter.elements.Inductivity;
import filter.elements.LTIElement;
import filter.elements.NoWire;
import filter.elements.ParallelElement;
import filter.elements.Resistance;
import filter.elements.SerialElement;
import filter.elements.Wire;

import java.util.NoSuchElementException;

/**
 * Creates elements by id: 1 Capacity, 2 Inductivity, 3 Resistance, 4 Wire, 5 SerialElement,
 * 6 ParallelElement, 7 NoWire, 8 ComplexVaristor.
 */
public abstract class ElementFactory
{
  public static final double DEFAULT_CAPACITY = 1e-6;
  public static final double DEFAULT_INDUCTIVITY = 1e-3;
  public static final double DEFAULT_RESISTANCE = 8.0;

  /**
   * A new element with its default value. A new circuit holds two resistances, since one
   * element alone would replace it and an empty one cannot be laid out.
   */
  public static LTIElement getWantedElement(int id)
  {
    switch (id)
    {
      case 1: return new Capacity(DEFAULT_CAPACITY);
      case 2: return new Inductivity(DEFAULT_INDUCTIVITY);
      case 3: return new Resistance(DEFAULT_RESISTANCE);
      case 4: return new Wire();
      case 5: return new SerialElement(new LTIElement[] {
          new Resistance(DEFAULT_RESISTANCE), new Resistance(DEFAULT_RESISTANCE) });
      case 6: return new ParallelElement(new LTIElement[] {
          new Resistance(DEFAULT_RESISTANCE), new Resistance(DEFAULT_RESISTANCE) });
      case 7: return new NoWire();
      case 8: return new ComplexVaristor(new ComplexVaristorValue[] {
          new ComplexVaristorValue(ComplexVaristorEditor.FREQUENCY_MIN, 0, 0),
          new ComplexVaristorValue(ComplexVaristorEditor.FREQUENCY_MAX, 0, 0) });
      default: throw new NoSuchElementException("No element with id " + id);
    }
  }

  /**
   * A new element of the id with the value read from a file.
   */
  public static LTIElement getWantedElement(int id, double value)
  {
    LTIElement e = getWantedElement(id);
    e.setValue(value);
    return e;
  }

  public static int getIDForElement(LTIElement e)
  {
    if (e instanceof Capacity) return 1;
    if (e instanceof Inductivity) return 2;
    if (e instanceof Resistance) return 3;
    if (e instanceof Wire) return 4;
    if (e instanceof SerialElement) return 5;
    if (e instanceof ParallelElement) return 6;
    if (e instanceof NoWire) return 7;
    if (e instanceof ComplexVaristor) return 8;
    throw new NoSuchElementException("No id for " + e.getType());
  }
}
