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
public class i
  extends Canvas
  implements CommandListener
{
  Display T;
  Font p = Font.getDefaultFont();
  // The row height of the menu: one line of the font.
  int ab = this.p.getHeight();
  int aw = getWidth();
  int bn = getHeight();
  Image aH = null;
  // The suite's version, the last line of the about page.
  String U;
  private final Command aboutCommand = new Command("Tentang Software", 1, 1);
  
  public i(MIDlet midlet)
  {
    this.T = Display.getDisplay(midlet);
    this.U = midlet.getAppProperty("MIDlet-Version");
    try
    {
      this.aH = Image.createImage("/images/cursor.png");
    }
    catch (IOException localIOException) {}
    addCommand(this.aboutCommand);
    setCommandListener(this);
  }
  
  protected void paint(Graphics g)
  {
    g.setColor(16777215);
    g.fillRect(0, 0, this.aw, this.bn);
  }
  
  public void commandAction(Command c, Displayable d)
  {
    this.T.setCurrent(new AboutCanvas(this));
  }
}
