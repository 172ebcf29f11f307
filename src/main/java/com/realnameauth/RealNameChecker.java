/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.realnameauth;

public class RealNameChecker {
}
