package users.pennstate_schuylkill.gallis.bungee.BungeeJumping_pkg;

import java.awt.Dimension;
import java.awt.Frame;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.InterpolatorEventSolver;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;
import org.opensourcephysics.numerics.ode_solvers.StateEvent;
import org.opensourcephysics.numerics.ode_solvers.ZenoEffectListener;
import org.opensourcephysics.numerics.ode_solvers.rk.CashKarp45;
import org.opensourcephysics.numerics.ode_solvers.symplectic.VelocityVerletSavvy;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * This class represents a simple implementation of a Model
 */
public class BungeeJumping extends Model {
  static {
    __translatorUtil = new TranslatorUtil();
  }
  public BungeeJumpingSimulation _simulation = null;
  public BungeeJumpingView _view = null;
  public BungeeJumping _model = this;
  /**
   * Static, so it is shared by every instance of this model.
   */
  private static Map<String,Set<HtmlPageInfo>> __htmlPagesMap = new HashMap<String,Set<HtmlPageInfo>>();


  //-----------------------------------------------------------------------------------------------
  //  AUXILIARY METHODS FOR RETRIEVING THE URL OF AUXILIARY PAGES
  //-----------------------------------------------------------------------------------------------
  /**
   * Auxiliary method for _addHtmlPageInfo
   */
  public static void _addHtmlPageInfo (String pageID, String localeName, String pageTitle, String htmlURL) {
    // One set per pageID, created on first use. An unknown locale name adds nothing, but the empty
    // set stays in the map.
    Set<HtmlPageInfo> _pages = __htmlPagesMap.get(pageID);
    if (_pages==null) {
      _pages = new HashSet<HtmlPageInfo>();
      __htmlPagesMap.put(pageID,_pages);
    }
    LocaleItem localeItem = LocaleItem.getLocaleItem(localeName);
    if (localeItem!=null) _pages.add(new HtmlPageInfo(localeItem,pageTitle,htmlURL)); // null if erroneous name
  }

  /**
   * Auxiliary method for _getHtmlPageInfo (classInfo)
   */
  public static HtmlPageInfo _getHtmlPageClassInfo (String pageID, LocaleItem localeItem) {
    Set<HtmlPageInfo> _pages = __htmlPagesMap.get(pageID);
    if (_pages==null) return null;
    HtmlPageInfo retObj = null;
    // An exact locale match returns at once; otherwise the default-locale page is returned, or
    // null if there is none.
    for(HtmlPageInfo page:_pages) {
      if (page.getLocaleItem().isDefaultItem()) retObj = page;
      if (page.getLocaleItem().equals(localeItem)) return page;
    }
    return retObj;
  }
  /**
   * Auxiliary method for _getHtmlPageInfo (instanceInfo)
   */
  public HtmlPageInfo _getHtmlPageInfo (String pageID, LocaleItem localeItem) {
    return _getHtmlPageClassInfo(pageID,localeItem); // Delegate to the generic method
  }


  /**
   * Returns the EJS model identifier. This is useful when using different models for the same simulation
   *  @return the XML model identifier
   */
  public static String _getEjsModel() {
    return "/users/pennstate_schuylkill/gallis/bungee/BungeeJumping.xml";
  }

  /**
   * Returns the model directory of this model
   *  @return the model directory
   */
  public static String _getModelDirectory() {
    return "users/pennstate_schuylkill/gallis/bungee/";
  }

  /**
   * Returns the original window dimension
   * @return the original window dimension
   */
  public static Dimension _getEjsAppletDimension() {
    return new Dimension(657, 620);
  }

  /**
   * Returns the set of resources used by this model
   * @return the set of resource paths
   */
  public static Set<String> _getEjsResources() {
    Set<String> cache = new HashSet<String> ();
    cache.add("/users/pennstate_schuylkill/gallis/bungee/Bungee_fig_1.png");
    cache.add("/users/pennstate_schuylkill/gallis/bungee/clouds3.png");
    cache.add("/users/pennstate_schuylkill/gallis/bungee/crash_dummy2ud.png");
    cache.add("/users/pennstate_schuylkill/gallis/bungee/girder2.png");
    cache.add("/users/pennstate_schuylkill/gallis/bungee/cross.png");
    cache.add("/users/pennstate_schuylkill/gallis/bungee/Bungee_fig_2.png");
    cache.add("/users/pennstate_schuylkill/gallis/bungee/Juwenalia_Bungee_jumping_2008_02.png");
    return cache;
  }

