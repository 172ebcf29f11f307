/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.sdk;

public class SdkBridge {
}
