/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.screencomponent;

public class ScreenComponent {
}
