/*
 * Starts the model in each way a user can (main, the applet hosted through AppletHost's stub, or
 * the constructor) and checks what each one shows. The tests cover the window sizes, the look and
 * feel, the Moodle link, the locale, the description page and the class-path resources. page reads
 * the description window as Simulation.recreateDescriptionPanel builds it: a tabbed content pane
 * whose first tab scrolls an editor pane. Windows are disposed after each test.
 */
package users.pennstate_schuylkill.gallis.bungee.BungeeJumping_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import applethost.AppletHost;

import org.colos.ejs.library.utils.LocaleItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Starting the program, the applet, the description and the resources. */
@SuppressWarnings({"deprecation", "removal"})
class RuntimeTest {

  @AfterEach
  void closeWindows() throws Exception {
    Gui.disposeAll();
  }

  // Gives the path of the URL loaded in the first tab; any other layout fails with a
  // ClassCastException.
  private static String page(Window description) {
    JTabbedPane tabs = (JTabbedPane) ((JFrame) description).getContentPane();
    return ((JEditorPane) ((JScrollPane) tabs.getComponentAt(0)).getViewport().getView()).getPage().getPath();
  }

  @Test
  void mainOpensTheWindowAndTheDescriptionAndClosingEndsTheSimulation() throws Exception {
    System.setProperty("org.osp.launcher", "true"); // closing then ends the simulation, not the test's JVM
    BungeeJumping.main(new String[0]);
    Gui.edt(() -> { });
    Window main = Gui.window("Bungee Jumping"), description = Gui.window("Description");
    assertNotNull(main);
    assertEquals(new Dimension(657, 598), main.getSize());
    assertEquals(new Dimension(679, 297), description.getSize());
    assertTrue(page(description).endsWith("/users/pennstate_schuylkill/gallis/bungee/BungeeJumping_Intro_1.html"));
    assertNotNull(Gui.button(main, "F"));
    // WINDOW_CLOSING is sent on the event thread. Afterwards neither the main window nor the
    // description is displayable, which shows both were disposed.
    Gui.edt(() -> main.dispatchEvent(new WindowEvent(main, WindowEvent.WINDOW_CLOSING)));
    assertFalse(main.isDisplayable());
    assertFalse(description.isDisplayable());
  }

  @Test
  void anUnknownLookAndFeelIsReportedAndTheDefaultKept() throws Exception {
    String before = UIManager.getLookAndFeel().getName();
    // An unknown look-and-feel name is printed on stderr and the current look and feel stays.
    String err = Gui.err(() -> BungeeJumping._common_initialization(new String[] {"-_lookAndFeel", "Nothing"}));
    assertTrue(err.contains("Nothing"), err);
    assertEquals(before, UIManager.getLookAndFeel().getName());
    // Nimbus is installed by name, and -_doNotDecorateWindows leaves the default frame decoration
    // off.
    BungeeJumping._common_initialization(new String[] {"-_doNotDecorateWindows", "-_lookAndFeel", "Nimbus"});
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    assertFalse(JFrame.isDefaultLookAndFeelDecorated());
    // Restores the cross-platform look and feel so later tests do not run under Nimbus.
    UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
  }

  // The stub supplies the code base and the parameters. A null host leaves the applet in no frame,
  // and the empty edt call waits for the work that init queued on the event thread.
  private static BungeeJumpingApplet applet(JFrame host, Map<String,String> parameters) throws Exception {
    BungeeJumpingApplet applet = new BungeeJumpingApplet();
    applet.setStub(AppletHost.stub(applet, parameters));
    if (host!=null) host.add(applet);
    applet.init();
    Gui.edt(() -> { });
    return applet;
  }

  @Test
  void theAppletShowsTheSimulationInsideItself() throws Exception {
    Map<String,String> parameters = new HashMap<String,String>();
    // Five of the six Moodle parameters, without username, in an applet with no frame leave moodle
    // null. The locale zz9 has no LocaleItem, so the default item stays.
    for (String name : new String[] {"moodle_upload_file", "ejsapp_id", "user_id", "context_id", "language"}) parameters.put(name, "1");
    parameters.put("locale", "zz9");
    BungeeJumpingApplet alone = applet(null, parameters);
    assertNull(alone._simulation.moodle);
    assertTrue(alone._simulation.getLocaleItem().isDefaultItem());
    assertNotNull(Gui.button(alone.getContentPane(), "g's"));

    // Adding username and hosting the applet in a frame makes the Moodle link, and es becomes the
    // locale.
    parameters.put("username", "jumper");
    parameters.put("locale", "es");
    JFrame host = new JFrame();
    BungeeJumpingApplet framed = applet(host, parameters);
    assertNotNull(framed._simulation.moodle);
    assertEquals(LocaleItem.getLocaleItem("es"), framed._simulation.getLocaleItem());
    // The main window's controls have the applet as an ancestor, so the captured window shows
    // inside the applet.
    assertSame(framed, SwingUtilities.getAncestorOfClass(BungeeJumpingApplet.class, Gui.button(framed.getContentPane(), "F")));
    for (Window window : Window.getWindows()) assertFalse(window.isShowing(), "the applet opened a window of its own");

    Gui.edt(() -> ((JButton) framed._view.getComponent("playPauseButton2")).doClick());
    assertTrue(framed._simulation.isPlaying());
    // stop pauses the simulation and ends it, after which ropex is null.
    Gui.edt(framed::stop);
    assertTrue(framed._simulation.isPaused());
    assertNull(((BungeeJumping) framed._model).ropex, "the simulation has ended");
  }

  @Test
  void theDescriptionPageFollowsTheLocale() throws Exception {
    // Pages registered per locale: es finds its own link, fr_FR falls back to _default_, zz9 gets
    // no LocaleItem to look up with, and an unknown page ID gives null.
    BungeeJumping._addHtmlPageInfo("Test page", "_default_", "Default", "./default.html");
    BungeeJumping._addHtmlPageInfo("Test page", "es", "Salto", "./es.html");
    BungeeJumping._addHtmlPageInfo("Test page", "zz9", "Nothing", "./zz9.html");
    assertEquals("./es.html", BungeeJumping._getHtmlPageClassInfo("Test page", LocaleItem.getLocaleItem("es")).getLink());
    assertEquals("./default.html", BungeeJumping._getHtmlPageClassInfo("Test page", LocaleItem.getLocaleItem("fr_FR")).getLink());
    assertNull(LocaleItem.getLocaleItem("zz9"));
    assertNull(BungeeJumping._getHtmlPageClassInfo("No page", LocaleItem.getLocaleItem("es")));

    System.setProperty("org.osp.launcher", "true");
    BungeeJumping model = new BungeeJumping(new String[0]);
    // Switching the locale rebuilds the open description, which must still show the Intro_1 page.
    Gui.edt(() -> model._simulation.setLocaleItem(LocaleItem.getLocaleItem("es"), false));
    assertTrue(page(Gui.window("Description")).endsWith("BungeeJumping_Intro_1.html"));
  }

  @Test
  void everyResourceOfTheModelIsOnTheClassPath() {
    // Each name from _getEjsResources must resolve; the model directory gets a leading "/" so it
    // resolves from the class path root.
    for (String resource : BungeeJumping._getEjsResources()) assertNotNull(BungeeJumping.class.getResource(resource), resource);
    assertNotNull(BungeeJumping.class.getResource("/"+BungeeJumping._getModelDirectory()+"BungeeJumping_Intro_1.html"));
  }
}
