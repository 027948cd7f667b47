package net.fabricmc.fabric.api.client.screen.v1;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

/** Stand-in for Fabric API's screen helpers: the screen's own widget list. */
public final class Screens {
    public static List<AbstractWidget> getWidgets(Screen screen) {
        return screen.widgets();
    }
}
