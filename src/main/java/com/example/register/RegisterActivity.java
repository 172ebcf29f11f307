/*
 * A public class declaring no fields, no methods, no constructors.
 */
package com.example.register;

public class RegisterActivity {
}
