/*
 * Shows an "about" menu of seven numbered entries on a full-screen canvas, with a cursor image
 * beside the highlighted row, and opens a text form for the chosen entry. Row geometry, font,
 * screen size and the Display all come from the owning MainCanvas. The key and pointer handlers
 * move the 1-based selected index and the cursor's y position together. Opening an entry builds a
 * fresh Form, shows it through the app's Display and gives it a back command, handled here, that
 * returns to this canvas; the canvas's own back command returns to the app.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.TextField;

public class AboutCanvas
  extends Canvas
  implements CommandListener
{
  /**
   * Owner supplying the Display, font, cursor image, row height and screen size. The constructor
   * reads all of these, so they must already be set when this canvas is built.
   */
  private MainCanvas app;
  private Form form = null;
  private final int itemCount = 7;
  private String[] menuItems = {
    "Tentang Kami", "Wajib Dibaca", "Cari $$", "Hadith Reader Pro", "Promosi", "Dukungan", "Saran/keluhan" };
  /**
   * 1-based index of the highlighted entry, kept between 1 and itemCount; cursorY always equals
   * itemY(selected).
   */
  private int selected = 1;
  private int cursorY = 0;
  /**
   * Top of the first label, one pixel below the title row that starts at y 0.
   */
  private int firstItemY = 0;
  /**
   * Upper bound of the row scan in itemAt.
   */
  int lastY = 0;
  String hint = null;
  int height = 0;
  int width = 0;
  String title = "Tentang Software";
  int titleWidth = 0;
  private final Command viewCommand = new Command("Lihat", Command.SCREEN, 1);
  private final Command backCommand = new Command("Kembali", Command.BACK, 2);
  /**
   * A separate object from backCommand despite the same label. This lets commandAction tell a
   * form's back press, which returns to this canvas, from the canvas's own, which returns to the
   * app.
   */
  private final Command backFormCommand = new Command("Kembali", Command.BACK, 1);
  
  public AboutCanvas(MainCanvas app)
  {
    this.app = app;
    this.height = this.app.height;
    this.width = this.app.width;
    this.firstItemY = (this.app.rowHeight + 1);
    // The cursor image sits half a row below the first label's top, less 4 pixels. With rowHeight 20,
    // firstItemY is 21 and cursorY starts at 27.
    this.cursorY = (this.firstItemY + (this.app.rowHeight >> 1) - 4);
    // This is the cursor y of the seventh row, the same as itemY(7). With rowHeight 20 it is 147.
    this.lastY = (this.firstItemY + (this.app.rowHeight >> 1) - 4 + this.app.rowHeight * 6);
    this.titleWidth = this.app.font.stringWidth(this.title);
    addCommand(this.viewCommand);
    addCommand(this.backCommand);
    setCommandListener(this);
  }
  
  protected void paint(Graphics g)
  {
    // White fill clears the whole canvas before the menu is drawn in black.
    g.setColor(16777215);
    g.fillRect(0, 0, this.width, this.height);
    g.setColor(0);
    drawMenu(g);
    g.setColor(39184);
    g.setFont(this.app.font);
    // Subtraction binds tighter than the shift, so this centres the title: width 176 and
    // titleWidth 100 give x 38. In MIDP an anchor of 0 is treated as top-left.
    g.drawString(this.title, this.width - this.titleWidth >> 1, 0, 0);
    // Drawn after the labels so the cursor sits over the left edge of the highlighted row.
    g.drawImage(this.app.cursorImage, 0, this.cursorY, Graphics.TOP | Graphics.LEFT);
  }
  
  public void commandAction(Command c, Displayable d)
  {
    // Commands are matched by identity, so the two "Kembali" commands reach different branches.
    if (c == this.backCommand) {
      this.app.display.setCurrent(this.app);
    } else if (c == this.viewCommand) {
      openSelected();
    } else if (c == this.backFormCommand) {
      this.app.display.setCurrent(this);
    }
  }
  
  private void drawMenu(Graphics g)
  {
    int labelY = this.firstItemY;
    // Rows are drawn rowHeight apart from firstItemY. The count 7 must match the length of menuItems.
    for (int i = 0; i < this.itemCount; i++)
    {
      // Labels are numbered from 1, the same numbering that selected and openSelected use.
      g.drawString(i + 1 + ". " + this.menuItems[i], 5, labelY, 0);
      labelY += this.app.rowHeight;
    }
  }
  
  public final void keyPressed(int keyCode)
  {
    int gameAction = getGameAction(keyCode);
    // Enter, carriage return and the '5' key open the selected item
    if ((keyCode == 10) || (keyCode == 13) || (keyCode == Canvas.KEY_NUM5))
    {
      openSelected();
      return;
    }
    switch (gameAction)
    {
    case Canvas.KEY_POUND: 
    case Canvas.KEY_STAR: 
    // FIRE, usually the centre or select key, opens the highlighted entry.
    case Canvas.FIRE: 
      openSelected();
      break;
    case Canvas.UP: 
      // Moves up only when the cursor is not already on the first row. With rowHeight 20 and
      // cursorY 27 the test is 7 >= 27, which is false, so nothing changes. The check on selected
      // gives the same answer as long as the two stay in step.
      if (this.cursorY - this.app.rowHeight >= this.firstItemY + (this.app.rowHeight >> 1) - 4)
      {
        if (this.selected - 1 >= 1)
        {
          this.cursorY -= this.app.rowHeight;
          this.selected -= 1;
          repaint();
        }
      }
      break;
    case Canvas.DOWN: 
      // Stops at the seventh row, so the cursor never passes the last label.
      if (this.selected + 1 <= this.itemCount)
      {
        this.cursorY += this.app.rowHeight;
        this.selected += 1;
        repaint();
      }
      break;
    }
  }
  
  public final void keyRepeated(int keyCode)
  {
    int gameAction = getGameAction(keyCode);
    // Only up and down repeat, so holding a select key does not reopen the form over and over.
    if ((gameAction == Canvas.UP) || (gameAction == Canvas.DOWN)) {
      keyPressed(keyCode);
    }
  }
  
  private int itemY(int i)
  {
    // Cursor y for 1-based row i. itemY(1) equals the starting cursorY and itemY(7) equals lastY.
    return this.firstItemY + (this.app.rowHeight >> 1) - 4 + this.app.rowHeight * (i - 1);
  }
  
  // Maps a pointer y position to a menu row; the title row yields 0
  private int itemAt(int x, int y)
  {
    int rowTop = 0;
    int row = 1;
    // Rows are rowHeight tall starting at y 0, so row k covers the k-th label drawn at k*rowHeight+1.
    // Both bounds are inclusive, so a y exactly on a boundary goes to the upper row.
    while (rowTop <= this.lastY)
    {
      if ((y >= rowTop) && (y <= rowTop + this.app.rowHeight)) {
        break;
      }
      rowTop += this.app.rowHeight;
      row++;
    }
    return row - 1;
  }
  
  public void pointerPressed(int x, int y)
  {
    // Only a tap on one of the seven rows, from the first label's top down, moves the highlight.
    if ((y >= this.firstItemY) && (y < this.firstItemY + this.app.rowHeight * this.itemCount))
    {
      // The bounds above keep the result between 1 and 7, never the title row's 0.
      this.selected = itemAt(x, y);
      // The cursor is re-derived from the row so that it and selected stay in step.
      this.cursorY = itemY(this.selected);
      repaint();
    }
  }
  
  private final void openSelected()
  {
    // Each case replaces this.form with a new Form. A value outside 1 to 7 matches no case and
    // does nothing.
    switch (this.selected)
    {
    case 1: 
      Image image = null;
      try
      {
        image = Image.createImage("/images/fileicon.png");
      }
      catch (IOException e) {}
      this.form = new Form("Tentang Al-Qur'an Mobile");
      

      
      ImageItem imageItem = new ImageItem("© www.publisher.example\n<Example Labs Inc. Mod by ModAuthor> \n", image, ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_NEWLINE_BEFORE | ImageItem.LAYOUT_NEWLINE_AFTER, "");
      

      StringBuffer s = new StringBuffer().append("Quran Reader Pro v4.33\nArabic with English Translation.\n"+
      		"Dimodif ke Bahasa Indonesia oleh ModAuthor™ Dengan Terjemahan Depag RI\n\n"+
      		"All rights reserved. Property of www.publisher.example\n                      ");
      // The app's version string is appended after the padding spaces, at the end of the text.
      s.append(this.app.version);
      String aboutText = s.toString();
      // A TextField's maximum size must be at least the length of its initial text, or the
      // constructor throws IllegalArgumentException. This text fills all 22 characters, so a
      // longer address needs a larger limit.
      TextField contactEmail = new TextField("Email:", "modauthor@mail.example", 22, TextField.EMAILADDR | TextField.UNEDITABLE);
      


      TextField webSite = new TextField("URL:", "www.modauthor.example", 27, TextField.URL | TextField.UNEDITABLE);
      this.form.append(imageItem);
      this.form.append(aboutText);
      this.form.append(contactEmail);
      this.form.append(webSite);
      // Pairing backFormCommand with this listener is what returns the user to this canvas. Every
      // case repeats these steps before showing its form.
      this.form.addCommand(this.backFormCommand);
      this.form.setCommandListener(this);
      this.app.display.setCurrent(this.form);
      
      break;
    case 2: 
      this.form = new Form("Wajib Dibaca");
      
      String license = "EXAMPLE LABS INC. reserves ALL rights to this software.\n\nBy using this software you agree to abide by the End User Lisense Agreement (EULA).\n\nYou MUST distribute this Software to anyone you can without exception. Make All of muslim In Indonesia have this software.\n\nFor more information please write to: www.guestbook.example/gb\n\nCredit to: www.publisher.example\n";
      


      this.form.append(license);
      this.form.addCommand(this.backFormCommand);
      this.form.setCommandListener(this);
      this.app.display.setCurrent(this.form);
      
      break;
    case 3: 
      this.form = new Form("Cari $$");
      
      String opinion = "Sekedar Pendapat\n\nAlangkah lebih mulia sekali bila kalian wahai 'orang pintar' bila karyamu untuk membesarkan agama ISLAM. Harusnya membuat karya didasari keikhlasan Insya ALLAH itu lebih baik. Jangan mengambil keuntungan duniawi semata. Harusnya kalian mempermudah semua muslim bisa memakai software karya kalian.\n\n\n";
      


      String signOff = "Sekian dari saya\n\nThanks before\n\n- ModAuthor™ -";
      
      this.form.append(opinion);
      this.form.append(signOff);
      this.form.addCommand(this.backFormCommand);
      this.form.setCommandListener(this);
      this.app.display.setCurrent(this.form);
      
      break;
    case 4: 
      this.form = new Form("Buy Hadith Reader Pro");
      
      String intro = "Adakah yang sudah punya?yang Indonesianya udah ada belum?kalau ada PM aku ya..\nhttp://guestbook.example/gb\n\nDo you enjoy using Quran Reader Pro and reading the Noble Qur'an at your convenience? In that case check out Hadith Reader Pro as well at:\n";
      


      // The same size rule applies here: the initial URL must fit within 30 characters.
      TextField buyUrl = new TextField("URL:", "www.publisher.example/buy", 30, TextField.URL | TextField.UNEDITABLE);
      


      String text = "You can now read and search through the complete collection of Sahih Bukhari on your mobile phone!";
      
      this.form.append(intro);
      this.form.append(buyUrl);
      this.form.append(text);
      this.form.addCommand(this.backFormCommand);
      this.form.setCommandListener(this);
      this.app.display.setCurrent(this.form);
      
      break;
    case 5: 
      this.form = new Form("Sebarkan Aplikasi ini");
      
      String promote = "Mari berdakwah dengan menyebarkan software ini\n\nPromote this software by telling your friends and family about them. You can use the 'Tell a Friend' feature from the main Menu to send a SMS message to a friend about Quran Reader Pro\n";
      





      this.form.append(promote);
      this.form.addCommand(this.backFormCommand);
      this.form.setCommandListener(this);
      this.app.display.setCurrent(this.form);
      
      break;
    case 6: 
      this.form = new Form("Dukungan untuk kami");
      
      String dua = "Berdoalah agar Islam kembali memancarkan cahaya keemasannya.\n\n\nPlease make sincere dua for the publisher.example team and Example Labs Inc. remember us in your prayers.\n";
      





      this.form.append(dua);
      this.form.addCommand(this.backFormCommand);
      this.form.setCommandListener(this);
      this.app.display.setCurrent(this.form);
      
      break;
    case 7: 
      this.form = new Form("Saran");
      
      String suggestion = "Sudikah kiranya anda mampir ke www.guestbook.example/gb\n\nIf you have any suggestions or would like to report a bug, please send an email to mobile@publisher.example";
      









      this.form.append(suggestion);
      this.form.addCommand(this.backFormCommand);
      this.form.setCommandListener(this);
      this.app.display.setCurrent(this.form);
    }
  }
}
