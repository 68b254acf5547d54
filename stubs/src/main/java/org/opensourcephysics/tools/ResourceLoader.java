/*
 * Stand-in for the OSP library's ResourceLoader, written from this model's calls alone.
 */
package org.opensourcephysics.tools;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Finds images and pages by name: as given, then against each search path in the order added,
 * each time on the class path, as a file and as a URL.
 */
public class ResourceLoader {
  private static final Set<String> searchPaths = new LinkedHashSet<String>();

  public static void addSearchPath(String path) {
    searchPaths.add(path);
  }

  /** An applet's paths are searched as the others are. */
  public static void addAppletSearchPath(String path) {
    addSearchPath(path);
  }

  /** The URL of the resource ("./clouds3.png", "/org/.../play.gif"), or null when nothing is found. */
  public static URL getURL(String name) {
    if (name.startsWith("./")) name = name.substring(2);
    URL url = find(name);
    for (String path : searchPaths) {
      if (url!=null) break;
      url = find(path.endsWith("/") ? path+name : path+"/"+name);
    }
    return url;
  }

  private static URL find(String path) {
    URL url = ResourceLoader.class.getResource(path.startsWith("/") ? path : "/"+path);
    if (url!=null) return url;
    try {
      File file = new File(path);
      if (file.isFile()) return file.toURI().toURL();
      url = new URL(path);
      url.openStream().close();
      return url;
    } catch (IOException exception) {
      return null;
    }
  }
}