  /**
   * Processes the command-line options and prepares the runtime environment
   * (look and feel, resource search path, library path and HTML pages).
   * @return true if the initialization succeeded
   */
  public static boolean _common_initialization (String[] _theArguments) {
    String _lookAndFeel = null;
    boolean _decorateFrames = true;
    if (_theArguments!=null) {
      for (int i=0; i<_theArguments.length; i++) {
        // Consumes the next argument as the look-and-feel name.
        if (_theArguments[i].equals("-_lookAndFeel")) {
          _lookAndFeel = _theArguments[++i];
        }
        else if (_theArguments[i].equals("-_decorateWindows")) {
          _decorateFrames = true;
        }
        else if (_theArguments[i].equals("-_doNotDecorateWindows")) {
          _decorateFrames = false;
        }
      }
    }
    if (_lookAndFeel!=null) OSPRuntime.setLookAndFeel(_decorateFrames,_lookAndFeel);
    ResourceLoader.addSearchPath("users/pennstate_schuylkill/gallis/bungee/");
    boolean _standalone = false;
    boolean _ejs = false;
    try {
      if ("true".equals(System.getProperty("org.osp.launcher"))) OSPRuntime.setLauncherMode (true);
    } catch (Exception _e) {}
    try {
      if (System.getProperty("osp_ejs")!=null) {
        _standalone = true;
        Simulation.setPathToLibrary("/Users/sampleuser/Documents/Davidson College/Work Study/Fall 2013/EJS_5.0 beta/bin/config/");
        _ejs = true;
      }
    } catch (Exception _e) { _ejs = false; }
    try {
      // A missing or non-numeric "screen" property is ignored.
      EjsControl.setDefaultScreen (Integer.parseInt(System.getProperty("screen")));
    } catch (Exception _e) {}
    if (_ejs==false) {
      Simulation.setPathToLibrary("/Users/sampleuser/Documents/Davidson College/Work Study/Fall 2013/EJS_5.0 beta/bin/config/");
    }
    _addHtmlPageInfo("Bungee Jumping","_default_","Bungee Jumping","./BungeeJumping_Intro_1.html");
    // Always returns true.
    return true;
  }

  /**
   * The main method invoked by the JVM
   * @param _theArguments String[]
   */
  public static void main(String[] _theArguments) {
    if (!_common_initialization(_theArguments)) {
      if (OSPRuntime.isLauncherMode()) return; // simulation is not loaded if isLauncherMode
      System.exit(-1);
    }
    new BungeeJumping(_theArguments);
  }

  /**
   * Non-applet method
   */
  public static JComponent getModelPane(String[] _theArguments, JFrame drawingFrame) {
    if (!_common_initialization(_theArguments)) {
      return null;
    }
    BungeeJumping _model = new BungeeJumping("drawingFrame",drawingFrame,null,null,_theArguments,true);
    return (JComponent) _model._getView().getComponent("drawingFrame") ;
  }

  /**
   * BungeeJumping constructor
   */
  public BungeeJumping () {
    this(null,null,null,null,null,false);
  }

  /**
   * Constructor called to create this applet
   */
  public BungeeJumping(String[] _theArguments) {
    this(null,null,null,null,_theArguments,true);
  }

