/*
 * Edits numeric table cells in its own verified text field: the cell's float value becomes the
 * verifier's default and is shown formatted, and stopping commits only text the verifier accepts.
 */
package filter.editor;

import filter.utils.ScientificInputVerifier;
import filter.utils.Units;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

class DefaultEditor extends DefaultCellEditor
{

  private JTextField val = new JTextField();

  private ScientificInputVerifier iv;

  public DefaultEditor(ScientificInputVerifier iv)
  {
    super(new JTextField());
    this.iv=iv;
    this.val.setInputVerifier(iv);
  }

  public Component getTableCellEditorComponent(JTable table,
                                          Object value,
                                          boolean isSelected,
                                          int row,
                                          int column)
  {
    float floatValue = Float.parseFloat(value.toString());
    iv.setDefaultValue(floatValue);
    val.setText(Units.getDimensionValue(floatValue));
    // Selecting all lets the first keystroke replace the old value.
    val.selectAll();
    return val;
  }

  public boolean stopCellEditing()
  {
    if (val.getInputVerifier().verify(val))
    {
      // The verified field is val, not the one passed to super, so its text is copied into the
      // delegate, which supplies the editor's value.
      delegate.setValue(val.getText());
      return super.stopCellEditing();
    }
    else
    {
      // Returning false keeps the table in edit mode until the input passes.
      val.grabFocus();
      return false;
    }
  }
}
