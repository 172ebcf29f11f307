/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.pay.dialog;

public class PayDialogPage {
}
