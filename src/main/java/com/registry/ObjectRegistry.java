/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.registry;

public class ObjectRegistry {
}
