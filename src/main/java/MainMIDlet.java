/*
 * Builds the main canvas once and shows it on every start, so resuming after a pause returns to
 * that screen.
 */
import javax.microedition.midlet.MIDlet;

/**
 * Starts the application on its main screen.
 */
public class MainMIDlet
  extends MIDlet
{
  private MainCanvas main = null;
  
  protected void startApp()
  {
    if (this.main == null) {
      this.main = new MainCanvas(this);
    }
    this.main.display.setCurrent(this.main);
  }
  
  protected void pauseApp() {}
  
  protected void destroyApp(boolean unconditional) {}
}
