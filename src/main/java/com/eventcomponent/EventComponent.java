/*
 * Declares a public class that has no fields, methods or constructors.
 */
package com.eventcomponent;

public class EventComponent {
}