  /**
   * Constructor called to create this applet
   */
  public BungeeJumping(String _name, Frame _frame, URL _codeBase, LauncherApplet _theApplet, String[] _theArguments, boolean _isStandAlone) {
    // Keeps windows hidden while the simulation is being built.
    ControlWindow.setKeepHidden(true);
  	__theArguments = _theArguments;
    __theApplet = _theApplet;
    NumberFormat _numberFormat = NumberFormat.getInstance();
    if (_numberFormat instanceof DecimalFormat) {
      DecimalFormatSymbols _symbols = ((DecimalFormat) _numberFormat).getDecimalFormatSymbols();
      _symbols.setDecimalSeparator('.');
      ((DecimalFormat) _numberFormat).setDecimalFormatSymbols(_symbols);
    }
    _simulation = new BungeeJumpingSimulation(this,_name,_frame,_codeBase,_isStandAlone);
    _simulation.processArguments(_theArguments);
    ControlWindow.setKeepHidden(false);
  }

  /**
   * Returns the model's identifier
   * @return the XML model identifier
   */
  public String _getClassEjsModel() {
    return _getEjsModel();
  }

  /**
   * Returns the set of resources used by this model
   * @return the set of resource paths
   */
  public Set<String> _getClassEjsResources() {
    return _getEjsResources();
  }

  /**
   * Returns the model directory for this model
   */
  public String _getClassModelDirectory() {
    return _getModelDirectory();
  }

  /**
   * Returns the View associated to this Model
   * @return the main view for this simulation object
   */
  public View _getView() {
    return _view;
  }

  /**
   * Returns the Simulation object (if any) associated with this Model.
   * @return the main simulation object that encapsulates this simulation. It may be null.
   */
  public Simulation _getSimulation() {
    return _simulation;
  }


  public int _getPreferredStepsPerDisplay () { return 1; }


  /**
   * Resets the data and the parameters of the model to their default values
   */
  public void _resetModel() {
    _isEnabled_evolution1 = true;
    _isEnabled_evolution1_Event1 = true;
    _isEnabled_constraints1 = true;
m = 60.0; 
k = 150.0; 
h = 20.0; 
hstring = "h = 20 m"; 
// h must already hold its reset value here. Likewise Fg depends on m and g being reset first.
y =(h); 
v = 0.0; 
L0 = 10.0; 
t = 0.0; 
g = 9.81; 
Ug = 0.0; 
Uk = 0.0; 
KE = 0.0; 
a = 0.0; 
gforce = 0.0; 
showgs = false; 
ropex = new double[3]; for (int i=0; i<3; i++){ ropex[i] = 0.0;}
                           
ropey = new double[3]; for (int i=0; i<3; i++){ ropey[i] = 0.0;}
                           
ropedx = new double[3]; for (int i=0; i<3; i++){ ropedx[i] = 0.0;}
                           
ropedy = new double[3]; for (int i=0; i<3; i++){ ropedy[i] = 0.0;}
                           
iscrashed = false; 
showforce = false; 
Fg =   (-m*g); 
Fk = 0.0; 
ytest = 0.0; 
    // Created last so the new ODE captures the reset values. Its constructor registers it under
    // "Evol Page", replacing the previous entry.
    _ODEi_evolution1 = new _ODE_evolution1();
  }

  public void _initializeSolvers() {  	for (EjsS_ODE ode:_privateOdesList.values()) {
      ode.initializeSolver();
    }
  }

  /**
   * Initializes
   * This method is called at the beginning of the simulation to initialize everything except the data and parameters.
   */
  public void _initializeModel() {
    __shouldBreak = false;_initializeSolvers();  }

  /**
   * Tells the solvers that a parameter has changed.
   * This method is called when the parameters have changed abruptly
   */
  public void _automaticResetSolvers() {
    _ODEi_evolution1.automaticResetSolver();
  }

  /**
   * Resets the solvers
   * This method is called when the parameters have changed abruptly
   */
  public void _resetSolvers() {
    _ODEi_evolution1.resetSolver();
  }

  /**
   * Performs an integration step of the model
   */
  public void _stepModel() {
    __shouldBreak = false;
if (_isEnabled_evolution1) { _ODEi_evolution1 .step(); }





    if (__shouldBreak) return;
  }

  /**
   * updates the data
   * This method is always called when the model is drawn in a new state
   */
  public void _updateModel() {
    __shouldBreak = false;
if (_isEnabled_constraints1) { _constraints1(); }




    if (__shouldBreak) return;
  }

