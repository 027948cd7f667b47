/*
 * Models a PI network as one block: a series element on the top wire between two shunt elements,
 * each dropping to its own ground symbol. The constructor turns both shunt elements vertical,
 * makes this block their container and lays the block out. Both matrix methods read the left,
 * upper and right impedances as z1, z2 and z3 for a frequency omega and combine them into a
 * FourPortMatrix. Layout first fixes the wire and ground geometry, then places each child from it.
 */
package filter.elements;

import filter.utils.Complex;
import filter.utils.FourPortMatrix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A PI-shaped block. The upper element lies in the horizontal path, the
 * left and right elements connect that path to ground.
 * <br>
 * The left and right elements are drawn vertically.
 */
public class PIBlock extends LTIBlock {
    private LTIElement upperElement;
    private LTIElement rightElement;
    private LTIElement leftElement;
    
    public static final String XML_TAG_NAME = "PIBlock";
    
    /**
     * Constructs a new PIBlock with the elements set to the elements passed
     * above.
     * 
     * @param upperElement
     * @param leftElement
     * @param rightElement
     * @param offset
     */
    public PIBlock(LTIElement upperElement, LTIElement leftElement, LTIElement rightElement, Point offset) {
        super("PI-Block");
        
        this.upperElement=upperElement;
        this.leftElement=leftElement;
        this.rightElement=rightElement;
        
        // Flipped unconditionally here, whereas replaceAWithB flips only an element that is
        // horizontal.
        this.leftElement.switchOrientation();
        this.rightElement.switchOrientation();
        
        upperElement.setContainer(this);
        leftElement.setContainer(this);
        rightElement.setContainer(this);
        
        doLayout(offset);
    }
    
    
    /**
     * Calculate and return the FourPortMatrix that is responsible for the
     * specified frequency.  
     */
    public FourPortMatrix getZMatrixFor(double omega) {
        // Impedance parameters with S = z1+z2+z3: Z11 = z1(z2+z3)/S, Z12 = Z21 = z1*z3/S and Z22 =
        // z3(z1+z2)/S. With all three impedances equal to 1, S = 3 and the matrix is 2/3, 1/3,
        // 1/3, 2/3.
        Complex z1 = leftElement.getZResistance(omega);
        Complex z2 = upperElement.getZResistance(omega);
        Complex z3 = rightElement.getZResistance(omega);
        
        Complex sum_z2_z3=Complex.add(z3,z2);
        Complex sum_z1_z2_z3=Complex.add(sum_z2_z3,z1);
        
        Complex z3_div_sum=Complex.div(z3,sum_z1_z2_z3);
        
        Complex c11=Complex.div(Complex.mul(z1,sum_z2_z3),sum_z1_z2_z3);
        Complex c12=Complex.mul(z1,z3_div_sum);
        Complex c21=c12;
        Complex c22=Complex.mul(z3_div_sum,Complex.add(z1,z2));
        
        return new FourPortMatrix(c11, c12, c21, c22);
    }
    
    /**
     * Calculate and return the FourPortMatrix that is responsible for the
     * specified frequency.  
     */
    public FourPortMatrix getAMatrixFor(double omega) {
        Complex z1 = leftElement.getZResistance(omega);
        Complex z2 = upperElement.getZResistance(omega);
        Complex z3 = rightElement.getZResistance(omega);
        
        // Chain parameters: A = 1 + z2/z3, B = z2, C = A/z1 + 1/z3, D = 1 + z2/z1. With all
        // impedances 1 this gives A = 2, B = 1, C = 3, D = 2, so AD - BC = 1.
        Complex div_z3=Complex.oneDividedBy(z3);
        Complex z2_div_z1=Complex.div(z2,z1);
        Complex z2_div_z1_plus1=Complex.add(new Complex(1,0),z2_div_z1);
        
        Complex c11=Complex.add(Complex.mul(div_z3,z2),new Complex(1,0));
        Complex c21=Complex.add(Complex.mul(Complex.oneDividedBy(z1),c11),div_z3);
        
        return new FourPortMatrix(c11, z2, c21, z2_div_z1_plus1);
    }
    
    public LTIElement[] getElementsFromLeftToRight() {
        return new LTIElement[] {
          leftElement, upperElement, rightElement  
        };
    }
    
    /**
     * Replaces one of these elements with another one. This element
     * gets the correct container, and will be layouted.
     */
    public void replaceAWithB(LTIElement a, LTIElement b) {
        // After a hit, a is set to null, so by the equals contract the later tests no longer match
        // and only one slot is replaced. The upper slot keeps b's orientation, while the shunt
        // slots force b vertical. If nothing matches, only the relayout runs.
        if(this.upperElement.equals(a)) {
            this.upperElement=b;
            b.setContainer(this);
            a=null;
        }
        
        if(this.leftElement.equals(a)) {
            this.leftElement=b;
            a=null;
            
            if(leftElement.isHorizontal)
                leftElement.switchOrientation();
            
            leftElement.setContainer(this);
        }
        
        if(this.rightElement.equals(a)) {
            this.rightElement=b;
            a=null;
            
            if(rightElement.isHorizontal)
                rightElement.switchOrientation();
                
            rightElement.setContainer(this);
        }
        
        // Layout restarts from the current top-left corner, so the block stays in place while its
        // size follows the new element.
        doLayout(new Point(this.bounds.x,this.bounds.y));
        remeasureRightElements();
    }
    
