/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.taskcomponent;

public class TaskComponent {
}
