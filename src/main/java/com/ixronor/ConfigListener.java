/*
 * Declares one no-argument callback that implementers run on a configuration change.
 */
package com.ixronor;

public interface ConfigListener {
    void onConfigChanged();
}
