/*
 * Models one circuit element in the editor. It keeps a value with its unit, symbol and type, sizes
 * its rectangle from the measured symbol and value text, paints background, outline and text, and
 * builds a popup menu whose entries replace or remove it. The value constructor also creates a
 * value editor; the type-only constructor is for series or parallel composites. Placement goes
 * setOffset, then doLayout, then drawing, because draw and drawValue read the bounds that doLayout
 * sets. Replace and delete requests go through the Container wrapper given by setContainer.
 */
package filter.elements;

import filter.editor.ConstantValueEditor;
import filter.editor.FilterPopUpMenu;
import filter.editor.ObservablePopupMenu;
import filter.options.RemoveElementOption;
import filter.options.ReplaceElementOption;
import filter.resources.Resource;
import filter.utils.Complex;
import filter.utils.StringMeasurer;
import filter.utils.Units;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JMenu;

/** Abstract Class LTIElement
 * this Class draws a component in the LTI_Editor
 * The symbol and value colors can be defined here.
 *
 */

public abstract class LTIElement
{
	/**
	 * Half of each side is added into getDimension, so the symbol area adds 9 px to both width and
	 * height.
	 */
	public static final Dimension ELEMENT_BOUNDS = new Dimension(19,19);
	
	protected boolean isHorizontal = true;
	protected Font valueFont = new Font("Arial",Font.PLAIN,10);
	protected Color optionBackground = new Color(50,50,100);
	protected Color optionForeground = new Color(200,200,255);
	protected Color symbolColor = new Color(192,150,150);
	protected Color symbolStringColor = Color.black;
	protected Color valueColor = new Color(96,0,126);
	
	
	protected Color backgroundColor = Color.white;
	protected Color boundsColor = Color.black;

	protected Color highlightColor = Color.yellow;
	
	protected boolean editable = true; 

	protected int xValueMarigin = 2;
	protected int yValueMarigin = 2;

	/**
	 * Built at field initialization, so it exists when the constructor's createOptions adds it;
	 * setContainer later enables or disables it.
	 */
	protected RemoveElementOption reo = new RemoveElementOption(this);
	
	
	protected double value = 0.0;
	protected Point offset = new Point(0,0);

	protected int wirePos = 0;
	protected String unit; // string of the unit
	protected String symbol; // string of GreekLetter
	protected String type;
	
	private boolean isParOrSer = false;
	protected  FilterPopUpMenu options = new FilterPopUpMenu();
	protected Container cont;
	protected Rectangle bounds;
	protected ObservablePopupMenu editor;

	
	abstract LTIElement getElementAt(Point p);

	/**
	 * Order: the editor first, then the type heading, then the replace/remove entries, so the
	 * heading stays at the top of the menu.
	 */
	public LTIElement(double value, String unit, String symbol, String type)
	{
		this.value = value;
		this.unit = unit;
		this.symbol = symbol;
		this.type = type;
		editor = new ConstantValueEditor(this);
		addTypeToOption();
		createOptions();
	}
		
	/**
	 * For series or parallel composites, value stays 0.0 and unit, symbol and editor stay null, so
	 * they are not editable.
	 */
	public LTIElement(String type)
	{
		this.type = type;
		isParOrSer = true;
		editable = false;
		addTypeToOption();
		createOptions();
	}
	
	public void setWirePos(int pos) { wirePos = pos; }
	
	public String getValueString()
	{
		return new StringBuffer().append(Units.getDimensionValue(value)).append(unit).toString();
	}

	public void switchOrientation() { isHorizontal = !isHorizontal; }
	
	public Complex getZResistance(double omega)	{ return new Complex(1.0,0.0); }
	
	public boolean isHorizontal() { return isHorizontal; }
	
	public void setOffset(Point p)	{ offset = p; }
	
	
	/**
	 * returns size of yellow cube + marigin around the value
	 * @return new Dimension(width,height)
	 */
	
	public Dimension getDimension()
	{
		// Both strings use valueFont and the larger extent wins; e.g. widest text 30 px and
		// tallest 12 px give 9+30+8 = 47 wide and 9+3*12+8 = 53 high.
		Dimension valueBounds = StringMeasurer.getBounds( getValueString(), valueFont);
		Dimension symbolBounds = StringMeasurer.getBounds(getSymbol(),valueFont);

		int width_vs = symbolBounds.width > valueBounds.width? symbolBounds.width : valueBounds.width;  
		int height_vs = symbolBounds.height > valueBounds.height? symbolBounds.height : valueBounds.height;
		
		int width = ELEMENT_BOUNDS.width / 2 + width_vs + xValueMarigin*4;
		int height = ELEMENT_BOUNDS.height / 2 + 3*height_vs + yValueMarigin*4;
		return new Dimension(width,height);
	}
	
	
	/** calculates bounds of the element (yellow cube)
	 * + marigin for value and unit bounds
	 */
	public void doLayout()
	{
		// Uses the current offset, so setOffset must come first; the text is measured again on
		// every call.
		bounds = new Rectangle(offset.x,offset.y, getDimension().width,getDimension().height);
	}
	
