/*
 * An empty class; its body declares nothing at all.
 */
package com.eventreporter;

public class EventReporter {
}
