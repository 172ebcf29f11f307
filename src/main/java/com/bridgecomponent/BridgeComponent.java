/*
 * An empty class: nothing is declared inside it, not even a constructor.
 */
package com.bridgecomponent;

public class BridgeComponent {
}
