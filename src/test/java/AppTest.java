/*
 * Boots the emulator once for the whole class, then rebuilds the about menu before each test and
 * checks it through painted pixels, key and pointer events, soft-key commands and the forms it
 * opens. The static fields keep the first screen across tests. Each read of the shown screen first
 * waits on the display's event queue, so it sees the effect of events fired before it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts the MIDlet in the headless emulator with the suite's manifest, and drives its screens.
 */
public class AppTest
{
  private static Displayable started;
  private static MainCanvas main;
  /**
   * Replaced before each test, because each press of the main command builds a new menu, so cursor
   * moves never carry over between tests.
   */
  private AboutCanvas menu;
  
  @BeforeClass
  public static void start() throws Exception
  {
    System.setProperty("java.awt.headless", "true");
    // The suite's manifest gives the MIDlet its attributes, as the JAR does on a phone.
    Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "MainMIDlet", "--propertiesjad", "target/classes/META-INF/MANIFEST.MF" });
    // Polls every 100 ms, at most 100 times, so start-up gets about ten seconds before the first
    // screen is read.
    for (int wait = 0; (wait < 100) && (current() == null); wait++) {
      Thread.sleep(100);
    }
    started = current();
    main = (MainCanvas)started;
  }
  
  // The current screen, once the events queued before this call have run.
  private static Displayable current() throws InterruptedException
  {
    if (MIDletBridge.getCurrentMIDlet() == null) {
      return null;
    }
    Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
    CountDownLatch shown = new CountDownLatch(1);
    display.callSerially(shown::countDown);
    // If the latch times out after five seconds, the screen is read anyway.
    shown.await(5, TimeUnit.SECONDS);
    return display.getCurrent();
  }
  
  // Fires the command with this label on the current screen, as its soft key does.
  private static void press(String label) throws InterruptedException
  {
    Displayable screen = current();
    // Only the commands of the emulator's current UI are searched, so the label must belong to the
    // screen now shown.
    for (Object ui : MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrentUI().getCommandsUI()) {
      if (((CommandUI)ui).getCommand().getLabel().equals(label))
      {
        MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(((CommandUI)ui).getCommand(), screen);
        return;
      }
    }
    throw new AssertionError("no command " + label);
  }
  
  @Before
  public void openMenu() throws InterruptedException
  {
    // Showing the main canvas first makes its command reachable even when the last test left a
    // form or the menu on screen.
    main.display.setCurrent(main);
    press("Tentang Software");
    this.menu = (AboutCanvas)current();
  }
  
  private int[] paintMenu()
  {
    // Pixels come back row by row, so pixel (x, y) is at index y times width plus x.
    Image image = Image.createImage(main.width, main.height);
    this.menu.paint(image.getGraphics());
    int[] rgb = new int[main.width * main.height];
    image.getRGB(rgb, 0, main.width, 0, 0, main.width, main.height);
    return rgb;
  }
  
  // The highlighted row, read from where the cursor is painted.
  private int cursorRow()
  {
    int[] cursor = new int[1];
    // The cursor image's top-left pixel serves as its marker, and only column 0 of the menu is
    // scanned; 0 means no marker was found.
    main.cursorImage.getRGB(cursor, 0, 1, 0, 0, 1, 1);
    int[] rgb = paintMenu();
    for (int y = 0; y < main.height; y++) {
      if (rgb[y * main.width] == cursor[0]) {
        // With rowHeight 16 and the marker first seen at y = 36, (36 - 8 + 4) / 16 gives row 2.
        return (y - (main.rowHeight >> 1) + 4) / main.rowHeight;
      }
    }
    return 0;
  }
  
  private void key(int gameAction, int times)
  {
    for (int n = 0; n < times; n++) {
      this.menu.keyPressed(this.menu.getKeyCode(gameAction));
    }
  }
  
  private Form open(int keyCode) throws InterruptedException
  {
    this.menu.keyPressed(keyCode);
    return (Form)current();
  }
  
  @Test
  public void startShowsMainScreenWhoseCommandOpensMenu()
  {
    assertTrue(started instanceof MainCanvas);
    assertNotNull(this.menu);
  }
  
  @Test
  public void menuPaintsBackgroundLabelsGreenCentredTitleAndCursor()
  {
    int[] rgb = paintMenu();
    int w = main.width;
    assertEquals(0xFFFFFF, rgb[rgb.length - 1] & 0xFFFFFF);
    int left = w;
    int right = 0;
    // Only the top band, one row high, is scanned for green; its leftmost and rightmost columns
    // bound the title.
    for (int p = 0; p < w * main.rowHeight; p++) {
      if ((rgb[p] & 0xFFFFFF) == 0x009910)
      {
        left = Math.min(left, p % w);
        right = Math.max(right, p % w);
      }
    }
    int titleWidth = main.font.stringWidth("Tentang Software");
    // With width 240 and title width 100, green must start at column 70 or later, end before 171
    // and span more than 50 columns.
    assertTrue(left >= (w - titleWidth) / 2 && right < (w + titleWidth) / 2 + 1 && right - left > titleWidth / 2);
    for (int row = 1; row <= 7; row++)
    {
      boolean black = false;
      // Each row is scanned from one line below its top edge, so a pixel on the boundary with the
      // row above is not counted.
      for (int p = (row * main.rowHeight + 1) * w; p < (row + 1) * main.rowHeight * w; p++) {
        black |= (rgb[p] & 0xFFFFFF) == 0;
      }
      assertTrue("row " + row, black);
    }
    assertEquals(1, cursorRow());
  }
  
  @Test
  public void upAndDownMoveOneRowAndStopAtTheEnds()
  {
    key(Canvas.DOWN, 1);
    assertEquals(2, cursorRow());
    this.menu.keyRepeated(this.menu.getKeyCode(Canvas.DOWN));
    assertEquals(3, cursorRow());
    key(Canvas.UP, 1);
    assertEquals(2, cursorRow());
    // Three ups from row 2 check that the cursor stops at row 1; nine downs check that it stops at
    // row 7.
    key(Canvas.UP, 3);
    assertEquals(1, cursorRow());
    key(Canvas.DOWN, 9);
    assertEquals(7, cursorRow());
  }
  
  @Test
  public void tapOnRowHighlightsItAndTapOffTheRowsDoesNot()
  {
    this.menu.pointerPressed(10, 5 * main.rowHeight + 2);
    assertEquals(5, cursorRow());
    // A tap at y equal to rowHeight or at one past 8 times rowHeight leaves the cursor alone,
    // while y equal to 8 times rowHeight selects row 7.
    this.menu.pointerPressed(10, main.rowHeight);
    this.menu.pointerPressed(10, 8 * main.rowHeight + 1);
    assertEquals(5, cursorRow());
    this.menu.pointerPressed(10, 8 * main.rowHeight);
    assertEquals(7, cursorRow());
  }
  
  @Test
  public void everySelectKeyOpensTheHighlightedPage() throws InterruptedException
  {
    press("Lihat");
    Form page = (Form)current();
    assertEquals("Tentang Al-Qur'an Mobile", page.getTitle());
    assertNotNull(((ImageItem)page.get(0)).getImage());
    // The version comes from the manifest attributes the emulator was started with.
    assertEquals("4.33", main.version);
    assertTrue(((StringItem)page.get(1)).getText().endsWith("\n" + "                      " + main.version));
    assertEquals("modauthor@mail.example", ((TextField)page.get(2)).getString());
    assertEquals("www.modauthor.example", ((TextField)page.get(3)).getString());
    // The FIRE code and three raw key codes must each open the page, while a repeated FIRE must
    // leave the menu shown.
    int[] keys = { this.menu.getKeyCode(Canvas.FIRE), 10, 13, 53 };
    for (int k = 0; k < keys.length; k++)
    {
      main.display.setCurrent(this.menu);
      assertEquals("Tentang Al-Qur'an Mobile", open(keys[k]).getTitle());
    }
    main.display.setCurrent(this.menu);
    this.menu.keyRepeated(this.menu.getKeyCode(Canvas.FIRE));
    assertSame(this.menu, current());
  }
  
  @Test
  public void eachPageHasItsTitleAndItems() throws InterruptedException
  {
    String[] titles = { "Tentang Al-Qur'an Mobile", "Wajib Dibaca", "Cari $$", "Buy Hadith Reader Pro", "Sebarkan Aplikasi ini", "Dukungan untuk kami", "Saran" };
    int[] sizes = { 4, 1, 2, 3, 1, 1, 1 };
    for (int row = 1; row <= 7; row++)
    {
      main.display.setCurrent(this.menu);
      // A tap selects the row and raw code 53 opens it, so every page is reached the same way.
      this.menu.pointerPressed(10, row * main.rowHeight + 2);
      Form page = open(53);
      assertEquals(titles[row - 1], page.getTitle());
      assertEquals(sizes[row - 1], page.size());
      if (row == 4) {
        assertEquals("www.publisher.example/buy", ((TextField)page.get(1)).getString());
      }
    }
  }
  
  @Test
  public void kembaliGoesBackFromPageToMenuAndFromMenuToMainScreen() throws InterruptedException
  {
    press("Lihat");
    // The first Kembali returns to the same menu instance, and the second to the main canvas.
    press("Kembali");
    assertSame(this.menu, current());
    press("Kembali");
    assertSame(main, current());
  }
}
