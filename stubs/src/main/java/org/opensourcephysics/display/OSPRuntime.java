/*
 * Stand-in for the OSP library's OSPRuntime, written from this model's calls alone.
 */
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * The runtime's settings: launcher mode and the look and feel.
 */
public class OSPRuntime {
  /** Whether to load the library's optional tools, which this runtime does not have. */
  public static boolean loadTranslatorTool = true, loadVideoTool = true, loadDataTool = true, loadExportTool = true;
  private static boolean launcherMode;

  public static void setLauncherMode(boolean mode) {
    launcherMode = mode;
  }

  /** In launcher mode, closing the main window ends the simulation, not the program. */
  public static boolean isLauncherMode() {
    return launcherMode;
  }

  /**
   * Sets the Swing look and feel by its installed name (Metal, Nimbus, ...) or its class name, and
   * whether frames and dialogs take its decorations. An unknown name is reported and the default kept.
   */
  public static void setLookAndFeel(boolean decorate, String name) {
    String className = name;
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name)) className = info.getClassName();
    }
    try {
      UIManager.setLookAndFeel(className);
      JFrame.setDefaultLookAndFeelDecorated(decorate);
      JDialog.setDefaultLookAndFeelDecorated(decorate);
    } catch (Exception exception) {
      System.err.println("Unknown look and feel "+name+": the default is kept");
    }
  }
}
