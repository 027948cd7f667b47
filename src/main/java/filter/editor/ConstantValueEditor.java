/*
 * Edits the single numeric value of an LTIElement in a small popup. Each time the popup opens, a
 * new verifier is built and the field shows the current value; the slider only fills the field
 * with a power of ten, and Enter hides the editor. When the popup becomes invisible, the text is
 * written to the element only if the verifier accepts it, and then the container is laid out again
 * and notifyPopupClosed is called.
 */
package filter.editor;

import filter.elements.LTIElement;
import filter.utils.SIDimension;
import filter.utils.ScientificInputVerifier;
import filter.utils.Units;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.PopupMenuEvent;

/**
 * <p>Titel: Filterdesigner</p>
 * <p>Beschreibung: Fensterchen fuer die Eingabe einfacher Zahlenwerte</p>
 */

public class ConstantValueEditor extends LTIElementEditor {

  // Einige Komponenten
  private JPanel inputPanel = new JPanel();
  private JTextField valueInput = new JTextField();
  private JLabel valueLabel = new JLabel();
  private ScientificInputVerifier siv;
  private JLabel unitLabel = new JLabel();
  private JLabel errorBox = new JLabel();

  private JSlider valueSlider=new JSlider();

  /**
   *
   * @param current LTIElement
   */
  public ConstantValueEditor(LTIElement current) {
    super(current);
    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   *
   * @throws Exception
   */
  void jbInit() throws Exception
  {
    inputPanel.setLayout(new BorderLayout());

    valueLabel.setText("Wert:");
    valueInput.setColumns(8);
    valueInput.addKeyListener(new ConstantValueEditor_this_keyAdapter(this));
    valueSlider.setPreferredSize(new Dimension(100,24));
    valueSlider.addChangeListener(new ConstantValueEditor_valueSlider_changeAdapter(this));

    add(inputPanel, BorderLayout.CENTER);

    inputPanel.add(valueInput, BorderLayout.CENTER);
    inputPanel.add(valueLabel, BorderLayout.WEST);
    inputPanel.add(unitLabel, BorderLayout.EAST);
    inputPanel.add(errorBox, BorderLayout.NORTH);
    inputPanel.add(valueSlider,BorderLayout.SOUTH);

    // valueSlider_stateChanged treats the slider position as a power of ten, so this range sets
    // the smallest and largest powers offered.
    valueSlider.setMinimum(SIDimension.SMALLEST.getMultiplikator());
    valueSlider.setMaximum(SIDimension.BIGGEST.getMultiplikator());

    unitLabel.setText(" "+current.getUnit());
  }

  /**
   * <UL>
   * <LI>Determine the neccessary ScientificInputVerifier</LI>
   * <LI>Placing the actual value in the textfield</LI>
   * </UL>
   *
   * @param e PopupMenuEvent
   */
  public void popupMenuWillBecomeVisible(PopupMenuEvent e)
  {
    // Rebuilt on every opening so that the verifier gets the element's unit and its value at that
    // moment; the accepted range is 0 to Float.MAX_VALUE.
    siv=new ScientificInputVerifier(0.0f, Float.MAX_VALUE, current.getUnit(),
                                    (float)current.getValue());
    valueInput.setInputVerifier(siv);
    valueInput.setText(Units.getDimensionValue(current.getValue()).trim());
  }

  /**
   *
   * @param e PopupMenuEvent
   */
  public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

    // Text the verifier rejects leaves the element as it was, and notifyPopupClosed is not called.
    if (valueInput.getInputVerifier().verify(valueInput)) {
      current.setValue(Units.getDoubleValueFromInput(valueInput.getText()));
      current.getContainer().doLayout();

      notifyPopupClosed();
    }
  }

  /**
   *
   * @param e PopupMenuEvent
   */
  public void popupMenuCanceled(PopupMenuEvent e) {
  }

  /**
   * Slider drehen
   * @param e ChangeEvent
   */
  void valueSlider_stateChanged(ChangeEvent e) {
    // For example, position 3 gives 10^3 = 1000, formatted by Units.getDimensionValue; the element
    // is not changed until the popup closes.
    valueInput.setText(Units.getDimensionValue(Math.pow(10, valueSlider.getValue())));
  }

  /**
   * Wert uebernehmen, wenn eine Entertaste getippt wird.
   * @param e KeyEvent
   */
  void this_keyTyped(KeyEvent e) {
    // Enter only hides the editor; the text is not parsed here.
    if (e.getKeyChar()=='\n'){
       setVisible(false);
    }
  }
}
