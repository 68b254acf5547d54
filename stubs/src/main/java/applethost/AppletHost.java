/*
 * Stand-in for a web browser's applet support, for starting BungeeJumpingApplet here: it does a
 * browser's part and no more.
 */
package applethost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * Usage: AppletHost APPLET_CLASS [NAME=VALUE ...]. The parameters are the applet's (width and
 * height give its size); the code base is the folder of the compiled classes. The applet is
 * held by a frame, initialized and started; closing the frame stops and destroys it.
 */
@SuppressWarnings({"deprecation", "removal"})
public class AppletHost {

  public static void main(String[] args) throws Exception {
    Map<String,String> parameters = new HashMap<String,String>();
    for (int i = 1; i<args.length; i++) {
      String[] pair = args[i].split("=", 2);
      parameters.put(pair[0], pair[1]);
    }
    Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    applet.setStub(stub(applet, parameters));
    applet.setPreferredSize(new Dimension(Integer.parseInt(parameters.getOrDefault("width", "640")),
      Integer.parseInt(parameters.getOrDefault("height", "480"))));
    JFrame frame = new JFrame(args[0]);
    frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        applet.stop();
        applet.destroy();
      }
    });
    frame.add(applet);
    frame.pack();
    applet.init();
    applet.start();
    frame.setVisible(true);
  }

  /** The browser's side of the applet: the code base (the folder of its classes) and the parameters. */
  public static AppletStub stub(Applet applet, Map<String,String> parameters) {
    URL codeBase = applet.getClass().getProtectionDomain().getCodeSource().getLocation();
    return new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codeBase; }
      public URL getCodeBase() { return codeBase; }
      public String getParameter(String name) { return parameters.get(name); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { applet.setSize(width, height); }
    };
  }
}
