/*
 * Draws every cell of the number column as a centred label on light grey, ignoring selection and
 * focus.
 */
package filter.editor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the row-number strings of the "Nr" column, grey and centred.
 */
class NrRenderer extends DefaultTableCellRenderer
{
  /**
   * One label serves all cells, since the table paints each cell with the returned component
   * before asking for the next.
   */
  private JLabel label = new JLabel();

  public Component getTableCellRendererComponent(JTable table,
                                          Object value,
                                          boolean isSelected,
                                          boolean hasFocus,
                                          int row,
                                          int column)
  {
    // String.valueOf shows a null value as the text "null" instead of throwing.
    label.setText(String.valueOf(value));
    label.setOpaque(true);
    label.setHorizontalAlignment(JLabel.CENTER);
    label.setBackground(Color.lightGray);
    return label;
  }
}
