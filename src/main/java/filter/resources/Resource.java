/*
 * Holds the program's shared Swing icons as static final fields, sorted into nested classes for
 * options, the complex editor, blocks and circuit elements. Each nested class loads all its icons
 * together the first time any of its fields is used, because that access initializes the class.
 * Nested-class icons are found through the class loader from classpath-relative paths. The outer
 * REMOVE_ICON is instead read from a file path relative to the working directory. The class is
 * abstract and has only static members, so it works purely as a holder.
 */
package filter.resources;

import javax.swing.ImageIcon;

/**
 * This class stores all resource like Icons as static fields that are instantiated only ones. 
 *
 */
public abstract class Resource {

	
	private static ImageIcon provider = new ImageIcon();
	
	/**
	 * Read from the working directory rather than the classpath, so it is a different image from
	 * Complex_Editor.REMOVE_ICON. A missing file does not throw here; the icon just fails to load.
	 */
	public static final ImageIcon REMOVE_ICON = new ImageIcon("icons/remove.gif");
	
	/**
	 * Icons for the option actions, read from the options folder.
	 */
	public static class Options {
		
		/**
		 * The path has no leading slash because ClassLoader.getResource treats paths as already
		 * absolute. A missing resource gives a null URL, on which ImageIcon's URL constructor
		 * throws, so the whole nested class fails to initialize.
		 */
		public static final ImageIcon 	NEW_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/options/new.gif"));
		public static final ImageIcon	OPEN_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/options/open.gif"));
		public static final ImageIcon	SAVE_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/options/save.gif"));
		public static final ImageIcon	CLOSE_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/options/close.gif"));
		public static final ImageIcon 	APPROVE_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/options/approve.gif"));

	}
	
	/**
	 * Reuses the names OPEN_ICON, SAVE_ICON and REMOVE_ICON from other groups but loads them from
	 * the editor folder, so the qualifying class decides which image is used.
	 */
	public static class Complex_Editor {
		
		public static final ImageIcon OPEN_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/editor/open.gif"));
		public static final ImageIcon SAVE_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/editor/save.gif"));
		public static final ImageIcon ADD_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/editor/add.gif"));
		public static final ImageIcon REMOVE_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/editor/remove.gif"));
		public static final ImageIcon CANCEL_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/editor/cancel.gif"));
	}
		
	/**
	 * Icons for the block types, plus generic ADD, REPLACE, FILTER and BLOCK icons, all from the
	 * blocks folder.
	 */
	public static class Blocks {
		
		public static final ImageIcon 	I_BLOCK_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/blocks/iblock.gif"));
		public static final ImageIcon 	L_BLOCK_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/blocks/lblock.gif"));
		public static final ImageIcon 	LINE_BLOCK_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/blocks/lineblock.gif"));
		public static final ImageIcon 	PI_BLOCK_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/blocks/piblock.gif"));
		public static final ImageIcon 	T_BLOCK_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/blocks/tblock.gif"));
		public static final ImageIcon 	MEASURE_BLOCK_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/blocks/measure.gif"));
		public static final ImageIcon 	ADD_BLOCK_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/blocks/add.gif"));
		public static final ImageIcon 	REPLACE_BLOCK_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/blocks/replace.gif"));		
		public static final ImageIcon	FILTER_BLOCK_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/blocks/filter.gif"));
		public static final ImageIcon 	BLOCK_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/blocks/block.gif"));
				
	}

	/**
	 * Icons for the circuit elements and their connection modes, read from the elements folder.
	 */
	public static class Elements {
		
		public static final ImageIcon	CAPACITY_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/elements/capacity.gif"));
		public static final ImageIcon	INDUCTIVITY_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/elements/inductivity.gif"));
		public static final ImageIcon	RESISTANCE_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/elements/resistance.gif"));
		public static final ImageIcon	SERIAL_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/elements/serial.gif"));
		public static final ImageIcon	PARALLEL_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/elements/parallel.gif"));
		public static final ImageIcon	REPLACE_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/elements/replace.gif"));
		public static final ImageIcon   WIRE_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/elements/wire.gif"));
		public static final ImageIcon   NOWIRE_ICON = new ImageIcon( Resource.class.getClassLoader().getResource("filter/resources/elements/nowire.gif"));
		
	}	
	
}
