/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.providerregistry;

public class ProviderRegistry {
}
