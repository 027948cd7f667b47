package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

/** Stand-in for Fabric API's screen events: after a screen's init, and before each of its frames. */
public final class ScreenEvents {
    public static final Event<AfterInit> AFTER_INIT = new Event<>();

    public static Event<BeforeExtract> beforeExtract(Screen screen) {
        return screen.beforeExtractEvent();
    }

    public interface AfterInit {
        void afterInit(Minecraft client, Screen screen, int scaledWidth, int scaledHeight);
    }

    public interface BeforeExtract {
        void beforeExtract(Screen screen, GuiGraphicsExtractor graphics, int mouseX, int mouseY, float tickDelta);
    }
}
