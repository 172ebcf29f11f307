/*
 * Declares an empty public class with nothing inside its body.
 */
package com.connectorcomponent;

public class ConnectorComponent {
}
