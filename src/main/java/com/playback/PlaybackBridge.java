/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.playback;

public class PlaybackBridge {
}
