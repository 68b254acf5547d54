/*
 * Stand-in for the EJS library's Model, written from this model's calls alone.
 */
package org.colos.ejs.library;

import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;

/**
 * A model that its Simulation resets, steps and shows through its View.
 */
public abstract class Model {
  protected static TranslatorUtil __translatorUtil;
  protected String[] __theArguments;
  protected LauncherApplet __theApplet;
  protected boolean __shouldBreak;

  public abstract Simulation _getSimulation();

  public abstract View _getView();

  public abstract void _resetModel();

  public abstract void _initializeModel();

  public abstract void _stepModel();

  public abstract void _updateModel();

  public abstract void _freeMemory();

  public abstract HtmlPageInfo _getHtmlPageInfo(String pageID, LocaleItem localeItem);

  public boolean _isApplet() {
    return __theApplet!=null;
  }

  public LauncherApplet _getApplet() {
    return __theApplet;
  }

  public Simulation getSimulation() {
    return _getSimulation();
  }

  public void _play() {
    getSimulation().play();
  }

  public void _pause() {
    getSimulation().pause();
  }

  public void _reset() {
    getSimulation().reset();
  }

  public void _initialize() {
    getSimulation().initialize();
  }
}
