/*
 * Builds and drives the Swing window for a bungee-jump simulation and keeps it in step with the
 * model's public fields. The constructor links view and model both ways and builds every element
 * in createControl on the Swing event thread. It then registers a listener name for each of the 24
 * shared variables. Values flow from model to view in propagateValues and from view to model in
 * read(String). One boolean flag per variable decides whether the model may still overwrite the
 * view: read and reset set it true, and blockVariable sets it false. Element properties given as
 * %...% strings or variable names bind the display to model methods and fields, and reset
 * reapplies only the constant ones.
 */
package users.pennstate_schuylkill.gallis.bungee.BungeeJumping_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlTrace;
import org.colos.ejs.library.control.drawing2d.ControlArrow2D;
import org.colos.ejs.library.control.drawing2d.ControlImage2D;
import org.colos.ejs.library.control.drawing2d.ControlSegmentSet2D;
import org.colos.ejs.library.control.drawing2d.ControlShape2D;
import org.colos.ejs.library.control.drawing2d.ControlText2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.opensourcephysics.displayejs.InteractiveTrace;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.ElementArrow;
import org.opensourcephysics.drawing2d.ElementImage;
import org.opensourcephysics.drawing2d.ElementShape;
import org.opensourcephysics.drawing2d.ElementText;
import org.opensourcephysics.drawing2d.PlottingPanel2D;
import org.opensourcephysics.drawing2d.Set;

/**
 * The public fields hold each widget and drawing element that createControl builds, cast from the
 * object each control wraps. They stay null until createControl has run.
 */
class BungeeJumpingView extends EjsControl implements View {
  /**
   * Owns the play and pause state. propagateValues reads isPlaying and isPaused from it on every
   * call.
   */
  private BungeeJumpingSimulation _simulation;
  /**
   * Its public fields are copied to and from the view by name. It is obtained by a cast in the
   * constructor, so getModel must return a BungeeJumping or construction fails with a
   * ClassCastException.
   */
  private BungeeJumping _model;

  // ----------------------------
  // Variable declarations
  // ----------------------------

  public Component drawingFrame;
  /**
   * Right-hand column of the main window, laid out as a vertical box holding the energy chart, the
   * sliders and the button row.
   */
  public JPanel right_panel;
  /**
   * Bar chart for the three energies with fixed axes: x from -5 to 5 and y from -5000 to 40000,
   * with no autoscaling, so bar heights stay comparable from frame to frame.
   */
  public DrawingPanel2D Energy_HistogramPanel;
  /**
   * Bars whose heights are bound to the model's Ug, Uk and KE fields; each is anchored by its
   * SOUTH point at y = 0.
   */
  public ElementShape Ug_hist;
  public ElementShape Uk_hist;
  public ElementShape KE_hist;
  /**
   * Coloured labels placed below the bars, one per energy.
   */
  public ElementText textKE;
  public ElementText textUg;
  public ElementText textUk;
  public JPanel sliders_panel;
  /**
   * Parameter sliders, each bound to one model variable by name: h, k, L0 and m.
   */
  public JSliderDouble hslider;
  public JSliderDouble kslider;
  public JSliderDouble L0slider;
  public JSliderDouble mslider;
  public JPanel buttonsPanel2;
  /**
   * Two-state button bound to _isPaused, which propagateValues refreshes from the simulation on
   * every call.
   */
  public JButton playPauseButton2;
  public JButton rewindbutton;
  public JButton resetButton2;
  /**
   * Check boxes bound to showforce and showgs, which in turn control whether the force arrows and
   * the g-force window are visible.
   */
  public JCheckBox checkBoxF;
  public JCheckBox checkBoxgs;
  /**
   * Main scene showing the rider, rope, girder, platform and ground.
   */
  public DrawingPanel2D drawingPanel;
  public ElementImage cloudsimage;
  /**
   * Three line segments whose coordinates come from the model's rope arrays, one segment per
   * index.
   */
  public Set rope;
  public ElementImage rider;
  public ElementShape shape2D;
  public ElementImage girder;
  public ElementShape groundshape;
  public ElementShape platform;
  public ElementImage cross;
  public ElementArrow arrowFg;
  public ElementArrow arrowFk;
  public ElementText texth;
  /**
   * Separate window for the g-force plot, shown only while showgs is true.
   */
  public Component gforce_frame;
  public PlottingPanel2D gforce_plot;
  /**
   * Trace of gforce against t inside gforce_plot.
   */
  public InteractiveTrace gforce_trace;

  // ----------------------------
  // Constructor
  // ----------------------------

