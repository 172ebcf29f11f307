/*
 * Defines a public class that declares no fields and no methods.
 */
package com.core.component;

public class CoreComponent {
}
