/*
 * Defines a public class whose body declares no members.
 */
package com.dialog;

public class DialogActivity {
}
