/*
 * Defines a public class with no members beyond its implicit constructor.
 */
package com.appbridge;

public class AppBridge {
}
