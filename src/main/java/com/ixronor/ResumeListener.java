/*
 * Declares a single no-argument onResume callback for implementers.
 */
package com.ixronor;

public interface ResumeListener {
    void onResume();
}
