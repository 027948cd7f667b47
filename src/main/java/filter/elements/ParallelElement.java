/*
 * Models branches connected in parallel, held in a Vector whose order is also the drawing and
 * stacking order. The impedance adds the branch admittances. Horizontally the branches are stacked
 * top to bottom between two vertical bus lines; vertically they stand side by side between two
 * horizontal buses. getDimension and doLayout use the same 8-pixel margins, so the computed size
 * matches the placed branches. Adding, replacing or deleting a branch relayouts this element and
 * then its container.
 */
package filter.elements;

import filter.options.AddElementOption;
import filter.utils.Complex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JMenu;

public class ParallelElement extends LTIElement {
    /**
     * Along the stacking axis, each branch is preceded by one gap and the box ends with one more.
     * Across that axis there is one gap on each side.
     */
    private final int BOX_MARIGIN_X=8;
    private final int BOX_MARIGIN_Y=8;
    
    private final Vector wire;
    private Vector elements;
    
    /***
     * This is the element constructor. It will set up the element chain
     * and sets the container of the element in the vector to this element.
     *
     * @param e The elements connected in parallel
     *
     */
    public ParallelElement(LTIElement[] e) {
        super("Parallel circuit");
        wire=new Vector();
        elements=new Vector();
        if(e.length==1 && getContainer()!=null) getContainer().replaceAwithB(this,e[0]);
        
        for(int i=0;i<e.length;i++) {
            elements.add(e[i]);
            e[i].setContainer(this);
        }
        
        backgroundColor=new Color(255,255,215);
    }
    
    public LTIElement[] getElements() {
        return (LTIElement[]) elements.toArray(new LTIElement[elements.size()]);
    }
    
    /**
     * Returns the impedance of the parallel circuit for the angle frequency omega.
     */
    public Complex getZResistance(double omega) {
        // An empty element reports zero. Otherwise the reciprocals of the branch impedances are
        // summed and inverted: two 100 Ohm resistances give 0.01 + 0.01 = 0.02, so 50 Ohm.
        if(elements.size()==0) return new Complex(0,0);
         
        Complex cOut=Complex.oneDividedBy(((LTIElement) elements.get(0)).getZResistance(omega));
        
        for(int i=1;i<elements.size();i++) {
            cOut=Complex.add(
                Complex.oneDividedBy(((LTIElement) elements.get(i)).getZResistance(omega)
            ),cOut);
        }
        
        return Complex.oneDividedBy(cOut);
    }
    
    public void replaceAwithB(LTIElement a,LTIElement b) {
        // Loops over a snapshot array while writing into the Vector by index. b is only flipped
        // from horizontal to vertical, to match a vertical slot. Clearing a after a hit means, by
        // the equals contract, that a duplicate is not replaced a second time.
        LTIElement[] e=(LTIElement[]) elements.toArray(new LTIElement[elements.size()]);
        
        for(int i=0;i<e.length;i++) {
            if(e[i].equals(a)) {
                if(!e[i].isHorizontal && b.isHorizontal) b.switchOrientation();
                b.setContainer(this);
                elements.set(i,b);
                a=null;
            }
        }
        
        // Needs a container, since that container's layout is refreshed unconditionally
        // afterwards.
        this.doLayout();
        this.getContainer().doLayout();
    }
    
    public void deleteElement(LTIElement current) {
        elements.remove(current);
        
        // With one branch left, the survivor takes over this element's container and wire
        // position, and the container puts it in place of this element.
        if(elements.size()==1) {
            LTIElement first=(LTIElement) elements.firstElement();
            first.setContainer(getContainer());
            first.setWirePos(wirePos);
            
            cont.replaceAwithB(this,first);
        } 
        this.doLayout();
        this.getContainer().doLayout();
    }
    
    public String getXMLString() {
        LTIElement[] el=getElements();
        String s="<ParallelElement>\n";
        
        // Each child is written on its own tab-indented line; any nested lines of that child are
        // not indented further.
        for(int i=0; i<el.length; i++)
            s+="\t"+el[i].getXMLString()+"\n";
        
        s+="</ParallelElement>";
        
        return s;
    }
    
    public void createOptions() {
        JMenu add=new JMenu("add");
        add.add(new AddElementOption("Capacitor",this,1));
        add.add(new AddElementOption("Inductor",this,2));
        add.add(new AddElementOption("Resistor",this,3));
        add.add(new AddElementOption("Serial circuit",this,5));
        add.add(new AddElementOption("Parallel circuit",this,6));
        add.add(new AddElementOption("Open connection",this,7));
        
        options.add(add);
        
        super.createOptions();
    }
    
    public void addElement(LTIElement e) {
        // A vertical element flips each new branch once. The container relayout is skipped when no
        // container is set.
        if(!isHorizontal) e.switchOrientation();
        
        elements.add(e);
        e.setContainer(this);
        
        doLayout();
        if(cont != null) getContainer().doLayout();
    }
    