  public BungeeJumpingView (BungeeJumpingSimulation _simulation, String _string, Frame _frame) {
    // Hands the simulation, name string and frame to EjsControl before any element exists.
    super(_simulation,_string,_frame);
    this._simulation = _simulation;
    _model = (BungeeJumping) _simulation.getModel();
    // Gives the model a reference to this view before its state is reset and the view is built.
    _model._view = this;
    // Registers the simulation and model under these names, which are the prefixes used by the
    // action strings in createControl, such as _model._method_for_hslider_dragaction().
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);
    // The model variables get their starting values before initialize and the first update, so the
    // widgets are later filled from the reset state.
    _model._resetModel();
    initialize();
    // Simulation updates stay off while the view is set up. They are switched back on only after
    // every element exists and the second update has run.
    setUpdateSimulation(false);
    try {
      // Uses the jnlp.codebase system property as a base URL. If the property is absent or
      // malformed, the URL constructor throws, the exception is swallowed and no codebase is set.
      this.setUserCodebase(new URL(System.getProperty("jnlp.codebase")));
    }
    catch(Exception exc) { }
    // The first update runs before any element has been created.
    update();
    // Swing components must be built on the event dispatch thread. When the constructor runs on
    // another thread, invokeAndWait blocks until createControl has finished there.
    if(SwingUtilities.isEventDispatchThread()) createControl();
    else {
      try {
        // A failure inside createControl, or an interrupt while waiting, is only printed.
        // Construction then continues with whatever elements were made.
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() { createControl(); }
        });
      } catch (InvocationTargetException e) { e.printStackTrace();
      } catch (InterruptedException e) { e.printStackTrace();	}
    }
    // Runs after createControl, once all elements are registered.
    addElementsMenuEntries();
    // The second update runs now that the elements exist, while simulation updates are still off.
    update();
    setUpdateSimulation(true);
    // There is one listener name per shared variable, and this list matches the names handled in
    // read(String), propagateValues and blockVariable. A new shared variable needs an entry in all
    // four places plus its own flag.
    addListener("m");
    addListener("k");
    addListener("h");
    addListener("hstring");
    addListener("y");
    addListener("v");
    addListener("L0");
    addListener("t");
    addListener("g");
    addListener("Ug");
    addListener("Uk");
    addListener("KE");
    addListener("a");
    addListener("gforce");
    addListener("showgs");
    addListener("ropex");
    addListener("ropey");
    addListener("ropedx");
    addListener("ropedy");
    addListener("iscrashed");
    addListener("showforce");
    addListener("Fg");
    addListener("Fk");
    addListener("ytest");
  }

  /**
   * Left empty: values come back to the model one name at a time through read(String).
   */
  public void read () {
  }

  // ----------------------------
  // Reading values from the view to the model.
  // ----------------------------


  public void read (String _name) {
    // Each branch copies one named view value into the matching model field and sets its flag back
    // to true, undoing any blockVariable. The branches are independent ifs, so a name that matches
    // none of them changes nothing.
    if("m".equals(_name)) {
      _model.m = getDouble("m");
      __m_canBeChanged__ = true;
    }
    if("k".equals(_name)) {
      _model.k = getDouble("k");
      __k_canBeChanged__ = true;
    }
    if("h".equals(_name)) {
      _model.h = getDouble("h");
      __h_canBeChanged__ = true;
    }
    // hstring is the only String variable; it supplies the text of the texth label.
    if("hstring".equals(_name)) {
      _model.hstring = getString("hstring");
      __hstring_canBeChanged__ = true;
    }
    if("y".equals(_name)) {
      _model.y = getDouble("y");
      __y_canBeChanged__ = true;
    }
    if("v".equals(_name)) {
      _model.v = getDouble("v");
      __v_canBeChanged__ = true;
    }
    if("L0".equals(_name)) {
      _model.L0 = getDouble("L0");
      __L0_canBeChanged__ = true;
    }
    if("t".equals(_name)) {
      _model.t = getDouble("t");
      __t_canBeChanged__ = true;
    }
    if("g".equals(_name)) {
      _model.g = getDouble("g");
      __g_canBeChanged__ = true;
    }
    if("Ug".equals(_name)) {
      _model.Ug = getDouble("Ug");
      __Ug_canBeChanged__ = true;
    }
    if("Uk".equals(_name)) {
      _model.Uk = getDouble("Uk");
      __Uk_canBeChanged__ = true;
    }
    if("KE".equals(_name)) {
      _model.KE = getDouble("KE");
      __KE_canBeChanged__ = true;
    }
    if("a".equals(_name)) {
      _model.a = getDouble("a");
      __a_canBeChanged__ = true;
    }
    if("gforce".equals(_name)) {
      _model.gforce = getDouble("gforce");
      __gforce_canBeChanged__ = true;
    }
    // The boolean variables showgs, iscrashed and showforce set the visibility of the g-force
    // window, the crash marker and the force arrows.
    if("showgs".equals(_name)) {
      _model.showgs = getBoolean("showgs");
      __showgs_canBeChanged__ = true;
    }
    if("ropex".equals(_name)) {
      // The array is copied element by element into the model's existing array, so the model keeps
      // the same array object. Only the shorter length is copied. For example, a 5-element view
      // array into a 3-element model array copies indices 0 to 2. A 2-element view array
      // overwrites only indices 0 and 1 and leaves index 2 unchanged.
      double[] _item = (double[]) getValue("ropex").getObject();
      int _size = _item.length;
      if(_size>_model.ropex.length) _size = _model.ropex.length;
      for(int _index=0;_index<_size;_index++) _model.ropex[_index] = _item[_index];
      __ropex_canBeChanged__ = true;
    }
    // The same clamped copy is used for the rope's y coordinates and, below, for its segment
    // extents ropedx and ropedy.
    if("ropey".equals(_name)) {
      double[] _item = (double[]) getValue("ropey").getObject();
      int _size = _item.length;
      if(_size>_model.ropey.length) _size = _model.ropey.length;
      for(int _index=0;_index<_size;_index++) _model.ropey[_index] = _item[_index];
      __ropey_canBeChanged__ = true;
    }
    if("ropedx".equals(_name)) {
      double[] _item = (double[]) getValue("ropedx").getObject();
      int _size = _item.length;
      if(_size>_model.ropedx.length) _size = _model.ropedx.length;
      for(int _index=0;_index<_size;_index++) _model.ropedx[_index] = _item[_index];
      __ropedx_canBeChanged__ = true;
    }
    if("ropedy".equals(_name)) {
      double[] _item = (double[]) getValue("ropedy").getObject();
      int _size = _item.length;
      if(_size>_model.ropedy.length) _size = _model.ropedy.length;
      for(int _index=0;_index<_size;_index++) _model.ropedy[_index] = _item[_index];
      __ropedy_canBeChanged__ = true;
    }
    if("iscrashed".equals(_name)) {
      _model.iscrashed = getBoolean("iscrashed");
      __iscrashed_canBeChanged__ = true;
    }
    if("showforce".equals(_name)) {
      _model.showforce = getBoolean("showforce");
      __showforce_canBeChanged__ = true;
    }
    if("Fg".equals(_name)) {
      _model.Fg = getDouble("Fg");
      __Fg_canBeChanged__ = true;
    }
    if("Fk".equals(_name)) {
      _model.Fk = getDouble("Fk");
      __Fk_canBeChanged__ = true;
    }
    if("ytest".equals(_name)) {
      _model.ytest = getDouble("ytest");
      __ytest_canBeChanged__ = true;
    }
  }

  // ----------------------------
  // Writing values from the model to the view.
  // ----------------------------

  private boolean __m_canBeChanged__ = true;
  /**
   * One flag per shared variable, all starting true. While a flag is true, propagateValues pushes
   * the model value to the view. blockVariable clears it, and read or reset sets it again.
   */
  private boolean __k_canBeChanged__ = true;
  private boolean __h_canBeChanged__ = true;
  private boolean __hstring_canBeChanged__ = true;
  private boolean __y_canBeChanged__ = true;
  private boolean __v_canBeChanged__ = true;
  private boolean __L0_canBeChanged__ = true;
  private boolean __t_canBeChanged__ = true;
  private boolean __g_canBeChanged__ = true;
  private boolean __Ug_canBeChanged__ = true;
  private boolean __Uk_canBeChanged__ = true;
  private boolean __KE_canBeChanged__ = true;
  private boolean __a_canBeChanged__ = true;
  private boolean __gforce_canBeChanged__ = true;
  private boolean __showgs_canBeChanged__ = true;
  private boolean __ropex_canBeChanged__ = true;
  private boolean __ropey_canBeChanged__ = true;
  private boolean __ropedx_canBeChanged__ = true;
  private boolean __ropedy_canBeChanged__ = true;
  private boolean __iscrashed_canBeChanged__ = true;
  private boolean __showforce_canBeChanged__ = true;
  private boolean __Fg_canBeChanged__ = true;
  private boolean __Fk_canBeChanged__ = true;
  private boolean __ytest_canBeChanged__ = true;

  /**
   * The play and pause states always go out, taken from the simulation. Each model variable goes
   * out only if its flag is still true, so a blocked variable keeps whatever the view holds until
   * read or reset re-enables it.
   */
  public void propagateValues () {
    setValue("_isPlaying",_simulation.isPlaying());
    setValue("_isPaused",_simulation.isPaused());
    if(__m_canBeChanged__) setValue("m",_model.m);
    if(__k_canBeChanged__) setValue("k",_model.k);
    if(__h_canBeChanged__) setValue("h",_model.h);
    if(__hstring_canBeChanged__) setValue("hstring",_model.hstring);
    if(__y_canBeChanged__) setValue("y",_model.y);
    if(__v_canBeChanged__) setValue("v",_model.v);
    if(__L0_canBeChanged__) setValue("L0",_model.L0);
    if(__t_canBeChanged__) setValue("t",_model.t);
    if(__g_canBeChanged__) setValue("g",_model.g);
    if(__Ug_canBeChanged__) setValue("Ug",_model.Ug);
    if(__Uk_canBeChanged__) setValue("Uk",_model.Uk);
    if(__KE_canBeChanged__) setValue("KE",_model.KE);
    if(__a_canBeChanged__) setValue("a",_model.a);
    if(__gforce_canBeChanged__) setValue("gforce",_model.gforce);
    if(__showgs_canBeChanged__) setValue("showgs",_model.showgs);
    // The rope arrays are passed as the model's array objects here, unlike the clamped element
    // copy in read.
    if(__ropex_canBeChanged__) setValue("ropex",_model.ropex);
    if(__ropey_canBeChanged__) setValue("ropey",_model.ropey);
    if(__ropedx_canBeChanged__) setValue("ropedx",_model.ropedx);
    if(__ropedy_canBeChanged__) setValue("ropedy",_model.ropedy);
    if(__iscrashed_canBeChanged__) setValue("iscrashed",_model.iscrashed);
    if(__showforce_canBeChanged__) setValue("showforce",_model.showforce);
    if(__Fg_canBeChanged__) setValue("Fg",_model.Fg);
    if(__Fk_canBeChanged__) setValue("Fk",_model.Fk);
    if(__ytest_canBeChanged__) setValue("ytest",_model.ytest);
  }

  // ----------------------------
  // Blocking feedback from the view to the model.
  // ----------------------------


  public void blockVariable (String _name) {
    // Clears the flag for the named variable so that propagateValues stops overwriting it; an
    // unknown name changes nothing. Only reset, or a read of the same name, sets the flag back to
    // true.
    if("m".equals(_name)) {
      __m_canBeChanged__ = false;
    }
    if("k".equals(_name)) {
      __k_canBeChanged__ = false;
    }
    if("h".equals(_name)) {
      __h_canBeChanged__ = false;
    }
    if("hstring".equals(_name)) {
      __hstring_canBeChanged__ = false;
    }
    if("y".equals(_name)) {
      __y_canBeChanged__ = false;
    }
    if("v".equals(_name)) {
      __v_canBeChanged__ = false;
    }
    if("L0".equals(_name)) {
      __L0_canBeChanged__ = false;
    }
    if("t".equals(_name)) {
      __t_canBeChanged__ = false;
    }
    if("g".equals(_name)) {
      __g_canBeChanged__ = false;
    }
    if("Ug".equals(_name)) {
      __Ug_canBeChanged__ = false;
    }
    if("Uk".equals(_name)) {
      __Uk_canBeChanged__ = false;
    }
    if("KE".equals(_name)) {
      __KE_canBeChanged__ = false;
    }
    if("a".equals(_name)) {
      __a_canBeChanged__ = false;
    }
    if("gforce".equals(_name)) {
      __gforce_canBeChanged__ = false;
    }
    if("showgs".equals(_name)) {
      __showgs_canBeChanged__ = false;
    }
    if("ropex".equals(_name)) {
      __ropex_canBeChanged__ = false;
    }
    if("ropey".equals(_name)) {
      __ropey_canBeChanged__ = false;
    }
    if("ropedx".equals(_name)) {
      __ropedx_canBeChanged__ = false;
    }
    if("ropedy".equals(_name)) {
      __ropedy_canBeChanged__ = false;
    }
    if("iscrashed".equals(_name)) {
      __iscrashed_canBeChanged__ = false;
    }
    if("showforce".equals(_name)) {
      __showforce_canBeChanged__ = false;
    }
    if("Fg".equals(_name)) {
      __Fg_canBeChanged__ = false;
    }
    if("Fk".equals(_name)) {
      __Fk_canBeChanged__ = false;
    }
    if("ytest".equals(_name)) {
      __ytest_canBeChanged__ = false;
    }
  }

  // ----------------------------
  // Method for creating the view
  // ----------------------------

  private void createControl () {
  // TOP-SECRET VARIABLES
    addElement(new ControlFrame(),"_TOP_SECRET_").setProperty("waitForReset","true").setProperty("visible","false").setProperty("background","green").setProperty("size","100,100");
    // Bungee Jumping window
    drawingFrame = (Component) addElement(new ControlFrame(),"drawingFrame").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("exit","true").setProperty("waitForReset","true").setProperty("title","Bungee Jumping").setProperty("layout","border").setProperty("visible","true").setProperty("size","657,598").getObject();
    // Each element names its container through parent, so a parent must be added before its
    // children, as drawingFrame is before this panel. Every element also carries
    // updateAfterModelAction() as its second action.
    right_panel = (JPanel) addElement(new ControlPanel(),"right_panel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","east").setProperty("parent","drawingFrame").setProperty("layout","VBOX").setProperty("size","230,0").getObject();
    // Both axes are fixed rather than autoscaled, so the three bars share one scale. The lower
    // limit of -5000 leaves room for the labels below zero.
    Energy_HistogramPanel = (DrawingPanel2D) addElement(new ControlDrawingPanel(),"Energy_HistogramPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","right_panel").setProperty("autoscaleX","false").setProperty("autoscaleY","false").setProperty("minimumX","-5").setProperty("maximumX","5").setProperty("minimumY","-5000").setProperty("maximumY","40000").setProperty("square","false").setProperty("aliasing","true").setProperty("background","WHITE").getObject();
    // The three bars are 2 units wide and centred at x = -3, 0 and 3, so KE covers -4 to -2, Ug
    // covers -1 to 1 and Uk covers 2 to 4, all inside the -5 to 5 axis. sizeY names a model
    // variable, so each bar's height follows it.
    Ug_hist = (ElementShape) addElement(new ControlShape2D(),"Ug_hist").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Energy_HistogramPanel").setProperty("x","0").setProperty("y","0").setProperty("sizeX","2").setProperty("sizeY","Ug").setProperty("style","RECTANGLE").setProperty("elementposition","SOUTH").setProperty("lineColor","BLUE").setProperty("fillColor","BLUE").getObject();
    Uk_hist = (ElementShape) addElement(new ControlShape2D(),"Uk_hist").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Energy_HistogramPanel").setProperty("x","3").setProperty("y","0").setProperty("sizeX","2").setProperty("sizeY","Uk").setProperty("style","RECTANGLE").setProperty("elementposition","SOUTH").setProperty("lineColor","RED").setProperty("fillColor","RED").getObject();
    // The KE colour is given as an RGBA string, and the same green is repeated for its label.
    KE_hist = (ElementShape) addElement(new ControlShape2D(),"KE_hist").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Energy_HistogramPanel").setProperty("x","-3").setProperty("y","0").setProperty("sizeX","2").setProperty("sizeY","KE").setProperty("style","RECTANGLE").setProperty("elementposition","SOUTH").setProperty("lineColor","0,200,0,255").setProperty("fillColor","0,200,0,255").getObject();
    // Labels sit at y = -1000, inside the -5000 lower limit, and each is anchored by its NORTH
    // point, so its top edge is at that height. They are sized in pixels, so the text stays the
    // same size on screen.
    textKE = (ElementText) addElement(new ControlText2D(),"textKE").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Energy_HistogramPanel").setProperty("x","-3").setProperty("y","-1000").setProperty("sizeX","8").setProperty("pixelSize","true").setProperty("text","KE").setProperty("font","Arial,ITALIC|BOLD,14").setProperty("elementposition","NORTH").setProperty("lineColor","0,200,0,255").setProperty("fillColor","0,200,0,255").getObject();
    textUg = (ElementText) addElement(new ControlText2D(),"textUg").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Energy_HistogramPanel").setProperty("x","0").setProperty("y","-1000").setProperty("sizeX","8").setProperty("pixelSize","true").setProperty("text","Ug").setProperty("font","Arial,ITALIC|BOLD,14").setProperty("elementposition","NORTH").setProperty("lineColor","BLUE").setProperty("fillColor","BLUE").getObject();
    textUk = (ElementText) addElement(new ControlText2D(),"textUk").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Energy_HistogramPanel").setProperty("x","3").setProperty("y","-1000").setProperty("sizeX","8").setProperty("pixelSize","true").setProperty("text","Uk").setProperty("font","Arial,ITALIC|BOLD,14").setProperty("elementposition","NORTH").setProperty("lineColor","RED").setProperty("fillColor","RED").getObject();
    sliders_panel = (JPanel) addElement(new ControlPanel(),"sliders_panel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","right_panel").setProperty("layout","VBOX").getObject();
    // Each slider binds to a model variable through variable and calls the named model method
    // while dragged. The ranges are h 10 to 30, k 20 to 200, L0 5 to 30 and m 40 to 120.
    hslider = (JSliderDouble) addElement(new ControlSlider(),"hslider").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","sliders_panel").setProperty("variable","h").setProperty("minimum","10").setProperty("maximum","30").setProperty("format","h = 00 m").setProperty("dragaction","_model._method_for_hslider_dragaction()").getObject();
    kslider = (JSliderDouble) addElement(new ControlSlider(),"kslider").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","sliders_panel").setProperty("variable","k").setProperty("minimum","20").setProperty("maximum","200").setProperty("format","k = 00 N/m").setProperty("dragaction","_model._method_for_kslider_dragaction()").getObject();
    L0slider = (JSliderDouble) addElement(new ControlSlider(),"L0slider").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","sliders_panel").setProperty("variable","L0").setProperty("minimum","5").setProperty("maximum","30").setProperty("format","Lo = 00 m").setProperty("dragaction","_model._method_for_L0slider_dragaction()").getObject();
    mslider = (JSliderDouble) addElement(new ControlSlider(),"mslider").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","sliders_panel").setProperty("variable","m").setProperty("minimum","40").setProperty("maximum","120").setProperty("format","m = 00 kg").setProperty("dragaction","_model._method_for_mslider_dragaction()").getObject();
    buttonsPanel2 = (JPanel) addElement(new ControlPanel(),"buttonsPanel2").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","south").setProperty("parent","right_panel").setProperty("layout","FLOW:center,0,0").setProperty("borderType","LOWERED_ETCHED").getObject();
    // enabled is a %...% expression evaluated through a model method. The button shows play.gif
    // with actionOn in one state of _isPaused, and pause.gif with actionOff in the other.
    playPauseButton2 = (JButton) addElement(new ControlTwoStateButton(),"playPauseButton2").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","buttonsPanel2").setProperty("variable","_isPaused").setProperty("enabled","%_model._method_for_playPauseButton2_enabled()%").setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif").setProperty("actionOn","_model._method_for_playPauseButton2_actionOn()").setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif").setProperty("actionOff","_model._method_for_playPauseButton2_actionOff()").getObject();
    // Rewind and reset each run their own model method.
    rewindbutton = (JButton) addElement(new ControlButton(),"rewindbutton").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","buttonsPanel2").setProperty("image","/org/opensourcephysics/resources/controls/images/reset1.gif").setProperty("action","_model._method_for_rewindbutton_action()").getObject();
    resetButton2 = (JButton) addElement(new ControlButton(),"resetButton2").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","buttonsPanel2").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("action","_model._method_for_resetButton2_action()").getObject();
    // Starts unchecked; reset sets selected back to false.
    checkBoxF = (JCheckBox) addElement(new ControlCheckBox(),"checkBoxF").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","buttonsPanel2").setProperty("variable","showforce").setProperty("selected","false").setProperty("text","F").getObject();
    checkBoxgs = (JCheckBox) addElement(new ControlCheckBox(),"checkBoxgs").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","buttonsPanel2").setProperty("variable","showgs").setProperty("text","g's").getObject();
    // square keeps x and y units equal. x is fixed from -1 to 1, y starts at -1, and the top of
    // the y range comes from a model method.
    drawingPanel = (DrawingPanel2D) addElement(new ControlDrawingPanel(),"drawingPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","drawingFrame").setProperty("autoscaleX","false").setProperty("autoscaleY","false").setProperty("minimumX","-1.0").setProperty("maximumX","1.0").setProperty("minimumY","-1.0").setProperty("maximumY","%_model._method_for_drawingPanel_maximumY()%").setProperty("square","true").setProperty("aliasing","true").getObject();
    // Background image rotated by the ro:90d transformation and anchored by its WEST point at (0,
    // -3).
    cloudsimage = (ElementImage) addElement(new ControlImage2D(),"cloudsimage").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel").setProperty("x","0").setProperty("y","-3").setProperty("sizeX","80").setProperty("sizeY","80").setProperty("transformation","ro:90d").setProperty("imageFile","./clouds3.png").setProperty("elementposition","WEST").getObject();
    // Three segments: segment i starts at (ropex[i], ropey[i]) and extends by (ropedx[i],
    // ropedy[i]).
    rope = (Set) addElement(new ControlSegmentSet2D(),"rope").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel").setProperty("numberOfElements","3").setProperty("x","ropex").setProperty("y","ropey").setProperty("sizeX","ropedx").setProperty("sizeY","ropedy").setProperty("lineColor","DARKGRAY").setProperty("lineWidth","1").getObject();
    // The rider image and the gray bar below it share x = 0, a y bound to the model's y, NORTH
    // anchoring and widths taken from model methods.
    rider = (ElementImage) addElement(new ControlImage2D(),"rider").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel").setProperty("x","0").setProperty("y","y").setProperty("sizeX","%_model._method_for_rider_sizeX()%").setProperty("sizeY","1.7").setProperty("imageFile","./crash_dummy2ud.png").setProperty("elementposition","NORTH").getObject();
    shape2D = (ElementShape) addElement(new ControlShape2D(),"shape2D").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel").setProperty("x","0").setProperty("y","y").setProperty("sizeX","%_model._method_for_shape2D_sizeX()%").setProperty("sizeY",".2").setProperty("pixelSize","false").setProperty("style","ROUND_RECTANGLE").setProperty("elementposition","NORTH").setProperty("lineColor","GRAY").setProperty("fillColor","GRAY").getObject();
    // Girder image anchored at its lower-left corner at x = -1.5, with its y taken from a model
    // method.
    girder = (ElementImage) addElement(new ControlImage2D(),"girder").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel").setProperty("x","-1.5").setProperty("y","%_model._method_for_girder_y()%").setProperty("sizeX",".5").setProperty("sizeY","35").setProperty("imageFile","./girder2.png").setProperty("elementposition","SOUTH_WEST").getObject();
    // Ground strip 200 wide and 5 tall, anchored by its top edge, so it lies below y = 0.
    groundshape = (ElementShape) addElement(new ControlShape2D(),"groundshape").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel").setProperty("x","0").setProperty("y","0").setProperty("sizeX","200").setProperty("sizeY","5").setProperty("style","RECTANGLE").setProperty("elementposition","NORTH").setProperty("lineColor","139,69,19").setProperty("fillColor","139,69,19").getObject();
    // Platform anchored by its bottom edge at height h, so it moves with the h slider.
    platform = (ElementShape) addElement(new ControlShape2D(),"platform").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel").setProperty("x","0").setProperty("y","h").setProperty("sizeX","2.8").setProperty("sizeY",".2").setProperty("style","RECTANGLE").setProperty("elementposition","SOUTH").setProperty("lineColor","160,160,160,255").setProperty("fillColor","160,160,160,255").getObject();
    // Crash marker at ground level, visible only while iscrashed is true.
    cross = (ElementImage) addElement(new ControlImage2D(),"cross").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel").setProperty("x","0").setProperty("y","0").setProperty("sizeX","3").setProperty("sizeY","2").setProperty("visible","iscrashed").setProperty("imageFile","./cross.png").setProperty("elementposition","SOUTH").getObject();
    // Vertical force arrows start at x = 1 at the rider's height, with sizeX 0 and lengths taken
    // from model methods. They are visible with showforce; Fg is blue and Fk is red.
    arrowFg = (ElementArrow) addElement(new ControlArrow2D(),"arrowFg").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel").setProperty("x","1").setProperty("y","y").setProperty("sizeX","0").setProperty("sizeY","%_model._method_for_arrowFg_sizeY()%").setProperty("visible","showforce").setProperty("lineColor","BLUE").setProperty("fillColor","BLUE").setProperty("lineWidth","2").getObject();
    arrowFk = (ElementArrow) addElement(new ControlArrow2D(),"arrowFk").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel").setProperty("x","1").setProperty("y","y").setProperty("sizeX","0").setProperty("sizeY","%_model._method_for_arrowFk_sizeY()%").setProperty("visible","showforce").setProperty("lineColor","RED").setProperty("fillColor","RED").setProperty("lineWidth","2").getObject();
    // Height label showing the model's hstring, placed at height h to the right of the platform.
    texth = (ElementText) addElement(new ControlText2D(),"texth").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel").setProperty("x","1.6").setProperty("y","h").setProperty("sizeY","24").setProperty("pixelSize","true").setProperty("text","%hstring%").setProperty("font","Arial,ITALIC,24").setProperty("elementposition","SOUTH_WEST").getObject();
    // Opens at screen x 669, beyond the 657-pixel width given to the main window. Its visibility
    // follows showgs.
    gforce_frame = (Component) addElement(new ControlFrame(),"gforce_frame").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("waitForReset","true").setProperty("title","g forces").setProperty("layout","border").setProperty("visible","showgs").setProperty("location","669,0").setProperty("size","300,300").getObject();
    // The x limits come from model methods; y autoscales, with only a lower limit of -1 given.
    gforce_plot = (PlottingPanel2D) addElement(new ControlPlottingPanel(),"gforce_plot").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","gforce_frame").setProperty("autoscaleX","false").setProperty("autoscaleY","true").setProperty("minimumX","%_model._method_for_gforce_plot_minimumX()%").setProperty("maximumX","%_model._method_for_gforce_plot_maximumX()%").setProperty("minimumY","-1").setProperty("title","g's felt by rider").setProperty("titleFont","Arial,PLAIN,14").setProperty("aliasing","true").setProperty("showCoordinates","true").getObject();
    // Plots gforce against t and connects successive points.
    gforce_trace = (InteractiveTrace) addElement(new ControlTrace(),"gforce_trace").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","gforce_plot").setProperty("x","t").setProperty("y","gforce").setProperty("norepeat","true").setProperty("connected","true").getObject();
  }

  // ----------------------------
  // Reset
  // ----------------------------

  public void reset () {
    // Reapplies, element by element, the constant properties set in createControl. Bound
    // properties are left out: variable names and %...% expressions such as the bar heights,
    // slider variables and rider y keep following the model.
    getElement("drawingFrame").setProperty("title","Bungee Jumping").setProperty("visible","true");
    getElement("right_panel").setProperty("size","230,0");
    // Same fixed axes as at creation: x from -5 to 5 and y from -5000 to 40000.
    getElement("Energy_HistogramPanel").setProperty("autoscaleX","false").setProperty("autoscaleY","false").setProperty("minimumX","-5").setProperty("maximumX","5").setProperty("minimumY","-5000").setProperty("maximumY","40000").setProperty("square","false").setProperty("aliasing","true").setProperty("background","WHITE");
    getElement("Ug_hist").setProperty("x","0").setProperty("y","0").setProperty("sizeX","2").setProperty("style","RECTANGLE").setProperty("elementposition","SOUTH").setProperty("lineColor","BLUE").setProperty("fillColor","BLUE");
    getElement("Uk_hist").setProperty("x","3").setProperty("y","0").setProperty("sizeX","2").setProperty("style","RECTANGLE").setProperty("elementposition","SOUTH").setProperty("lineColor","RED").setProperty("fillColor","RED");
    getElement("KE_hist").setProperty("x","-3").setProperty("y","0").setProperty("sizeX","2").setProperty("style","RECTANGLE").setProperty("elementposition","SOUTH").setProperty("lineColor","0,200,0,255").setProperty("fillColor","0,200,0,255");
    getElement("textKE").setProperty("x","-3").setProperty("y","-1000").setProperty("sizeX","8").setProperty("pixelSize","true").setProperty("text","KE").setProperty("font","Arial,ITALIC|BOLD,14").setProperty("elementposition","NORTH").setProperty("lineColor","0,200,0,255").setProperty("fillColor","0,200,0,255");
    getElement("textUg").setProperty("x","0").setProperty("y","-1000").setProperty("sizeX","8").setProperty("pixelSize","true").setProperty("text","Ug").setProperty("font","Arial,ITALIC|BOLD,14").setProperty("elementposition","NORTH").setProperty("lineColor","BLUE").setProperty("fillColor","BLUE");
    getElement("textUk").setProperty("x","3").setProperty("y","-1000").setProperty("sizeX","8").setProperty("pixelSize","true").setProperty("text","Uk").setProperty("font","Arial,ITALIC|BOLD,14").setProperty("elementposition","NORTH").setProperty("lineColor","RED").setProperty("fillColor","RED");
    getElement("sliders_panel");
    // Only slider ranges and formats are reapplied; variable bindings and drag actions stay as
    // created.
    getElement("hslider").setProperty("minimum","10").setProperty("maximum","30").setProperty("format","h = 00 m");
    getElement("kslider").setProperty("minimum","20").setProperty("maximum","200").setProperty("format","k = 00 N/m");
    getElement("L0slider").setProperty("minimum","5").setProperty("maximum","30").setProperty("format","Lo = 00 m");
    getElement("mslider").setProperty("minimum","40").setProperty("maximum","120").setProperty("format","m = 00 kg");
    getElement("buttonsPanel2").setProperty("borderType","LOWERED_ETCHED");
    getElement("playPauseButton2").setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif").setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
    getElement("rewindbutton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset1.gif");
    getElement("resetButton2").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
    // The F box is set back to unchecked, while the g's box only gets its text back.
    getElement("checkBoxF").setProperty("selected","false").setProperty("text","F");
    getElement("checkBoxgs").setProperty("text","g's");
    getElement("drawingPanel").setProperty("autoscaleX","false").setProperty("autoscaleY","false").setProperty("minimumX","-1.0").setProperty("maximumX","1.0").setProperty("minimumY","-1.0").setProperty("square","true").setProperty("aliasing","true");
    getElement("cloudsimage").setProperty("x","0").setProperty("y","-3").setProperty("sizeX","80").setProperty("sizeY","80").setProperty("transformation","ro:90d").setProperty("imageFile","./clouds3.png").setProperty("elementposition","WEST");
    // Only the segment count, colour and width are reapplied; coordinates stay bound to the rope
    // arrays.
    getElement("rope").setProperty("numberOfElements","3").setProperty("lineColor","DARKGRAY").setProperty("lineWidth","1");
    getElement("rider").setProperty("x","0").setProperty("sizeY","1.7").setProperty("imageFile","./crash_dummy2ud.png").setProperty("elementposition","NORTH");
    getElement("shape2D").setProperty("x","0").setProperty("sizeY",".2").setProperty("pixelSize","false").setProperty("style","ROUND_RECTANGLE").setProperty("elementposition","NORTH").setProperty("lineColor","GRAY").setProperty("fillColor","GRAY");
    getElement("girder").setProperty("x","-1.5").setProperty("sizeX",".5").setProperty("sizeY","35").setProperty("imageFile","./girder2.png").setProperty("elementposition","SOUTH_WEST");
    getElement("groundshape").setProperty("x","0").setProperty("y","0").setProperty("sizeX","200").setProperty("sizeY","5").setProperty("style","RECTANGLE").setProperty("elementposition","NORTH").setProperty("lineColor","139,69,19").setProperty("fillColor","139,69,19");
    getElement("platform").setProperty("x","0").setProperty("sizeX","2.8").setProperty("sizeY",".2").setProperty("style","RECTANGLE").setProperty("elementposition","SOUTH").setProperty("lineColor","160,160,160,255").setProperty("fillColor","160,160,160,255");
    getElement("cross").setProperty("x","0").setProperty("y","0").setProperty("sizeX","3").setProperty("sizeY","2").setProperty("imageFile","./cross.png").setProperty("elementposition","SOUTH");
    getElement("arrowFg").setProperty("x","1").setProperty("sizeX","0").setProperty("lineColor","BLUE").setProperty("fillColor","BLUE").setProperty("lineWidth","2");
    getElement("arrowFk").setProperty("x","1").setProperty("sizeX","0").setProperty("lineColor","RED").setProperty("fillColor","RED").setProperty("lineWidth","2");
    getElement("texth").setProperty("x","1.6").setProperty("sizeY","24").setProperty("pixelSize","true").setProperty("font","Arial,ITALIC,24").setProperty("elementposition","SOUTH_WEST");
    // Only the title is reapplied. Visibility stays bound to showgs, and the location and size are
    // not set again.
    getElement("gforce_frame").setProperty("title","g forces");
    getElement("gforce_plot").setProperty("autoscaleX","false").setProperty("autoscaleY","true").setProperty("minimumY","-1").setProperty("title","g's felt by rider").setProperty("titleFont","Arial,PLAIN,14").setProperty("aliasing","true").setProperty("showCoordinates","true");
    getElement("gforce_trace").setProperty("norepeat","true").setProperty("connected","true");
    // All flags go back to true, so every variable flows from the model to the view again after a
    // reset.
    __m_canBeChanged__ = true;
    __k_canBeChanged__ = true;
    __h_canBeChanged__ = true;
    __hstring_canBeChanged__ = true;
    __y_canBeChanged__ = true;
    __v_canBeChanged__ = true;
    __L0_canBeChanged__ = true;
    __t_canBeChanged__ = true;
    __g_canBeChanged__ = true;
    __Ug_canBeChanged__ = true;
    __Uk_canBeChanged__ = true;
    __KE_canBeChanged__ = true;
    __a_canBeChanged__ = true;
    __gforce_canBeChanged__ = true;
    __showgs_canBeChanged__ = true;
    __ropex_canBeChanged__ = true;
    __ropey_canBeChanged__ = true;
    __ropedx_canBeChanged__ = true;
    __ropedy_canBeChanged__ = true;
    __iscrashed_canBeChanged__ = true;
    __showforce_canBeChanged__ = true;
    __Fg_canBeChanged__ = true;
    __Fk_canBeChanged__ = true;
    __ytest_canBeChanged__ = true;
    // The library's own reset runs last, after the properties and flags are restored.
    super.reset();
  }

}
