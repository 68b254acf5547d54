/*
 * Stand-in for the EJS library's Simulation, written from this model's calls alone.
 */
package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.Timer;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * Runs a model and its view: play steps the model on the Swing event thread, a frame at a time,
 * and shows each frame. Also keeps the locale and the description window.
 */
public abstract class Simulation {
  private static final ResourceBundle TEXTS = ResourceBundle.getBundle("org.colos.ejs.library.ejs_res");

  public VideoUtil videoUtil;
  public MoodleConnection moodle;
  private Model model;
  private View view;
  private boolean underEjs, autoplay, ended, inFrame;
  private int stepsPerDisplay = 1;
  private final Timer timer = new Timer(50, event -> frame());
  private LocaleItem localeItem = LocaleItem.getLocaleItem("_default_");
  private final List<String> descriptionPages = new ArrayList<String>();
  private Dimension descriptionSize;
  private boolean showDescription;
  private JFrame description;

  /** The names of the view's windows. */
  public abstract List<String> getWindowsList();

  /** The name of the view's main window. */
  public abstract String getMainWindow();

  /** The library's location, which this runtime does not need. */
  public static void setPathToLibrary(String path) { }

  /** The runtime's own texts. */
  public static String getEjsString(String key) {
    return TEXTS.getString(key);
  }

  public void setUnderEjs(boolean underEjs) {
    this.underEjs = underEjs;
  }

  public boolean isUnderEjs() {
    return underEjs;
  }

  /** ResourceLoader also searches the code base. */
  public void setCodebase(URL codebase) {
    if (codebase!=null) ResourceLoader.addSearchPath(codebase.toString());
  }

  public void setModel(Model model) {
    this.model = model;
  }

  public Model getModel() {
    return model;
  }

  public void setView(View view) {
    this.view = view;
  }

  public void setFPS(int framesPerSecond) {
    timer.setDelay(1000/framesPerSecond);
    timer.setInitialDelay(1000/framesPerSecond);
  }

  public void setStepsPerDisplay(int steps) {
    stepsPerDisplay = steps;
  }

  public void setAutoplay(boolean autoplay) {
    this.autoplay = autoplay;
  }

  /** This runtime has no arguments of its own. */
  public void processArguments(String[] arguments) { }

  public boolean isPlaying() {
    return timer.isRunning();
  }

  public boolean isPaused() {
    return !timer.isRunning();
  }

  void play() {
    if (!ended) timer.start();
  }

  void pause() {
    timer.stop();
  }

  /** Pauses, resets the model and the view, then initializes. */
  public void reset() {
    pause();
    model._resetModel();
    view.reset();
    initialize();
  }

  void initialize() {
    model._initializeModel();
    updateAfterModelAction();
    if (autoplay) play();
  }

  /** One frame: the steps, then the update; a step that pauses ends the frame's steps. */
  private void frame() {
    if (inFrame) return; // a dialog that a step shows must not start another frame
    inFrame = true;
    try {
      for (int i = 0; i<stepsPerDisplay && isPlaying(); i++) model._stepModel();
      updateAfterModelAction();
    } finally {
      inFrame = false;
    }
  }

  public void updateAfterModelAction() {
    if (ended) return;
    model._updateModel();
    view.update();
  }

  /** Ends the simulation: pauses, frees the model and closes the windows. */
  public void onExit() {
    pause();
    model._freeMemory();
    for (String name : getWindowsList()) {
      Object window = ((EjsControl) view).getElement(name).getObject();
      if (window instanceof Window) ((Window) window).dispose();
    }
    if (description!=null) description.dispose();
  }

  /** After this, nothing steps or updates the model. */
  public void setEnded() {
    ended = true;
  }

  public LocaleItem getLocaleItem() {
    return localeItem;
  }

  /** Makes the item current and shows the view and the description in it; null changes nothing. */
  public void setLocaleItem(LocaleItem item, boolean flag) {
    if (item==null) return;
    localeItem = item;
    setViewLocale();
    if (description!=null) recreateDescriptionPanel();
  }

  protected void setViewLocale() {
    view.update();
  }

  /** The applet that Moodle would talk to, or null. */
  public LauncherApplet initMoodle() {
    return model._getApplet();
  }

  public void addDescriptionPage(String name, int width, int height, boolean visible) {
    descriptionPages.add(name);
    descriptionSize = new Dimension(width, height);
    showDescription |= visible;
  }

  /**
   * Fills the description window with the pages, each for the current locale. The window shows
   * with the main window, unless that is captured.
   */
  public void recreateDescriptionPanel() {
    JTabbedPane tabs = new JTabbedPane();
    for (String name : descriptionPages) {
      HtmlPageInfo info = model._getHtmlPageInfo(name, localeItem);
      String title = info==null ? name : info.getTitle();
      URL url = info==null ? null : ResourceLoader.getURL(info.getLink());
      JEditorPane page = new JEditorPane();
      page.setEditable(false); // before the page loads: this change rebuilds the views without the document's lock
      try {
        page.setPage(url);
      } catch (IOException exception) {
        page.setContentType("text/html");
        page.setText("<h2>"+title+"</h2><p>The page of this description was not found.</p>");
      }
      tabs.addTab(title, new JScrollPane(page));
    }
    if (description==null) {
      description = new JFrame("Description");
      description.setSize(descriptionSize);
      ControlWindow main = (ControlWindow) ((EjsControl) view).getElement(getMainWindow());
      Component mainFrame = (Component) main.getObject();
      description.setLocation(mainFrame.getX(), mainFrame.getY()+mainFrame.getHeight());
      if (showDescription && !main.isCaptured()) ControlWindow.setVisible(description, true);
    }
    description.setContentPane(tabs);
    description.revalidate();
  }
}
