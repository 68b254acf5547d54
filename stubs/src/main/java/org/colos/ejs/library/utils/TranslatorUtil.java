/*
 * Stand-in for the EJS library's TranslatorUtil, written from this model's calls alone.
 */
package org.colos.ejs.library.utils;

/**
 * The translation tool: this runtime has none, so the model only makes one.
 */
public class TranslatorUtil {
}
