/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.modulecomponent;

public class ModuleComponent {
}