  /**
   * Frees the resources used during execution
   */
  public void _freeMemory() {
    getSimulation().setEnded();
    ropex = null; 
    ropey = null; 
    ropedx = null; 
    ropedy = null; 
    // After this, _constraints1 and stepping would fail until _resetModel runs again.
    _ODEi_evolution1 = null;
    System.gc();
  }

  /**
   * The table of ODEs in this model
   */
  protected Hashtable<String,EjsS_ODE> _privateOdesList = new Hashtable<String,EjsS_ODE>();
  /**
   * Returns the ODE with the given name
   */
  public EjsS_ODE _getODE (String name) {
    try {
      return _privateOdesList.get(name);
    } catch (Exception _exc) {
      return null;
    }
    
  }

  /**
   * Returns the event solver of the ODE with the given name
   */
  public InterpolatorEventSolver _getEventSolver (String name) {
    try {
      // An unknown name yields null rather than an exception.
      return _privateOdesList.get(name).getEventSolver();
    } catch (Exception _exc) {
      return null;
    }
    
  }

  /**
   * Sets the ODE solver to a new class
   */
  public void _setSolverClass (String name, Class<?> clss) {
    try {
      _privateOdesList.get(name).setSolverClass(clss);
    } catch (Exception _exc) {
      System.err.println("There is no ODE with this name "+name);
    }
  }

  /**
   * Sets the ODE solver class to the engine with the specified name
   */
  public String _setSolverClass (String name, String solverClassName) {
    if (solverClassName==null) {
      System.err.println("Null solver class name!");
      return null;
    }
    try {
      return _privateOdesList.get(name).setSolverClass(solverClassName);
    } catch (Exception _exc) {
      System.err.println("There is no ODE with this name "+name);
    }
    return null;
  }

public double m = 60.0;
public double k = 150.0;
public double h = 20.0;
public String hstring = "h = 20 m";
public double y = h; 
public double v = 0.0; 
public double L0 = 10.0; 
public double t = 0.0; 
public double g = 9.81; 
public double Ug = 0.0; 
public double Uk = 0.0; 
public double KE = 0.0; 
public double a = 0.0; 
public double gforce = 0.0; 
public boolean showgs = false; 
public double[] ropex; 
public double[] ropey; 
public double[] ropedx; 
public double[] ropedy; 
public boolean iscrashed = false; 
public boolean showforce = false; 
public double Fg = -m*g; 
public double Fk = 0.0; 
public double ytest = 0.0; 
  private boolean _isEnabled_evolution1 = true;
  private boolean _isEnabled_evolution1_Event1 = true;
  private boolean _isEnabled_constraints1 = true;
  private _ODE_evolution1 _ODEi_evolution1;
  private class _ODE_evolution1 implements EjsS_ODE, VelocityVerletSavvy, ZenoEffectListener {
    private SolverEngine __solver = null;
    private InterpolatorEventSolver __eventSolver = null;
    private Class<?> __solverClass = null;

    private double[] __state = null;

    private boolean __ignoreErrors = false;
    private boolean __mustInitialize = true;
    private boolean __isEnabled = true;

    private boolean __mustUserReinitialize = false;
    private boolean __mustReinitialize = true;

    _ODE_evolution1() {
      __solverClass = CashKarp45.class;
      __instantiateSolver();
      _privateOdesList.put("Evol Page",this);
    }

    public InterpolatorEventSolver getEventSolver() {
      return __eventSolver;
    }

    public void setSolverClass (Class<?>clss) {
      __solverClass = clss;
      __instantiateSolver();
    }

