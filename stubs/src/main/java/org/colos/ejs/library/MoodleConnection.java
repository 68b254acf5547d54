/*
 * Stand-in for the EJS library's client of a Moodle server (a plain stand-in: no server is
 * reached). Written from this model's calls alone.
 */
package org.colos.ejs.library;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the applet's six Moodle parameters and the simulation; nothing else of it is called.
 */
public class MoodleConnection {
  private final Map<String,String> parameters = new LinkedHashMap<String,String>();
  private final Simulation simulation;

  public MoodleConnection(LauncherApplet applet, Simulation simulation) {
    for (String name : new String[] {"moodle_upload_file", "ejsapp_id", "user_id", "context_id", "language", "username"}) {
      parameters.put(name, applet.getParameter(name));
    }
    this.simulation = simulation;
  }
}
