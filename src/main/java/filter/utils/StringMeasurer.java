/*
 * Measures the pixel width and height of a string laid out in a font, using either a fixed default
 * rendering context or the one of a given graphics context.
 */
package filter.utils;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;

/**
 * Utility class that is used to obtain the Bounds of a String in a given Font.
 * 
 */
public class StringMeasurer {

	
	public static Dimension getBounds(String s, Font f) {
		// Identity transform with antialiasing and fractional metrics off, so the sizes can differ
		// from those of a graphics context with other hints.
		FontRenderContext frc = new FontRenderContext(new AffineTransform(), false, false);
		
		TextLayout layout = new TextLayout(s, f, frc);
		// The casts truncate, so a width of 12.8 gives 12.
		return new Dimension((int) layout.getBounds().getWidth(), (int) layout.getBounds().getHeight());
	}

	public static Dimension getBounds(String s, Font f, Graphics2D g) {
		FontRenderContext frc = g.getFontRenderContext();
		TextLayout layout = new TextLayout(s, f, frc);
		return new Dimension((int) layout.getBounds().getWidth(), (int) layout.getBounds().getHeight());
	}
	

	
}
