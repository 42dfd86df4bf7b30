import javax.microedition.midlet.MIDlet;

/**
 * Starts the application on its main screen.
 */
public class MainMIDlet
  extends MIDlet
{
  private i main = null;
  
  protected void startApp()
  {
    if (this.main == null) {
      this.main = new i(this);
    }
    this.main.T.setCurrent(this.main);
  }
  
  protected void pauseApp() {}
  
  protected void destroyApp(boolean unconditional) {}
}
