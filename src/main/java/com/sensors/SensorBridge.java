/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.sensors;

public class SensorBridge {
}
