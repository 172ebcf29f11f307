/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.viewcomponent;

public class ViewComponent {
}
