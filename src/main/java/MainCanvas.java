import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The main screen. It holds the display, font, sizes, cursor and version that AboutCanvas reads,
 * and its one command opens the "Tentang Software" menu.
 */
public class MainCanvas
  extends Canvas
  implements CommandListener
{
  Display display;
  Font font = Font.getDefaultFont();
  // The row height of the menu: one line of the font.
  int rowHeight = this.font.getHeight();
  int width = getWidth();
  int height = getHeight();
  Image cursorImage = null;
  // The suite's version, the last line of the about page.
  String version;
  private final Command aboutCommand = new Command("Tentang Software", Command.SCREEN, 1);
  
  public MainCanvas(MIDlet midlet)
  {
    this.display = Display.getDisplay(midlet);
    this.version = midlet.getAppProperty("MIDlet-Version");
    try
    {
      this.cursorImage = Image.createImage("/images/cursor.png");
    }
    catch (IOException e) {}
    addCommand(this.aboutCommand);
    setCommandListener(this);
  }
  
  protected void paint(Graphics g)
  {
    g.setColor(16777215);
    g.fillRect(0, 0, this.width, this.height);
  }
  
  public void commandAction(Command c, Displayable d)
  {
    this.display.setCurrent(new AboutCanvas(this));
  }
}
