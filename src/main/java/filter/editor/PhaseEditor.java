/*
 * Table cell editor for a phase angle in degrees from -180 to 180, shown as a text field beside a
 * slider. Opening the editor loads the cell value into both controls, and each slider move
 * rewrites the text through stateChanged. stopCellEditing commits the text only when the verifier
 * accepts it.
 */
package filter.editor;

import filter.utils.ScientificInputVerifier;
import filter.utils.Units;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultCellEditor;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PhaseEditor extends DefaultCellEditor implements ChangeListener{
  private JPanel jp = new JPanel();
  private JTextField val = new JTextField();
  private ScientificInputVerifier iv = new ScientificInputVerifier(-180,180,"°",0);
  private JSlider pSlide = new JSlider(-180,180,0);

  public PhaseEditor() {
    super(new JTextField());
    jp.setLayout(new BorderLayout());
    jp.add(val,BorderLayout.WEST);
    jp.add(pSlide,BorderLayout.CENTER);
    jp.setPreferredSize(new Dimension(100,30));
    val.setColumns(4);
    val.setInputVerifier(iv);
    pSlide.addChangeListener(this);
    pSlide.setLabelTable(pSlide.createStandardLabels(60));
  }
  public Component getTableCellEditorComponent(JTable table, Object value,
                                               boolean isSelected, int row, int column){
    // The cell value must print as a number; any other text makes Float.parseFloat throw
    // NumberFormatException.
    float floatValue = Float.parseFloat(value.toString());
    // The current cell value is handed to the verifier as its default value.
    iv.setDefaultValue(floatValue);
    // The slider goes first, since its change listener overwrites the text.
    pSlide.setValue(Math.round(floatValue));
    val.setText(Units.getDimensionValue(floatValue));
    return jp;
  }

  public void stateChanged(ChangeEvent e){
    val.setText(Units.getDimensionValue(pSlide.getValue()));
  }

  public boolean stopCellEditing(){
    if (val.getInputVerifier().verify(val)){
      // Passing the verified text to the delegate makes it the value the table receives from
      // getCellEditorValue.
      delegate.setValue(val.getText());
      return super.stopCellEditing();
    }
    else{
      // Rejected input keeps editing open and returns focus to the text field.
      val.grabFocus();
      return false;
    }
  }
}