    /**
     * Matching is by substring on the trimmed, lower-cased name, tested in this order. "fehl" with
     * a 7 selects Fehlberg78, otherwise Fehlberg8. "dorm" or "dopri" with an 8 selects Dopri853,
     * otherwise Dopri5. An unmatched name returns null; a class that fails to load is still
     * returned by name.
     */
    public String setSolverClass (String name) {
      String odePackage = "org.opensourcephysics.numerics.ode_solvers.";
      name = name.trim().toLowerCase();
      String nname = null;
      if (name.indexOf("euler")>=0) { // Euler
        if (name.indexOf("rich")>=0) nname = odePackage+"rk.EulerRichardson";
        else nname = odePackage+"rk.Euler";
      } else if (name.indexOf("verlet")>=0) { // Verlet
        nname = odePackage+"symplectic.VelocityVerlet";
      } else if (name.indexOf("runge")>=0) { // Runge-Kutta 4
        nname = odePackage+"rk.RK4";
      } else if (name.indexOf("rk4")>=0) { // Another RK4
        nname = odePackage+"rk.RK4";
      } else if (name.indexOf("boga")>=0) { // Bogacki-Shampine RK
        nname = odePackage+"rk.BogackiShampine23";
      } else if (name.indexOf("cash")>=0) { // Cash-Karp RK
        nname = odePackage+"rk.CashKarp45";
      } else if (name.indexOf("fehl")>=0) { // Fehlberg RK
        if (name.indexOf("7")>=0) nname = odePackage+"rk.Fehlberg78";
        else nname = odePackage+"rk.Fehlberg8";
      } else if (name.indexOf("dorm")>=0||name.indexOf("dopri")>=0) { // Dormand-Prince RK
        if (name.indexOf("8")>=0) nname = odePackage+"rk.Dopri853";
        else nname = odePackage+"rk.Dopri5";
      } else if (name.indexOf("radau")>=0) { // Radau
        nname = odePackage+"rk.Radau5";
      } else {
        System.err.println("There is no solver with this name "+name);
        return null;
      }
      try {
        setSolverClass(Class.forName(nname));
      } catch (Exception exc) {
        exc.printStackTrace();
      }
      return nname;
    }

    private void __instantiateSolver () {
      // The new state array is all zeros, so the __pushState call flags a reinitialize unless
      // every model variable is zero. __mustInitialize makes the next step call initializeSolver.
      __state = new double[4];
      __pushState();
      try {
        // If the solver cannot be constructed, __solver keeps its previous value (null the first
        // time), and the event solver is built around it.
        Constructor<?> constructor = __solverClass.getDeclaredConstructor();
        __solver = (SolverEngine) constructor.newInstance();
      } catch (Exception exc) {
        exc.printStackTrace();
      }
      __eventSolver = new InterpolatorEventSolver(__solver,this);
      __mustInitialize = true;
    }

    public void setEnabled(boolean enabled) {
      __isEnabled = enabled;
    }

    public double getIndependentVariableValue () {
      return __eventSolver.getIndependentVariableValue();
    }

    public double getInternalStepSize () {
      return __eventSolver.getInternalStepSize();
    }

    /**
     * Returns true if acceleration is independent of the velocity (for Verlet)
     */
    public boolean isAccelerationIndependentOfVelocity() {
      return false;
    }

    /**
     * All events are removed and re-added, so the crashEvent toggle only takes effect through this
     * method.
     */
    public void initializeSolver() {
      __pushState();
      __eventSolver.initialize(0.05); 
      __eventSolver.setBestInterpolation(false); 
      __eventSolver.setMaximumInternalSteps(10000); 
      __eventSolver.removeAllEvents();
      if (_isEnabled_evolution1_Event1) __eventSolver.addEvent(new _ODE_evolution1_Event1());
      __eventSolver.addZenoEffectListener(this);
      __eventSolver.setEstimateFirstStep(false); 
      __eventSolver.setEnableExceptions(false); 
      __eventSolver.setTolerances(1e-5, 1e-5); 
      __mustReinitialize = true;
      __mustInitialize = false;
    }

    /**
     * Index order y, v, ytest, t must match getRate, __privateStep, zenoEffectAction and both
     * event methods. Any model variable that differs from its stored copy (changed by a slider,
     * rewinder or reset) flags a reinitialize before the next step.
     */
    private void __pushState() {
      int i = 0;
      if (__state[i]!=(y)) __mustReinitialize = true;
      __state[i++] = y; // y
      if (__state[i]!=(v)) __mustReinitialize = true;
      __state[i++] = v; // v
      if (__state[i]!=(ytest)) __mustReinitialize = true;
      __state[i++] = ytest; // inner_variable_related_to__ytest
      if (__state[i]!=(t)) __mustReinitialize = true;
      __state[i++] = t; // t
    }

