/*
 * Shows the player's filter list as a nine-column grid of 135 slots, five rows visible at a time,
 * above a copy of the player's inventory, and turns left-clicks into add or remove requests sent
 * as FilterActionPayload. init sets the layout anchors and builds an icon cache, and drawing,
 * hit-testing and scrolling all read those anchors together with scrollRow. The list is not kept
 * here: filterEntries reads it from the player's attachment on each frame and click. Sending a
 * payload therefore changes nothing on screen until that attachment changes.
 */
package filter.client;

import filter.FilterAttachments;
import filter.FilterData;
import filter.network.FilterActionPayload;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class FilterScreen extends Screen {
    private static final int COLUMNS = 9;
    /**
     * COLUMNS * TOTAL_ROWS = 135 is the capacity shown in the counter and used by the full check
     * in mouseClicked.
     */
    private static final int TOTAL_ROWS = 15;
    private static final int VISIBLE_ROWS = 5;
    private static final int SLOT_SIZE = 18;
    private static final int PANEL_WIDTH = 196;
    private static final int PANEL_HEIGHT = 224;
    /**
     * Equals 10, so scrollRow stays within 0..10 and row 10 shows rows 10-14, the last five.
     */
    private static final int MAX_SCROLL_ROW = TOTAL_ROWS - VISIBLE_ROWS;

    private static final int PANEL = 0xFFC6C6C6;
    private static final int PANEL_LIGHT = 0xFFFFFFFF;
    private static final int PANEL_DARK = 0xFF555555;
    private static final int SLOT = 0xFF8B8B8B;
    private static final int TEXT = 0xFF404040;
    private static final int HOVER = 0x80FFFFFF;

    private final Screen parent;
    /**
     * Maps each registry id to a one-item stack so drawing never builds stacks per frame; ids
     * missing from it draw nothing.
     */
    private final Map<Identifier, ItemStack> iconCache = new HashMap<>();

    private int panelX;
    private int panelY;
    private int filterX;
    private int filterY;
    private int playerX;
    private int playerY;
    private int hotbarY;
    private int scrollRow;
    private boolean draggingScrollbar;
    /**
     * Wall-clock deadline in milliseconds for the "full" message; the starting value of 0 keeps it
     * hidden.
     */
    private long fullMessageUntil;

    public FilterScreen(Component title, Screen parent) {
        super(title);
        this.parent = parent;
    }

    @Override
    protected void init() {
        this.panelX = (this.width - PANEL_WIDTH) / 2;
        // Only the vertical position is clamped to 4, so the title stays on screen when the window
        // is shorter than the panel.
        this.panelY = Math.max(4, (this.height - PANEL_HEIGHT) / 2);
        this.filterX = this.panelX + 10;
        this.filterY = this.panelY + 30;
        this.playerX = this.filterX;
        // The grid spans panelY+30 to +120, the main inventory rows +140 to +194 and the hotbar
        // +198 to +216, all inside the 224-pixel panel.
        this.playerY = this.panelY + 140;
        this.hotbarY = this.panelY + 198;

        // init runs again on resize, so the cache is cleared before being refilled.
        this.iconCache.clear();
        for (Item item : BuiltInRegistries.ITEM) {
            this.iconCache.put(BuiltInRegistries.ITEM.getKey(item), new ItemStack(item));
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        // The base render goes first so the panel and slots are drawn on top of it.
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        drawPanel(graphics);
        drawFilter(graphics, mouseX, mouseY);
        drawPlayerInventory(graphics, mouseX, mouseY);
        drawScrollbar(graphics);

        graphics.text(this.font, this.title, this.panelX + 10, this.panelY + 8, TEXT, false);
        graphics.text(this.font, Component.translatable("filter.screen.entries", filterEntries().size(), COLUMNS * TOTAL_ROWS),
                this.panelX + 10, this.panelY + 19, TEXT, false);
        graphics.text(this.font, Component.translatable("filter.screen.inventory"), this.playerX, this.panelY + 129, TEXT, false);

        // The red notice stays up for two seconds after a rejected add, then disappears without
        // any state being reset.
        if (System.currentTimeMillis() < fullMessageUntil) {
            Component full = Component.translatable("filter.screen.full");
            int textWidth = this.font.width(full);
            graphics.text(this.font, full, this.panelX + PANEL_WIDTH - 10 - textWidth, this.panelY + 19, 0xFFAA0000, false);
        }
    }

    private void drawPanel(GuiGraphicsExtractor graphics) {
        graphics.fill(this.panelX, this.panelY, this.panelX + PANEL_WIDTH, this.panelY + PANEL_HEIGHT, PANEL);
        graphics.horizontalLine(this.panelX, this.panelX + PANEL_WIDTH - 1, this.panelY, PANEL_LIGHT);
        graphics.verticalLine(this.panelX, this.panelY, this.panelY + PANEL_HEIGHT - 1, PANEL_LIGHT);
        graphics.horizontalLine(this.panelX, this.panelX + PANEL_WIDTH - 1, this.panelY + PANEL_HEIGHT - 1, PANEL_DARK);
        graphics.verticalLine(this.panelX + PANEL_WIDTH - 1, this.panelY, this.panelY + PANEL_HEIGHT - 1, PANEL_DARK);
    }

    private void drawFilter(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        List<Identifier> entries = filterEntries();
        // The first shown entry is scrollRow * 9; with scrollRow 2 the slot at row 1, column 3
        // shows entry 18 + 9 + 3 = 30.
        int firstIndex = scrollRow * COLUMNS;
        for (int row = 0; row < VISIBLE_ROWS; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                int x = filterX + column * SLOT_SIZE;
                int y = filterY + row * SLOT_SIZE;
                drawSlot(graphics, x, y);

                int index = firstIndex + row * COLUMNS + column;
                if (index < entries.size()) {
                    ItemStack stack = iconFor(entries.get(index));
                    // An id with no cached stack leaves the slot blank and gives no tooltip.
                    if (!stack.isEmpty()) {
                        graphics.item(stack, x + 1, y + 1);
                    }
                }

                if (inside(mouseX, mouseY, x, y, SLOT_SIZE, SLOT_SIZE)) {
                    graphics.fill(x + 1, y + 1, x + SLOT_SIZE - 1, y + SLOT_SIZE - 1, HOVER);
                    if (index < entries.size()) {
                        ItemStack stack = iconFor(entries.get(index));
                        if (!stack.isEmpty()) {
                            graphics.setTooltipForNextFrame(this.font, stack, mouseX, mouseY);
                        }
                    }
                }
            }
        }
    }

    private void drawPlayerInventory(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // With no client or player there is no inventory to draw, so the section stays empty.
        if (this.minecraft == null || this.minecraft.player == null) {
            return;
        }
        Inventory inventory = this.minecraft.player.getInventory();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                // Inventory indexes 9-35 are the three main rows and 0-8 are the hotbar.
                int slot = COLUMNS + row * COLUMNS + column;
                drawInventorySlot(graphics, inventory, slot, this.playerX + column * SLOT_SIZE, this.playerY + row * SLOT_SIZE,
                        mouseX, mouseY);
            }
        }
        for (int column = 0; column < COLUMNS; column++) {
            drawInventorySlot(graphics, inventory, column, this.playerX + column * SLOT_SIZE, this.hotbarY, mouseX, mouseY);
        }
    }

    private void drawInventorySlot(GuiGraphicsExtractor graphics, Inventory inventory, int slot, int x, int y,
            int mouseX, int mouseY) {
        drawSlot(graphics, x, y);
        ItemStack stack = inventory.getItem(slot);
        if (!stack.isEmpty()) {
            graphics.item(stack, x + 1, y + 1);
            // Unlike filter slots, inventory slots also draw stack decorations such as the count.
            graphics.itemDecorations(this.font, stack, x + 1, y + 1);
        }
        if (inside(mouseX, mouseY, x, y, SLOT_SIZE, SLOT_SIZE)) {
            graphics.fill(x + 1, y + 1, x + SLOT_SIZE - 1, y + SLOT_SIZE - 1, HOVER);
            if (!stack.isEmpty()) {
                graphics.setTooltipForNextFrame(this.font, stack, mouseX, mouseY);
            }
        }
    }

    /**
     * Three fills give a sunken slot: the first row and column stay dark, the last row and column
     * stay light, and the SLOT colour fills the inside.
     */
    private void drawSlot(GuiGraphicsExtractor graphics, int x, int y) {
        graphics.fill(x, y, x + SLOT_SIZE, y + SLOT_SIZE, PANEL_DARK);
        graphics.fill(x + 1, y + 1, x + SLOT_SIZE, y + SLOT_SIZE, PANEL_LIGHT);
        graphics.fill(x + 1, y + 1, x + SLOT_SIZE - 1, y + SLOT_SIZE - 1, SLOT);
    }

    private void drawScrollbar(GuiGraphicsExtractor graphics) {
        int trackX = this.filterX + COLUMNS * SLOT_SIZE + 5;
        int trackY = this.filterY;
        int trackHeight = VISIBLE_ROWS * SLOT_SIZE;
        // With the current constants the knob is max(12, 90 * 5 / 15) = 30 high with 60 pixels of
        // travel, so scrollRow 5 puts it 30 pixels down.
        int knobHeight = Math.max(12, trackHeight * VISIBLE_ROWS / TOTAL_ROWS);
        int travel = trackHeight - knobHeight;
        int knobY = trackY + (travel * scrollRow / MAX_SCROLL_ROW);

        graphics.fill(trackX, trackY, trackX + 8, trackY + trackHeight, PANEL_DARK);
        graphics.fill(trackX + 1, trackY + 1, trackX + 7, trackY + trackHeight - 1, 0xFF000000);
        graphics.fill(trackX + 1, knobY, trackX + 7, knobY + knobHeight, PANEL);
        graphics.horizontalLine(trackX + 1, trackX + 6, knobY, PANEL_LIGHT);
        graphics.verticalLine(trackX + 1, knobY, knobY + knobHeight - 1, PANEL_LIGHT);
        graphics.horizontalLine(trackX + 1, trackX + 6, knobY + knobHeight - 1, PANEL_DARK);
        graphics.verticalLine(trackX + 6, knobY, knobY + knobHeight - 1, PANEL_DARK);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Only the left button is handled; other buttons go straight to the base screen.
        if (event.button() != 0) {
            return super.mouseClicked(event, doubleClick);
        }

        // Checks run in order: filter grid, inventory, then scrollbar; the three areas don't
        // overlap in this layout.
        int filterIndex = filterIndexAt(event.x(), event.y());
        List<Identifier> entries = filterEntries();
        if (filterIndex >= 0 && filterIndex < entries.size()) {
            // false means remove, and the identifier is sent rather than the grid index.
            ClientPlayNetworking.send(new FilterActionPayload(false, entries.get(filterIndex)));
            return true;
        }

        int inventorySlot = inventorySlotAt(event.x(), event.y());
        if (inventorySlot >= 0 && this.minecraft != null && this.minecraft.player != null) {
            ItemStack stack = this.minecraft.player.getInventory().getItem(inventorySlot);
            if (!stack.isEmpty()) {
                Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
                // A click on an item already listed sends nothing but still consumes the click.
                if (!entries.contains(id)) {
                    // At 135 entries no request is sent; only the message deadline is set.
                    if (entries.size() >= COLUMNS * TOTAL_ROWS) {
                        this.fullMessageUntil = System.currentTimeMillis() + 2000L;
                    } else {
                        ClientPlayNetworking.send(new FilterActionPayload(true, id));
                    }
                }
                return true;
            }
        }

        if (insideScrollbar(event.x(), event.y())) {
            this.draggingScrollbar = true;
            // A click on the track jumps the view at once, before any drag.
            setScrollFromMouse(event.y());
            return true;
        }

        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        // The flag set on click keeps the drag active even when the cursor leaves the track.
        if (this.draggingScrollbar && event.button() == 0) {
            setScrollFromMouse(event.y());
            return true;
        }
        return super.mouseDragged(event, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        if (this.draggingScrollbar && event.button() == 0) {
            this.draggingScrollbar = false;
            return true;
        }
        return super.mouseReleased(event);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (verticalAmount == 0.0) {
            return super.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount);
        }

        // Each wheel event moves exactly one row whatever its size; a positive amount (wheel up)
        // scrolls toward row 0.
        int direction = verticalAmount > 0.0 ? -1 : 1;
        int old = this.scrollRow;
        this.scrollRow = Mth.clamp(this.scrollRow + direction, 0, MAX_SCROLL_ROW);
        // The event counts as handled only if the row changed; at either end it passes to the base
        // screen.
        return old != this.scrollRow || super.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    private int filterIndexAt(double mouseX, double mouseY) {
        // Returns -1 outside the visible grid; a result past the end of the list is left for the
        // caller to reject.
        if (!inside(mouseX, mouseY, this.filterX, this.filterY, COLUMNS * SLOT_SIZE, VISIBLE_ROWS * SLOT_SIZE)) {
            return -1;
        }
        int column = (int) ((mouseX - this.filterX) / SLOT_SIZE);
        int row = (int) ((mouseY - this.filterY) / SLOT_SIZE);
        // For example, with scrollRow 3, a click in row 4, column 2 gives (3 + 4) * 9 + 2 = 65.
        return (this.scrollRow + row) * COLUMNS + column;
    }

    private int inventorySlotAt(double mouseX, double mouseY) {
        if (inside(mouseX, mouseY, this.playerX, this.playerY, COLUMNS * SLOT_SIZE, 3 * SLOT_SIZE)) {
            int column = (int) ((mouseX - this.playerX) / SLOT_SIZE);
            int row = (int) ((mouseY - this.playerY) / SLOT_SIZE);
            // Mirrors the slot numbering in drawPlayerInventory, so a click hits the slot drawn
            // there; row 2, column 0 gives 9 + 18 + 0 = 27.
            return COLUMNS + row * COLUMNS + column;
        }
        if (inside(mouseX, mouseY, this.playerX, this.hotbarY, COLUMNS * SLOT_SIZE, SLOT_SIZE)) {
            // Hotbar columns map directly to inventory slots 0-8.
            return (int) ((mouseX - this.playerX) / SLOT_SIZE);
        }
        return -1;
    }

    private boolean insideScrollbar(double mouseX, double mouseY) {
        int trackX = this.filterX + COLUMNS * SLOT_SIZE + 5;
        return inside(mouseX, mouseY, trackX, this.filterY, 8, VISIBLE_ROWS * SLOT_SIZE);
    }

    private void setScrollFromMouse(double mouseY) {
        int trackHeight = VISIBLE_ROWS * SLOT_SIZE;
        int knobHeight = Math.max(12, trackHeight * VISIBLE_ROWS / TOTAL_ROWS);
        int travel = trackHeight - knobHeight;
        // This branch is reached only if the constants make the knob fill the track, which would
        // make the division below divide by zero.
        if (travel <= 0) {
            this.scrollRow = 0;
            return;
        }
        // Half the knob height is subtracted so the knob centres on the cursor; mouseY at filterY
        // + 45 gives (45 - 15) / 60 = 0.5, which rounds to row 5.
        double normalized = (mouseY - this.filterY - knobHeight / 2.0) / travel;
        this.scrollRow = Mth.clamp((int) Math.round(normalized * MAX_SCROLL_ROW), 0, MAX_SCROLL_ROW);
    }

    private List<Identifier> filterEntries() {
        if (this.minecraft == null || this.minecraft.player == null) {
            return List.of();
        }
        // A player without the attachment reads as an empty list; the order of the list sets the
        // order of the grid.
        return this.minecraft.player.getAttachedOrElse(FilterAttachments.FILTER, FilterData.EMPTY).entries();
    }

    private ItemStack iconFor(Identifier id) {
        return this.iconCache.getOrDefault(id, ItemStack.EMPTY);
    }

    private static boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // The right and bottom edges are exclusive, so a point on a shared border matches only one
        // slot.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    @Override
    public void onClose() {
        if (this.minecraft != null) {
            // Closing returns to the parent screen; if there is no client, nothing happens.
            this.minecraft.gui.setScreen(this.parent);
        }
    }
}
