/*
 * Starts the bungee-jump model as an applet. A static block turns off four OSP tools before any
 * instance exists. init registers resource search paths, builds the model with or without the
 * parent frame, keeps its simulation and view, and then starts the Moodle link. Reset and
 * initialize calls go to the model, and stop ends the simulation.
 */
package users.pennstate_schuylkill.gallis.bungee.BungeeJumping_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class BungeeJumpingApplet extends LauncherApplet {

	static {
		OSPRuntime.loadTranslatorTool = false;
		OSPRuntime.loadVideoTool = false;  
		OSPRuntime.loadDataTool = false;
		OSPRuntime.loadExportTool = false;
	}
	 
	/** 
	 * Constructor of the applets
	 */
	public BungeeJumpingApplet () { 
	}

	/**
	 * Initializes the model 
	 */
	@Override
	public void init() { 
		super.init();
	 	// Search paths are added before the model is built, so the images it loads at construction
	 	// resolve against them.
	 	ResourceLoader.addAppletSearchPath("/users/pennstate_schuylkill/gallis/bungee/");
	 	ResourceLoader.addSearchPath(this.getCodeBase() + "users/pennstate_schuylkill/gallis/bungee/");
	 	ResourceLoader.addSearchPath("users/pennstate_schuylkill/gallis/bungee/");
		BungeeJumping._addHtmlPageInfo("Bungee Jumping", "_default_", "Bungee Jumping", "./BungeeJumping_Intro_1.html");

		// Without a parent frame, no window name or frame is passed.
		if (getParentFrame()!=null) { 
			_model = new BungeeJumping("drawingFrame", getParentFrame(), getCodeBase(), this, null, true);
			_simulation = _model._getSimulation();
			_view = _model._getView();
		}
		else {
			_model = new BungeeJumping(null, null, getCodeBase(), this, null, true);
			_simulation = _model._getSimulation();
			_view = _model._getView();
		}
		// This needs _simulation, so it must run after one of the two branches has assigned it.
		_simulation.initMoodle();
	} 

	@Override
	public void _reset() { 
		_model._reset();
	}    
 	@Override
	public void _initialize () { 
		_model._initialize();
	}
	 
	@Override
	public void stop() {
		_model.getSimulation().onExit(); 
	}

}
