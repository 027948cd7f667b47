/*
 * Outlines at most one element by drawing its bounds in XOR mode and remembers it, so drawing it
 * again erases it. While disabled, highlight neither draws nor records, though stopHighlighting
 * still forgets the element.
 */
package filter.editor;

import filter.elements.LTIElement;

import java.awt.Graphics2D;

public class ElementHighlighter
{
    private LTIElement currentHighlighted;
    private boolean enabled = true;

    public ElementHighlighter()
    {

    }

    /**
     * Compares by identity; passing null asks whether nothing is outlined.
     */
    public boolean isHighlighting ( LTIElement e )
    {
            if ( e == currentHighlighted) return true;
            else return false;
    }

    public void highlight ( LTIElement e, Graphics2D g )
    {

        if ( enabled )
        {
                currentHighlighted = e;
                // The same colour on every Graphics, so the second draw restores the pixels.
                g.setColor(e.getBoundsColor());
                // In XOR mode, pixels in the bounds colour turn into the highlight colour and back
                // again.
                g.setXORMode(e.getHighlightColor());
                g.draw(e.getBounds());
        }
    }

    public void stopHighlighting(Graphics2D g)
    {
            if ( ! this.isHighlighting(null) )
            {
                    // drawing the same bounds again in XOR mode erases the highlight
                    this.highlight(currentHighlighted, g);
                    currentHighlighted = null;
            }
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public LTIElement getCurrentHighlighted()
    {
        return currentHighlighted;
    }

}
