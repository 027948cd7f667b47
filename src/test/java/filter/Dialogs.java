/*
 * Polls on a daemon thread every 20 ms, from construction until close, for showing dialogs. For
 * each one it records the JOptionPane message if a pane is inside, otherwise the dialog title. It
 * then either sets the answer on a question pane or disposes the dialog. Tests read the record
 * through messages(), which copies it under the same lock the thread writes with.
 */
package filter;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Test helper: closes every message dialog the code under test opens and keeps its text; given an
 * answer, it answers each question with it.
 */
public final class Dialogs implements AutoCloseable {
    public final List<String> messages = new ArrayList<>();
    private final Thread closer;
    /**
     * volatile so the closer thread sees the false written by close.
     */
    private volatile boolean running = true;

    public Dialogs() {
        this(null);
    }

    public Dialogs(Object answer) {
        closer = new Thread(() -> {
            while (running) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog d && d.isShowing()) {
                        JOptionPane pane = find(d);
                        synchronized (messages) {
                            messages.add(pane == null ? d.getTitle() : String.valueOf(pane.getMessage()));
                        }
                        // Only panes with option buttons, such as yes/no, get the answer; a plain
                        // message pane, or any dialog when no answer was given, is disposed.
                        if (pane != null && answer != null && pane.getOptionType() != JOptionPane.DEFAULT_OPTION)
                            pane.setValue(answer);
                        else
                            d.dispose();
                    }
                }
                try { Thread.sleep(20); } catch (InterruptedException e) { return; }
            }
        });
        // A daemon thread does not keep the JVM alive if a test never calls close.
        closer.setDaemon(true);
        closer.start();
    }

    /**
     * Depth-first search of the component tree that returns the first JOptionPane found, or null.
     */
    private static JOptionPane find(java.awt.Container c) {
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof JOptionPane p) return p;
            if (child instanceof java.awt.Container cc) {
                JOptionPane p = find(cc);
                if (p != null) return p;
            }
        }
        return null;
    }

    public List<String> messages() {
        synchronized (messages) { return new ArrayList<>(messages); }
    }

    @Override
    public void close() {
        // the closer is gone before the next dialogs appear, so it takes none of theirs
        running = false;
        // The interrupt cuts the 20 ms sleep short, and the thread then returns.
        closer.interrupt();
        // If the test thread is itself interrupted while waiting, its interrupt flag is set again.
        try { closer.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }
}
