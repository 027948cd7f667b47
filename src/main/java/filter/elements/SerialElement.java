/*
 * Models elements connected in series, kept in order in a Vector. The impedance is the sum of the
 * element impedances. Horizontally the elements sit left to right on a single wire at wirePos, and
 * vertically top to bottom. Each element is preceded by an 8-pixel wire segment, with one more at
 * the end, and getDimension counts the same margins. Adding, replacing or deleting an element
 * relayouts this element and then its container.
 */
package filter.elements;

import filter.options.AddElementOption;
import filter.utils.Complex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JMenu;

public class SerialElement extends LTIElement {
    private Vector elements;
    
    private final int BOX_MARIGIN_X=8;
    private final int BOX_MARIGIN_Y=8;
    
    private Vector wire;
    
    public void deleteElement(LTIElement current) {
        elements.remove(current);
        
        // When one element remains, it takes over this element's container and wire position and
        // is laid out. The container then puts it in place of this element.
        if(elements.size()==1) {
            LTIElement first=(LTIElement) elements.firstElement();
            first.setContainer(getContainer());
            first.setWirePos(wirePos);
            first.doLayout();
            
            cont.replaceAwithB(this,first);
        } 
        this.doLayout();
        this.getContainer().doLayout();
    }
    
    public String getXMLString() {
        LTIElement[] el=getElements();
        String s="<SerialElement>\n";
        
        for(int i=0; i<el.length; i++)
            s+="\t"+el[i].getXMLString()+"\n";
        
        s+="</SerialElement>";
        
        return s;
    }
    
    public  LTIElement[] getElements() {
        return (LTIElement[]) elements.toArray(new LTIElement[elements.size()]);
    }
    
    /**
     * This is the element constructor. It will set up the element chain
     * and sets the container of the element in the vector to this element.
     *
     * @param e The elements connected in series
     *
     */
    public SerialElement(LTIElement[] e) {
        super("Serial circuit");
        elements=new Vector();
        wire=new Vector();
        
        if(e.length==1 && getContainer()!=null) getContainer().replaceAwithB(this,e[0]);
        
        for(int i=0;i<e.length;i++) {
            elements.add(e[i]);
            e[i].setContainer(this);
        }
        
        backgroundColor=new Color(255,215,215);
    }
    
    /**
     * Returns the impedance of the serial circuit for the angle frequency omega.
     */
    public Complex getZResistance(double omega) {
        // Empty gives zero. Otherwise the impedances add: 100 Ohm and 50 Ohm give 150 Ohm.
        if(elements.size()==0) return new Complex(0,0);
         
        Complex cOut=((LTIElement) elements.get(0)).getZResistance(omega);
        
        for(int i=1;i<elements.size();i++) {
            cOut=Complex.add(((LTIElement) elements.get(i)).getZResistance(omega),cOut);
        }
        
        return cOut;
    }
    
    public void replaceAwithB(LTIElement a,LTIElement b) {
        LTIElement[] e=(LTIElement[]) elements.toArray(new LTIElement[elements.size()]);
        
        // b is only turned vertical, never horizontal, to match a vertical slot. Clearing a stops
        // a second match by the equals contract, and a container is needed for the closing
        // relayout.
        for(int i=0;i<e.length;i++) {
            if(e[i].equals(a)) {
                if(!e[i].isHorizontal && b.isHorizontal) b.switchOrientation();
                b.setContainer(this);
                elements.set(i,b);
                a=null;
            }
        }
        
        this.doLayout();
        this.getContainer().doLayout();
    }
    
    /**
     * Returns the deepest hit in the first child containing p, or this element for a point on a
     * connecting wire or margin.
     */
    public LTIElement getElementAt(Point p) {
        LTIElement[] e=(LTIElement[]) elements.toArray(new LTIElement[elements.size()]);
        
        for(int i=0; i<e.length;i++)
            if(e[i].getBounds().contains(p)) return e[i].getElementAt(p);
        
        return this;
    }
    
    public void createOptions() {
        JMenu add=new JMenu("Add");
        add.add(new AddElementOption("Capacitor",this,1));
        add.add(new AddElementOption("Incuctor",this,2));
        add.add(new AddElementOption("Resistor",this,3));
        add.add(new AddElementOption("Serial connection",this,5));
        add.add(new AddElementOption("Parallel connection",this,6));
        add.add(new AddElementOption("Wire",this,4));
        
        options.add(add);
        
        super.createOptions();
    }
    
