/*
 * Renders table header cells as centred white bold text on black with a one-pixel gray border,
 * ignoring selection and focus.
 */
package filter.editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

class HeaderRenderer extends DefaultTableCellRenderer
{
  private Border border1 = BorderFactory.createMatteBorder(1, 1,
      1, 1, Color.gray);
  /**
   * Border and font are built once and shared by every label this renderer creates.
   */
  private Font hFont = new Font("Arial", Font.BOLD, 10);

  public Component getTableCellRendererComponent(JTable table,
                                          Object value,
                                          boolean isSelected,
                                          boolean hasFocus,
                                          int row,
                                          int column)
  {
    // A new label is built on each call, so nothing carries over between header cells; value must
    // not be null or toString throws.
    JLabel lab = new JLabel(value.toString());
    lab.setBorder(border1);
    lab.setOpaque(true);
    lab.setFont(hFont);
    lab.setBackground(Color.black);
    lab.setForeground(Color.white);
    lab.setHorizontalAlignment(JLabel.CENTER);
    lab.setPreferredSize(new Dimension(100, 16));
    return lab;
  }
}
