/*
 * Defines an empty public class with only its implicit constructor.
 */
package com.events;

public class EventBridge {
}
