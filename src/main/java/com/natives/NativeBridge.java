/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.natives;

public class NativeBridge {
}
