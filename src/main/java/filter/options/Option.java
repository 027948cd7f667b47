package filter.options;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * A menu item of the element and block popups. When chosen it does its action and then tells its
 * observers, so the editor repaints.
 */
public abstract class Option extends JMenuItem implements ActionListener
{
  private OptionObservable obs = new OptionObservable();

  public Option(String text, Icon icon)
  {
    super(text, icon);
    setFont(new Font("Arial", Font.PLAIN, 11));
    addActionListener(this);
  }

  public void addObserver(Observer o)
  {
    obs.addObserver(o);
  }

  public void removeObserver(Observer o)
  {
    obs.deleteObserver(o);
  }

  public void actionPerformed(ActionEvent e)
  {
    doAction();
    notifyOptionObservers();
  }

  protected abstract void doAction();

  protected void notifyOptionObservers()
  {
    obs.setChanged();
    obs.notifyObservers();
  }

  private static class OptionObservable extends Observable
  {
    public void setChanged()
    {
      super.setChanged();
    }
  }
}
