/*
 * Holds two public string fields and builds a quoted text form of them in toString.
 */
package app.hook.main.feature.model;

import app.shield.text.codec.table.TextDecoder;
import app.shield.text.codec.table.TextDecoder2;

public class StringDecoder2 {
    public String application;
    public String busy;

    public String forms(){
        return application;
    }

    /**
     * This writes busy, not application; application is set through setApplication or directly.
     */
    public void application(String forms){
        this.busy = forms;
    }
    public void setApplication(String f){
        this.application = f;
    }
    @Override
    public String toString() {
        // Busy comes before application, each followed by a single quote, and the text ends with a
        // closing brace.
        return TextDecoder.decode(new byte[]{}, 193) + busy + '\'' + TextDecoder2.decode(new byte[]{}, 64) + application + '\'' + '}';
    }
}
