/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.utilitycomponent;

public class UtilityComponent {
}