	public Rectangle getBounds() { return bounds; }
	
	public void drawBounds(Graphics2D g)
	{
		g.setColor(boundsColor);
		g.draw(bounds);
	}
	
	public void draw(Graphics2D g)
	{
		g.setColor(backgroundColor);
		g.fill(bounds);
	}
	

	
	/**
	 * Draws the value and symbol of the current element.
	 * @param g is the graphics context where to draw
	 */
	public void drawValue(Graphics2D g)
	{
		Rectangle boundary = getBounds();
		String value = getValueString();

		g.setFont(valueFont);

		// The symbol baseline sits one pixel plus the margin plus the symbol height below the top,
		// so the symbol fills the top-left corner.
		int sHeight = StringMeasurer.getBounds(symbol,valueFont).height;
		int vWidth = StringMeasurer.getBounds(value,valueFont).width;

		g.setColor(symbolStringColor);
		g.drawString(symbol,offset.x+xValueMarigin,offset.y+yValueMarigin+1+sHeight);

		g.setColor(valueColor);
		// The value is right-aligned: x = offset.x + width - margin - 1 - text width, with its
		// baseline a margin above the bottom edge.
		g.drawString(value,offset.x-xValueMarigin-1-vWidth+boundary.width,boundary.height-yValueMarigin+offset.y);
	}
	
	/**
	 * Puts a coloured type label and a separator at the head of the popup.
	 */
	public void addTypeToOption() 
	{
		JLabel l = new JLabel(type);
		l.setAlignmentX(JLabel.RIGHT_ALIGNMENT);
		l.setForeground(optionForeground);
		options.setBackground(optionBackground);
		options.add(l);
		options.addSeparator();
	}
	
	public void createOptions()
	{
		JMenu replace = new JMenu("Replace");
		replace.setIcon(Resource.Elements.REPLACE_ICON);
		
		replace.add(new ReplaceElementOption("Capacitor", this,1,Resource.Elements.CAPACITY_ICON));
		replace.add(new ReplaceElementOption("Inductor" , this,2,Resource.Elements.INDUCTIVITY_ICON));
		replace.add(new ReplaceElementOption("Resistor",this,3,Resource.Elements.RESISTANCE_ICON));
		replace.add(new ReplaceElementOption("Varistor",this,8,Resource.Elements.NOWIRE_ICON));
		replace.add(new ReplaceElementOption("Serial circuit",this,5,Resource.Elements.SERIAL_ICON));
		replace.add(new ReplaceElementOption("Parallel circuit",this,6,Resource.Elements.PARALLEL_ICON));
		replace.add(new ReplaceElementOption("Wire",this,4,Resource.Elements.WIRE_ICON));
		replace.add(new ReplaceElementOption("Open connection",this,7,Resource.Elements.NOWIRE_ICON));
		
		options.add(replace);
		
		// The remove entry comes last; whether it is enabled depends on the owner passed to
		// setContainer.
		reo.setIcon(Resource.REMOVE_ICON);
		options.add(reo);
	}
	
	public void replaceMeWith(LTIElement e)
	{
		// Needs setContainer to have run first, or cont is still null.
		cont.replaceAwithB(this,e);
	}
	
	public void deleteMe()
	{
		cont.deleteElement(this);
	}
	
	public String getXMLString() 
	{
		// Writes value, unit, symbol and type as attributes of one self-closing tag.
		return new StringBuffer()
		.append("<LTIElement")
		.append(" value=\"").append(value).append("\"")
		.append(" unit=\"").append(unit).append("\"")
		.append(" symbol=\"").append(symbol).append("\"")
		.append(" type=\"").append(type).append("\" />").toString();
	}
	
	public Color getBoundsColor() { return boundsColor; }
	public String getSymbol() { return symbol; }
	public Color getSymbolColor() { return symbolColor; }
	public double getValue() { return value; }
	public Color getValueColor() { return valueColor; }
	public Font getValueFont() { return valueFont; }
	public Color getHighlightColor() { return highlightColor; }
	public FilterPopUpMenu getOptions()	{ return options; }
	
	public Container getContainer() { return cont;	}
	/**
	 * Each call wraps the owner in a new Container. Removal is only enabled when the owner is
	 * another element, such as a composite; a block owner, e.g. LineBlock passing itself, disables
	 * it.
	 */
	public void setContainer(Object cont) 
	{ this.cont = new Container(cont); 
		
		if(cont instanceof LTIElement)
			reo.setEnabled(true);
		else
			reo.setEnabled(false);
	}
	public String getType()	{ return type; }
	public String getUnit() { return unit; }
	
	public void setValue(double value) { this.value = value; }
	
	
	
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @return Returns the editable.
	 */
	public boolean isEditable() {
		return editable;
	}
	/**
	 * @param editable The editable to set.
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}
	
	public ObservablePopupMenu getEditor() 
	{
		return editor;
	}
}
