/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.plugincomponent;

public class PluginComponent {
}