    public void resetSolver () {
      __mustUserReinitialize = true; // We are invoking userReinitialize in the subsequent step
    }

    public void automaticResetSolver () {
      __mustReinitialize = true; // We are invoking reinitialize in the subsequent step
    }

    /**
     * YES suppresses all later dialogs for this ODE; CANCEL pauses the run. In every case the next
     * step reinitializes the solver.
     */
    private void __errorAction () {
      if (__ignoreErrors) {
        return;
      }
      System.err.println(__eventSolver.getErrorMessage()); 
      int ret = javax.swing.JOptionPane.showConfirmDialog(BungeeJumping.this._view.getComponent(BungeeJumping.this._simulation.getMainWindow()),
          Simulation.getEjsString("ODEError.Continue"),
          Simulation.getEjsString("Error"),
          javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
      if (ret==javax.swing.JOptionPane.YES_OPTION) {
        __ignoreErrors = true;
      } else if (ret==javax.swing.JOptionPane.CANCEL_OPTION) {
        BungeeJumping.this._pause();
      }
      __mustReinitialize = true;
    }

    public double step() {
      return __privateStep(false);
    }

    public double solverStep() {
      return __privateStep(true);
    }

    private double __privateStep(boolean _isRealStep) {
      // A disabled ODE does not advance and reports a step of 0.
      if (!__isEnabled) return 0;
      if (__mustInitialize) {
        initializeSolver();
      }
      // These values are written again on every step, so any change made to them through
      // getEventSolver lasts only until the next step.
      __eventSolver.setStepSize(0.05); // Initial step size 
      __eventSolver.setInternalStepSize(0.05); // Initial internal step size 
      __eventSolver.setMaximumInternalSteps(10000); 
      __eventSolver.setTolerances(1e-5, 1e-5); 
      __pushState(); // Loads the model variables into the state array
      // userReinitialize takes precedence and also clears the plain reinitialize request.
      if (__mustUserReinitialize) { // The solver's "userReinitialize" method will be called
        __eventSolver.userReinitialize();
        __mustUserReinitialize = false;
        __mustReinitialize = false;
        if (__eventSolver.getErrorCode()!=InterpolatorEventSolver.ERROR.NO_ERROR) {
          __errorAction();
        }
      } else if (__mustReinitialize) { // The solver's "reinitialize" method will be called
        __eventSolver.reinitialize();
        __mustReinitialize = false;
        if (__eventSolver.getErrorCode()!=InterpolatorEventSolver.ERROR.NO_ERROR) {
          __errorAction();
        }
      }
      // solverStep takes the solver's maximum step; step takes the fixed step set above.
      double ret = _isRealStep ? __eventSolver.maxStep() : __eventSolver.step();
      // Copy the advanced state back so the view and _constraints1 see the new values.
      int i = 0;
      y = __state[i++]; // y
      v = __state[i++]; // v
      ytest = __state[i++]; // inner_variable_related_to__ytest
      t = __state[i++]; // t
      if (__eventSolver.getErrorCode()!=InterpolatorEventSolver.ERROR.NO_ERROR) {
        __errorAction();
      }
      return ret;
    }

    public double[] getState () {
      return __state;
    }

    public void getRate(double[] state, double[] rate) {
      rate[rate.length-1] = 0;
      int i = -1;
      double y = state[++i];
      double v = state[++i];
      double inner_variable_related_to__ytest = state[++i];
      double t = state[++i];
      i=-1;
      rate[++i] = v; // y
      // Velocity rate. Math.min(0, y-(h-L0)) is nonzero only once the jumper is below h-L0, where
      // the rope goes taut, so the spring only pulls and never pushes. With m=60, k=150, h=20,
      // L0=10 and y=8, the stretch term is -2 and the rate is -9.81+2.5*2 = -4.81.
      rate[++i] = -g-(k/m)*Math.min(0, y-(h-L0)); // v
      // ytest is integrated at a constant 0.5 per unit of time.
      rate[++i] = 0.5; // inner evolution state variable. It can be used for changing the state during evolution
      rate[++i] = 1; // time
    }

    /**
     * Syncs the model variables with the solver state in both directions; returning true lets
     * integration go on.
     */
    public boolean zenoEffectAction (Object source, double[] state) {
      int i=0;
      BungeeJumping.this.y = state[i++];
      BungeeJumping.this.v = state[i++];
      BungeeJumping.this.ytest = state[i++];
      BungeeJumping.this.t = state[i++];
      i=0;
      state[i++] = BungeeJumping.this.y; // y
      state[i++] = BungeeJumping.this.v; // v
      state[i++] = BungeeJumping.this.ytest; // inner_variable_related_to__ytest
      state[i++] = BungeeJumping.this.t; // t
      return true;
    }
private class _ODE_evolution1_Event1 implements StateEvent {

    public int getTypeOfEvent () {
      return 2;
    }

    public int getRootFindingMethod() {
      return 0;
    }

    public int getMaxIterations () {
      return 100;
    }

    public String toString() {
      return "crashEvent";
    }

    public double getTolerance () {
      return 1e-5;
    }

    public double evaluate (double[] state) {
      int i = 0;
      double y = state[i++]; // y
      double v = state[i++]; // v
      double inner_variable_related_to__ytest = state[i++]; // inner_variable_related_to__ytest
      double t = state[i++]; // t
      // Changes sign when y crosses 1.7, which is where the crash event fires.
      return y-1.7;
    }

    public boolean action () {
      // Load the solver state into the model variables before the user action, and write them back
      // after it, so changes made in userDefinedAction reach the solver.
      int i = 0;
      y = __state[i++]; // y
      v = __state[i++]; // v
      ytest = __state[i++]; // inner_variable_related_to__ytest
      t = __state[i++]; // t
      boolean ret = userDefinedAction();
      i = 0;
      __state[i++] = y; // y
      __state[i++] = v; // v
      __state[i++] = ytest; // inner_variable_related_to__ytest
      __state[i++] = t; // t
      return ret;
    }

      private boolean userDefinedAction () {
// Pausing and setting iscrashed disables the play button until rewinder clears the flag.
_pause();
      iscrashed = true;
      return true;
      }

  }
  }



