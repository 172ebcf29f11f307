/*
 * An empty public class: nothing inside but the default constructor.
 */
package com.detail;

public class DetailActivity {
}
