package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for the game's screen: init with the window's size (then Fabric API's AFTER_INIT), one
 * frame at a time, the mouse input, and closing. A click on a widget goes to that widget.
 */
public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private Event<ScreenEvents.BeforeExtract> beforeExtract = new Event<>();

    protected Screen(Component title) {
        this.title = title;
    }

    /** Opens the screen as the game does; widgets and per-screen events start anew. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        widgets.clear();
        beforeExtract = new Event<>();
        init();
        for (ScreenEvents.AfterInit listener : ScreenEvents.AFTER_INIT.listeners()) {
            listener.afterInit(minecraft, this, width, height);
        }
    }

    protected void init() {
    }

    public List<AbstractWidget> widgets() {
        return widgets;
    }

    public Event<ScreenEvents.BeforeExtract> beforeExtractEvent() {
        return beforeExtract;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        for (AbstractWidget widget : widgets) widget.extractRenderState(graphics, mouseX, mouseY, delta);
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (AbstractWidget widget : new ArrayList<>(widgets)) {
            // Any mouse button presses the widget here, right included; the game's widgets take
            // only the left button by default.
            if (widget.isMouseOver(event.x(), event.y())) {
                widget.onClick(event);
                return true;
            }
        }
        return false;
    }

    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        return false;
    }

    public boolean mouseReleased(MouseButtonEvent event) {
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public void onClose() {
        minecraft.gui.setScreen(null);
    }
}