  /**
   * Method for each_step_in_exploration_mode
   */
  public void _constraints1() {
Ug = m*g*y;
// Uses the same taut-only stretch as getRate, so Uk is zero while the rope is slack.
Uk = 0.5*k*Math.min(0, y-(h-L0))*Math.min(0, y-(h-L0)); 
KE = 0.5*m*v*v;
a = -g-(k/m)*Math.min(0, y-(h-L0)); 
// Rope force in units of body weight, for example 2*150/(60*9.81) ≈ 0.51 at a 2 m stretch.
gforce = -(k/(m*g))*Math.min(0, y-(h-L0));
Fg = -m*g;
Fk = -k*Math.min(0, y-(h-L0));  
// Sideways sag of the slack rope, zero once the jumper has fallen L0 or more. With h=20, L0=10 and
// y=15: (10-5)/10 = 0.5, so sag = 0.025.
double sag = 0.05*Math.max(0, (L0-(h-y))/L0);  
hstring = String.format("h = %.0f m", h);
ropex[0] = 0; ropex[1] = -sag; ropex[2] = 0;
// The slack length folds below the jumper, so the rope's lowest point lies half the slack under y
// (12.5 in the example above). The middle point is halfway between the top and that lowest point.
ropey[0] = h; ropey[2] = y-0.5*Math.max(0, L0-(h-y)); ropey[1] = 0.5*(ropey[0]+ropey[2]);
ropedx[0] = -sag; ropedx[1] = sag; ropedx[2] = 0;
// Each ropedx/ropedy entry is the offset from its point to the next one; the last ends at the
// jumper's y.
ropedy[0] = ropey[1]-ropey[0]; ropedy[1] = ropey[2]-ropey[1]; ropedy[2] = y-ropey[2]; }



