/*
 * Declares an empty public class with nothing in its body.
 */
package com.handlercomponent;

public class HandlerComponent {
}
