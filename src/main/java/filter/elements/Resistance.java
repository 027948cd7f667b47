package filter.elements;

import filter.utils.Complex;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;

/**
 * This is a resistance element. It can be added to the circuit. Its
 * impedance is its real resistance value, independent of the frequency.
 */
public class Resistance extends LTIElement {
    
    /**
     * Creates a resistance element with the value of resistanceValue.
     */
    public Resistance(double resistanceValue) {
        super(resistanceValue,"Ohm","R","Resistance");
    }
    
    /**
     * Returns the impedance of this resistance for the angle frequency omega.
     */
    public Complex getZResistance(double omega) {
         // The impedance is value + 0j for every omega, so 100 gives 100+0j.
         return new Complex(value,0);
    }
    
    public LTIElement getElementAt(Point p) {
        return this;
    }
    
    public String getXMLString() {
        // value is a double, so 100 is written as value="100.0".
        return "<Resistance value=\""+value+"\" />";
    }
    
    public void draw(Graphics2D g) {
        super.draw(g);
        g.setColor(symbolColor);
        
        Dimension bounds=getDimension();        
        if(isHorizontal) {
            // ELEMENT_BOUNDS is centred along the element and on the wire; the lead stops at +3
            // and resumes at +17, where the rectangle's short sides are.
            int middleXoff=(bounds.width/2)+offset.x-ELEMENT_BOUNDS.width/2;
            int yoff2=wirePos-ELEMENT_BOUNDS.height/2;
            
            g.drawLine(offset.x,wirePos,middleXoff+3,wirePos);
            
            g.drawLine(middleXoff+3,yoff2+6, middleXoff+3, yoff2+13);
            g.drawLine(middleXoff+3,yoff2+6, middleXoff+17,yoff2+6);
            g.drawLine(middleXoff+3,yoff2+13, middleXoff+17,yoff2+13);
            g.drawLine(middleXoff+17,yoff2+6, middleXoff+17,yoff2+13);
            
            g.drawLine(middleXoff+17,wirePos,offset.x+bounds.width,wirePos);
        } else {
            // Same symbol rotated: the box spans +6 to +13 across the wire and +3 to +17 along it.
            int middleYoff=(bounds.height/2)+offset.y-ELEMENT_BOUNDS.height/2;
            int xoff2=wirePos-ELEMENT_BOUNDS.width/2;
            
            g.drawLine(wirePos,offset.y,wirePos,middleYoff+3);
            
            g.drawLine(xoff2+6,middleYoff+3, xoff2+13,middleYoff+3);
            g.drawLine(xoff2+6,middleYoff+3, xoff2+6,middleYoff+17);
            g.drawLine(xoff2+13,middleYoff+3, xoff2+13,middleYoff+17);
            g.drawLine(xoff2+7,middleYoff+17, xoff2+13,middleYoff+17);
            
            g.drawLine(wirePos,middleYoff+17,wirePos,offset.y+bounds.height);
        }
        
        drawBounds(g);
        drawValue(g);
    }
}
