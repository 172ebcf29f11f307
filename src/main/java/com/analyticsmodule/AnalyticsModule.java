/*
 * An empty public class: no fields, no methods, only the default constructor.
 */
package com.analyticsmodule;

public class AnalyticsModule {
}