  /**
   * Pauses the simulation and puts the jumper back at the start
   */
  public void rewinder() {
// Pause first so no step runs while the position is reset. The changed y, v and t force a solver
// reinitialize through __pushState.
_pause();
_view.clearData();
t = 0;
y = h;
v = 0;
iscrashed =  false;
}



  /**
   * Method for hslider_dragaction
   */
  public void _method_for_hslider_dragaction() {
rewinder();
// Keeps h-L0 at least 2, so the rope becomes taut above the crash height of 1.7.
L0 = Math.min(L0, h-2);
}



  /**
   * Method for kslider_dragaction
   */
  public void _method_for_kslider_dragaction() {
rewinder();
}



  /**
   * Method for L0slider_dragaction
   */
  public void _method_for_L0slider_dragaction() {
rewinder();
}



  /**
   * Method for mslider_dragaction
   */
  public void _method_for_mslider_dragaction() {
rewinder();
}



  /**
   * Method for playPauseButton2_enabled
   */
  public boolean _method_for_playPauseButton2_enabled() {
 return  !iscrashed;
}



  /**
   * Method for playPauseButton2_actionOn
   */
  public void _method_for_playPauseButton2_actionOn() {
_play();
}



  /**
   * Method for playPauseButton2_actionOff
   */
  public void _method_for_playPauseButton2_actionOff() {
_pause();
}



  /**
   * Method for rewindbutton_action
   */
  public void _method_for_rewindbutton_action() {
rewinder();
}



  /**
   * Method for resetButton2_action
   */
  public void _method_for_resetButton2_action() {
_reset();
}



  /**
   * Method for drawingPanel_maximumY
   */
  public double _method_for_drawingPanel_maximumY() {
 return  h+3;
}



  /**
   * Method for rider_sizeX
   */
  public double _method_for_rider_sizeX() {
 // 1.7 at m=80, changing by 0.01 per kg; 1.5 at the default 60 kg.
 return  1.7+0.01*(m-80);
}



  /**
   * Method for shape2D_sizeX
   */
  public double _method_for_shape2D_sizeX() {
 return  0.28+0.0025*(m-80);
}



  /**
   * Method for girder_y
   */
  public double _method_for_girder_y() {
 return  h-34.8;
}



  /**
   * Method for arrowFg_sizeY
   */
  public double _method_for_arrowFg_sizeY() {
 // Scales the force into drawing units: the default Fg of -588.6 gives an arrow of -1.18.
 return  Fg*0.002;
}



  /**
   * Method for arrowFk_sizeY
   */
  public double _method_for_arrowFk_sizeY() {
 return  Fk*0.002;
}



  /**
   * Method for gforce_plot_minimumX
   */
  public double _method_for_gforce_plot_minimumX() {
 // The plot shows the last 15 s and the next 5 s, never starting before 0.
 return  Math.max(0, t-15);
}



  /**
   * Method for gforce_plot_maximumX
   */
  public double _method_for_gforce_plot_maximumX() {
 return  Math.max(0, t+5);
}


  public void _setPageEnabled (String _name, boolean _enabled) {
    boolean _found      = false;
    // "Evol Page" is the key under which the ODE registers itself; "crashEvent" is the event's
    // toString. These names must stay in step with them.
    if ("Evol Page".equals(_name)) {
      _found = true;
      _isEnabled_evolution1 = _enabled;
      _automaticResetSolvers(); // So the change takes effect the next integration step
    }
    if ("crashEvent".equals(_name)) {
      _found = true;
      _isEnabled_evolution1_Event1 = _enabled;
      // Events are only registered in initializeSolver, so toggling crashEvent needs a full
      // initialize rather than a reset.
      _ODEi_evolution1.initializeSolver(); // So the change takes effect the next integration step
    }
    if ("FixRel Page".equals(_name)) {
      _found = true;
      _isEnabled_constraints1 = _enabled;
    }
    if (!_found) {
      System.out.println("_setPageEnabled() warning. Page not found: "+_name);
    }
  }



}
