/*
 * Declares an empty public class with no fields or methods.
 */
package com.layoutcomponent;

public class LayoutComponent {
}