    public Dimension getDimension() {
        int width=0;
        int height=0;
                
        LTIElement current;
        Dimension bounds;
        
        // Horizontal widths add, with one 8 px gap before each element, and height is the tallest
        // element. Elements 40x20 and 60x30 give 48+68 = 116, and the result is 124x46 after the
        // trailing gap and the 8 px above and below.
        if(isHorizontal) {
            for(int i=0;i<elements.size();i++) {
                current=(LTIElement) elements.get(i);
                bounds=current.getDimension();
                width+=bounds.width+BOX_MARIGIN_X;
                
                if(bounds.height>height) height=bounds.height;
            }
        } else {
            for(int i=0;i<elements.size();i++) {
                current=(LTIElement) elements.get(i);
                bounds=current.getDimension();
                height+=bounds.height+BOX_MARIGIN_Y;
                
                if(bounds.width>width) width=bounds.width;
            }
        }
    
        
        return new Dimension(
            width+((isHorizontal) ? (BOX_MARIGIN_X) : (2*BOX_MARIGIN_X)),
            height+((isHorizontal) ? (2*BOX_MARIGIN_Y) : (BOX_MARIGIN_Y))
        );
    }
    
    public void addElement(LTIElement e) {
        // A vertical element flips each new element once. The container relayout is unconditional,
        // so a container must be set.
        if(!isHorizontal) e.switchOrientation();
        
        elements.add(e);
        e.setContainer(this);
        
        doLayout();
        getContainer().doLayout();
    }
    
    public void switchOrientation() {
        super.switchOrientation();
        
        for(int i=0; i<elements.size();i++)
            ((LTIElement) elements.get(i)).switchOrientation();
    }
    
    public void draw(Graphics2D g) {
        super.draw(g);
        
        g.setColor(Color.black);
        
        Line[] w=(Line[]) wire.toArray(new Line[wire.size()]);
        LTIElement[] e=(LTIElement[]) elements.toArray(new LTIElement[elements.size()]);
        
        for(int i=0; i<w.length; w[i++].draw(g));
        for(int i=0; i<e.length; e[i++].draw(g));
    }
    
    public void doLayout() {
        super.doLayout();
        
        wire.clear();
        
        int xoff=offset.x;
        int yoff=offset.y;
        
        // Each child gets its offset and wirePos before its own doLayout.
        if(isHorizontal) {
            for(int i=0; i<elements.size(); i++) {
                LTIElement current=(LTIElement) elements.get(i);
                Dimension bounds=current.getDimension();
                
                // Children are centred on the shared wirePos, so elements of different heights
                // line up on one wire. With offset.x 0 and widths 40 and 60: gap 0-8, first
                // element at 8; gap 48-56, second at 56; final gap 116-124, matching
                // getDimension's width.
                current.setOffset(new Point(xoff+BOX_MARIGIN_X,wirePos-bounds.height/2));
                current.setWirePos(wirePos);
                current.doLayout();
                
                wire.add(new Line(xoff,wirePos,xoff+BOX_MARIGIN_X,wirePos));
                xoff+=bounds.width+BOX_MARIGIN_X;
            }
            wire.add(new Line(xoff,wirePos,xoff+BOX_MARIGIN_X,wirePos));
        } else {
            for(int i=0; i<elements.size(); i++) {
                LTIElement current=(LTIElement) elements.get(i);
                Dimension bounds=current.getDimension();
                
                // Mirrors the horizontal case, centring each child on the vertical wire at wirePos
                // and advancing yoff.
                current.setOffset(new Point(wirePos-bounds.width/2,yoff+BOX_MARIGIN_Y));
                current.setWirePos(wirePos);
                current.doLayout();
                
                wire.add(new Line(wirePos,yoff,wirePos,yoff+BOX_MARIGIN_Y));
                yoff+=bounds.height+BOX_MARIGIN_Y;
            }
            wire.add(new Line(wirePos,yoff,wirePos,yoff+BOX_MARIGIN_Y));
        }
    }
}
