/*
 * Defines a public class whose body is empty, holding no members.
 */
package com.clientcomponent;

public class ClientComponent {
}
