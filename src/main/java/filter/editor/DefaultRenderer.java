/*
 * Renders float cells as a label holding the Units-formatted value, with a background chosen by
 * selection and focus.
 */
package filter.editor;

import filter.utils.Units;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class DefaultRenderer extends DefaultTableCellRenderer
{

  /**
   * One label is reused for every cell, so each call must reset its text and background.
   */
  private JLabel label = new JLabel();

  public Component getTableCellRendererComponent(JTable table,
                                          Object value,
                                          boolean isSelected,
                                          boolean hasFocus,
                                          int row,
                                          int column)
  {
    // The value must be a Float or the cast throws; the leading space pads the text away from the
    // cell edge.
    label.setText(" "+Units.getDimensionValue(((Float)value).floatValue()));
    label.setOpaque(true);
    if ( ! isSelected ) label.setBackground(Color.white);
    else if ( ! hasFocus ) label.setBackground(Color.yellow);
    else label.setBackground(Color.orange);
    return label;
  }

}
