/*
 * A popup item for a MeasureBlock whose text shows the frequency range, each end formatted by
 * Units.getDimensionValue with "Hz" appended. Choosing it opens a new Measurer window for that
 * block and range.
 */
package filter.options;

import filter.editor.Measurer;
import filter.elements.MeasureBlock;
import filter.resources.Resource;
import filter.utils.Units;

/**
 * Opens a Measurer that plots the response at the block from startFrequency to endFrequency.
 */
public class MeasureBlockOption extends Option
{
  private MeasureBlock block;
  private double startFrequency;
  private double endFrequency;

  public MeasureBlockOption(MeasureBlock block, double startFrequency, double endFrequency)
  {
    super("measure " + Units.getDimensionValue(startFrequency) + "Hz - "
        + Units.getDimensionValue(endFrequency) + "Hz", Resource.Blocks.MEASURE_BLOCK_ICON);
    this.block = block;
    this.startFrequency = startFrequency;
    this.endFrequency = endFrequency;
  }

  protected void doAction()
  {
    // Every choice opens a separate window, and pack sizes it to its content before it is shown.
    Measurer m = new Measurer(block, startFrequency, endFrequency);
    m.pack();
    m.setVisible(true);
  }
}
