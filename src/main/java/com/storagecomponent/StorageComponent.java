/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.storagecomponent;

public class StorageComponent {
}
