/*
 * An empty public class: no members besides the default constructor.
 */
package com.list;

public class ListActivity {
}
