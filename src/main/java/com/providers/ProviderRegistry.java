/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.providers;

public class ProviderRegistry {
}
