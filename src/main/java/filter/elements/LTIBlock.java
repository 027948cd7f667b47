package filter.elements;

import filter.editor.FilterPopUpMenu;
import filter.editor.ObservablePopupMenu;
import filter.options.AddBlockOption;
import filter.options.AddFilterOption;
import filter.options.RemoveBlockOption;
import filter.options.ReplaceBlockOption;
import filter.resources.Resource;
import filter.utils.FourPortMatrix;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JMenu;

public abstract class LTIBlock
{
	
	protected int elementDistance = 5;
	protected Color optionBackground = new Color(50,100,50);
	protected Color optionForeground = new Color(255,200,50);
	protected Rectangle bounds;
	protected Color backgroundColor = new Color(230,230,210); 
	public static final int BLOCK_DISTANCE_PX = 2;
    protected int xMarigin = 5;
    protected int yMarigin = 5;
    protected boolean isHighlighted = false;
    protected boolean editable = false; 
    /**
     * Set by subclass doLayout; it stays null until the first layout.
     */
    protected Line[] wire;
    protected int wirePos = 0;
    protected Color boundsColor = new Color(200,200,235);
    protected GroundSymbol[] ground;
    protected ObservablePopupMenu options = new FilterPopUpMenu();
    protected String type;
    protected Font optionFont = new Font("Arial",Font.PLAIN,11);
    protected LTIBlock next;
    protected LTIBlock previous;

	public static final String XML_TAG_NAME = "LTIBlock";
	public abstract LTIElement getElementAt(Point p); 
    public abstract void doLayout(final Point p);
	public abstract LTIElement[] getElementsFromLeftToRight(); 
	public abstract void replaceAWithB(LTIElement a, LTIElement b);
	
	public abstract FourPortMatrix getZMatrixFor(final double omega);
	public abstract FourPortMatrix getAMatrixFor(final double omega);
	
	abstract void createOptions();
	
	/**
	 * @param type the string that displays the type of the block
	 */
	
	public LTIBlock(String type)	
	{
		this.type = type;
		// createOptions is overridden by subclasses and runs here, before the subclass's field
		// initializers and constructor body. An override may use only this class's fields and
		// "this", never its own fields. This class's fields, including options and optionFont, are
		// already initialized at this point.
		createOptions();
	}

	
	public String getXMLString()
	{
		String s = "<LTIBlock>\n";
		LTIElement[] el = getElementsFromLeftToRight();
		for(int i = 0; i < el.length; i++)
			s += "\t" + el[i].getXMLString() + "\n";
		s += "</LTIBlock>";
		return s;
	}

	/**
	 * @return bounds of the block
	 */

	public Rectangle getBounds() { return bounds; }
	
	/** Moves all blocks on the right hand side
	 *  by the specified size of the reference block 
	 *  to the right.
	 *  
     * @param current block
	 */
	public void incrementPositionFor(LTIBlock current)
	{
		// Places each successor at the right edge of its predecessor plus BLOCK_DISTANCE_PX, at
		// the same y. For example, x=10 and width=40 put the next block at x=52. The blocks go
		// strictly left to right, so each one reads bounds that were just recomputed. Nothing
		// moves when current has no successor.
		while(current.hasNext())
		{	
			Rectangle b = current.getBounds();
			final int x = b.x+b.width+BLOCK_DISTANCE_PX;
			final int y = b.y;
			current = current.getNextBlock();
			current.setPosition(new Point(x,y));
		}
	}

	
	/**
	 * @param p new Position of the block
	 */
	public void setPosition(Point p) { doLayout(p); }
	
	
	/**
	 * deletes the current from the container
	 */
	
	public void delete()
	{	
		// A non-null previous is required, so this cannot remove the first block of the list. The
		// removed block keeps its own next and previous references.
		if(hasNext())
		{
			next.previous = previous;
			previous.next = next;
		}else
			previous.next = null;
		
		/*from here we have to decrement all the right hand elements
		 * position by the width of this object !
		 */
		
		previous.remeasureRightElements();
	}
	
	public void insertRight(LTIBlock b)
	{
		// b goes between this block and the old successor. When this block is last, b.next keeps
		// whatever it held, so b is expected to have no successor.
		if(hasNext())
		{
			next.previous = b;
			b.next = next;	
		}
		
		next = b;
		b.previous = this;
		// Shifts b and everything after it, so later blocks move right by b's width plus the gap.
		remeasureRightElements();
	}
	
	protected void addTypeToOption() 
	{
		JLabel l = new JLabel(type);
		l.setAlignmentX(JLabel.RIGHT_ALIGNMENT);
		l.setFont(optionFont);
		l.setForeground(optionForeground);
		options.setBackground(optionBackground);
		options.add(l);
		options.addSeparator();
	}
	
	protected void addAddOptions()
	{
		// append
		JMenu add = new JMenu("append"); 
		add.setFont(optionFont);
		add.setIcon(Resource.Blocks.ADD_BLOCK_ICON);
		//filter
		JMenu filters = new JMenu("Filter");
		filters.add(new AddFilterOption("Butterworth",this,null));
		filters.setFont(optionFont);
		filters.setIcon(Resource.Blocks.FILTER_BLOCK_ICON);
		add.add(filters);
			
		//blocks
		JMenu blocks = new JMenu("Blocks");
		blocks.setIcon(Resource.Blocks.BLOCK_ICON);
		blocks.setFont(optionFont);
		blocks.add(new AddBlockOption("(- Block)",this,6,Resource.Blocks.LINE_BLOCK_ICON));
		blocks.add(new AddBlockOption("(I Block)",this,5,Resource.Blocks.I_BLOCK_ICON));
		blocks.add(new AddBlockOption("(L Block)",this,3,Resource.Blocks.L_BLOCK_ICON));
		blocks.add(new AddBlockOption("(T Block)",this,1,Resource.Blocks.T_BLOCK_ICON));
		blocks.add(new AddBlockOption("(PI Block)",this,2,Resource.Blocks.PI_BLOCK_ICON));
		blocks.add(new AddBlockOption("Measure block",this,4,Resource.Blocks.MEASURE_BLOCK_ICON));
		add.add(blocks); 
		options.add(add);
	}
	
