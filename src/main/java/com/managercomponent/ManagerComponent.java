/*
 * Defines a public class whose body is entirely empty.
 */
package com.managercomponent;

public class ManagerComponent {
}
