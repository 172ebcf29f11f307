/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.widgetcomponent;

public class WidgetComponent {
}
