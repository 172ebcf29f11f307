/*
 * A plain public class with no fields, methods or constructors.
 */
package com.config.activity;

public class ConfigActivity {
}