    protected void createOptions() {
        addTypeToOption();
        super.addAddOptions();
        super.addReplaceOptions();
        super.addRemoveOption();
    }
    
    public void draw(Graphics2D g) {
        super.draw(g);
        
        g.setColor(Color.black);
        for (int i=0; i<wire.length; wire[i++].draw(g));
        for (int i=0; i<ground.length; ground[i++].draw(g));
        
        upperElement.draw(g);
        leftElement.draw(g);
        rightElement.draw(g);
    }
    
    /**
     * Checks upper, left, then right, and lets the child that is hit resolve nested elements; a
     * point on the block's wires or margins gives null.
     */
    public LTIElement getElementAt(Point p) {
        if (upperElement.getBounds().contains(p))
            return upperElement.getElementAt(p);
        else if (leftElement.getBounds().contains(p))
            return leftElement.getElementAt(p);
        else if (rightElement.getBounds().contains(p))
            return rightElement.getElementAt(p);
        else return null;
    }
    
    public void doLayout(Point p) {
        Dimension ue=upperElement.getDimension();
        Dimension re=rightElement.getDimension();
        Dimension le=leftElement.getDimension();
        Dimension groundBounds=GroundSymbol.BOUNDS;
        
        // Height stacks the upper element, the taller shunt element and the ground symbol; width
        // sets all three elements side by side. Both add two margins and two gaps.
        int height=2*yMarigin+ue.height+(
            (re.height > le.height) ? re.height : le.height
        )+2*elementDistance+groundBounds.height;
        int width=2*xMarigin+ue.width+re.width+le.width+2*elementDistance;

        bounds=new Rectangle(p.x,p.y,width,height);
        wire=new Line[6];
        ground=new GroundSymbol[2];

        int xOffset=bounds.x;
        int yOffset=bounds.y;
        
        int xLeftEnd=xOffset+le.width+xMarigin+elementDistance;
        int y=ue.height/2+yOffset+yMarigin;
                       
        wire[0]=new Line(xOffset,y,xLeftEnd,y);
        
        int xMiddleLeft=xOffset+xMarigin+le.width/2;
        int xStart=ue.width+xLeftEnd;
        // xEnd falls on the right edge of bounds: expanded, it is xOffset + le.width + ue.width +
        // re.width + 2*xMarigin + 2*elementDistance, which is xOffset + width.
        int xEnd=xStart+re.width+elementDistance+xMarigin;
        
        wire[1]=new Line(xStart,y,xEnd,y);
        
        setWirePos(y);
        
        int yEnd=yOffset+ue.height+elementDistance+yMarigin;
        int xMiddleRight=xStart+elementDistance+re.width/2;
        
        
        // Each drop runs from the top wire at y down to yEnd, the top of the shunt elements, at
        // that element's horizontal centre.
        wire[2]=new Line(xMiddleRight,y,xMiddleRight,yEnd);
        wire[3]=new Line(xMiddleLeft,y,xMiddleLeft,yEnd);
        
        int yGround1=yEnd+re.height;
        // Both ground symbols share one level, elementDistance below the taller shunt element. For
        // le.height 30 and re.height 50, the left lead starts at yEnd+30 and the right at yEnd+50,
        // and both end at yEnd+50+elementDistance.
        int yGround2=yEnd+((re.height > le.height) ? re.height : le.height)+elementDistance;
        int yGroundLeft=yEnd+le.height;
        
        wire[4]=new Line(xMiddleRight,yGround1,xMiddleRight,yGround2);
        wire[5]=new Line(xMiddleLeft,yGroundLeft,xMiddleLeft,yGround2);
        
        ground[0]=new GroundSymbol(xMiddleRight-GroundSymbol.BOUNDS.width/2,yGround2);
        ground[1]=new GroundSymbol(xMiddleLeft-GroundSymbol.BOUNDS.width/2,yGround2);
        
        // Offset and wire position are set before each child's doLayout, because the container
        // layouts in this package read both.
        rightElement.setOffset(new Point(xStart+elementDistance,yEnd));
        rightElement.setWirePos(xMiddleRight);
        rightElement.doLayout();
        
        leftElement.setOffset(new Point(xOffset+xMarigin,yEnd));
        leftElement.setWirePos(xMiddleLeft);
        leftElement.doLayout();
        
        upperElement.setOffset(new Point(xLeftEnd,yOffset+yMarigin));
        upperElement.setWirePos(y);
        upperElement.doLayout();
    }
}
