/*
 * A button that draws its own 18 by 18 icon from solid fills instead of a text label, and shows a
 * translated tooltip. When hovered, it paints an extra overlay over the icon's interior.
 */
package filter.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

public final class FilterIconButton extends Button {
    /**
     * Used for both width and height, and matches the 18-column, 18-row grid the icon fills.
     */
    public static final int SIZE = 18;

    public FilterIconButton(int x, int y, OnPress onPress) {
        // The message is empty because every visual comes from extractContents; the tooltip
        // supplies the text.
        super(x, y, SIZE, SIZE, Component.empty(), onPress, DEFAULT_NARRATION);
        this.setTooltip(Tooltip.create(Component.translatable("filter.button.tooltip")));
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        // Every fill is offset from the button's current position, so moving the button moves the
        // whole icon. fill(x1, y1, x2, y2, color) covers columns x1 to x2 - 1 and rows y1 to y2 -
        // 1, so each call here paints part of a single pixel row.
        int x = this.getX();
        int y = this.getY();

        // Icon drawn as a pixel pattern, one fill per horizontal run.
        graphics.fill(x + 1, y + 0, x + 17, y + 1, -13158601);
        // Row 1 spans all 18 columns, with two-column runs at each end. Row 0 above it leaves
        // columns 0 and 17 unpainted, giving cut corners; rows 16 and 17 repeat this shape at the
        // bottom.
        graphics.fill(x + 0, y + 1, x + 2, y + 2, -13158601);
        graphics.fill(x + 2, y + 1, x + 16, y + 2, -1);
        graphics.fill(x + 16, y + 1, x + 18, y + 2, -13158601);

        // From row 2 to row 15, columns 0 and 17 repeat the outer value. Column 1 repeats the
        // value of row 1's middle run, and column 16 repeats row 16's middle run, so the top and
        // left edges share one value and the bottom and right edges share another.
        graphics.fill(x + 0, y + 2, x + 1, y + 3, -13158601);
        graphics.fill(x + 1, y + 2, x + 2, y + 3, -1);
        // This run starts an inner ring of -3750202 that continues down columns 2 and 15 and
        // closes in row 15.
        graphics.fill(x + 2, y + 2, x + 16, y + 3, -3750202);
        graphics.fill(x + 16, y + 2, x + 17, y + 3, -11184811);
        graphics.fill(x + 17, y + 2, x + 18, y + 3, -13158601);

        // The interior, columns 3 to 14, begins here. In each row the runs tile those columns
        // without gaps, so changing one run means moving its neighbours' boundaries too.
        graphics.fill(x + 0, y + 3, x + 1, y + 4, -13158601);
        graphics.fill(x + 1, y + 3, x + 2, y + 4, -1);
        graphics.fill(x + 2, y + 3, x + 3, y + 4, -3750202);
        // A -10796268 run across columns 3 to 12 forms the top edge of the central shape.
        graphics.fill(x + 3, y + 3, x + 13, y + 4, -10796268);
        graphics.fill(x + 13, y + 3, x + 15, y + 4, -4605511);
        graphics.fill(x + 15, y + 3, x + 16, y + 4, -3750202);
        graphics.fill(x + 16, y + 3, x + 17, y + 4, -11184811);
        graphics.fill(x + 17, y + 3, x + 18, y + 4, -13158601);

        graphics.fill(x + 0, y + 4, x + 1, y + 5, -13158601);
        graphics.fill(x + 1, y + 4, x + 2, y + 5, -1);
        graphics.fill(x + 2, y + 4, x + 4, y + 5, -10796268);
        // The -1653666 run is 8 columns wide in rows 4 and 5 and narrows to 6 in row 6, so the
        // shape tapers downward.
        graphics.fill(x + 4, y + 4, x + 12, y + 5, -1653666);
        graphics.fill(x + 12, y + 4, x + 14, y + 5, -10796268);
        graphics.fill(x + 14, y + 4, x + 15, y + 5, -4605511);
        graphics.fill(x + 15, y + 4, x + 16, y + 5, -3750202);
        graphics.fill(x + 16, y + 4, x + 17, y + 5, -11184811);
        graphics.fill(x + 17, y + 4, x + 18, y + 5, -13158601);

        // From here a -13687789 band follows the shape's right side. It is two columns wide,
        // moving one column left per row from columns 13 and 14 in row 5 to columns 9 and 10 in
        // row 9.
        graphics.fill(x + 0, y + 5, x + 1, y + 6, -13158601);
        graphics.fill(x + 1, y + 5, x + 2, y + 6, -1);
        graphics.fill(x + 2, y + 5, x + 3, y + 6, -3750202);
        graphics.fill(x + 3, y + 5, x + 4, y + 6, -10796268);
        graphics.fill(x + 4, y + 5, x + 12, y + 6, -1653666);
        graphics.fill(x + 12, y + 5, x + 13, y + 6, -10796268);
        graphics.fill(x + 13, y + 5, x + 15, y + 6, -13687789);
        graphics.fill(x + 15, y + 5, x + 16, y + 6, -3750202);
        graphics.fill(x + 16, y + 5, x + 17, y + 6, -11184811);
        graphics.fill(x + 17, y + 5, x + 18, y + 6, -13158601);

        graphics.fill(x + 0, y + 6, x + 1, y + 7, -13158601);
        graphics.fill(x + 1, y + 6, x + 2, y + 7, -1);
        graphics.fill(x + 2, y + 6, x + 3, y + 7, -3750202);
        graphics.fill(x + 3, y + 6, x + 4, y + 7, -4605511);
        graphics.fill(x + 4, y + 6, x + 5, y + 7, -10796268);
        graphics.fill(x + 5, y + 6, x + 11, y + 7, -1653666);
        graphics.fill(x + 11, y + 6, x + 12, y + 7, -10796268);
        graphics.fill(x + 12, y + 6, x + 14, y + 7, -13687789);
        graphics.fill(x + 14, y + 6, x + 15, y + 7, -4605511);
        graphics.fill(x + 15, y + 6, x + 16, y + 7, -3750202);
        graphics.fill(x + 16, y + 6, x + 17, y + 7, -11184811);
        graphics.fill(x + 17, y + 6, x + 18, y + 7, -13158601);

        // The -2710724 run covers columns 6 to 9 in row 7, then columns 7 and 8 from row 8 to row
        // 11. In rows 7 and 8, -10796268 pixels flank it on both sides.
        graphics.fill(x + 0, y + 7, x + 1, y + 8, -13158601);
        graphics.fill(x + 1, y + 7, x + 2, y + 8, -1);
        graphics.fill(x + 2, y + 7, x + 3, y + 8, -3750202);
        graphics.fill(x + 3, y + 7, x + 5, y + 8, -4605511);
        graphics.fill(x + 5, y + 7, x + 6, y + 8, -10796268);
        graphics.fill(x + 6, y + 7, x + 10, y + 8, -2710724);
        graphics.fill(x + 10, y + 7, x + 11, y + 8, -10796268);
        graphics.fill(x + 11, y + 7, x + 13, y + 8, -13687789);
        graphics.fill(x + 13, y + 7, x + 15, y + 8, -4605511);
        graphics.fill(x + 15, y + 7, x + 16, y + 8, -3750202);
        graphics.fill(x + 16, y + 7, x + 17, y + 8, -11184811);
        graphics.fill(x + 17, y + 7, x + 18, y + 8, -13158601);

        graphics.fill(x + 0, y + 8, x + 1, y + 9, -13158601);
        graphics.fill(x + 1, y + 8, x + 2, y + 9, -1);
        graphics.fill(x + 2, y + 8, x + 3, y + 9, -3750202);
        graphics.fill(x + 3, y + 8, x + 6, y + 9, -4605511);
        graphics.fill(x + 6, y + 8, x + 7, y + 9, -10796268);
        graphics.fill(x + 7, y + 8, x + 9, y + 9, -2710724);
        graphics.fill(x + 9, y + 8, x + 10, y + 9, -10796268);
        graphics.fill(x + 10, y + 8, x + 12, y + 9, -13687789);
        graphics.fill(x + 12, y + 8, x + 15, y + 9, -4605511);
        graphics.fill(x + 15, y + 8, x + 16, y + 9, -3750202);
        graphics.fill(x + 16, y + 8, x + 17, y + 9, -11184811);
        graphics.fill(x + 17, y + 8, x + 18, y + 9, -13158601);

        // Rows 9 to 11 keep the central two columns and fill the rest of the interior with
        // -4605511.
        graphics.fill(x + 0, y + 9, x + 1, y + 10, -13158601);
        graphics.fill(x + 1, y + 9, x + 2, y + 10, -1);
        graphics.fill(x + 2, y + 9, x + 3, y + 10, -3750202);
        graphics.fill(x + 3, y + 9, x + 7, y + 10, -4605511);
        graphics.fill(x + 7, y + 9, x + 9, y + 10, -2710724);
        graphics.fill(x + 9, y + 9, x + 11, y + 10, -13687789);
        graphics.fill(x + 11, y + 9, x + 15, y + 10, -4605511);
        graphics.fill(x + 15, y + 9, x + 16, y + 10, -3750202);
        graphics.fill(x + 16, y + 9, x + 17, y + 10, -11184811);
        graphics.fill(x + 17, y + 9, x + 18, y + 10, -13158601);

        // From row 10 to row 12, the right-side band shrinks to the single column 9.
        graphics.fill(x + 0, y + 10, x + 1, y + 11, -13158601);
        graphics.fill(x + 1, y + 10, x + 2, y + 11, -1);
        graphics.fill(x + 2, y + 10, x + 3, y + 11, -3750202);
        graphics.fill(x + 3, y + 10, x + 7, y + 11, -4605511);
        graphics.fill(x + 7, y + 10, x + 9, y + 11, -2710724);
        graphics.fill(x + 9, y + 10, x + 10, y + 11, -13687789);
        graphics.fill(x + 10, y + 10, x + 15, y + 11, -4605511);
        graphics.fill(x + 15, y + 10, x + 16, y + 11, -3750202);
        graphics.fill(x + 16, y + 10, x + 17, y + 11, -11184811);
        graphics.fill(x + 17, y + 10, x + 18, y + 11, -13158601);

        graphics.fill(x + 0, y + 11, x + 1, y + 12, -13158601);
        graphics.fill(x + 1, y + 11, x + 2, y + 12, -1);
        graphics.fill(x + 2, y + 11, x + 3, y + 12, -3750202);
        graphics.fill(x + 3, y + 11, x + 7, y + 12, -4605511);
        graphics.fill(x + 7, y + 11, x + 9, y + 12, -2710724);
        graphics.fill(x + 9, y + 11, x + 10, y + 12, -13687789);
        graphics.fill(x + 10, y + 11, x + 15, y + 12, -4605511);
        graphics.fill(x + 15, y + 11, x + 16, y + 12, -3750202);
        graphics.fill(x + 16, y + 11, x + 17, y + 12, -11184811);
        graphics.fill(x + 17, y + 11, x + 18, y + 12, -13158601);

        graphics.fill(x + 0, y + 12, x + 1, y + 13, -13158601);
        graphics.fill(x + 1, y + 12, x + 2, y + 13, -1);
        graphics.fill(x + 2, y + 12, x + 3, y + 13, -3750202);
        graphics.fill(x + 3, y + 12, x + 7, y + 13, -4605511);
        // Row 12 paints columns 7 and 8 with -10796268 instead of -2710724, closing the central
        // column.
        graphics.fill(x + 7, y + 12, x + 9, y + 13, -10796268);
        graphics.fill(x + 9, y + 12, x + 10, y + 13, -13687789);
        graphics.fill(x + 10, y + 12, x + 15, y + 13, -4605511);
        graphics.fill(x + 15, y + 12, x + 16, y + 13, -3750202);
        graphics.fill(x + 16, y + 12, x + 17, y + 13, -11184811);
        graphics.fill(x + 17, y + 12, x + 18, y + 13, -13158601);

        // Row 13 ends the shape with a two-column -13687789 run at columns 8 and 9.
        graphics.fill(x + 0, y + 13, x + 1, y + 14, -13158601);
        graphics.fill(x + 1, y + 13, x + 2, y + 14, -1);
        graphics.fill(x + 2, y + 13, x + 3, y + 14, -3750202);
        graphics.fill(x + 3, y + 13, x + 8, y + 14, -4605511);
        graphics.fill(x + 8, y + 13, x + 10, y + 14, -13687789);
        graphics.fill(x + 10, y + 13, x + 15, y + 14, -4605511);
        graphics.fill(x + 15, y + 13, x + 16, y + 14, -3750202);
        graphics.fill(x + 16, y + 13, x + 17, y + 14, -11184811);
        graphics.fill(x + 17, y + 13, x + 18, y + 14, -13158601);

        // Row 14 fills the whole interior with one run, and row 15 then closes the inner ring.
        graphics.fill(x + 0, y + 14, x + 1, y + 15, -13158601);
        graphics.fill(x + 1, y + 14, x + 2, y + 15, -1);
        graphics.fill(x + 2, y + 14, x + 3, y + 15, -3750202);
        graphics.fill(x + 3, y + 14, x + 15, y + 15, -4605511);
        graphics.fill(x + 15, y + 14, x + 16, y + 15, -3750202);
        graphics.fill(x + 16, y + 14, x + 17, y + 15, -11184811);
        graphics.fill(x + 17, y + 14, x + 18, y + 15, -13158601);

        graphics.fill(x + 0, y + 15, x + 1, y + 16, -13158601);
        graphics.fill(x + 1, y + 15, x + 2, y + 16, -1);
        graphics.fill(x + 2, y + 15, x + 16, y + 16, -3750202);
        graphics.fill(x + 16, y + 15, x + 17, y + 16, -11184811);
        graphics.fill(x + 17, y + 15, x + 18, y + 16, -13158601);

        // Row 16 repeats row 1's two-column end runs, and its middle run matches column 16's
        // value.
        graphics.fill(x + 0, y + 16, x + 2, y + 17, -13158601);
        graphics.fill(x + 2, y + 16, x + 16, y + 17, -11184811);
        graphics.fill(x + 16, y + 16, x + 18, y + 17, -13158601);

        graphics.fill(x + 1, y + 17, x + 17, y + 18, -13158601);

        // The overlay is drawn last, so it lies over the icon. It covers columns and rows 2 to 15,
        // leaving the two outer rings unchanged.
        if (this.isHovered()) {
            graphics.fill(x + 2, y + 2, x + SIZE - 2, y + SIZE - 2, 0x14FFFFFF);
        }
    }
}
