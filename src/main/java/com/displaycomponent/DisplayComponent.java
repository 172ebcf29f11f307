/*
 * A public class with an empty body and no members.
 */
package com.displaycomponent;

public class DisplayComponent {
}
