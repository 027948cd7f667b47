/*
 * Test helpers that walk Swing trees depth first. choose follows a path of item texts, each step
 * searching below the previous match, and then clicks the last item. component returns the first
 * component of a type anywhere inside a container, or null.
 */
package filter;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;

/**
 * Test helper: chooses popup items by their texts, and finds components in a window.
 */
public final class Menus {
    public static void choose(MenuElement menu, String... path) {
        MenuElement current = menu;
        for (String text : path) {
            current = find(current, text);
            // A step with no match fails the test and names the missing text.
            assertNotNull(current, "no menu item " + text);
        }
        ((JMenuItem) current).doClick(0);
    }

    private static MenuElement find(MenuElement m, String text) {
        for (MenuElement e : m.getSubElements()) {
            if (e instanceof JMenuItem item && text.equals(item.getText())) return e;
            // A JMenu is itself a JMenuItem, so a submenu whose text does not match is not
            // searched into; the path has to name each submenu on the way.
            if (!(e instanceof JMenuItem)) {
                MenuElement found = find(e, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static <T> T component(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof Container cc) {
                T found = component(cc, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