	protected void addReplaceOptions()
	{
		JMenu replace = new JMenu("replace"); 
		replace.setFont(optionFont);
		replace.setIcon(Resource.Blocks.REPLACE_BLOCK_ICON);
		
		//blocks
		JMenu blocks = new JMenu("Blocks");
		blocks.setIcon(Resource.Blocks.BLOCK_ICON);
		blocks.setFont(optionFont);
		blocks.add(new ReplaceBlockOption("(- Block)",this,6,Resource.Blocks.LINE_BLOCK_ICON));
		blocks.add(new ReplaceBlockOption("(I Block)",this,5,Resource.Blocks.I_BLOCK_ICON));
		blocks.add(new ReplaceBlockOption("(L Block)",this,3,Resource.Blocks.L_BLOCK_ICON));
		blocks.add(new ReplaceBlockOption("(T Block)",this,1,Resource.Blocks.T_BLOCK_ICON));
		blocks.add(new ReplaceBlockOption("(PI Block)",this,2,Resource.Blocks.PI_BLOCK_ICON));
		blocks.add(new ReplaceBlockOption("Messblock",this,4,Resource.Blocks.MEASURE_BLOCK_ICON));
		replace.add(blocks); 
		options.add(replace);
	}
	
	protected void addRemoveOption()
	{
		RemoveBlockOption remove = new RemoveBlockOption(this);
		remove.setIcon(Resource.REMOVE_ICON);
		options.add(remove);
	}
	
	
	
	/**
	 * Draws this block and all following blocks in the list.
	 * 
	 * @param g - GraphicsContext  
	 */
	public void drawNext(Graphics2D g)
	{
		draw(g);
		
		if(hasNext())
		{
			next.drawNext(g);
		}
	}

	/**
	 * Repositions all blocks to the right hand side
	 * of this block.
	 * 
	 */
	
	public void remeasureRightElements()
	{
		incrementPositionFor(this);	
	}

	/**
	 * draw method
	 * Draws background and Bounds of the Block.
	 */

	public void draw(Graphics2D g)
	{

		g.setColor(getBackgroundColor());
		g.fill(getBounds());

		g.setColor(getBoundsColor());
		g.draw(getBounds());

		
		// The XOR outline is drawn after the fill so it stays visible; the block's content is then
		// drawn in paint mode again.
		if(isHighlighted)
		{
			drawBoundsXOR(g);
			g.setPaintMode();
		}

	}
	
	/**
	 * @return true if there is a next Block
	 */
	
	public boolean hasNext()
	{
		if(next != null)	return true;
		return false;
	}
	
	/**
	 * @return true if there is a previous Block
	 */
	
	public boolean hasPrevious()
	{
		if(previous != null) return true;
		return false;
	}
	

	/**
	 * Checks if mouse position is inside bounds of the Block
	 * and toggles the highlight accordingly.
	 * @param e - the mouse event where is the marker
	 * @param g - graphics
	 */
	public void mouseMoved(MouseEvent e,Graphics2D g)
	{
		// mouse is over the block
		if(getBounds().contains(e.getPoint()))
		{	// highlight if not
			// Drawing the same XOR outline twice restores the pixels. The flag is therefore
			// changed only together with a draw, to stay in step with what is on screen.
			if(!isHighlighted)
			{
				drawBoundsXOR(g);
				isHighlighted = true;
			}
		}else
		{	// delete if needed
			if(isHighlighted)
			{
				drawBoundsXOR(g);
				isHighlighted = false;
			}
		}
	}
	
	/**
	 * Returns the first block in list order whose bounds contain p, or null. The recursion goes
	 * one level per block.
	 */
	public LTIBlock getBlockAt(Point p)
	{
		if(bounds.contains(p)) return this;
		else if (hasNext()) return next.getBlockAt(p);
		else return null;
	}
	
	
	public void drawBoundsXOR(Graphics2D g)
	{
		g.setColor(getBoundsColor());
		g.setXORMode(Color.darkGray);
		g.draw(bounds);
	}
	
	public ObservablePopupMenu getOptions()
	{
		return options;
	}
	
	public int getWirePos() { return wirePos; }
	public void setWirePos(int wirePos) { this.wirePos = wirePos; }
	public LTIBlock getNextBlock() { return next; }
	public void setNextBlock(LTIBlock next) { this.next = next; }
	public Color getBoundsColor() { return boundsColor; }
	
	public Color getOptionBackground() { return optionBackground; }
	public Color getOptionForeground() { return optionForeground; }
	public LTIBlock getPrevious() { return previous; }
	public void setPrevious(LTIBlock previous) { this.previous = previous; }

	public Color getBackgroundColor() {
		return backgroundColor;
	}
		public boolean	isEditable() { return editable; }
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public String getType() { return type; }
	
	public Font getOptionFont() { return optionFont; }
}
