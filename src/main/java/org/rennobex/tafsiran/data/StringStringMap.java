/*
 * String-to-string map that keeps insertion order, as LinkedHashMap does.
 */
package org.rennobex.tafsiran.data;

import java.util.LinkedHashMap;

public class StringStringMap extends LinkedHashMap<String, String> { }