    public Dimension getDimension() {
        int width=0;
        int height=0;
                
        LTIElement current;
        Dimension bounds;
        
        // Vertical places branches side by side, so widths add and height is the tallest branch.
        // The horizontal case stacks them: branches 40x20 and 60x30 give height 28+38 = 66 and
        // width 60, so the result is 76x74.
        if(!isHorizontal) {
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
            width+((isHorizontal) ? (2*BOX_MARIGIN_X) : (BOX_MARIGIN_X)),
            height+((isHorizontal) ? (BOX_MARIGIN_Y) : (2*BOX_MARIGIN_Y))
        );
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
    
    /**
     * Returns the deepest element under p in the first branch containing it, or this element for a
     * point in a margin or on a bus.
     */
    public LTIElement getElementAt(Point p) {
        LTIElement[] e=(LTIElement[]) elements.toArray(new LTIElement[elements.size()]);
        
        for(int i=0; i<e.length;i++)
            if(e[i].getBounds().contains(p)) return e[i].getElementAt(p);
        
        return this;
    }
    
    public void doLayout() {
        super.doLayout();
        
        wire.clear();
        Rectangle boundary=new Rectangle(offset.x,offset.y,bounds.width,bounds.height);
        
        int xoff=offset.x;
        int yoff=offset.y;
        
        Dimension bounds; 
        // firstElement throws NoSuchElementException on an empty Vector, so at least one branch is
        // required. The first branch is laid out first so that its bounds give the point where the
        // buses start.
        LTIElement first=(LTIElement) elements.firstElement();
        first.doLayout();
        
        int firstWirePos=-1;
        int curWirePos=-1;
        
        
        if(!isHorizontal) { // vertical: the branches are placed side by side
            
            firstWirePos=first.getBounds().width/2+BOX_MARIGIN_X+xoff;
        
            // The buses run 4 px inside the box edge, halfway into the 8 px margin.
            int middleWire=4;
        
            LTIElement current;
        
            for(int i=0; i<elements.size(); i++) {
                current=(LTIElement) elements.get(i);
                bounds=current.getDimension();
                curWirePos=bounds.width/2+BOX_MARIGIN_X+xoff;
                    
                current.setOffset(new Point(xoff+BOX_MARIGIN_X,yoff+BOX_MARIGIN_Y));
                current.setWirePos(curWirePos);
                current.doLayout();
                
                xoff+=bounds.width+BOX_MARIGIN_X;
            
                // Each branch is wired down to the bottom bus and up to the top bus. After the
                // loop, curWirePos holds the last branch's centre, where both buses end.
                wire.add(new Line(curWirePos,BOX_MARIGIN_Y+bounds.height+yoff,curWirePos,boundary.height+yoff-middleWire));
                wire.add(new Line(curWirePos,yoff+middleWire,curWirePos,yoff+BOX_MARIGIN_Y));
            }
        
            wire.add(new Line(firstWirePos,yoff+middleWire,curWirePos,yoff+middleWire));
            wire.add(new Line(firstWirePos,yoff+boundary.height-middleWire,curWirePos,yoff+boundary.height-middleWire));
        
            // Stubs on the top and bottom edges join the outer wire at wirePos to the buses.
            wire.add(new Line(wirePos,yoff,wirePos,yoff+middleWire));
            wire.add(new Line(wirePos,yoff+boundary.height-middleWire,wirePos,yoff+boundary.height));
        } else { // horizontal: the branches are stacked on top of each other
            firstWirePos=first.getBounds().height/2+BOX_MARIGIN_Y+yoff;
        
            int middleWire=4;
        
            LTIElement current;
        
            for(int i=0; i<elements.size(); i++) {
                current=(LTIElement) elements.get(i);
                bounds=current.getDimension();
                // With offset (0,0) and branch heights 20 and 30, the first branch sits at y 8
                // with wire 18 and the second at y 36 with wire 51; yoff ends at 66, and the left
                // bus runs at x 4 from 18 to 51.
                curWirePos=bounds.height/2+BOX_MARIGIN_Y+yoff;
                    
                current.setOffset(new Point(xoff+BOX_MARIGIN_X,yoff+BOX_MARIGIN_Y));
                current.setWirePos(curWirePos);
                current.doLayout();
                
                yoff+=bounds.height+BOX_MARIGIN_Y;
            
                // The right lead starts at the branch's own right end, so narrower branches get
                // longer leads to the shared right bus.
                wire.add(new Line(BOX_MARIGIN_X+bounds.width+xoff,curWirePos,xoff+boundary.width-middleWire,curWirePos));
                wire.add(new Line(xoff+middleWire,curWirePos,xoff+BOX_MARIGIN_X,curWirePos));
            }
        
            wire.add(new Line(xoff+middleWire,firstWirePos,xoff+middleWire,curWirePos));
            wire.add(new Line(xoff+boundary.width-middleWire,firstWirePos,xoff+boundary.width-middleWire,curWirePos));
        
            wire.add(new Line(xoff,wirePos,xoff+middleWire,wirePos));
            wire.add(new Line(xoff+boundary.width-middleWire,wirePos,xoff+boundary.width,wirePos));
        }
    }
}
