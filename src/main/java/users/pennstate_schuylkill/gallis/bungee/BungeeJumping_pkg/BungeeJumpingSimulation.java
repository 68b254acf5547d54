/*
 * Connects the bungee model to its view and drives them. The constructor builds the view,
 * registers it with the model, runs the display at 20 frames per second, always turns autoplay off
 * and resets, then applies a locale. setViewLocale pushes fixed titles, sizes, formats and images
 * into named view elements before the base class applies its own locale handling. initMoodle opens
 * a Moodle connection only when the applet supplies every required parameter.
 */
package users.pennstate_schuylkill.gallis.bungee.BungeeJumping_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

class BungeeJumpingSimulation extends Simulation { 
  private BungeeJumpingView mMainView;
  
  public BungeeJumpingSimulation(BungeeJumping model, String _name_, Frame frame, URL _codebase_, boolean _autoplay_) {
    videoUtil = new VideoUtil();
    try {
    	// If reading the system property throws, the simulation falls back to running as not under
    	// EjS.
    	setUnderEjs("true".equals(System.getProperty("osp_ejs")));
    } catch (Exception _e) {
        setUnderEjs(false);
    }
    setCodebase(_codebase_);
    setModel(model);
    // The model's simulation field is set before the view is built, because the view gets this
    // simulation.
    model._simulation = this;
    model._view = mMainView = (new BungeeJumpingView(this, _name_, frame));
    setView(model._view);
    // Only an applet captures a window, and "drawingFrame" is also the name that getMainWindow
    // returns.
    if (model._isApplet()) model._getApplet().captureWindow(model, "drawingFrame");
    setFPS(20);
    setStepsPerDisplay(model._getPreferredStepsPerDisplay());
 	// Both branches leave autoplay off. They differ only in whether the flag is set before or
 	// after reset runs.
 	if (_autoplay_) { 
	    setAutoplay(false);
	    reset();
	} 
 	else { 
		reset(); 
	    setAutoplay(false);
	}
    // Adds a description page 679 by 297 pixels, then rebuilds the panel so the page appears.
    addDescriptionPage("Bungee Jumping", 679, 297, true);
    recreateDescriptionPanel();
    // An applet "locale" parameter takes precedence. Otherwise the locale already in effect is
    // applied again.
    if (model._getApplet()!=null && model._getApplet().getParameter("locale")!=null) {
       setLocaleItem(LocaleItem.getLocaleItem(model._getApplet().getParameter("locale")), false);
    } else setLocaleItem(this.getLocaleItem(), false);
  }
  
  @Override
  public List<String> getWindowsList() {
    List<String> windows = new ArrayList<String>();
    windows.add("drawingFrame");
    windows.add("gforce_frame");
    return windows;
  }
  @Override
  public String getMainWindow() {
     return "drawingFrame";
  }
  /**
   * Applies the localized texts and properties to the view elements
   */
  @Override
  protected void setViewLocale() {
    // Sizes are given as "width,height" strings. Elements that have no text to localize are only
    // looked up.
    mMainView.getConfigurableElement("drawingFrame").setProperty("title", "Bungee Jumping").setProperty("size", "657,598");
    mMainView.getConfigurableElement("right_panel").setProperty("size", "230,0");
    mMainView.getConfigurableElement("Energy_HistogramPanel");
    mMainView.getConfigurableElement("Ug_hist");
    mMainView.getConfigurableElement("Uk_hist");
    mMainView.getConfigurableElement("KE_hist");
    mMainView.getConfigurableElement("textKE").setProperty("text", "KE");
    mMainView.getConfigurableElement("textUg").setProperty("text", "Ug");
    mMainView.getConfigurableElement("textUk").setProperty("text", "Uk");
    mMainView.getConfigurableElement("sliders_panel");
    // In these slider formats, "00" marks where the value is shown, so h = 25 displays as "h = 25
    // m".
    mMainView.getConfigurableElement("hslider").setProperty("format", "h = 00 m");
    mMainView.getConfigurableElement("kslider").setProperty("format", "k = 00 N/m");
    mMainView.getConfigurableElement("L0slider").setProperty("format", "Lo = 00 m");
    mMainView.getConfigurableElement("mslider").setProperty("format", "m = 00 kg");
    mMainView.getConfigurableElement("buttonsPanel2");
    mMainView.getConfigurableElement("playPauseButton2").setProperty("imageOn", "/org/opensourcephysics/resources/controls/images/play.gif").setProperty("imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif");
    mMainView.getConfigurableElement("rewindbutton").setProperty("image", "/org/opensourcephysics/resources/controls/images/reset1.gif");
    mMainView.getConfigurableElement("resetButton2").setProperty("image", "/org/opensourcephysics/resources/controls/images/reset.gif");
    mMainView.getConfigurableElement("checkBoxF").setProperty("text", "F");
    mMainView.getConfigurableElement("checkBoxgs").setProperty("text", "g's");
    mMainView.getConfigurableElement("drawingPanel");
    mMainView.getConfigurableElement("cloudsimage").setProperty("imageFile", "./clouds3.png");
    mMainView.getConfigurableElement("rope");
    mMainView.getConfigurableElement("rider").setProperty("imageFile", "./crash_dummy2ud.png");
    mMainView.getConfigurableElement("shape2D");
    mMainView.getConfigurableElement("girder").setProperty("imageFile", "./girder2.png");
    mMainView.getConfigurableElement("groundshape");
    mMainView.getConfigurableElement("platform");
    mMainView.getConfigurableElement("cross").setProperty("imageFile", "./cross.png");
    mMainView.getConfigurableElement("arrowFg");
    mMainView.getConfigurableElement("arrowFk");
    mMainView.getConfigurableElement("texth");
    mMainView.getConfigurableElement("gforce_frame").setProperty("title", "g forces").setProperty("size", "300,300");
    mMainView.getConfigurableElement("gforce_plot").setProperty("title", "g's felt by rider");
    mMainView.getConfigurableElement("gforce_trace");
    // Runs after the local properties have been set, so the base class works on the finished
    // elements.
    super.setViewLocale();
  }
  
  /**
   * Initializes (if applies) the connection with Moodle 
   */
  @Override
  public LauncherApplet initMoodle() {
		// The base class looks up the applet first. A null applet skips the connection and is
		// returned unchanged.
		LauncherApplet applet = super.initMoodle();

		// All six parameters must be present. If any one is missing, no connection is made, but
		// the applet is still returned.
		if (applet != null 
			&& applet.getParameter("moodle_upload_file") != null
			&& applet.getParameter("ejsapp_id") != null 
			&& applet.getParameter("user_id") != null
			&& applet.getParameter("context_id") != null 
			&& applet.getParameter("language") != null 
			&& applet.getParameter("username") != null) {
			moodle = new MoodleConnection(applet,this); 
		}
		
		return applet;
	}  
  
}
