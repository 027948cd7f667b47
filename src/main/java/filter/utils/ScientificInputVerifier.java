package filter.utils;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * This class is used as an input verifier. The user can specify in which range 
 * a value has to lie. Oly if this requirement is met the method verify() will return true.
 */
public class ScientificInputVerifier extends InputVerifier {

	private float maxVal = 0;
	private float minVal = 0;
	private boolean showErrors = true;

    private final int VALUE_OUT_OF_BOUNDS = 0;
    private final int VALUE_FORMAT_WRONG = 1;
    
    private String valueUnit = "";
    private float defaultValue;
    
    /**
     * This method creates a input verifier that ensures that the value the verifies lies somewhere inbetween minVal and maxVal.
     * @param minVal Minimum value.
     * @param maxVal Maximum value.
     * @param valueUnit String that gets added to error messages to give broader information about the value that as verified.
     * @param defaultValue Value that will be taken in if the user attempts to leave the field empty or tries to taint it
     * with illegal values which do not match the requirements.
     */
	public ScientificInputVerifier(float minVal, float maxVal, String valueUnit, float defaultValue) {
		// If maxVal is not above minVal, both bounds stay 0 and valueUnit stays "". verify then
		// treats the verifier as unbounded.
		if (maxVal > minVal) {
			this.maxVal = maxVal;
			this.minVal = minVal;
			this.valueUnit = valueUnit;
		}
		this.defaultValue = defaultValue;	
	}
	
	/**
	 * Initializes a verifier without bounds: any value in a valid input format is accepted.
	 * 
	 * Note that only JTextFields will be verified.
	 */
	public ScientificInputVerifier() { }

	/**
	 * Set whether errors should be shown as JOptionPane or silently fixed.
	 * @param b
	 */
	public void setShowErrors(boolean b) {
		showErrors = b;
	}
	
	public boolean verify(JComponent c) {
		// Any other component type is always rejected. Returning false from an InputVerifier keeps
		// the focus in that component.
		if (c instanceof JTextField) {
			JTextField valueInput = (JTextField) c;
			
			try {
				String text = valueInput.getText();
				// Every 'f' and 'd' becomes '-' before parsing, unless the text contains "inf".
				// That check keeps the 'f' inside "inf" from being rewritten.
				if (text.indexOf("inf") == -1) {
					text = valueInput.getText().replaceAll("f", "-").replaceAll("d", "-");
				}
				
				double d = Units.getFloatValueFromInput( text );
				
				//if the InputVerifier was not created with specific max and min values
				if (maxVal == minVal) {
					return true;
				}
				
				// Both bounds are inclusive.
				if ((d <= maxVal) && (d >= minVal)) {
					return true;
				}
				// The field is reset to the formatted default before the message appears, so the
				// user sees the corrected value.
				valueInput.setText(Units.getDimensionValue(defaultValue).trim());
				createErrorMsg(VALUE_OUT_OF_BOUNDS);				
				return false;					
			} catch (Exception ex) {
				valueInput.setText(Units.getDimensionValue(defaultValue).trim());
				createErrorMsg(VALUE_FORMAT_WRONG);
				return false;
			}
		}
		return false;
	}
	
	private void createErrorMsg(int errorCode) {
		// With showErrors off, the field is still reset to the default; only the dialog is
		// skipped.
		if (showErrors) {
			if (errorCode == VALUE_FORMAT_WRONG) {
				JOptionPane.showMessageDialog(null, "Illegal input format!", "Error", JOptionPane.ERROR_MESSAGE);
			} else if (errorCode == VALUE_OUT_OF_BOUNDS) {
				JOptionPane.showMessageDialog(null, "Value has to be inbetween " + Units.getDimensionValue(minVal) + " and " + Units.getDimensionValue(maxVal) + valueUnit + ".", "Fehler", JOptionPane.ERROR_MESSAGE);		
			}
		}
	}
	
	/**
	 * Sets the default value that will be taken in if the user enters wrong values.
	 */
	public void setDefaultValue(float defaultValue) {
		this.defaultValue = defaultValue;
	}
	
}
