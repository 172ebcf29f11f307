/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.adaptercomponent;

public class AdapterComponent {
}
