/*
 * Stand-in for the EJS library's VideoUtil, written from this model's calls alone.
 */
package org.colos.ejs.library.utils;

/**
 * The video tool: this runtime has none, so the simulation only makes one.
 */
public class VideoUtil {
}
